/*
 * Tests NavBar by giving it a dynamic proxy that serves as both AppletStub and AppletContext,
 * which supplies parameters, the code base and plain images, and records showDocument calls.
 * Results are read by painting JohnNav into an image and finding the leftmost pixel of a colour in
 * a row. Each test calls start first, which also resets the JohnNode statics, because they are
 * shared across NavBar instances.
 */
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import java.applet.*;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.*;
import org.junit.Test;

// NavBar on the shipped navText.txt: Welcome, Guide (Install, Use), About (Credits)
public class NavBarTest {
    /**
     * ARROWP is opaque white and ARROW opaque black, the colours of the two icons made by icon.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00, ARROW = 0xff000000, ARROWP = -1;
    Vector<String> shown = new Vector<>();
    NavBar bar;
    JohnNav nav;
    URL base = NavBar.class.getProtectionDomain().getCodeSource().getLocation();

    void start(String... params) {
	Map<String, String> p = new HashMap<>(Map.of("fgColor", "ff0000", "selectionColor", "ff00"));
	for (String s : params)
		p.put(s.split("=")[0], s.split("=")[1]);
	JohnNode.parentTopics = false;
	JohnNode.minDisplayLevel = 0;
	bar = new NavBar();
	bar.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class, AppletContext.class}, (o, m, a) -> switch (m.getName()) {
		case "getParameter" -> p.get(a[0]);
		case "getCodeBase" -> base;
		case "getImage" -> icon(a[0].toString().endsWith("p.gif"));
		case "showDocument" -> shown.add(a[0] + " " + a[1]);
		// Any other method returns the proxy itself, so getAppletContext yields this same
		// recording proxy.
		default -> o;
	}));
	bar.init();
	nav = bar.nav;
    }

    static Image icon(boolean white) {
	BufferedImage i = new BufferedImage(16, 15, 1);
	// A white icon is filled across its full width; a black one gets a zero-width fill and stays
	// black.
	i.getGraphics().fillRect(0, 0, white ? 16 : 0, 15);
	return i;
    }

	// paints the tree; the leftmost x of colour c in row r, or -1
    int left(int c, int r) {
	// Type 2 is ARGB, so unpainted pixels stay transparent and match no test colour.
	BufferedImage i = new BufferedImage(300, 300, 2);
	nav.paint(i.getGraphics());
	for (int x = 0; x < 300; x++)
		for (int y = r * nav.rowH; y < (r + 1) * nav.rowH; y++)
			if (i.getRGB(x, y) == c)
				return x;
	return -1;
    }

    void mouse(int id, int r) {
	// Painting first sets rowH and the rows list that processEvent reads.
	left(0, 0);
	nav.dispatchEvent(new MouseEvent(nav, id, 0, 0, 5, r * nav.rowH + 1, 1, false));
    }

    void click(int r) {
	mouse(MOUSE_PRESSED, r);
    }

    @Test public void show() {
	start();
	assertTrue(left(RED, 0) > 16 && nav.rowH >= 15);
	// Guide has subtopics, so its closed icon sits at x 0; Welcome has none, and row 3 is empty
	// while Guide is closed.
	assertEquals(0, left(ARROW, 1));
	assertEquals(-1, left(ARROW, 0));
	assertEquals(-1, left(RED, 3));
	start("textFile=none.txt");
	assertEquals(-1, left(RED, 0));
    }

    @Test public void openClose() {
	start("indent=30");
	click(1);
	assertEquals(0, left(ARROWP, 1));
	// Install is indented 30 pixels past Welcome, within 2.
	assertEquals(30, left(RED, 2) - left(RED, 0), 2);
	click(1);
	assertEquals(-1, left(RED, 3));
    }

    @Test public void openPage() {
	start();
	click(0);
	click(1);
	start("parentTopics=YES", "targetFrame=main");
	click(1);
	click(4);
	// Welcome is a leaf, so it opens with the default _self target; without parentTopics, clicking
	// Guide only toggles it.
	assertEquals("[" + base + "welcome.html _self, " + base + "guide/index.html main]", shown.toString());
    }

    @Test public void rollover() {
	start();
	mouse(MOUSE_MOVED, 2);
	assertTrue(left(BLUE, 2) > 16 && left(BLUE, 0) < 0);
	mouse(MOUSE_EXITED, 2);
	assertEquals(-1, left(BLUE, 2));
    }

    @Test public void selection() {
	// Selecting before init must not throw.
	new NavBar().setSelection("file:/a");
	start();
	bar.setSelection("http://x:80/guide/install.html");
	assertEquals(-1, left(GREEN, 2));
	bar.setSelection(base + "guide/install.html");
	bar.setSelection(base + "x.html");
	// Install at level 1 gives x() 16 plus iw 20, so its title starts at 36 and the selection box
	// at 34; the unknown x.html kept it selected.
	assertEquals(34, left(GREEN, 2));
    }

    @Test public void scroll() {
	start();
	// At 40 by 40 the tree fits neither way; the click forces the repaint that sets the
	// scrollbars.
	bar.setSize(40, 40);
	click(1);
	assertTrue(nav.v.isVisible() && nav.h.isVisible());
	bar.setSize(200, 200);
	click(1);
	assertFalse(nav.v.isVisible() || nav.h.isVisible());
    }

    @Test public void minDisplayLevel() {
	start("minDisplayLevel=1");
	// Level-0 topics are hidden but their subtopics are listed, so Install comes first at x 0 plus
	// iw 20.
	assertEquals(20, left(RED, 0), 2);
	assertTrue(left(ARROW, 0) < 0 && left(RED, 3) < 0);
    }
}
