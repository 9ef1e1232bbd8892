import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Lib_jsr75
  {
  /**
   * Writes content to file (such as c:/Other/x.txt) through the JSR-75 FileConnection API,
   * creating the file where it is not there yet. A write that fails, for example because the
   * folder is missing, leaves no file and is otherwise ignored, so the caller's screen goes on.
   */
  public static void write_file(String file,String content)
  {
    try
    {
      FileConnection fc=(FileConnection)Connector.open("file:///"+file);
      try
      {
        if(!fc.exists()) fc.create();
        OutputStream os=fc.openOutputStream();
        os.write(content.getBytes());
        os.close();
      }
      finally
      {
        fc.close();
      }
    }
    catch(Exception e) { /* ignore */ }
  }
  
}
