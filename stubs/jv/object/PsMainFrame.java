package jv.object;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JavaView class of this name: the window that runs an applet as an
 * application.
 */
public class PsMainFrame extends Frame {

	/**
	 * Creates a frame holding the applet in its center. Each argument <code>name=value</code>
	 * becomes a parameter the applet reads by getParameter(name), whatever the case of the name.
	 * Closing the window ends the program.
	 * @param applet applet to hold.
	 * @param args   command line arguments.
	 */
	public PsMainFrame(Applet applet, String[] args) {
		super(applet.getClass().getName());
		Map<String, String> param = new HashMap<>();
		for (int i = 0; args != null && i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0)
				param.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
		}
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() {
				try {
					return new File(".").toURI().toURL();
				} catch (MalformedURLException e) {
					return null;
				}
			}
			public URL getCodeBase() { return getDocumentBase(); }
			public String getParameter(String name) { return param.get(name.toLowerCase()); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}
}
