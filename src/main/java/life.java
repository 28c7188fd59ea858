/*
 * Builds the game: a timer, a universe of initSize cells with initBorderStyle, and the control
 * panel sharing both. The timer gets a link back to the universe. A GridBagLayout gives the field
 * all spare space, with the timer and controls at its top right. It then pastes the canon pattern.
 * main runs it standalone in an 800 by 600 AppletFrame.
 */
import java.applet.Applet;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class life extends Applet {
	public int initSize=100;
	public int initBorderStyle=0;
	public timer  globaltime;

public String getAppletInfo () {return "J.H. Conway, Game of Life - Author A. Sample, author@example.com - 09.2003 - "+
					    "Source available at http://life.example";}

public void start () {

}

public void init () {
	int i;

	globaltime=new timer ();

	universe earth=new universe (initSize,initBorderStyle,globaltime);
	// Each timestep calls earth.update(), so this link must exist before the timer starts.
	globaltime.earth=earth;
	god control=new god (earth,globaltime);

	GridBagLayout g=new GridBagLayout ();
	GridBagConstraints gc=new GridBagConstraints ();
	gc.anchor=GridBagConstraints.CENTER;
	gc.fill=GridBagConstraints.BOTH;
	gc.ipadx=1;
	gc.weightx=1.0;
	gc.weighty=1.0;
	gc.gridheight=GridBagConstraints.REMAINDER;
	g.setConstraints (earth, gc);
	gc=new GridBagConstraints ();
	gc.anchor=GridBagConstraints.NORTHEAST;
	gc.ipadx=0;
	g.setConstraints (globaltime, gc);
	gc=new GridBagConstraints ();
	gc.anchor=GridBagConstraints.NORTHEAST;
	gc.ipadx=0;
	gc.gridwidth=GridBagConstraints.REMAINDER;
	g.setConstraints (control, gc);
	setLayout (g);
	add (earth);
	add (globaltime);
	add (control);


	//paste the canon as start pattern, 40 down and 10 right
	cell c=earth.upperleft;
	// Walks 40 cells down and 10 right from the top left corner. If c becomes null on the way, the
	// walk and the paste are skipped.
	for	(i=0;i<40;i++)
		if (c!=null) c=c.down;
	for	(i=0;i<10;i++)
		if (c!=null) c=c.right;
	if (c!=null) {
	      c.paste (universe.pasteArr [11]);
		earth.repaint(100);
	}

}


//*********************************************************
public static void main (String[] args) {
	    new AppletFrame ("J.H. Conways' game of life",
						    new life (),800,600);
}//end method main

} //end class life
