/*
 * Runs a timed graphics benchmark on a MIDP canvas and shows the scores. run calls R, which resets
 * the static fields and allocates the arrays. menustart then waits for Start or Exit, runtest
 * performs six timed tests (a sprite moved at three sizes, random fills, two plotted curves, a
 * rotating wireframe), and wyniki_details shows the total, a bar and a details screen. Every
 * routine is static and shares state through static fields: drawing uses G and reaches the screen
 * when T.repaint() and T.serviceRepaints() let paint copy image I. Input arrives through KC from
 * keyPressed and through FW.LC, which each polling loop reads and then sets to null.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas instance only paints and takes key events; the benchmark logic is static and reaches
 * the instance through T.
 */
public class M extends Canvas implements Runnable
  {
  /**
   * KC holds the last pressed key code until the results loop reads and zeroes it; KP holds the
   * key while it is down and drops to 0 on release.
   */
  public static int KC, KP;
  public static Image I;
  public static Graphics G;
  public static M T;
  /**
   * IC[0] is the counter R uses while filling object.
   */
  public static int[] IC;
  /**
   * Number of leading object slots filled by add_line; runtest sets it to 0 before building the
   * wireframe, so a retest overwrites the same slots.
   */
  public static int line_count;
  /**
   * rotx, roty and rotz form the rotation pivot in plain pixel units, passed through F.fI at each
   * use; magnify scales every coordinate in add_line.
   */
  public static int rotx,roty,rotz,tmp,magnify;
  public static int ang_x,ang_y,ang_z,fps,czas,new_czas,a,b;
  /**
   * One result per test in run order: sprite sizes 10, 15 and 20, fill rate, curve plots,
   * wireframe; wyniki_details sums and lists them.
   */
  public static int wynik_2bit,wynik_4bit,wynik_8bit,wynik_16bit,wynik_32bit,wynik_64bit;
  public static int znacznik,znacznik1,total,x,y,old_x,old_y,sinus,wynik_sin;
  public static int powtorka;
  public static String text,text1,abc;
  public static Command exit,pusta,powrot,clicked;
  public static Image rby;
  public static Random RNG;
  /**
   * Wireframe edges, 100 slots created in R; rotatex and rotatey change their coordinates in
   * place, so each frame's turn builds on the previous one.
   */
  public static R_1[] object;
  /**
   * s and c are tables indexed by angle 0 to 360, filled by initsincos from F.s and F.C.
   */
  public static int[] s;
  public static int[] c;
  public static int pos,width;
  
  public M() {
    }
  
  /**
   * Draws horizontal guide lines every odleglosc pixels, alternating between a line cut short by
   * half the spacing on the right and one starting half the spacing in from the left. The exit
   * test runs only after each pair: spacing 20 on a 100-pixel height gives lines at 20, 40, 60 and
   * 80, then 80 >= 80 stops it.
   */
  public static void linie(int odleglosc) throws Exception
	{
	int counter=0;
    while(true)
		{
		counter+=odleglosc;
		G.drawLine(0,counter,I.getWidth()-(odleglosc/2),counter);
		counter+=odleglosc;
    	G.drawLine((odleglosc/2),counter,I.getWidth(),counter);
		if(counter>=(I.getHeight()-odleglosc)) break;
    	}
	}
	
  
  /**
   * Shades each row from black at the top to full blue at the bottom using 255*j/height; for
   * height 200, row 100 gets 127. The loop includes j equal to height, and a zero height would
   * throw on the division.
   */
  public static void gradient() throws Exception
  {
    int j=0;
    for(j=0;j<=I.getHeight();j++)
    {
      int b=255*j/I.getHeight();
      G.setColor(0,0,b);
      G.drawLine(0,j,I.getWidth(),j);
    }
  }
  
  public static void exit1() throws Exception
  {
    FW.fw.destroyApp(true);
    Thread.currentThread().join();
    Thread.sleep(1000);
  }
  
  // background box behind the FPS counter
  public static void tlo_fps() throws Exception
  {
    // text1 is measured so the box fits the same string the callers then draw in red at (2,2);
    // drawRect with the same size reaches one pixel past the fill on the right and bottom.
    text1="FPS: "+F.tS(fps);
    G.setColor(255,255,128);
    G.fillRect(0,0,G.getFont().stringWidth(text1)+2,G.getFont().getHeight()+2);
    G.setColor(0,0,0);
    G.drawRect(0,0,G.getFont().stringWidth(text1)+2,G.getFont().getHeight()+2);
  }
  
  /**
   * Runs the six tests back to back. Each is announced by a title shown for one second, timed from
   * czas to new_czas, then shown with its score for one second and stored in its wynik field.
   * Every frame ends with repaint plus serviceRepaints, so the timing includes getting each frame
   * onto the screen.
   */
  public static void runtest() throws Exception
  {
    int moving=10;
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(0xff,0x00,0x00);
    G.drawString("Moving "+moving+"x"+moving,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(128,0xff,128);
    // Stripes spaced at twice the sprite size, drawn before czas is read so they fall outside the
    // timed interval.
    linie(moving*2);
    T.repaint();
    T.serviceRepaints();
    // Start of the timed interval; the millisecond clock is cut to int before F.fI.
    czas=F.fI((int)System.currentTimeMillis());
    G.setColor(0xff,0xff,0xff);
    x=0;
    y=moving;
    b=0;
    a=moving;
    G.setColor(0xff,0x00,0x00);
    // The sprite is drawn at the origin and its area is handed to S.ii, then painted white; the
    // result rby is the image drawn at every step.
    G.fillArc(0,0,a,a,0,360);
    G.setColor(0x00,0x00,0x00);
    G.drawArc(0,0,a,a,0,360);
    T.repaint();
    T.serviceRepaints();
    rby=S.ii(0,0,a,a);
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,a,a);
    // Each step paints white over the previous position, moves 5 pixels in the direction set by b
    // (0 right, 1 left) and draws the sprite. x moves before the edge test, so the start at x=0
    // never triggers a turn; with width 176 and a=10 the right turn comes at x=170, the first
    // multiple of 5 that is >= 166.
    while(true)
      {
      G.setColor(0xff,0xff,0xff);
      G.fillRect(x,y,a,a);
      if(b==0) x+=5;
      else x-=5;
      G.drawImage(rby,x,y,Graphics.TOP|Graphics.LEFT);
      T.repaint();
      T.serviceRepaints();
      // At either edge the sprite is erased, the row drops by two sprite heights and the direction
      // flips; the test ends once y reaches height minus a.
      if((x>=(I.getWidth()-a))|(x==0))
        {
        G.fillRect(x,y,a,a);
        y+=(2*a);
        if(x>=(I.getWidth()-a))
          b=1;
        else
          b=0;
        if(y>=(I.getHeight()-a))
          break;
        }
      }
    G.fillRect(x,y,a,a);
    new_czas=F.fI((int)System.currentTimeMillis());
    // The elapsed time and the expression ((width/5)-moving)*(height/(2*moving)) go through F.D,
    // and F.fI(1000) goes through F.D with that result; for a 176x208 canvas and moving 10 the
    // expression is 25*10 = 250.
    fps=F.D(new_czas-czas,F.fI(((I.getWidth()/5)-moving)*(I.getHeight()/(moving*2))));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_2bit=fps;
    T.repaint();
    T.serviceRepaints();
    
    Thread.sleep(1000);
    
    // The same pass with a 15-pixel green sprite, stored in wynik_4bit.
    moving=15;
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(0xff,0x00,0x00);
    G.drawString("Moving "+moving+"x"+moving,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(128,0xff,128);
    linie(moving*2);
    T.repaint();
    T.serviceRepaints();
    czas=F.fI((int)System.currentTimeMillis());
    G.setColor(0xff,0xff,0xff);
    x=0;
    y=moving;
    b=0;
    a=moving;
    G.setColor(0,0xff,0x00);
    G.fillArc(0,0,a,a,0,360);
    G.setColor(0x00,0x00,0x00);
    G.drawArc(0,0,a,a,0,360);
    T.repaint();
    T.serviceRepaints();
    rby=S.ii(0,0,a,a);
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,a,a);
    while(true)
      {
      G.setColor(0xff,0xff,0xff);
      G.fillRect(x,y,a,a);
      if(b==0) x+=5;
      else x-=5;
      G.drawImage(rby,x,y,Graphics.TOP|Graphics.LEFT);
      T.repaint();
      T.serviceRepaints();
      if((x>=(I.getWidth()-a))|(x==0))
        {
        G.fillRect(x,y,a,a);
        y+=(2*a);
        if(x>=(I.getWidth()-a))
          b=1;
        else
          b=0;
        if(y>=(I.getHeight()-a))
          break;
        }
      }
    G.fillRect(x,y,a,a);
    new_czas=F.fI((int)System.currentTimeMillis());
    fps=F.D(new_czas-czas,F.fI(((I.getWidth()/5)-moving)*(I.getHeight()/(moving*2))));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_4bit=fps;
    T.repaint();
    T.serviceRepaints();
    
    Thread.sleep(1000);
    
    // The same pass with a 20-pixel blue sprite, stored in wynik_8bit.
    moving=20;
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(0xff,0x00,0x00);
    G.drawString("Moving "+moving+"x"+moving,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    G.setColor(0xff,0xff,0xff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(128,0xff,128);
    linie(moving*2);
    T.repaint();
    T.serviceRepaints();
    czas=F.fI((int)System.currentTimeMillis());
    G.setColor(0xff,0xff,0xff);
    x=0;
    y=moving;
    b=0;
    a=moving;
    G.setColor(0,0,0xff);
    G.fillArc(0,0,a,a,0,360);
    G.setColor(0x00,0x00,0x00);
    G.drawArc(0,0,a,a,0,360);
    T.repaint();
    T.serviceRepaints();
    rby=S.ii(0,0,a,a);
    G.setColor(255,255,255);
    G.fillRect(0,0,a,a);
    while(true)
      {
      G.setColor(0xff,0xff,0xff);
      G.fillRect(x,y,a,a);
      if(b==0) x+=5;
      else x-=5;
      G.drawImage(rby,x,y,Graphics.TOP|Graphics.LEFT);
      T.repaint();
      T.serviceRepaints();
      if((x>=(I.getWidth()-a))|(x==0))
        {
        G.fillRect(x,y,a,a);
        y+=(2*a);
        if(x>=(I.getWidth()-a))
          b=1;
        else
          b=0;
        if(y>=(I.getHeight()-a))
          break;
        }
      }
    G.fillRect(x,y,a,a);
    new_czas=F.fI((int)System.currentTimeMillis());
    fps=F.D(new_czas-czas,F.fI(((I.getWidth()/5)-moving)*(I.getHeight()/(moving*2))));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_8bit=fps;
    T.repaint();
    T.serviceRepaints();
    
    Thread.sleep(1000);
    String fillrate="Fill rate";
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(255,0,0);
    G.drawString(fillrate,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    czas=F.fI((int)System.currentTimeMillis());
    // Fill-rate test: 250 filled ellipses, then 250 filled rectangles, each with a random colour,
    // a random top-left inside the canvas and sides of 0 to 79 pixels, repainted one by one.
    // Masking nextInt with Integer.MAX_VALUE clears the sign bit, so each remainder lies in 0 to
    // n-1 rather than going negative.
    for(powtorka=0;powtorka<=249;powtorka++)
     {
    G.setColor((RNG.nextInt()&Integer.MAX_VALUE)%256,(RNG.nextInt()&Integer.MAX_VALUE)%256,(RNG.nextInt()&Integer.MAX_VALUE)%256);
    G.fillArc((RNG.nextInt()&Integer.MAX_VALUE)%I.getWidth(),(RNG.nextInt()&Integer.MAX_VALUE)%I.getHeight(),(RNG.nextInt()&Integer.MAX_VALUE)%80,(RNG.nextInt()&Integer.MAX_VALUE)%80,0,360);
        T.repaint();
    T.serviceRepaints();
     }
    for(powtorka=0;powtorka<=249;powtorka++)
     {
    G.setColor((RNG.nextInt()&Integer.MAX_VALUE)%256,(RNG.nextInt()&Integer.MAX_VALUE)%256,(RNG.nextInt()&Integer.MAX_VALUE)%256);
    G.fillRect((RNG.nextInt()&Integer.MAX_VALUE)%I.getWidth(),(RNG.nextInt()&Integer.MAX_VALUE)%I.getHeight(),(RNG.nextInt()&Integer.MAX_VALUE)%80,(RNG.nextInt()&Integer.MAX_VALUE)%80);
        T.repaint();
    T.serviceRepaints();
     }
    new_czas=F.fI((int)System.currentTimeMillis());
    // 500 matches the two loops of 250 shapes each.
    fps=F.D(new_czas-czas,F.fI(500));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_16bit=fps;
    T.repaint();
    T.serviceRepaints();
    
    Thread.sleep(1000);

    String math="Math speed";
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(255,0,0);
    G.drawString(math,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());

    // Curve test: two plots of 121 points each in a 120x98 box centred horizontally at mid-height,
    // both inside one timed interval.
    czas=F.fI((int)System.currentTimeMillis());
    // sin(x)
    sinus=F.fI(0);
    // old_x and old_y start at the box's left edge on the midline, so the first segment joins that
    // point to the first sample; afterwards they hold the previous sample and chain the segments
    // into one line.
    old_x=(I.getWidth()-120)/2;
    old_y=I.getHeight()/2;
    G.setColor(0xffff80);
    G.fillRect(old_x,old_y-49,120,98);
    G.setColor(0x000000);
    G.drawRect(old_x,old_y-49,120,98);
    G.drawString("sin(x)",old_x+2,old_y-47,Graphics.TOP|Graphics.LEFT);
    for(powtorka=0;powtorka<=120;powtorka++)
    {
    // sinus advances by F.fI(0,10000) per point. F.s of it is negated, passed through F.M with
    // F.fI(48), and F.tI turns the result into a pixel offset from the midline.
    sinus+=F.fI(0,10000);
    wynik_sin=-(F.s(sinus));
    G.drawLine(old_x,old_y,((I.getWidth()-120)/2)+powtorka,(I.getHeight()/2)+F.tI(F.M(F.fI(48),wynik_sin)));
    old_x=((I.getWidth()-120)/2)+powtorka;
    old_y=(I.getHeight()/2)+F.tI(F.M(F.fI(48),wynik_sin));
    T.repaint();
    T.serviceRepaints();
    }
    Thread.sleep(500);
    // sin(x)cos(2x)
    sinus=F.fI(0);
    old_x=(I.getWidth()-120)/2;
    old_y=I.getHeight()/2;
    G.setColor(0xffff80);
    G.fillRect(old_x,old_y-49,120,98);
    G.setColor(0x000000);
    G.drawRect(old_x,old_y-49,120,98);
    G.drawString("sin(x)cos(2x))",old_x+2,old_y-47,Graphics.TOP|Graphics.LEFT);
    for(powtorka=0;powtorka<=120;powtorka++)
    {
    sinus+=F.fI(0,10000);
    wynik_sin=-(F.s(sinus));
    wynik_sin=F.M(wynik_sin,F.C(F.M(F.fI(2),sinus)));
    G.drawLine(old_x,old_y,((I.getWidth()-120)/2)+powtorka,(I.getHeight()/2)+F.tI(F.M(F.fI(48),wynik_sin)));
    old_x=((I.getWidth()-120)/2)+powtorka;
    old_y=(I.getHeight()/2)+F.tI(F.M(F.fI(48),wynik_sin));
    T.repaint();
    T.serviceRepaints();
    }
    
    new_czas=F.fI((int)System.currentTimeMillis());
    // 240 is the count passed for this test.
    fps=F.D(new_czas-czas,F.fI(240));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_32bit=fps;
    T.repaint();
    T.serviceRepaints();
    
    Thread.sleep(1000);

    String vektor="Vector Graphics";
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    G.setColor(255,0,0);
    G.drawString(vektor,0,0,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    // Wireframe test: twelve edges are built and drawn once, then turned and redrawn over 200
    // timed frames.
    G.setColor(0x000000);
    G.fillRect(0,0,I.getWidth(),I.getHeight());

        // Pivot at the canvas centre in x and y, at depth 1.
        rotx=(I.getWidth()/2);
    roty=(I.getHeight()/2);
    rotz=1;
    magnify=2;

	initsincos();
    G.setColor(0,0,255);
	// clearscreen restores the colour it found, so the blue set just above still applies to the
	// first drawobject.
	clearscreen(0,0,0);
    line_count=0;
    
    
    	// Twelve edges: a square with corners at 15 and 30 on x and y at z 0, the same square at z
    	// 30, and four edges joining matching corners.
    	add_line(F.fI(30),F.fI(30),F.fI(0),F.fI(15),F.fI(30),F.fI(0),0,0);
		add_line(F.fI(15),F.fI(30),F.fI(0),F.fI(15),F.fI(15),F.fI(0),0,0);
		add_line(F.fI(15),F.fI(15),F.fI(0),F.fI(30),F.fI(15),F.fI(0),0,0);
		add_line(F.fI(30),F.fI(15),F.fI(0),F.fI(30),F.fI(30),F.fI(0),0,0);
		add_line(F.fI(30),F.fI(30),F.fI(30),F.fI(15),F.fI(30),F.fI(30),0,0);
		add_line(F.fI(15),F.fI(30),F.fI(30),F.fI(15),F.fI(15),F.fI(30),0,0);
		add_line(F.fI(15),F.fI(15),F.fI(30),F.fI(30),F.fI(15),F.fI(30),0,0);
		add_line(F.fI(30),F.fI(15),F.fI(30),F.fI(30),F.fI(30),F.fI(30),0,0);
		add_line(F.fI(30),F.fI(30),F.fI(0),F.fI(30),F.fI(30),F.fI(30),0,0);
		add_line(F.fI(15),F.fI(30),F.fI(0),F.fI(15),F.fI(30),F.fI(30),0,0);
		add_line(F.fI(15),F.fI(15),F.fI(0),F.fI(15),F.fI(15),F.fI(30),0,0);
		add_line(F.fI(30),F.fI(15),F.fI(0),F.fI(30),F.fI(15),F.fI(30),0,0);
    
	// This first draw happens before czas is read, so it is not timed.
	drawobject();
	czas=F.fI((int)System.currentTimeMillis());
    // Each frame clears to black, switches to white and calls rotate_object, which turns the
    // stored edges again by the table entries at index 5 about x and about y.
    for(tmp=1;tmp<=200;tmp++)
       {
		ang_x=5;ang_y=5;
		ang_z=tmp;
		clearscreen(0,0,0);
		G.setColor(255,255,255);
		rotate_object();
       }
    new_czas=F.fI((int)System.currentTimeMillis());
    // 200 matches the frame count of the loop.
    fps=F.D(new_czas-czas,F.fI(200));
    fps=F.D(F.fI(1000),fps);
    tlo_fps();
    G.setColor(255,0,0);
    G.drawString("FPS: "+F.tS(fps),2,2,Graphics.TOP|Graphics.LEFT);
    wynik_64bit=fps;
    T.repaint();
    T.serviceRepaints();
    Thread.sleep(1000);
    }
  
/**
 * Turns the first line_count edges about x, then about y, skipping either when its angle is 0, and
 * draws the result; the y turn works on coordinates the x turn has already changed.
 */
public static void rotate_object() throws Exception
	{
	if((ang_x!=0)) for(int i=1;i<=line_count;i++)
		rotatex(object[i-1],ang_x);
	if((ang_y!=0)) for(int i=1;i<=line_count;i++)
		rotatey(object[i-1],ang_y);
	drawobject();
	}

/**
 * Draws all 100 object slots, then shows the frame once. The loop variable c hides the static
 * table c inside this method.
 */
public static void drawobject() throws Exception
	{
	for(int c=1;c<=100;c++)
		myline(object[c-1].x1,object[c-1].y1,object[c-1].x2,object[c-1].y2);
    T.repaint();
    T.serviceRepaints();
	}

/**
 * Turns both endpoints about the axis through (rotx, rotz) parallel to y: x' = (x-rx)*c + rx +
 * (z-rz)*s and z' = (z-rz)*c + rz - (x-rx)*s, using F.M and the table entries at angle. angle must
 * lie in 0 to 360 to index the tables.
 */
public static void rotatey(R_1 line,int angle) throws Exception
	{
	int tmp1;
    if(angle!=0)
		{
		// tmp1 keeps the old x offset, because x1 is overwritten before the z1 update needs it.
		tmp1=line.x1-F.fI(rotx);
		line.x1=(F.M(tmp1,c[angle])+F.fI(rotx))+F.M(line.z1-F.fI(rotz),s[angle]);
		line.z1=(F.M(line.z1-F.fI(rotz),c[angle])+F.fI(rotz))-F.M(tmp1,s[angle]);
		tmp1=line.x2-F.fI(rotx);
		line.x2=(F.M(tmp1,c[angle])+F.fI(rotx))+F.M(line.z2-F.fI(rotz),s[angle]);
		line.z2=(F.M(line.z2-F.fI(rotz),c[angle])+F.fI(rotz))-F.M(tmp1,s[angle]);
		}
	}
  
/**
 * The same turn as rotatey in the y-z plane, about the axis through (roty, rotz); tmp1 again saves
 * the old y offset before y is replaced.
 */
public static void rotatex(R_1 line,int angle) throws Exception
	{
	int tmp1;
    if(angle!=0)
		{
		tmp1=line.y1-F.fI(roty);
		line.y1=(F.M(tmp1,c[angle])+F.fI(roty))+F.M(line.z1-F.fI(rotz),s[angle]);
		line.z1=(F.M(line.z1-F.fI(rotz),c[angle])+F.fI(rotz))-F.M(tmp1,s[angle]);
		tmp1=line.y2-F.fI(roty);
		line.y2=(F.M(tmp1,c[angle])+F.fI(roty))+F.M(line.z2-F.fI(rotz),s[angle]);
		line.z2=(F.M(line.z2-F.fI(rotz),c[angle])+F.fI(rotz))-F.M(tmp1,s[angle]);
		}
	}

/**
 * Increments line_count and fills that slot. Each coordinate passes through F.M with
 * F.fI(magnify), and color and width are stored as given. Coordinates must already come through
 * F.fI. When 100 edges are stored it first clears the screen to black; object holds only 100
 * slots.
 */
public static void add_line(int x1,int y1,int z1,int x2,int y2,int z2,int color,int width) throws Exception
	{
	if(line_count==100)
		{
  		clearscreen(0,0,0);
  		T.repaint();
  		T.serviceRepaints();		
  		}
	line_count++;
	object[line_count-1].x1=F.M(x1,F.fI(magnify));
	object[line_count-1].x2=F.M(x2,F.fI(magnify));
	object[line_count-1].y1=F.M(y1,F.fI(magnify));
	object[line_count-1].y2=F.M(y2,F.fI(magnify));
	object[line_count-1].z1=F.M(z1,F.fI(magnify));
	object[line_count-1].z2=F.M(z2,F.fI(magnify));
	object[line_count-1].color=color;
	object[line_count-1].width=width;
	} 
	
/**
 * Edge coordinates are kept in F's form and pass through F.tI at drawing time.
 */
public static void myline(int x1,int y1,int x2,int y2) throws Exception
	{
    G.drawLine(F.tI(x1),F.tI(y1),F.tI(x2),F.tI(y2));
	}
	
  
/**
 * Fills c and s for angles 0 to 360, passing F.C and F.s the angle times F.D(F.PI, F.fI(180)); the
 * 361 entries match the arrays created in R.
 */
public static void initsincos() throws Exception
	{
	int tmp=F.D(F.PI,F.fI(180));
	for(int angle=0;360>=angle;angle++)
		{
		int angle1=F.M(F.fI(angle),tmp);
		c[angle]=F.C(angle1);
		s[angle]=F.s(angle1);
		} 
	}
	
/**
 * Fills the whole canvas with the given colour and shows it, then restores the colour set before
 * the call, so the caller's current colour survives.
 */
public static void clearscreen(int r,int g,int b) throws Exception
	{
	int cr=0,cb=0,cg=0;
    cr=G.getRedComponent();
    cg=G.getGreenComponent();
    cb=G.getBlueComponent();
    G.setColor(r,g,b);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
	T.repaint();
	T.serviceRepaints();
    G.setColor(cr,cg,cb);
	}
  
  public void paint(Graphics g)
  {
    g.drawImage(I,0,0,Graphics.TOP|Graphics.LEFT);
  }
  
  
  /**
   * Shows the results screen and waits. # saves the log, Exit ends the program, and Details lists
   * per-test values with Back and Retest. Back and Retest both call wyniki_details again from
   * inside this call, so each round trip adds a level to the stack.
   */
  public static void wyniki_details() throws Exception
  {
    String file="";
    String content="";
    G.setColor(0xffffff);
    G.fillRect(0,0,I.getWidth(),I.getHeight());
    
    G.setColor(0);
    G.drawString("Canvas size: "+I.getWidth()+"x"+I.getHeight(),4,0,Graphics.TOP|Graphics.LEFT);
    G.drawString("Colors: "+Display.getDisplay(FW.fw).numColors(),4,G.getFont().getHeight()+4,Graphics.TOP|Graphics.LEFT);
    
    // Seconds since the epoch, cut to int and multiplied back, so the Calendar time has no
    // milliseconds.
    int unixTime=(int)(System.currentTimeMillis()/1000);
    Calendar cal=Calendar.getInstance();
    cal.setTime(new Date((long)unixTime*1000));
    file=file.concat("Bench_log_"+cal.get(Calendar.YEAR)+"");
    file=file.concat("-");
    // Calendar.MONTH counts from 0, hence the +1.
    file=file.concat(""+(cal.get(Calendar.MONTH)+1)+"");
    file=file.concat("-");
    file=file.concat(""+cal.get(Calendar.DAY_OF_MONTH)+"");
    file=file.concat("_");
    file=file.concat(""+cal.get(Calendar.HOUR_OF_DAY)+"");
    file=file.concat("-");
    file=file.concat(""+cal.get(Calendar.MINUTE)+"");
    file=file.concat("-");
    file=file.concat(""+cal.get(Calendar.SECOND)+"");
    // Log lines are separated by a carriage return, char 13.
    content=content.concat("MatraxBench v 2.1"+(char)13+"");
    content=content.concat("Date: ");
    content=content.concat(""+cal.get(Calendar.YEAR)+"");
    content=content.concat("-");
    content=content.concat(""+(cal.get(Calendar.MONTH)+1)+"");
    content=content.concat("-");
    content=content.concat(""+cal.get(Calendar.DAY_OF_MONTH)+"");
    content=content.concat((char)13+"");
    content=content.concat("Time: ");
    content=content.concat(""+cal.get(Calendar.HOUR_OF_DAY)+"");
    content=content.concat(":");
    content=content.concat(""+cal.get(Calendar.MINUTE)+"");
    content=content.concat(":");
    content=content.concat(""+cal.get(Calendar.SECOND)+"");
    content=content.concat((char)13+"");
    file="c:/Other/"+file+".txt";
    
    
    // total is the sum of the six results passed through F.tI.
    total=F.tI(wynik_2bit+wynik_4bit+wynik_8bit+wynik_16bit+wynik_32bit+wynik_64bit);
    G.drawString("Total: "+total+" points (# Save to file)",4,I.getHeight()-G.getFont().getHeight()-4,Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();    
    
    content=content.concat(""+(char)13+"");
    content=content.concat("Canvas size: "+I.getWidth()+"x"+I.getHeight()+""+(char)13+"");
    content=content.concat("Colors: "+Display.getDisplay(FW.fw).numColors()+""+(char)13+"");
    content=content.concat((char)13+"");
    content=content.concat("Total: "+total+""+(char)13+"");
    content=content.concat(""+(char)13+"");
    content=content.concat("Details: [FPS]");
    content=content.concat(""+(char)13+"");
    content=content.concat("Moving 10x10: "+F.tS(wynik_2bit)+""+(char)13+"");
    content=content.concat("Moving 15x15: "+F.tS(wynik_4bit)+""+(char)13+"");
    content=content.concat("Moving 20x20: "+F.tS(wynik_8bit)+""+(char)13+"");
    content=content.concat("Fill rate: "+F.tS(wynik_16bit)+""+(char)13+"");
    content=content.concat("Math speed: "+F.tS(wynik_32bit)+""+(char)13+"");
    content=content.concat("Vector graph: "+F.tS(wynik_64bit));
    
    // The bar length scales total against 1000 across width minus 8 pixels: width 176 and total
    // 500 give 168*500/1000 = 84 pixels.
    znacznik=F.fI((I.getWidth()-8)*total/1000);
    G.setColor(0,255,0);
    G.fillRoundRect(5,(I.getHeight()/2)+7,F.tI(znacznik),10,3,3);
    G.setColor(0,0,255);
    G.drawRoundRect(4,(I.getHeight()/2)+7,F.tI(znacznik),10,3,3);
    G.drawString(" "+total,F.tI(znacznik)+8,(I.getHeight()/2)+4,Graphics.TOP|Graphics.LEFT);
    G.setColor(0,0,0);
    G.drawLine(4,(I.getHeight()/2)+25,I.getWidth()-4,(I.getHeight()/2)+25);
    G.drawString("0",2,(I.getHeight()/2)+29,Graphics.TOP|Graphics.LEFT);
    
    // Eleven ticks at tenths of the axis from 4 to width minus 4; on a 176-wide canvas tick 5 sits
    // at 4 + 5*168/10 = 88.
    for(znacznik1=0;znacznik1<=10;znacznik1++)
      {
      G.drawLine(4+(znacznik1*(I.getWidth()-8)/10),(I.getHeight()/2)+25,4+(znacznik1*(I.getWidth()-8)/10),(I.getHeight()/2)+28);
      }
    
    pusta=new Command("Details",Command.SCREEN,1);
    FW.CD.addCommand(pusta);
    
    // Commands are matched by reference, so exit and pusta must remain the same instances added
    // here.
    exit=new Command("Exit",Command.SCREEN,1);
    FW.CD.addCommand(exit);
    
    T.repaint();
    T.serviceRepaints();
    // Polls every 100 ms. KC and FW.LC are each read and then cleared, so one key press or command
    // is handled once.
    while(true)
      {
      Thread.sleep(100);
      int pp=KC;
      KC=0;
      // '#' key saves the results
      if(pp==KEY_POUND)
        Lib_jsr75.write_file(file,content);
      clicked=FW.LC;
      FW.LC=null;
      if((clicked==exit)|(clicked==pusta)) break;
      }
    if(clicked==exit) exit1();
    if(clicked==pusta)
      {
      FW.CD.removeCommand(pusta);
      FW.CD.removeCommand(exit);
      G.setColor(0xffffff);
      G.fillRect(0,0,I.getWidth(),I.getHeight());
    T.repaint();
    T.serviceRepaints();    
      powrot=new Command("Back",Command.BACK,1);
      FW.CD.addCommand(powrot);
      // Retest reuses the exit field, so clicked==exit below means Retest.
      exit=new Command("Retest",Command.SCREEN,1);
      FW.CD.addCommand(exit);
      T.repaint();
      T.serviceRepaints();    
      G.setColor(0);
      G.drawString("Details: ",4,0,Graphics.TOP|Graphics.LEFT);
      // Rows step by font height plus 2 pixels, starting one row below the heading.
      int koordy=1;
      G.drawString("Moving 10x10: "+F.tS(wynik_2bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      koordy++;
      G.drawString("Moving 15x15: "+F.tS(wynik_4bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      koordy++;
      G.drawString("Moving 20x20: "+F.tS(wynik_8bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      koordy++;
      G.drawString("Fill rate: "+F.tS(wynik_16bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      koordy++;
      G.drawString("Math speed: "+F.tS(wynik_32bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      koordy++;
      G.drawString("Vector graph: "+F.tS(wynik_64bit),4,(koordy*G.getFont().getHeight()+(koordy*2)),Graphics.TOP|Graphics.LEFT);
      T.repaint();
      T.serviceRepaints();    
      
      while(true)
        {
        // Polls every 25 ms for Back or Retest, clearing FW.LC the same way.
        Thread.sleep(25);
        clicked=FW.LC;
        FW.LC=null;
        if((clicked==exit)|(clicked==powrot)) break;
        }
      if(clicked==exit)
        {
        FW.CD.removeCommand(powrot);
        FW.CD.removeCommand(exit);
        // Retest runs the full test sequence again and then returns to a new results screen.
        runtest();
        wyniki_details();
        }
      if(clicked==powrot)
        {
        FW.CD.removeCommand(powrot);
        FW.CD.removeCommand(exit);
        wyniki_details();
        }
      
      }
  }
  
  /**
   * Shows the title over the gradient and blinks the prompt until Start or Exit arrives through
   * FW.LC. Start removes both commands and runs runtest; Exit goes to exit1.
   */
  public static void menustart() throws Exception
  {
    int i=0;
    Command start=new Command("Start",Command.SCREEN,1);
    FW.CD.addCommand(start);
    Command quit=new Command("Exit",Command.SCREEN,1);
    FW.CD.addCommand(quit);
    gradient();
    G.setColor(0xffffff);
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
    text="MatraxBench";
    G.drawString(text,(I.getWidth()-G.getFont().stringWidth(text))/2,(I.getHeight()-G.getFont().getHeight())/2,Graphics.TOP|Graphics.LEFT);
    text="v 2.1";
    G.drawString(text,(I.getWidth()-G.getFont().stringWidth(text))/2,(I.getHeight()-G.getFont().getHeight())/2+G.getFont().getHeight(),Graphics.TOP|Graphics.LEFT);
    T.repaint();
    T.serviceRepaints();
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
    text="Press start";
    Command keycode;
    while(true)
      {
      Thread.sleep(100);
      keycode=FW.LC;
      FW.LC=null;
      // The reset comes before the add, so the prompt's green level runs 10, 20 … 250 and then
      // back to 10; the text is redrawn in place every 100 ms.
      if(i>240)i=0;
      i+=10;
      G.setColor(0,i,0);
      G.drawString(text,(I.getWidth()-G.getFont().stringWidth(text))/2,2,Graphics.TOP|Graphics.LEFT);
      T.repaint();
      T.serviceRepaints();
      if((keycode==start)|(keycode==quit)) break;
      }
    if(keycode==start)
      {
      FW.CD.removeCommand(start);
      FW.CD.removeCommand(quit);
      runtest();
      }
    if(keycode==quit) exit1();
    
  }
  
  /**
   * Resets every static field and allocates the 361-entry tables and the 100 edge objects. It then
   * runs the menu, the tests and the results in turn before calling destroyApp.
   */
  public static void R() throws Exception
  {
    RNG=new Random();
    IC=new int[25];
    KC=0;
    KP=0;
    s=new int[361];
    c=new int[361];
    object=new R_1[100];
    IC[0]=0;
    // IC[0] counts from 0 to 99, creating one R_1 per slot of object.
    do
      {
      object[IC[0]]=new R_1();
      IC[0]++;
      } while(IC[0]<=99);
	line_count=0;
    rotx=0;roty=0;rotz=0;
	tmp=0;magnify=0;
	ang_x=0;ang_y=0;ang_z=0;
    fps=0;
    czas=0;
    new_czas=0;
    text="";
    text1="";
    wynik_2bit=0;wynik_4bit=0;wynik_8bit=0;wynik_16bit=0;wynik_32bit=0;wynik_64bit=0;
    powtorka=0;
    znacznik1=0;
    x=0;
    y=0;
    a=0;
    b=0;
    old_x=0;
    old_y=0;
    total=0;
    znacznik=0;
    sinus=0;
    wynik_sin=0;
    // Empty-label placeholders keep the Command fields non-null until the menus assign the real
    // instances.
    exit=new Command("",Command.SCREEN,1);
    clicked=new Command("",Command.SCREEN,1);
    pusta=new Command("",Command.SCREEN,1);
    powrot=new Command("",Command.SCREEN,1);
    abc="";
    rby=Image.createImage(1,1);
    pos=0;
    width=0;
    menustart();
    // The results and details screens draw with this small font.
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));    
    wyniki_details();
    FW.fw.destroyApp(true);
    Thread.currentThread().join();
    Thread.sleep(1000);
    FW.fw.destroyApp(true);
  }
  
  public void run()
  {
    // An exception from R ends the run: it is shown in an alert, and dismissing that ends the
    // MIDlet.
    try { R(); } catch(Exception e)
      {
      Alert a=new Alert("Error",e.toString(),null,AlertType.ERROR);
      a.setTimeout(Alert.FOREVER);
      a.setCommandListener(FW.fw);
      Display.getDisplay(FW.fw).setCurrent(a);
      }
  }
  
  /**
   * KC keeps only the latest press until the results loop takes it.
   */
  public void keyPressed(int keyCode)
  {
    KC=keyCode;
    KP=keyCode;
  }
  
  public void keyReleased(int keyCode)
  {
    KP=0;
  }
  
}
