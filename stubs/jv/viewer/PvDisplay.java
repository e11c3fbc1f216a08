package jv.viewer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import jv.geom.PgElementSet;
import jv.geom.PgPointSet;
import jv.geom.PgPolygon;
import jv.object.PsUpdateIf;
import jv.project.PgGeometryIf;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Stand-in for the JavaView class of this name: draws the visible geometries as lines and dots,
 * in the x-y plane (camera 1) or a fixed oblique view of space (camera 0), and turns mouse
 * presses and drags into the pick calls of the project.
 */
public class PvDisplay extends Canvas implements PvDisplayIf, PsUpdateIf {

	/** Sine and cosine of azimuth and elevation of camera 0. */
	private static final double SA = Math.sin(.5), CA = Math.cos(.5), SE = Math.sin(.4), CE = Math.cos(.4);
	/** Project whose pick hooks the mouse calls; set by the viewer. */
	PjProject m_project;
	/** Geometries shown; replaced, never changed, when one is added. */
	protected volatile PgGeometryIf[] m_geometries = new PgGeometryIf[0];
	protected volatile PgGeometryIf m_selected;
	protected volatile int m_camera, m_mode;
	/** Center and half extents of the fitted view, in view coordinates. */
	protected volatile double m_cx, m_cy, m_rx = 1., m_ry = 1.;
	/** Index of the vertex held by the mouse in vertex-pick mode, or -1. */
	protected int m_picked = -1;
	protected Image m_buffer;

	PvDisplay() {
		setBackground(Color.white);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) { mouse(e.getX(), e.getY(), false); }
			public void mouseDragged(MouseEvent e) { mouse(e.getX(), e.getY(), true); }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public void selectCamera(int camera) {
		m_camera = camera;
		repaint();
	}

	public void setMajorMode(int mode) {
		m_mode = mode;
	}

	/** Scales the visible geometries into the window and repaints. */
	public void fit() {
		double u0 = Double.MAX_VALUE, u1 = -u0, v0 = u0, v1 = -u0;
		for (PgGeometryIf geom : m_geometries) {
			if (!(geom instanceof PgPointSet) || !((PgPointSet)geom).isVisible())
				continue;
			for (PdVector x : vertices((PgPointSet)geom)) {
				double[] p = x == null ? null : view(x.m_data);
				if (p != null && Double.isFinite(p[0] + p[1])) {
					u0 = Math.min(u0, p[0]);
					u1 = Math.max(u1, p[0]);
					v0 = Math.min(v0, p[1]);
					v1 = Math.max(v1, p[1]);
				}
			}
		}
		if (u0 <= u1) {
			double r = Math.max(Math.max(u1 - u0, v1 - v0) / 2., 1e-9);
			m_rx = Math.max((u1 - u0) / 2., r * 1e-3);
			m_ry = Math.max((v1 - v0) / 2., r * 1e-3);
			m_cx = (u0 + u1) / 2.;
			m_cy = (v0 + v1) / 2.;
		}
		repaint();
	}

	/** Shows a geometry; its update() then repaints this display. */
	public void addGeometry(PgGeometryIf geom) {
		if (Arrays.asList(m_geometries).contains(geom))
			return;
		PgGeometryIf[] geometries = Arrays.copyOf(m_geometries, m_geometries.length + 1);
		geometries[geometries.length - 1] = geom;
		m_geometries = geometries;
		if (geom instanceof PgPointSet)
			((PgPointSet)geom).addDisplay(this);
		repaint();
	}

	public void selectGeometry(PgGeometryIf geom) {
		m_selected = geom;
	}

	/** Returns the geometries shown. */
	public PgGeometryIf[] getGeometries() {
		return m_geometries.clone();
	}

	/** A geometry has changed: repaints. */
	public boolean update(Object event) {
		repaint();
		return true;
	}

	/** Paints without clearing first; paint draws into a buffer. */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0)
			return;
		if (m_buffer == null || m_buffer.getWidth(null) != w || m_buffer.getHeight(null) != h)
			m_buffer = createImage(w, h);
		Graphics b = m_buffer.getGraphics();
		b.setColor(getBackground());
		b.fillRect(0, 0, w, h);
		for (PgGeometryIf geom : m_geometries)
			if (geom instanceof PgPointSet && ((PgPointSet)geom).isVisible())
				draw(b, (PgPointSet)geom);
		b.dispose();
		g.drawImage(m_buffer, 0, 0, null);
	}

	/** Draws the edges of a polygon or element set, and dots at the vertices. */
	private void draw(Graphics g, PgPointSet geom) {
		PdVector[] x = vertices(geom);
		int n = x.length;
		int[][] p = new int[n][];
		for (int i = 0; i < n; i++)
			p[i] = x[i] == null ? null : screen(x[i].m_data);
		g.setColor(Color.blue.darker());
		boolean lines = true;
		if (geom instanceof PgPolygon) {
			for (int i = 1; i < n; i++)
				line(g, p, i - 1, i);
			if (((PgPolygon)geom).isClosed())
				line(g, p, n - 1, 0);
		} else if (geom instanceof PgElementSet) {
			for (int[] f : ((PgElementSet)geom).getElements())
				for (int k = 0; f != null && k < f.length; k++)
					line(g, p, f[k], f[(k + 1) % f.length]);
			int[] b = ((PgElementSet)geom).getBoundary();
			g.setColor(Color.black);
			for (int k = 0; b != null && k < b.length; k++)
				line(g, p, b[k], b[(k + 1) % b.length]);
		} else {
			lines = false;
		}
		if (lines && !geom.isShowingVertices())
			return;
		g.setColor(Color.red);
		for (int[] q : p)
			if (q != null)
				g.fillOval(q[0] - 2, q[1] - 2, 5, 5);
	}

	private static void line(Graphics g, int[][] p, int i, int j) {
		if (i >= 0 && j >= 0 && i < p.length && j < p.length && p[i] != null && p[j] != null)
			g.drawLine(p[i][0], p[i][1], p[j][0], p[j][1]);
	}

	/** The vertex array of a geometry, read once, no longer than its count. */
	private static PdVector[] vertices(PgPointSet geom) {
		PdVector[] x = geom.getVertices();
		return x.length > geom.getNumVertices() ? Arrays.copyOf(x, geom.getNumVertices()) : x;
	}

	/** Coordinates in the view of the camera: x, y for camera 1, the oblique view for camera 0. */
	private double[] view(double[] d) {
		if (d == null || d.length == 0)
			return null;
		double x = d[0], y = d.length > 1 ? d[1] : 0., z = d.length > 2 ? d[2] : 0.;
		if (m_camera == 1)
			return new double[] {x, y};
		return new double[] {-x * SA + y * CA, -(x * CA + y * SA) * SE + z * CE};
	}

	/** Pixels per unit of the fitted view. */
	private double scale() {
		return .9 * Math.min(getWidth() / (2. * m_rx), getHeight() / (2. * m_ry));
	}

	/** Window position of a point, or null. */
	private int[] screen(double[] d) {
		double[] p = view(d);
		if (p == null)
			return null;
		double s = scale();
		return new int[] {(int)Math.round(getWidth() / 2. + (p[0] - m_cx) * s),
			(int)Math.round(getHeight() / 2. - (p[1] - m_cy) * s)};
	}

	/** A press or drag: calls the pick hooks of the project as the major mode says. */
	private void mouse(int x, int y, boolean drag) {
		PjProject project = m_project;
		if (project == null)
			return;
		double s = scale();
		PdVector pos = new PdVector(m_cx + (x - getWidth() / 2.) / s, m_cy - (y - getHeight() / 2.) / s, 0.);
		if (m_mode == 3) {
			if (drag)
				project.dragInitial(new PvPickEvent(pos));
			else
				project.pickInitial(new PvPickEvent(pos));
		} else if (m_mode == 5) {
			PgGeometryIf geom = m_selected;
			if (!drag)
				m_picked = nearest(geom, x, y);
			if (m_picked < 0)
				return;
			if (drag)
				project.dragVertex(geom, m_picked, pos);
			else
				project.pickVertex(geom, m_picked, pos);
		}
	}

	/** Index of the vertex of geom nearest to the window point, within 6 pixels, else -1. */
	private int nearest(PgGeometryIf geom, int x, int y) {
		if (!(geom instanceof PgPointSet))
			return -1;
		PdVector[] v = vertices((PgPointSet)geom);
		int best = -1;
		double dist = 36.;
		for (int i = 0; i < v.length; i++) {
			int[] q = v[i] == null ? null : screen(v[i].m_data);
			if (q != null && (q[0] - x) * (q[0] - x) + (q[1] - y) * (q[1] - y) <= dist) {
				best = i;
				dist = (q[0] - x) * (q[0] - x) + (q[1] - y) * (q[1] - y);
			}
		}
		return best;
	}
}
