package jvx.geom;

import jv.geom.PgPolygon;

/**
 * Stand-in for the JavaView class PgTube: a tube round a polygon. It keeps its settings only;
 * nothing shows it.
 */
public class PgTube {

	protected int m_dim;
	protected String m_name;
	protected PgPolygon m_polygon;
	protected double m_thickness;
	protected int m_discr;

	public PgTube(int dim) {
		m_dim = dim;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setPolygon(PgPolygon polygon) {
		m_polygon = polygon;
	}

	public void setThickness(double thickness) {
		m_thickness = thickness;
	}

	/** Sets the number of sides round the tube. */
	public void setDiscr(int discr) {
		m_discr = discr;
	}
}
