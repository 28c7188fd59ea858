/*
 * Time display and speed control, owning the Swing timer that drives the simulation. Each tick
 * runs two timesteps. date parity sets even, and cells read it: an odd step counts neighbours into
 * newState, an even step applies and repaints. The scrollbar sets the delay before each tick.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.Timer;

public class timer extends Container {
final public int initDelay=500;
final   public String line =  "__________________";

//display
public  Label t;
       public int date;
       	public boolean even;

public  Label s;
public  Scrollbar bar;

public universe earth;
public Timer  actiontimer;
public   int     state=0; //0=pause, 1= running

public String getTimeStr () { return "time: "+date;}

public void timerEvent () {
	//the further right the scrollbar, the shorter the delay
	actiontimer.setDelay (initDelay-bar.getValue());
	timestep ();
	// Starting from date 0, the first step makes date 1 (odd, counting) and the second date 2
	// (even, applying). So a tick always shows an even time.
	timestep ();		     //one step counts, the next one applies the new states
}

public void timestep () {
	date++;
	t.setText (getTimeStr());
	// even is set before earth.update() so every cell reads the current phase.
	even=date%2==0;
	earth.update();
}

public timer () {
	actiontimer =new Timer (initDelay,
					 new ActionListener () {
		public void actionPerformed (ActionEvent ae) {
			timerEvent();
		}
	}
	);
	setLayout (new GridLayout (0,1));
	t=new Label (getTimeStr());
	t.setAlignment (Label.CENTER);
	add (t);
	add (new Label (line));
	s=   new Label ("-          Speed          +");
	s.setAlignment (Label.CENTER);
	add (s);
	// Initial value 225, visible amount 50, range 0 to initDelay.
	bar=    new Scrollbar (Scrollbar.HORIZONTAL, 225,50,0,initDelay);
	add (bar);
	bar.addAdjustmentListener ( new AdjustmentListener() {
		public void adjustmentValueChanged (AdjustmentEvent event) {
		delayChanged();
		}
	}
	);

}

final public  static int   width   =120,
		   height   =60;

public void delayChanged () {
}

public Dimension getMinimumSize () {return new Dimension (width,height);}
public Dimension getMaximumSize () {return           getMinimumSize ();}
public Dimension getPreferredSize () {return        getMinimumSize ();}


}
