// Stand-in for NavBar's host, a browser with a Java plug-in (see README).
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Properties;

public class AppletViewer {
    public static void main(String[] args) throws Exception {
	Properties p = new Properties();
	p.load(new StringReader(String.join("\n", args)));
	URL base = new File("").getAbsoluteFile().toURI().toURL();
	NavBar nav = new NavBar();
	nav.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class, AppletContext.class}, (o, m, a) -> switch (m.getName()) {
		case "getParameter" -> p.get(a[0]);
		case "getCodeBase", "getDocumentBase" -> base;
		case "getImage" -> Toolkit.getDefaultToolkit().getImage((URL) a[0]);
		// Only prints the URL and target, where a browser would load the page into that frame.
		case "showDocument" -> System.out.printf("showDocument %s %s%n", a[0], a[1]);
		default -> o;
	}));
	Frame f = new Frame();
	f.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	});
	f.add(nav);
	f.setSize(250, 300);
	nav.init();
	nav.start();
	f.setVisible(true);
	new BufferedReader(new InputStreamReader(System.in)).lines().forEach(s -> EventQueue.invokeLater(() -> nav.setSelection(s)));
    }
}
