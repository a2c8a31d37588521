/*
 * Draws the topic tree as one row per visible topic, scrolled by the two scrollbars it is handed.
 * parseReader builds the tree under a hidden root of level -1. paint rebuilds the rows list from
 * the open topics and sets rowH. processEvent maps the mouse y through that same rows list and
 * rowH, so it relies on a paint having run. The rolled-over and selected topics are held in over
 * and sel and coloured when painting.
 */
import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.util.Vector;

// The scrolling tree view: a row for each topic shown.
public class JohnNav extends Canvas {
    Scrollbar v, h;
    JohnNode root = new JohnNode(-1, "", null), over, sel;
    Vector<JohnNode> rows = new Vector<>();
    /**
     * Starting at 1 keeps the row division in processEvent from dividing by zero before the first
     * paint.
     */
    int rowH = 1;

    public JohnNav(Scrollbar v, Scrollbar h) {
	this.v = v;
	this.h = h;
	v.addAdjustmentListener(e -> repaint());
	h.addAdjustmentListener(e -> repaint());
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

	// one topic a line: level|title|page
    public void parseReader(BufferedReader in) throws Exception {
	Vector<JohnNode> path = new Vector<>();
	path.add(root);
	for (String s; (s = in.readLine()) != null; ) {
		if (s.indexOf('|') < 0)
			continue;
		String[] p = s.split("\\|");
		JohnNode n = new JohnNode(Integer.parseInt(p[0]), p[1], p.length > 2 ? p[2] : null);
		// Pops the path until its top is shallower, so the topic joins the nearest earlier topic
		// of a lower level; for levels 0,1,1,0 the second 1 pops the first, and the last 0 pops
		// back to the root.
		while (path.lastElement().level >= n.level)
			path.remove(path.size() - 1);
		path.lastElement().subtopics.add(n);
		path.add(n);
	}
    }

    public void setSelection(String key) {
	JohnNode n = root.find(key);
	// An unknown key keeps the old selection; a found one has its ancestors opened by find.
	sel = n != null ? n : sel;
	repaint();
    }

	// the row under the mouse is rolled over; a press clicks it
    protected void processEvent(AWTEvent e) {
	if (e instanceof MouseEvent) {
		// Canvas y plus the vertical scroll gives the row; y 20 with scroll 10 and rowH 15 is row
		// 2.
		int i = (((MouseEvent) e).getY() + v.getValue()) / rowH;
		JohnNode n = over;
		over = i >= 0 && i < rows.size() && e.getID() != MouseEvent.MOUSE_EXITED ? rows.get(i) : null;
		if (over != null && e.getID() == MouseEvent.MOUSE_PRESSED)
			over.click();
		if (over != n || e.getID() == MouseEvent.MOUSE_PRESSED)
			repaint();
	}
	super.processEvent(e);
    }

    public void paint(Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	Image closed = JohnNode.closed, expand = JohnNode.expand;
	int iw = Math.max(closed.getWidth(this), expand.getWidth(this)) + 4, w = 0;
	rowH = Math.max(fm.getHeight(), Math.max(closed.getHeight(this), expand.getHeight(this)));
	rows.clear();
	root.list(rows);
	for (JohnNode n : rows)
		w = Math.max(w, n.x() + iw + fm.stringWidth(n.title) + 2);
	// scrollbars where the tree doesn't fit the applet
	Container a = getParent();
	int ch = rows.size() * rowH;
	// Width is checked against the parent less the vertical bar when the content is too tall; the
	// height check then counts the horizontal bar, and validate lays out before getHeight and
	// getWidth are read.
	boolean hs = w > a.getWidth() - (ch > a.getHeight() ? v.getPreferredSize().width : 0);
	v.setVisible(ch > a.getHeight() - (hs ? h.getPreferredSize().height : 0));
	h.setVisible(hs);
	a.validate();
	v.setValues(v.getValue(), getHeight(), 0, ch);
	h.setValues(h.getValue(), getWidth(), 0, w);
	// Shifting by both scroll values lets the rows be drawn at their unscrolled positions.
	g.translate(-h.getValue(), -v.getValue());
	for (int i = 0; i < rows.size(); i++) {
		JohnNode n = rows.get(i);
		int y = i * rowH, x = n.x() + iw;
		if (n.subtopics.size() > 0)
			g.drawImage(n.open ? expand : closed, n.x(), y, this);
		g.setColor(n == over ? JohnNode.roll : n == sel ? JohnNode.selection : JohnNode.fg);
		g.drawString(n.title, x, y + fm.getAscent());
		if (n == sel)
			g.drawRect(x - 2, y, fm.stringWidth(n.title) + 3, rowH - 1);
	}
    }
}
