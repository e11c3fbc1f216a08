package jv.project;

import java.util.ArrayList;
import java.util.List;

import jv.object.PsObject;
import jv.vecmath.PdVector;

/**
 * Stand-in for the JavaView class of this name: a project holding geometries, shown in the
 * display of a viewer. The projects override init(), start(), update() and the pick hooks.
 */
public class PjProject extends PsObject {

	/** Display showing the geometries, null until a viewer holds the project. */
	protected PvDisplayIf m_display;
	protected List<PgGeometryIf> m_geometries = new ArrayList<>();
	protected PgGeometryIf m_selected;

	/** Creates a project of the given name. Calls no overridable method. */
	public PjProject(String name) {
		m_name = name;
	}

	/** Sets the default values. Nothing to do here. */
	public void init() {
	}

	/** Starts the project once it is shown. Nothing to do here. */
	public void start() {
	}

	/** Adds a geometry to the project and to its display. */
	public void addGeometry(PgGeometryIf geom) {
		if (!m_geometries.contains(geom))
			m_geometries.add(geom);
		if (m_display != null)
			m_display.addGeometry(geom);
	}

	/** Makes a geometry the one whose vertices are picked. */
	public void selectGeometry(PgGeometryIf geom) {
		m_selected = geom;
		if (m_display != null)
			m_display.selectGeometry(geom);
	}

	/** Returns the display, or null while no viewer holds the project. */
	public PvDisplayIf getDisplay() {
		return m_display;
	}

	/**
	 * Sets the display, handing it the geometries added so far and the selected one. Called by
	 * the viewer.
	 */
	public void setDisplay(PvDisplayIf display) {
		m_display = display;
		for (PgGeometryIf geom : m_geometries)
			display.addGeometry(geom);
		if (m_selected != null)
			display.selectGeometry(m_selected);
	}

	/** Scales the geometries into the display. */
	public void fitDisplays() {
		if (m_display != null)
			m_display.fit();
	}

	/** Called when a vertex of the selected geometry is picked in vertex-pick mode. */
	public void pickVertex(PgGeometryIf geom, int index, PdVector vertex) {
	}

	/** Called when a picked vertex is dragged to a new position. */
	public void dragVertex(PgGeometryIf geom, int index, PdVector vertex) {
	}

	/** Called when a point is picked in initial-pick mode. */
	public void pickInitial(PvPickEvent pos) {
	}

	/** Called when the mouse is dragged in initial-pick mode. */
	public void dragInitial(PvPickEvent pos) {
	}
}
