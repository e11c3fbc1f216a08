package unnamed;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jv.geom.PgPolygon;
import jv.object.PsDebug;
import jv.project.PjProject;
import jv.viewer.PvViewer;

/**
 * Stand-in for the generic JavaView applet of this name: shows the Mathematica graphics file
 * named by the parameter <code>model</code>. Each <code>Polygon[{{x,y,z},...}]</code> becomes a
 * closed polygon, each <code>Line[{...}]</code> an open one; the parameters <code>Vertex</code>
 * and <code>Border</code> (Show/Hide) show the vertices and a border round the display.
 */
public class javaview extends Applet {
	/** Frame of the applet, set by main() before init(); null inside a browser. */
	public	Frame	m_frame = null;

	/** A face or polyline: its head and its list of points. */
	private static final Pattern m_primitive =
		Pattern.compile("(Polygon|Line)\\s*\\[\\s*\\{((?:\\s*\\{[^{}]*\\}\\s*,?)+)\\s*\\}");
	/** One point inside the list. */
	private static final Pattern m_point = Pattern.compile("\\{([^{}]*)\\}");

	/**
	 * Builds the viewer, loads the model into a project, lays out the display and starts the
	 * viewer. No model, or one that cannot be read, leaves an empty viewer.
	 */
	public void init() {
		PvViewer viewer = new PvViewer(this, m_frame);
		PjProject project = new PjProject("Model");
		String model = parameter("model");
		if (model != null) {
			boolean showVertices = "Show".equalsIgnoreCase(parameter("Vertex"));
			try {
				read(load(model), project, showVertices);
			} catch (Exception e) {
				PsDebug.warning("could not read model " + model + ": " + e.getMessage());
			}
		}
		viewer.addProject(project);
		viewer.selectProject(project.getName());
		setLayout(new BorderLayout());
		Component display = (Component)viewer.getDisplay();
		if ("Show".equalsIgnoreCase(parameter("Border"))) {
			Panel border = new Panel(new BorderLayout()) {
				public Insets getInsets() { return new Insets(3, 3, 3, 3); }
				public void paint(Graphics g) { g.drawRect(1, 1, getWidth()-3, getHeight()-3); }
			};
			border.add("Center", display);
			display = border;
		}
		add("Center", display);
		validate();
		viewer.start();
	}

	/** The applet's parameter, else the default in the row of getParameterInfo(), else null. */
	private String parameter(String name) {
		String value = getParameter(name);
		if (value != null)
			return value;
		String[][] info = getParameterInfo();
		if (info != null)
			for (String[] row : info)
				if (row.length > 2 && name.equalsIgnoreCase(row[0]))
					return row[2];
		return null;
	}

	/** The text of a class-path resource, else of a file. */
	private String load(String name) throws Exception {
		InputStream in = getClass().getClassLoader().getResourceAsStream(name);
		if (in == null)
			in = new FileInputStream(name);
		try (InputStream s = in) {
			return new String(s.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	/** Adds every face and polyline of Mathematica graphics text to the project. */
	private static void read(String text, PjProject project, boolean showVertices) {
		Matcher prim = m_primitive.matcher(text);
		while (prim.find()) {
			PgPolygon poly = new PgPolygon(3);
			Matcher pt = m_point.matcher(prim.group(2));
			int n = 0;
			while (pt.find()) {
				String[] c = pt.group(1).split(",");
				double[] x = new double[3];
				for (int i = 0; i < c.length && i < 3; i++)
					x[i] = Double.parseDouble(c[i].trim().replace("*^", "E"));
				poly.setNumVertices(n + 1);
				poly.setVertex(n++, x[0], x[1], x[2]);
			}
			poly.setClosed(prim.group(1).equals("Polygon"));
			poly.showVertices(showVertices);
			project.addGeometry(poly);
		}
	}
}
