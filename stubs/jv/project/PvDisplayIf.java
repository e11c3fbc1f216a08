package jv.project;

/**
 * Stand-in for the JavaView interface of this name: a display showing the geometries of a
 * project.
 */
public interface PvDisplayIf {

	/**
	 * Selects the camera: 0 is a fixed oblique view of space, 1 the x-y plane.
	 */
	void selectCamera(int camera);

	/**
	 * Sets how the mouse acts: 0 picks nothing; 3 is initial pick (a press calls the project's
	 * pickInitial, a drag dragInitial); 5 is vertex pick (a press near a vertex of the selected
	 * geometry calls pickVertex, a drag dragVertex).
	 */
	void setMajorMode(int mode);

	/** Scales the visible geometries into the display. */
	void fit();

	/** Shows a geometry of the project. Called by PjProject.addGeometry. */
	void addGeometry(PgGeometryIf geom);

	/** Makes a geometry the one whose vertices are picked. Called by PjProject.selectGeometry. */
	void selectGeometry(PgGeometryIf geom);
}
