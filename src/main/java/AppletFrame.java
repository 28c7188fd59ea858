/*
 * Shows the life applet in its own window when run standalone: the applet is initialized, added
 * and sized, and closing the window stops the step timer.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AppletFrame extends Frame {
private life p;

AppletFrame (String name,life p,int x,int y) {
	super (name);
	this.p=p;
	p.init();
	p.setVisible(true);
	add (p);
	pack ();
	setSize (x,y);
	show ();
	addWindowListener (
		new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				close ();
			}
		}
	);
}

public void close () {
	// The Swing timer is stopped before dispose so no further steps run.
	if (p.globaltime.actiontimer.isRunning()) p.globaltime.actiontimer.stop();
	dispose ();
}
}
