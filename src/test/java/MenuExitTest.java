import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest
  {
  @Test
  public void exitOnTheMenuEndsTheMIDlet() throws Exception
  {
    Phone.start();
    Phone.choose("Exit");
    for(int i=0;i<100&&MIDletBridge.getCurrentMIDlet()==FW.fw;i++) Thread.sleep(50);
    assertNotSame(FW.fw,MIDletBridge.getCurrentMIDlet());
  }
  
}
