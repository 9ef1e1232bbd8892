/*
 * Checks F's conversions, the sign of its products and quotients, its two-place text, sine and
 * cosine at a few key angles, and elapsed time taken from the difference of two large, wrapped
 * millisecond readings.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FTest
  {
  @Test
  public void conversionsKeepTheFraction()
  {
    assertEquals(3.14159,F.fI(3,14159)/(double)F.fI(1),0.001);
    assertEquals(0.1,F.fI(0,10000)/(double)F.fI(1),0.001);
    assertEquals(2,F.tI(F.fI(2,90000)));
    // tI rounds toward minus infinity, so -2.5 gives -3.
    assertEquals(-3,F.tI(-F.fI(2,50000)));
  }
  
  @Test
  public void productAndQuotientKeepTheSign()
  {
    assertEquals(-F.fI(7,50000),F.M(F.fI(-3),F.fI(2,50000)));
    assertEquals(F.fI(7,50000),F.M(F.fI(-3),-F.fI(2,50000)));
    assertEquals(-F.fI(0,25000),F.D(F.fI(-1),F.fI(4)));
    assertEquals(F.fI(4),F.D(F.fI(-10),-F.fI(2,50000)));
  }
  
  @Test
  public void textHasTwoPlaces()
  {
    assertEquals("57.12",F.tS(F.fI(57,12000)));
    assertEquals("0.05",F.tS(F.fI(0,5000)));
    // 99.999 rounds up to 100.00, and the carry moves into the whole part.
    assertEquals("100.00",F.tS(F.fI(99,99900)));
    assertEquals("-2.50",F.tS(-F.fI(2,50000)));
  }
  
  @Test
  public void sineAndCosineAtZeroHalfPiAndPi()
  {
    assertEquals(0,F.s(0));
    assertEquals(F.fI(1),F.C(0));
    assertEquals(F.fI(1),F.s(F.PI/2));
    // One unit of tolerance covers the rounding of PI.
    assertEquals(0,F.C(F.PI/2),1);
    assertEquals(0,F.s(F.PI),1);
    assertEquals(-F.fI(1),F.C(F.PI));
    assertEquals(-F.fI(1),F.s(-F.PI/2));
    assertEquals(F.s(F.fI(1)),F.s(F.fI(1)+2*F.PI),1);
  }
  
  @Test
  public void elapsedTimeSurvivesALargeMillisecondCountAndMinutesOfRun()
  {
    long t0=System.currentTimeMillis();
    int czas=F.fI((int)t0);
    int new_czas=F.fI((int)(t0+20*60*1000+250));
    // Both readings wrap, yet their difference is still 1200250 ms, which is 20 minutes and 250
    // ms.
    assertEquals(1200250,F.tI(new_czas-czas));
    // 20 minutes for 608 frames, then 1000 by the milliseconds a frame, as runtest divides
    int fps=F.D(F.fI(1000),F.D(new_czas-czas,F.fI(608)));
    assertEquals("0.51",F.tS(fps));
  }
  
}
