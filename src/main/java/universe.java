import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//the field: the linked cells, their states by x,y
//and the view of them. A click pastes the chosen object.
public class universe extends Canvas {
public cell upperleft, search;
public int size, borderStyle, pasteVal;
public byte[][] grid;
public int cellW=1, cellH=1;

//the predefined objects in god.predef's order: rows top to bottom, O alive
public static final int[][][] pasteArr={
	rows ("O"), rows ("."), rows ("OOO"), rows ("OOOOO"), rows ("OOOOOOOOOO"),
	rows (".O.","..O","OOO"),
	rows (".OO","OO.",".O."),
	rows ("OO..","O.O.","..O.","..OO"),
	rows ("..O.","O.O.",".O.O",".O.."),
	rows (".O..O","O....","O...O","OOOO."),
	rows ("......OO....","......OO....","............","....OOOO....",
	      "OO.O....O...","OO.O..O.O...","...O...OO.OO","...O.O..O.OO",
	      "....OOOO....","............","....OO......","....OO......"),
	rows ("........................O...........",
	      "......................O.O...........",
	      "............OO......OO............OO",
	      "...........O...O....OO............OO",
	      "OO........O.....O...OO..............",
	      "OO........O...O.OO....O.O...........",
	      "..........O.....O.......O...........",
	      "...........O...O....................",
	      "............OO......................")};

static int[][] rows (String... r) {
	int[][] out=new int[r.length][];
	for (int i=0;i<r.length;i++) {
		out[i]=new int[r[i].length()];
		for (int j=0;j<out[i].length;j++)
			if (r[i].charAt(j)=='O') out[i][j]=1;
	}
	return out;
}

public universe (int size,int borderStyle,timer globaltime) {
	cell.setTime (globaltime);
	cell.setUniverse (this);
	this.borderStyle=borderStyle;
	//four linked corners, grown by inc() to the size
	upperleft=new cell (0);
	cell c2=new cell (2), c6=new cell (6), c8=new cell (8);
	c2.setup (upperleft);
	c6.setleft (upperleft);
	c8.setup (c6);
	c8.setleft (c2);
	this.size=2;
	while (this.size<size) increase ();
	showAll ();
	addMouseListener (new MouseAdapter () {
		public void mousePressed (MouseEvent e) {
			int x=e.getX()/cellW, y=e.getY()/cellH;
			if (x>=grid.length || y>=grid.length) return; //beside the field
			upperleft.get (x,y);
			search.paste (pasteArr[pasteVal]);
			repaint ();
		}
	}
	);
}

//one step of every cell
public void update () {
	upperleft.update ();
}

public void updateBorder () {
	upperleft.updateBorder (borderStyle);
}

//a new border on every side, shown only after showAll()
public void increase () {
	upperleft.inc (this);
	size+=2;
}

public void showAll () {
	grid=new byte[size][size];
	upperleft.xy ((short)0,(short)0);
	updateBorder ();
}

//the cell size follows the grid and the component, so the whole field is shown
public void paint (Graphics g) {
	int n=grid.length;
	cellW=Math.max (1,getWidth()/n);
	cellH=Math.max (1,getHeight()/n);
	g.setColor (Color.white);
	g.fillRect (0,0,n*cellW,n*cellH);
	g.setColor (Color.black);
	for (int x=0;x<n;x++)
		for (int y=0;y<n;y++)
			if (grid[x][y]!=0) g.fillRect (x*cellW,y*cellH,cellW,cellH);
}
}
