/**
 * Fixed-point numbers kept in plain ints, for phones without floating point: the low 10 bits hold
 * the fraction. That leaves 21 bits for the whole part, so the difference of two fI(ms) clock
 * readings stays right for up to 2^21 ms (about 35 minutes), even where the readings wrap.
 */
public class F
  {
  public static final int ONE=1<<10;
  public static final int PI=fI(3,14159);
  
  public static int fI(int n)
  {
    return n<<10;
  }
  
  /**
   * whole plus frac read as five decimal places: fI(3,14159) is 3.14159.
   */
  public static int fI(int whole,int frac)
  {
    return (whole<<10)+(int)((((long)frac<<10)+50000)/100000);
  }
  
  public static int M(int a,int b)
  {
    return (int)(((long)a*b)>>10);
  }
  
  public static int D(int a,int b)
  {
    return (int)(((long)a<<10)/b);
  }
  
  /**
   * The whole part, rounded down.
   */
  public static int tI(int a)
  {
    return a>>10;
  }
  
  /**
   * The value as decimal text with two places, such as 57.12.
   */
  public static String tS(int a)
  {
    long h=(Math.abs((long)a)*100+ONE/2)>>10;
    return (a<0?"-":"")+h/100+"."+(h%100<10?"0":"")+h%100;
  }
  
  /**
   * The sine of a in radians.
   */
  public static int s(int a)
  {
    // Brought into -pi..pi, then into -pi/2..pi/2 by sin(pi-x)=sin(x), where the series
    // x-x^3/3!+x^5/5!-x^7/7!+x^9/9! is summed with 30 bits of fraction and rounded to 10.
    a%=2*PI;
    if(a>PI) a-=2*PI;
    if(a<-PI) a+=2*PI;
    if(a>PI/2) a=PI-a;
    if(a<-PI/2) a=-PI-a;
    long x=(long)a<<20,x2=(x*x)>>30,t=x,r=x;
    for(int k=2;k<=8;k+=2)
    {
      t=-((t*x2)>>30)/(k*(k+1));
      r+=t;
    }
    return (int)((r+(1<<19))>>20);
  }
  
  /**
   * The cosine of a in radians.
   */
  public static int C(int a)
  {
    return s(PI/2-a);
  }
  
}
