package jv.geom;

import java.util.concurrent.CopyOnWriteArrayList;

import jv.object.PsDebug;
import jv.object.PsUpdateIf;
import jv.project.PgGeometryIf;
import jv.vecmath.PdVector;

/**
 * Stand-in for the JavaView class PgPointSet: a set of vertices of a fixed dimension, shown by the
 * displays that hold it.
 */
public class PgPointSet implements PgGeometryIf {

	/** Dimension of the vertices. */
	protected int m_dim;
	/** The vertices; the array always has exactly getNumVertices() entries. */
	protected PdVector[] m_vertex = new PdVector[0];
	protected String m_name;
	protected boolean m_visible = true;
	protected boolean m_showVertices = true;
	protected double m_vertexSize;
	/** The displays to repaint on update. */
	protected CopyOnWriteArrayList<PsUpdateIf> m_displays = new CopyOnWriteArrayList<>();

	/** Creates an empty set of vertices of dimension dim. */
	public PgPointSet(int dim) {
		m_dim = dim;
	}

	/**
	 * Sets the number of vertices. Existing vertices are kept, new ones are zero vectors. A
	 * negative count is refused with a warning.
	 */
	public void setNumVertices(int n) {
		if (n < 0) {
			PsDebug.warning("PgPointSet.setNumVertices: negative count " + n);
			return;
		}
		PdVector[] v = new PdVector[n];
		int keep = Math.min(n, m_vertex.length);
		System.arraycopy(m_vertex, 0, v, 0, keep);
		for (int i = keep; i < n; i++) v[i] = new PdVector(m_dim);
		m_vertex = v;
	}

	public int getNumVertices() {
		return m_vertex.length;
	}

	/** Copies v into vertex i. */
	public void setVertex(int i, PdVector v) {
		m_vertex[i].copy(v);
	}

	/** Sets the first two coordinates of vertex i. */
	public void setVertex(int i, double x, double y) {
		m_vertex[i].set(x, y);
	}

	public void setVertex(int i, double x, double y, double z) {
		double[] d = m_vertex[i].m_data;
		d[0] = x;
		d[1] = y;
		d[2] = z;
	}

	/** Returns vertex i itself, not a copy. */
	public PdVector getVertex(int i) {
		return m_vertex[i];
	}

	/** Returns the array of vertices itself. */
	public PdVector[] getVertices() {
		return m_vertex;
	}

	/** Makes this hold as many vertices as v, with copies of its values. */
	public void setVertices(PdVector[] v) {
		setNumVertices(v.length);
		for (int i = 0; i < v.length; i++) m_vertex[i].copy(v[i]);
	}

	public void showVertices(boolean show) {
		m_showVertices = show;
	}

	public boolean isShowingVertices() {
		return m_showVertices;
	}

	public void setGlobalVertexSize(double size) {
		m_vertexSize = size;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	public boolean isVisible() {
		return m_visible;
	}

	/** Remembers a display, which update then tells to repaint. */
	public void addDisplay(PsUpdateIf display) {
		m_displays.addIfAbsent(display);
	}

	/** Tells every display holding this geometry that it has changed. */
	public boolean update(Object event) {
		for (PsUpdateIf d : m_displays) d.update(this);
		return true;
	}
}
