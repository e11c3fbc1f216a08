package jv.geom;

import java.awt.Color;

/**
 * Stand-in for the JavaView class PgPolygon: a polyline through the vertices, closed or open.
 */
public class PgPolygon extends PgPointSet {

	protected boolean m_closed;
	protected double m_polygonSize;
	protected Color m_polygonColor;

	public PgPolygon(int dim) {
		super(dim);
	}

	/** Takes copies of the vertices of p and its closed flag. */
	public void copy(PgPolygon p) {
		setVertices(p.getVertices());
		m_closed = p.m_closed;
	}

	/** A closed polygon has an edge from the last vertex back to the first. */
	public void setClosed(boolean closed) {
		m_closed = closed;
	}

	public boolean isClosed() {
		return m_closed;
	}

	public void setGlobalPolygonSize(double size) {
		m_polygonSize = size;
	}

	public void setGlobalPolygonColor(Color color) {
		m_polygonColor = color;
	}
}
