import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FW in MicroEmulator inside this JVM, as the phone does, with a home folder of its own,
 * and works the canvas as a user would: soft keys through the canvas's command listener, keys
 * through the display.
 */
class Phone
  {
  /** The emulated phone's c:/Other folder. */
  static File other;
  
  static void start() throws Exception
  {
    File home=Files.createTempDirectory("phone").toFile();
    System.setProperty("user.home",home.getPath());
    other=new File(home,".microemulator/filesystem/c:/Other");
    other.mkdirs();
    Headless.main(new String[]{"--appclassloader","system","--impl","org.microemu.cldc.file.FileSystem","FW"});
    waitFor("[Exit, Start]");
  }
  
  static DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess(FW.fw).getDisplayAccess();
  }
  
  static Vector<?> commands() throws Exception
  {
    Method m=Displayable.class.getDeclaredMethod("getCommands");
    m.setAccessible(true);
    return (Vector<?>)m.invoke(FW.CD);
  }
  
  /** The labels of the commands on the canvas, sorted, such as [Details, Exit]. */
  static String labels() throws Exception
  {
    TreeSet<String> l=new TreeSet<String>();
    for(Object c:commands()) l.add(((Command)c).getLabel());
    return l.toString();
  }
  
  /** Waits until the canvas carries just these commands, as a screen of M's puts them up. */
  static void waitFor(String expected) throws Exception
  {
    long end=System.currentTimeMillis()+120000;
    while(FW.CD==null||!labels().equals(expected))
    {
      if(System.currentTimeMillis()>end) throw new AssertionError("waited for "+expected+", have "+(FW.CD==null?"no canvas":labels()));
      Thread.sleep(50);
    }
  }
  
  /** Waits up to five seconds for the phone to end FW. */
  static void waitForEnd() throws Exception
  {
    for(int i=0;i<100&&MIDletBridge.getCurrentMIDlet()==FW.fw;i++) Thread.sleep(50);
  }
  
  static void choose(String label) throws Exception
  {
    for(Object c:commands())
      if(((Command)c).getLabel().equals(label)) display().commandAction((Command)c,FW.CD);
  }
  
  static void press(int key)
  {
    display().keyPressed(key);
    display().keyReleased(key);
  }
  
}
