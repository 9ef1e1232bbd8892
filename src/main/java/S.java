import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class S
  {
  /**
   * A new image holding the region x,y,w,h of the off-screen canvas M.I, so that what was drawn
   * there can be drawn again elsewhere.
   */
  public static Image ii(int x,int y,int w,int h)
  {
    return Image.createImage(M.I,x,y,w,h,Sprite.TRANS_NONE);
  }
  
}
