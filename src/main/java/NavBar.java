import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.Scrollbar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class NavBar extends Applet {
    JohnNav nav = null;
    public void init() {
			   System.out.println("NavBar verson: 4.02.1"); 

	    // get targetFrame parameter
	String tf = getParameter("targetFrame"); 
	if(tf != null)
	   JohnNode.strTarget = tf;

	    // get parentTopics parameter
	String pt = getParameter("parentTopics"); 
	if(pt != null) {
	    // Only "yes", in any case, switches this on; other values leave the static as it was.
	    if(pt.toLowerCase().equals("yes"))
		 JohnNode.parentTopics = true;
	}

	    // get minDisplayLevel parameter
	String mdl = getParameter("minDisplayLevel"); 
	if(mdl != null)
	    JohnNode.minDisplayLevel = Integer.parseInt(mdl, 10);

	   // get background color
	String bk = getParameter("bkColor"); 
        Color background = null;
	if(bk != null) {
	   // The value is read as hex RGB, so "ff0000" gives red. A malformed value throws and stops
	   // init, so the white default only applies when the parameter is absent.
	   background = new Color(Integer.parseInt(bk, 16));
	}
	if(background == null) background = Color.white;
	setBackground (background);

	   // get foreground color
	String fg = getParameter("fgColor"); 
        Color foreground = null;
	if(fg != null) {
	    foreground = new Color(Integer.parseInt(fg, 16));
	}
	if(foreground == null) foreground = Color.black;
	setForeground (foreground);
	JohnNode.fg = foreground;

	   // get rollover color
	String rollover = getParameter("rolloverColor"); 
        Color rolloverColor = null;
	if(rollover != null) {
	    rolloverColor = new Color(Integer.parseInt(rollover, 16));
	}
	if(rolloverColor == null) rolloverColor = Color.blue;
	JohnNode.roll = rolloverColor;

	   // get selectionColor color
	String sel = getParameter("selectionColor"); 
        Color selectionColor = null;
	if(sel != null) {
	    selectionColor = new Color(Integer.parseInt(sel, 16));
	}
	if(selectionColor == null) selectionColor = Color.black;
	JohnNode.selection = selectionColor;

	setLayout(new BorderLayout());

	JohnNode.app = this;

	   // get filename parameter
	String fn = getParameter("textFile"); 
	if(fn == null)
	   fn = "navText.txt";

	   // get indent parameter
	String ind = getParameter("indent"); 
	if(ind != null)
	    JohnNode.indent = Integer.parseInt(ind, 10);

	   // get arrow icon		      
	String ai = getParameter("arrow"); 
	if(ai == null)
	   ai = "arrow.gif";

	   // get expanded arrow icon	      
	String ae = getParameter("arrowp"); 
	if(ae == null)
	   ae = "arrowp.gif";

	   // read the unicode parameter (the flag is not used further)
	boolean u = false;
	String uT = getParameter("unicode"); 
	if(uT != null) {
	    if(uT.toLowerCase().equals("yes")) 
		u = true;
	}

	   // load images and display applet

		MediaTracker mt = new MediaTracker(this);

		// load both icons
		JohnNode.closed = getImage(getCodeBase(), ai);
		JohnNode.expand = getImage(getCodeBase(), ae);

		//try to load closed icon
		try {
				JohnNode.closed = getImage(getCodeBase(), ai);
		}
		catch(Exception e) {
			JohnNode.closed = createImage(16, 15);
		}

		// try to load expanded icon
		try {
			JohnNode.expand = getImage(getCodeBase(), ae);
		}
		catch(Exception e) {
			JohnNode.expand = createImage(16, 15);
		}

		// Waiting on both icons means their sizes are known before the tree is first laid out. An
		// interruption is swallowed and loading continues.
		mt.addImage(JohnNode.expand, 0);
		mt.addImage(JohnNode.closed, 1);

		try {
			mt.waitForAll();
		}
		catch (Exception e) {
		}


	Scrollbar vScrollBar;
	Scrollbar hScrollBar;

	hScrollBar = new Scrollbar(Scrollbar.HORIZONTAL);
	hScrollBar.setVisible (false);
	add ("South", hScrollBar);
   
	vScrollBar = new Scrollbar(Scrollbar.VERTICAL);
	vScrollBar.setVisible (false);
	add ("East", vScrollBar);

	nav = new JohnNav(vScrollBar, hScrollBar);
	     
	add("Center", nav);

   		  
	nav.setForeground(foreground); // set color for text
   	nav.setBackground(background);
  
	try { 
	    // load file from server
	    URL url = new URL(getCodeBase() + fn); 
	    BufferedReader input;
	    input=new BufferedReader(new InputStreamReader(url.openStream() ));
	    nav.parseReader(input);
	} catch (Exception e) {
  	    e.printStackTrace();
	}

    }
		// set selected item in tree
		//parameter: textFile string as in text file
		//location converted to relative string
    public void setSelection(String sel) {
	// Calls that arrive before init has built the navigator are ignored.
	if(nav != null) {
		// get string of codebase	
		String base = getCodeBase().toString();
		// reduce string to the part from the last colon on
		base = base.substring(base.lastIndexOf(":"));
		// same for sel string
		int i;
		// Both strings must contain a colon, otherwise substring(-1) throws. With a codebase
		// ending in ":8080/nav/" and sel ending in ":8080/nav/a/b.html", the key passed on is
		// "a/b.html".
		String selTail = sel.substring(sel.lastIndexOf(":"));
		// find base url in selected url
		if((i = selTail.indexOf(base)) != -1)
			// if found, then cut off
			// keyname is everything after base url
			// send to navigator if success
			nav.setSelection(selTail.substring(i + base.length()));

	    }

	}
    
    
}
