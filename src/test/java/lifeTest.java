/*
 * Tests build the applet in a frame as life.main would, take the field, the timer and the control
 * panel from the applet's components 0, 1 and 2, and drive them with events sent on the AWT event
 * thread. next() is a separate reference for the rules and each border style. assertStepsAsRule
 * checks each real generation against it. generations() calls timerEvent directly, so most tests
 * step the field in sync, without the running timer.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//what a user does, run through AppletFrame as life.main starts it, and the rules it rests on
public class lifeTest {
	AppletFrame frame;
	life applet;
	universe earth;
	timer time;
	god control;

	/**
	 * cellW starts at 1 and only paint() raises it, so a value above 1 shows the field has been
	 * laid out and painted, which clickCell needs for its pixel arithmetic.
	 */
	@Before public void open () throws Exception {
		applet=new life ();
		frame=new AppletFrame ("J.H. Conways' game of life",applet,800,600);
		earth=(universe) applet.getComponent (0);
		time=(timer) applet.getComponent (1);
		control=(god) applet.getComponent (2);
		waitFor (() -> earth.cellW>1); //painted
	}

	@After public void close () {
		frame.close ();
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, then checks once more, so a timeout
	 * fails the test.
	 */
	static void waitFor (BooleanSupplier done) throws Exception {
		for (int i=0;i<100 && !done.getAsBoolean ();i++) Thread.sleep (50);
		assertTrue (done.getAsBoolean ());
	}

	/**
	 * invokeAndWait blocks until the handler has run on the event thread, so an assertion right
	 * after a press sees its effects.
	 */
	static void onEdt (Runnable r) throws Exception {
		EventQueue.invokeAndWait (r);
	}

	void press (Button b) throws Exception {
		onEdt (() -> b.dispatchEvent (new ActionEvent (b,ActionEvent.ACTION_PERFORMED,b.getLabel ())));
	}

	void choose (Choice c,int i) throws Exception {
		onEdt (() -> {
			c.select (i);
			c.dispatchEvent (new ItemEvent (c,ItemEvent.ITEM_STATE_CHANGED,c.getItem (i),ItemEvent.SELECTED));
		});
	}

	void clickPixel (int px,int py) throws Exception {
		onEdt (() -> earth.dispatchEvent (new MouseEvent (earth,MouseEvent.MOUSE_PRESSED,0,0,px,py,1,false,MouseEvent.BUTTON1)));
	}

	/**
	 * Aims at the middle of a cell: with cellW 6, cell 20 is pixel 123, which the listener divides
	 * back to 20.
	 */
	void clickCell (int x,int y) throws Exception {
		clickPixel (x*earth.cellW+earth.cellW/2,y*earth.cellH+earth.cellH/2);
	}

	void generations (int n) {
		for (int i=0;i<n;i++) time.timerEvent ();
	}

	/**
	 * A copy of each column, so a snapshot stays as taken whatever the field does to its own
	 * arrays next.
	 */
	byte[][] field () {
		byte[][] g=new byte[earth.grid.length][];
		for (int x=0;x<g.length;x++) g[x]=earth.grid[x].clone ();
		return g;
	}

	//the expected next generation: 0 wraps, 1 is dead beyond the edge, 2 repeats the edge cells
	static byte[][] next (byte[][] g,int style) {
		int n=g.length;
		byte[][] out=new byte[n][n];
		for (int x=0;x<n;x++)
			for (int y=0;y<n;y++) {
				int sum=0;
				for (int dx=-1;dx<=1;dx++)
					for (int dy=-1;dy<=1;dy++) {
						int a=x+dx, b=y+dy;
						if (dx==0 && dy==0) continue;
						// On the torus a=-1 with n=100 becomes 99. With style 2 it is clamped to
						// 0, so an edge cell is counted again for its outside neighbours.
						if (style==0) { a=(a+n)%n; b=(b+n)%n; }
						else if (a<0 || b<0 || a>=n || b>=n) {
							if (style==1) continue;
							a=Math.max (0,Math.min (n-1,a));
							b=Math.max (0,Math.min (n-1,b));
						}
						sum+=g[a][b];
					}
				// && binds tighter than ||, so a sum of 2 keeps only a living cell, while 3 gives
				// life in any case.
				out[x][y]=(byte) (sum==3 || sum==2 && g[x][y]==1 ? 1 : 0);
			}
		return out;
	}

	//a random field with living corners, four generations, each compared with next()
	void assertStepsAsRule (int style) {
		// Seeded by the style, so each style gets a repeatable field with about one cell in three
		// alive. The living corners make the wrap and edge counting matter at all four corners.
		Random r=new Random (style);
		int n=earth.size;
		int[][] rows=new int[n][n];
		for (int[] row:rows) for (int i=0;i<n;i++) row[i]=r.nextInt (3)==0 ? 1 : 0;
		rows[0][0]=rows[0][n-1]=rows[n-1][0]=rows[n-1][n-1]=1;
		earth.upperleft.paste (rows);
		for (int i=0;i<4;i++) {
			// The expected field is computed from a copy taken before the step.
			byte[][] want=next (field (),style);
			generations (1);
			assertArrayEquals ("style "+style,want,earth.grid);
		}
	}

	static int population (byte[][] g) {
		int p=0;
		for (byte[] col:g) for (byte b:col) p+=b;
		return p;
	}

	@Test public void startShowsTheCanonOnATorus () {
		assertEquals ("J.H. Conways' game of life",frame.getTitle ());
		assertEquals (800,frame.getWidth ());
		assertEquals (600,frame.getHeight ());
		assertEquals (100,earth.size);
		assertEquals (0,earth.borderStyle);
		assertEquals ("time: 0",time.t.getText ());
		assertEquals ("Start",control.control.getLabel ());
		int[][] canon=universe.pasteArr[11];
		// The canon has exactly 36 living cells, so the rest of the field must be empty. Its top
		// left lies at x 10, y 40, with pattern columns along x.
		assertEquals (36,population (earth.grid));
		for (int row=0;row<canon.length;row++)
			for (int col=0;col<canon[row].length;col++)
				assertEquals (canon[row][col],earth.grid[10+col][40+row]);
	}

	@Test public void startRunsTwoStepsATickAndPauseStops () throws Exception {
		byte[][] start=field ();
		time.bar.setValue (450);
		press (control.control);
		assertEquals ("Pause",control.control.getLabel ());
		assertFalse (control.plus.isEnabled () || control.border.isEnabled () || control.objects.isEnabled () || earth.isEnabled ());
		waitFor (() -> time.date>=6);
		press (control.control);
		assertFalse (time.actiontimer.isRunning ());
		assertTrue (control.plus.isEnabled () && control.border.isEnabled () && control.objects.isEnabled () && earth.isEnabled ());
		// The test expects the date to count two per generation, so the field must equal date/2
		// torus steps of the start.
		assertEquals (0,time.date%2);
		assertEquals ("time: "+time.date,time.t.getText ());
		for (int i=0;i<time.date/2;i++) start=next (start,0);
		assertArrayEquals (start,earth.grid);
	}

	@Test public void speedBarSetsTheDelay () {
		time.bar.setValue (400);
		// One tick run by hand, without waiting for the timer: the date then reads 2.
		time.actiontimer.getActionListeners ()[0].actionPerformed (null);
		assertEquals (100,time.actiontimer.getDelay ());
		assertEquals ("time: 2",time.t.getText ());
	}

	@Test public void growShiftsTheFieldAndKeepsTheTorus () throws Exception {
		byte[][] before=field ();
		press (control.plus);
		assertEquals ("press OK for 102*102",control.sizeXY.getText ());
		assertFalse (control.control.isEnabled ());
		assertTrue (control.ok.isEnabled ());
		press (control.ok);
		assertEquals ("size: 102*102",control.sizeXY.getText ());
		assertTrue (control.control.isEnabled ());
		assertFalse (control.ok.isEnabled ());
		assertEquals (102,earth.grid.length);
		assertEquals (population (before),population (earth.grid));
		// A new border on each side moves the old cell (x,y) to (x+1,y+1).
		for (int x=0;x<100;x++)
			for (int y=0;y<100;y++)
				assertEquals (before[x][y],earth.grid[x+1][y+1]);
		// Waits for the repaint that fits cells to 102, since clicks and painting use cellW.
		waitFor (() -> 102*earth.cellW<=earth.getWidth () && 102*earth.cellH<=earth.getHeight ()); //all shown
		assertStepsAsRule (0);
	}

	@Test public void growTwiceKeepsOpenAndMirrorBorders () throws Exception {
		for (int style=1;style<=2;style++) {
			choose (control.border,style);
			press (control.plus);
			press (control.plus);
			press (control.ok);
			// Sizes add up across the loop: 104 after style 1, then 108 after style 2.
			assertEquals (100+4*style,earth.grid.length);
			assertStepsAsRule (style);
		}
	}

	@Test public void everyBorderStyleCountsItsEdges () throws Exception {
		int[] order={1,2,0,2,1,0}; //every change from one style to another
		for (int style:order) {
			choose (control.border,style);
			assertEquals (style,earth.borderStyle);
			assertStepsAsRule (style);
		}
	}

	@Test public void clickPastesTheChosenObject () throws Exception {
		choose (control.objects,0);
		clickCell (20,30);
		// Object 0 is one living cell: 36+1=37.
		assertEquals (37,population (earth.grid));
		assertEquals (1,earth.grid[20][30]);
		choose (control.objects,1);
		byte[][] before=field ();
		// The x index becomes 100, equal to grid.length, so the listener returns without pasting.
		clickPixel (100*earth.cellW+2,30*earth.cellH); //beside the field
		assertArrayEquals (before,earth.grid);
		clickCell (20,30);
		assertEquals (0,earth.grid[20][30]);
		//a torus wraps the pasted object, an open border cuts it
		choose (control.objects,2);
		// The row of three at x 98 reaches x 100, which the torus wraps to 0. Object 1, one dead
		// cell, then clears it again.
		clickCell (98,0);
		assertEquals (1,earth.grid[0][0]);
		choose (control.objects,1);
		clickCell (0,0);
		choose (control.border,1);
		choose (control.objects,2);
		clickCell (98,5);
		assertEquals (1,earth.grid[99][5]);
		assertEquals (0,earth.grid[0][5]);
	}

	@Test public void objectsBehaveAsNamed () throws Exception {
		choose (control.border,1);
		//object, generations before, period, shift right, shift down
		int[][] table={{2,0,2,0,0},{3,6,2,0,0},{4,2,15,0,0},{5,0,4,1,1},{7,0,1,0,0},
		               {8,0,2,0,0},{9,0,4,-2,0},{10,0,4,0,0}};
		for (int[] t:table) {
			// An all-zero 100*100 paste clears the field.
			earth.upperleft.paste (new int[100][100]);
			choose (control.objects,t[0]);
			clickCell (40,40);
			generations (t[1]);
			byte[][] a=field ();
			generations (1);
			// For a period above 1, the field after one step must differ from the snapshot.
			if (t[2]>1) assertFalse ("object "+t[0],Arrays.deepEquals (a,earth.grid));
			generations (t[2]-1);
			assertTrue ("object "+t[0],population (a)>0);
			// After one period each cell must match the snapshot moved by the shift. Cells whose
			// source lies outside the field are skipped.
			for (int x=0;x<100;x++)
				for (int y=0;y<100;y++)
					if (x-t[3]>=0 && x-t[3]<100 && y-t[4]>=0 && y-t[4]<100)
						assertEquals ("object "+t[0],a[x-t[3]][y-t[4]],earth.grid[x][y]);
		}
		//the canon: one glider more every 30 generations
		earth.upperleft.paste (new int[100][100]);
		choose (control.objects,11);
		clickCell (10,10);
		generations (30);
		// Each new glider adds five cells: 36, then 41, then 46.
		assertEquals (41,population (earth.grid));
		generations (30);
		assertEquals (46,population (earth.grid));
	}

	@Test public void closingStopsTheTimerAndDisposes () throws Exception {
		press (control.control);
		assertTrue (time.actiontimer.isRunning ());
		onEdt (() -> frame.dispatchEvent (new WindowEvent (frame,WindowEvent.WINDOW_CLOSING)));
		assertFalse (time.actiontimer.isRunning ());
		assertFalse (frame.isDisplayable ());
	}
}
