import java.applet.Applet;
import java.awt.*;
import java.net.URL;
import java.util.Vector;

// A topic of the tree; the statics are NavBar's settings.
public class JohnNode {
    static String strTarget = "_self";
    static boolean parentTopics;
    static int minDisplayLevel = 0, indent = 16;
    static Color fg, roll, selection;
    static Applet app;
    static Image closed, expand;

    int level;
    String title, page;
    Vector<JohnNode> subtopics = new Vector<>();
    boolean open;

    JohnNode(int level, String title, String page) {
	this.level = level;
	this.title = title;
	this.page = page;
    }

    int x() {
	return (level - minDisplayLevel) * indent;
    }

	// add the rows shown below; one under minDisplayLevel is hidden, its subtopics shown
    void list(Vector<JohnNode> rows) {
	for (JohnNode n : subtopics) {
		if (n.level >= minDisplayLevel)
			rows.add(n);
		if (n.open || n.level < minDisplayLevel)
			n.list(rows);
	}
    }

	// the topic whose page is key, with the topics above it opened
    JohnNode find(String key) {
	for (JohnNode n : subtopics) {
		JohnNode f = key.equals(n.page) ? n : n.find(key);
		if (f != null) {
			open = true;
			return f;
		}
	}
	return null;
    }

    void click() {
	if (subtopics.size() > 0)
		open = !open;
	if (page != null && (subtopics.size() == 0 || parentTopics)) try {
		app.getAppletContext().showDocument(new URL(app.getCodeBase(), page), strTarget);
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
}
