/*
 * Drives one emulated phone through a whole session, reading the benchmark's results from M's
 * static fields and its screen from the off-screen image M.I. The phone starts once for the class,
 * and each test begins on the screen the one before it left, so the tests only pass in name order.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * One phone, used as a user would in the order of the method names: the menu, a run of the six
 * tests, saving, Details with Back and Retest, and Exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BenchTest
  {
  @BeforeClass
  public static void start() throws Exception
  {
    Phone.start();
  }
  
  /**
   * Reads one pixel of M.I and keeps the low byte of its ARGB value, which is the blue channel.
   */
  static int blue(int x,int y)
  {
    int[] p=new int[1];
    M.I.getRGB(p,0,1,x,y,1,1);
    return p[0]&0xff;
  }
  
  /**
   * Each of the six fixed-point results must be above zero, and M.total must equal their sum
   * rounded down to a whole number.
   */
  static void assertResults()
  {
    int[] r={M.wynik_2bit,M.wynik_4bit,M.wynik_8bit,M.wynik_16bit,M.wynik_32bit,M.wynik_64bit};
    int sum=0;
    for(int i=0;i<6;i++)
    {
      assertTrue("result "+i+" is "+F.tS(r[i]),r[i]>0);
      sum+=r[i];
    }
    assertEquals(F.tI(sum),M.total);
  }
  
  @Test
  public void a_menuShowsGradientAndStartExit() throws Exception
  {
    assertEquals("[Exit, Start]",Phone.labels());
    // A point a quarter of the way down must be less blue than the bottom row, so the menu's
    // gradient grows bluer toward the bottom.
    assertTrue(blue(M.I.getWidth()/2,M.I.getHeight()/4)<blue(M.I.getWidth()/2,M.I.getHeight()-1));
  }
  
  @Test
  public void b_startRunsSixTestsToTheResults() throws Exception
  {
    Phone.choose("Start");
    Phone.waitFor("[Details, Exit]");
    assertResults();
  }
  
  @Test
  public void c_poundSavesTheResults() throws Exception
  {
    Phone.press(Canvas.KEY_POUND);
    File[] saved=null;
    // The file may not be there yet when the key press returns, so this polls every 50 ms for up
    // to five seconds.
    for(int i=0;i<100&&(saved==null||saved.length==0);i++)
    {
      Thread.sleep(50);
      saved=Phone.other.listFiles();
    }
    assertEquals(1,saved.length);
    assertTrue(saved[0].getName().matches("Bench_log_\\d+-\\d+-\\d+_\\d+-\\d+-\\d+\\.txt"));
    String text=new String(Files.readAllBytes(saved[0].toPath()));
    // Lines in the log are separated by \r alone, and the results come last in the order of the
    // six tests.
    assertFalse(text.contains("\n"));
    assertTrue(text.contains("\rCanvas size: "+M.I.getWidth()+"x"+M.I.getHeight()+"\r"));
    assertTrue(text.contains("\rTotal: "+M.total+"\r"));
    assertTrue(text.endsWith("\rMoving 10x10: "+F.tS(M.wynik_2bit)+"\rMoving 15x15: "+F.tS(M.wynik_4bit)
      +"\rMoving 20x20: "+F.tS(M.wynik_8bit)+"\rFill rate: "+F.tS(M.wynik_16bit)
      +"\rMath speed: "+F.tS(M.wynik_32bit)+"\rVector graph: "+F.tS(M.wynik_64bit)));
  }
  
  @Test
  public void d_poundWithoutFolderWritesNothingAndDetailsStillAnswers() throws Exception
  {
    // Deleting the folder makes the write fail, and the Details command must still work
    // afterwards.
    for(File f:Phone.other.listFiles()) f.delete();
    Phone.other.delete();
    Phone.press(Canvas.KEY_POUND);
    Phone.choose("Details");
    Phone.waitFor("[Back, Retest]");
    assertFalse(Phone.other.exists());
  }
  
  @Test
  public void e_backReturnsToTheResults() throws Exception
  {
    Phone.choose("Back");
    Phone.waitFor("[Details, Exit]");
    assertResults();
  }
  
  @Test
  public void f_retestRunsAgain() throws Exception
  {
    Phone.choose("Details");
    Phone.waitFor("[Back, Retest]");
    // Zeroing the results first means that assertResults can only pass if Retest writes new
    // values.
    M.wynik_2bit=M.wynik_4bit=M.wynik_8bit=M.wynik_16bit=M.wynik_32bit=M.wynik_64bit=0;
    Phone.choose("Retest");
    // No commands are shown while the run goes on, so the old results screen cannot satisfy the
    // next wait.
    Phone.waitFor("[]");
    Phone.waitFor("[Details, Exit]");
    assertResults();
  }
  
  @Test
  public void g_exitOnTheResultsEndsTheMIDlet() throws Exception
  {
    Phone.choose("Exit");
    Phone.waitForEnd();
    assertNotSame(FW.fw,MIDletBridge.getCurrentMIDlet());
  }
  
}
