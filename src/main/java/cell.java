//this is a class for every field.
//every cell is linked to its neighbours by pointers, "posType"
//tells its place at the border
public class cell {
/**
 * posType: 0 top left corner, 1 left border, 2 bottom left corner, 3 top border, 4 inner, 5 bottom
 * border, 6 top right corner, 7 right border, 8 bottom right corner, 9 old bottom right corner
 * between its two inc() visits.
 */
public short x,y;
public byte state;
public byte newState;
public int posType;
public static final byte maxstate=2; //this is for n status 0 .. (n-1) : n max. state+1
public static timer globaltime;
public static universe earth;
public cell up=null, down=null, left=null, right=null;

/**
 * operat 0 wraps the field into a torus, 1 leaves the outer links null, 2 points them back at the
 * cell itself. Each call starts at the top left corner and walks only the border.
 */
public void updateBorder (int operat) {
  //this is for renumbering the border
  if (operat==0) { //link the border to the opposite side
		switch (posType) {
		case 0: //left top corner
			  // The corner's up becomes the bottom left corner and its left the top right corner.
			  // Both must exist before the walk, since the border cells reach their partners
			  // through these links.
			  setup (down.get2());
			  setleft (right.get6());
	   		  right.updateBorder (operat);
	     		  down.updateBorder (operat);
			  break;
		case 1: //left border
			  // The row above must already be linked: its left is the right column cell of that
			  // row, so one step down gives this row's partner. setleft also sets the partner's
			  // right, so the right column needs no pass of its own.
			  setleft (up.left.down);
	   		  down.updateBorder (operat);
			  break;
		case 2: //bottom left corner
			  setleft (up.left.down);
			  break;
		case 3: //top border
			  // left.up is already the bottom border cell of the previous column, so its right
			  // lies below this column. setup also sets that cell's down.
			  setup (left.up.right);
	   		  right.updateBorder (operat);
			  break;
		case 6: //top right corner
			  setup (left.up.right);
			  break;
		}
  } else {
	if (operat==2) { //link the outer pointers to the cell itself
		switch (posType) {
		// With self links, update() reads this cell's own state where a side neighbour would be.
		case 0: up=this;
			  left=this;
			  break;
		case 1: left =this;
			  break;
		case 2: down=this;
			  left =this;
			  break;
		case 3: up=this;
			  break;
		case 5: down =this;
			  break;
		case 6: up=this;
			  right=this;
			  break;
		case 7: right =this;
			  break;
		case 8: down =this;
			  right=this;
			  break;
		}
	}
	if (operat==1) { //remove the outer pointers
		switch (posType) {
		// update() skips null links, so missing neighbours count as dead.
		case 0: up=null;
			  left=null;
			  break;
		case 1: left=null;
			  break;
		case 2: down=null;
			  left=null;
			  break;
		case 3: up=null;
			  break;
		case 5: down=null;
			  break;
		case 6: up=null;
			  right=null;
			  break;
		case 7: right=null;
			  break;
		case 8: down=null;
			  right=null;
			  break;
		}
	}
	//walk along the border cells
	switch (posType) {
	// The left column goes down, the top and bottom rows go right, and the right column goes down.
	// The bottom right corner is reached twice, which is harmless since its assignments repeat.
	case 0:
		right.updateBorder (operat);
		down.updateBorder (operat);
		break;
	case 1:
	case 6:
	case 7:
		down.updateBorder (operat);
		break;
	case 2:
	case 3:
	case 5:
		right.updateBorder (operat);
		break;
	}
  }
}

/**
 * Returns null unless called on the left border or the bottom left corner.
 */
public cell get2 () {
	//the bottom left corner. I simply climb down the left border.
	if (posType==1)
	return down.get2();
	else if (posType==2) return this;
       else	return null;
}
/**
 * Returns null unless called on the top border or the top right corner.
 */
public cell get6 () {
	//the top right corner. I simply climb along the top border
	if (posType==3)
	return right.get6();
	else if (posType==6) return this;
       else	return null;
};


/**
 * One call on the top left corner visits every cell row by row. Counting and applying happen on
 * separate steps, so every count sees only old states.
 */
public void update () {
//on even steps: stores the new state and repaints the field
//on odd steps: counts neighbours and stores the result in cell.newState
		       if (globaltime.even) {
			   if (state!=newState) {
			    state=newState;
			    //store the new state to the universe
			    earth.grid[x][y]=state;
			    //force an immidiate independent repaint()
			    earth.repaint(1000,x*earth.cellW,
			    		       y*earth.cellH,
			    		       earth.cellW ,
			    		       earth.cellH   );
			   }
                   } else {
//count neighbours: sum of the states of the neighbours plus the own state
			newState=state;
			// The sum includes the own state, e.g. a living cell with two living neighbours sums
			// to 3.
			if (up!=null)    newState+=up.state;
			if (down!=null)  newState+=down.state;
			if (left!=null) {
				newState+=left.state;
				if (left.up!=null) newState+=left.up.state;
				if (left.down!=null) newState+=left.down.state;
			}
			if (right!=null) {
				newState+=right.state;
				if (right.up!=null) newState+=right.up.state;
				if (right.down!=null) newState+=right.down.state;
			}

			// && binds tighter than ||. A sum of 3 is a birth from three neighbours or survival
			// with two. A sum of 4 with state 1 is survival with three, while a dead cell with
			// four neighbours also sums to 4 and stays dead.
			if (newState==3 || newState==4 && state==1) newState=1; else newState=0;
		   }
	// Rows end by posType, not by null, because with wrapped links right never becomes null.
	switch (posType) {
	case 0: //left top corner
		right.update (  );
		down.update (  );
		break;
	case 1: //left border
		right.update (  );
		down.update (  );
		break;
	case 6:
	case 7:
	case 8:
		//right column: the row ends here
		break;
	default:
		right.update (  );
	}
}



/**
 * Call on the top left corner with 0,0. Each row restarts x at 0 from the left column.
 */
public void xy (short x,short y) {
this.x=x;
this.y=y;
earth.grid[x][y]=state;
switch (posType) {
  case 0: //first put corner, right and down
	right.xy   ((short) (x+1),y);
	down.xy ((short)0 , (short) (y+1));
	break;
  case 1:  //left border, right and down
	right.xy   ((short)(x+1),y);
	down.xy ((short)0 , (short) (y+1));
	break;
  case 6:
  case 7: case 8: //right column: the row ends here
	break;
  default:
	right.xy   ((short) (x+1),y);
};
};


//searches the cell at xx,yy and stores it in earth.search
public void get (int xx,int yy) {
	// Visits every cell without stopping early; if no cell matches, earth.search keeps its old
	// value.
	if (x==xx && y==yy) earth.search=this;
	switch (posType) {
  case 0: //first put corner, right and down
	right.get (xx,yy);
	down.get (xx,yy);
	break;
  case 1:  //left border, right and down
	right.get (xx,yy);
	down.get (xx,yy);
	break;
  case 6:
  case 7: case 8: //right column: the row ends here
	break;
  default:
	right.get (xx,yy);
};
};

//inc() grows the field by a new border on every side.
//posType 4 marks an inner cell.

public void inc (universe earth) {
	//inc(), and create the upper-left border
	if (posType ==0 ) {
	// Acts only on the top left corner. One call adds a cell on every side, so the size grows by 2.
	posType=4;
	//this was the leftupper origin; create the new left border,
	//the new upper border and the new corner
	    cell l0 =new cell	(1);  //leftest border
	       setleft (l0);
	    cell u0 =new cell	(3);  //upper border
	       setup (u0);
	    cell lu0=new cell  (0);
		     l0.setup (lu0);
		     u0.setleft (lu0);
		earth.upperleft=lu0;

		// The top border and right column go first, so the bottom right corner is reached first
		// from above (case 8) and later from the bottom row (case 9).
		right.inc();	//along the top border
		down.inc();	//along the left border
	}
}

public void inc () {
	switch(posType) {
  case 1: //left border
	  posType=4;
	  cell l;
	  l=new cell (1);
	    setleft (l);
		 // up.left is the cell the row above just made, so the left column must grow top down.
		 l.setup (up.left);
		 down.inc ();
	  break;
  case 2: //bottom left corner
	posType=4;
    cell	  l2=new cell	(1);
		  setleft (l2);
		  l2.setup (up.left);
    cell      d2 =new cell  (5);
		d2.setup (this);
    cell      ld2=new cell (2);
		  ld2.setup (l2);
	  	  d2.setleft (ld2);
	right.inc();
	break;
  case 3: //top border
	  posType=4;
	  cell      u =new cell	(3);
		      setup (u);
		  u.setleft (left.up);
	right.inc();
	break;
  case 5: //bottom border
	  posType=4;
	  cell      d5 =new cell	(5);
		d5.setup  (this);
	     // left.down is the new bottom cell the left neighbour made just before.
	     d5.setleft (left.down);
	right.inc();
	break;
  case 6: //top right corner
      posType=4;
      cell u6 =new cell	 (3);
		  setup (u6);
	   u6.setleft (left.up);
    cell r6 =new cell	(7);
		r6.setleft (this);
    cell ru6 =new cell (6);
	 ru6.setleft (u6);
	 r6.setup (ru6);
	this.down.inc();
        break;
  case 7: //right border
		posType=4;
		cell r =new cell  (7);
			 r.setleft (this);
		 // up.right is the new right border cell made by the row above.
		 r.setup (up.right);
		this.down.inc();
		break;
   case 9: //second call on the old bottom right corner
		posType=4;
		// Only now does the left neighbour's new bottom cell exist to link to.
		this.down.setleft (left.down);
		break;
  case 8: //bottom right corner, marked for the second call
      // Marked 9 so the second visit, from the bottom row, only links the new bottom cell to its
      // left.
      posType=9;
      cell d8 = new cell (5);
	  d8.setup (this);

      cell r8 =new cell  (7);
		 r8.setleft (this);
		 r8.setup  (up.right);
      cell rd8 =new cell (8);
	   rd8.setleft (d8);
	       rd8.setup (r8);
      break;
 }
};

public static int[] pop (int[] arr) {
	// Drops the first element: {3,1,4} becomes {1,4}. An empty array throws
	// NegativeArraySizeException.
	int[] out=new int[arr.length-1];
	System.arraycopy (arr,1,out,0,arr.length-1);
return out;
}

public static int[][] pop (int[][] arr) {
	int[][] out=new int[arr.length-1][arr[0].length];
	for (int i=0;i<arr.length-1;i++) {
		// Rows are shared with the input, not copied.
		out[i]=arr[i+1];
}//end for array + 1
return out;
} //end method pop


public void paste (int[][] arr) { //2-dimensional arr width height
	paste (arr[0]);
	// Stops only where down is null; with wrapped links the pattern continues on the opposite
	// side.
	if (arr.length>1 && down!=null) down.paste (pop (arr));
}

public void paste (int[] arr) {
		// Only state is set; newState follows on the next counting step.
		state=(byte)arr[0];
		earth.grid[x][y]=state;
		if (arr.length>1) {
			if (right!=null) {
				right.paste (pop (arr));
			}
  		}
	}



public static void setTime (timer o) {
	cell.globaltime=o;
}

public static void setUniverse (universe o) {
	cell.earth=o;
};

public void	setleft (cell l) {
	this.left=l;
	// Also sets the back link, so l must not be null.
	left.right=this;
};

public void	setup (cell u) {
	this.up=u;
	up.down=this;
};

public void	setdown (cell o) {
	this.down=o;
};

public void	setright (cell o) {
	this.right=o;
};

//have no right, no down yet
public cell() {
state=0;
newState=0;
}

public cell (int posType) {
this.posType=posType;
state=0;
newState=0;
}

public void changeState() {
       // Cycles 0, 1, 0 with maxstate 2.
       state++;
       if (state==maxstate) state=0;
	    earth.grid[x][y]=state;
}

public void switchs () {
	changeState();
}
}
