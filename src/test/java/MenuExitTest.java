/*
 * Starts its own phone and checks that choosing Exit on the first menu ends the MIDlet.
 */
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
    Phone.waitForEnd();
    assertNotSame(FW.fw,MIDletBridge.getCurrentMIDlet());
  }
  
}
