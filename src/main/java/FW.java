import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. It shows the canvas M, draws it off-screen through M.I and
 * M.G, and starts M's thread, which runs the whole benchmark. A command chosen on the canvas is
 * left in LC until M reads and clears it.
 */
public class FW extends MIDlet implements CommandListener
  {
  public static FW fw;
  public static Displayable CD;
  public static Command LC;
  
  public void startApp()
  {
    // startApp comes again after a pause; the benchmark is set up on the first call only.
    if(fw==this) return;
    fw=this;
    M.T=new M();
    M.I=Image.createImage(M.T.getWidth(),M.T.getHeight());
    M.G=M.I.getGraphics();
    CD=M.T;
    CD.setCommandListener(this);
    Display.getDisplay(this).setCurrent(CD);
    new Thread(M.T).start();
  }
  
  public void pauseApp()
  {
  }
  
  public void destroyApp(boolean unconditional)
  {
    notifyDestroyed();
  }
  
  public void commandAction(Command c,Displayable d)
  {
    // Dismissing M's error alert ends the MIDlet.
    if(c==Alert.DISMISS_COMMAND) destroyApp(true);
    LC=c;
  }
  
}
