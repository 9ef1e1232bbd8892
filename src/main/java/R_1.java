/**
 * One line of the vector test: its two ends in fixed point (F), its colour and width.
 */
public class R_1
  {
  public int x1,y1,z1,x2,y2,z2,color,width;
}
