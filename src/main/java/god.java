/*
 * Side panel that controls the game: one column of labels, buttons and choices. Start/Pause flips
 * globaltime.state and starts or stops its Swing timer, and while running it disables the size,
 * border and object controls and the field. "size +2" grows the universe but blocks Start until OK
 * redraws the whole field with showAll. The border choice writes the style into the universe and
 * relinks its edges. The object choice only records an index in earth.pasteVal for the next field
 * click.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class god extends Container {
//god controls game of life :-): start/pause, size,
//border style and predefined objects

public final String
PlusText ="size +2",
OkText="OK - show all",
line="__________________";

public Button control,plus,ok;
public Label sizeXY;
public timer globaltime;
public universe earth;

public Choice border, objects;
public final static String[] predef={	"living cell","empty cell","blinker","line->traffic light",
			      "line->period 15",
				"glider","r-Pentomino","eater","watch",
				"starship","holy wheel","canon (36x12!)"};

public String getStateText () {
	// State 0 means paused, so the button offers "Start". Any other state offers "Pause".
	if (globaltime.state==0) return "Start" ; else return "Pause";
}
public god (universe earth1,timer globaltime1) {
	earth=earth1;

	setLayout (new GridLayout  (0,1));

	globaltime=globaltime1;

	add (new Label (line));

	control =new Button (getStateText());
	add (control);
	control.addActionListener (new ActionListener () {
		public void actionPerformed (ActionEvent ev){
			controlClick (); //call an inner Method
		}
	}
	);

	sizeXY =new Label ("size: "+earth.size+"*"+earth.size);
	sizeXY.setAlignment (Label.CENTER);
	
	add (new Label (line));
	add (sizeXY);
	plus  =new Button (PlusText);
	add (plus);
	plus.addActionListener (new ActionListener () {
		public void actionPerformed (ActionEvent ev){
			incSize ();
		}
	}
	);

	ok  =new Button (OkText);
	add (ok);
	ok.addActionListener (new ActionListener () {
		public void actionPerformed (ActionEvent ev){
			showAll ();
		}
	}
	);
	sizeXY.setText ("size: "+earth.size+"*"+earth.size);
	// OK starts disabled. Only incSize enables it and showAll disables it again, so it is
	// clickable only between growing and redrawing.
	ok.setEnabled (false);
	add (new Label (line));
	add (new Label ("Borderstyle"));
	border	  =new Choice();
	border.add ("periodic/torus(donut)");
	border.add ("open / disc");
	border.add ("symmetric / mirror");
	border.addItemListener (new ItemListener () {
		public void itemStateChanged (ItemEvent ev){
			newBorder (border.getSelectedIndex());
		}
	}
	);

	add (border);
	// This shows the universe's initial style. A programmatic select does not fire
	// itemStateChanged, so newBorder is not run here.
	border.select (earth.borderStyle);

	add (new Label (line));
	add (new Label ("predefined objects:"));
	objects   =new Choice ();
	// Choice indices follow predef order. pasteSelected stores that index, and index 11 is the
	// canon that life pastes from universe.pasteArr[11] at start.
	for (int i=0; i<predef.length;i++)
	objects.add (predef[i]);

	objects.addItemListener (new ItemListener () {
		public void itemStateChanged (ItemEvent ev) {
			pasteSelected (objects.getSelectedIndex());
		}
	}
	);
	add (objects);
	add (new Label ("(Click a field to paste)"));
}

public void pasteSelected (int no) {
	//only stores the object, it is pasted on the next click
	earth.pasteVal=no;
}

public void newBorder (int mode) {
	// updateBorder takes no argument, so the new mode reaches it only through earth.borderStyle,
	// which must be set first.
	earth.borderStyle=mode;
	earth.updateBorder ();
}

public void incSize () {
	// Start stays disabled after growing until showAll re-enables it, so the simulation cannot run
	// before the enlarged field is redrawn.
	sizeXY.setText ("increasing... ");
	earth.increase();
	sizeXY.setText ("press OK for "+earth.size+"*"+earth.size);
	ok.setEnabled (true);
	control.setEnabled(false);
}

public void showAll () {
	ok.setEnabled (false);
	sizeXY.setText ("loading...");
	// The field is hidden and disabled while showAll rebuilds it, then re-enabled and repainted as
	// a whole.
	earth.setVisible(false);
	earth.setEnabled(false);
	earth.showAll ();
	earth.setEnabled(true);
	earth.setVisible(true);
	earth.repaint();
	sizeXY.setText ("size: "+earth.size+"*"+earth.size);
	control.setEnabled(true);
}


/**
 * Called when the game starts. The start/pause button itself stays enabled so the run can be
 * paused.
 */
public void disableControl () {
	plus.setEnabled (false);
	border.setEnabled (false);
	objects.setEnabled (false);
	earth.setEnabled(false);
}
public void enableControl () {
	plus.setEnabled (true);
	border.setEnabled (true);
	objects.setEnabled (true);
	earth.setEnabled(true);
}

public void controlClick () {
	// From state 0, controls are disabled before the timer starts. Otherwise the timer is stopped
	// before controls are re-enabled. The label is then refreshed from the new state.
	if (globaltime.state==0){
		globaltime.state=1;
		disableControl ();
		globaltime.actiontimer.start();
	}
	else {
		globaltime.state=0;
		globaltime.actiontimer.stop();
		enableControl ();
	}

	control.setLabel (getStateText());
}


/**
 * The same 120 by 240 size is returned as minimum, maximum and preferred, so layouts keep the
 * panel at this size.
 */
final public static   int   width   =120;
final public static   int   maxhigh =240;

public Dimension getMinimumSize () {return new Dimension (width,maxhigh);}
public Dimension getMaximumSize () {return new Dimension (width,maxhigh);}
public Dimension getPreferredSize () {
return getMaximumSize ();
}

}
