package jv.project;

import jv.vecmath.PdVector;

/**
 * Stand-in for the JavaView class of this name: a point picked in a display.
 */
public class PvPickEvent {

	/** The picked point in world coordinates. */
	protected PdVector m_vertex;

	public PvPickEvent(PdVector vertex) {
		m_vertex = vertex;
	}

	/** Returns the picked point in world coordinates. */
	public PdVector getVertex() {
		return m_vertex;
	}
}
