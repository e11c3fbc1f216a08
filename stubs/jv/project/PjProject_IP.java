package jv.project;

import jv.object.PsPanel;

/**
 * Stand-in for the JavaView class of this name: the info panel of a project, which the panels
 * of the projects extend.
 */
public class PjProject_IP extends PsPanel {

	/** Calls init() only for this exact class; a subclass calls it from its own constructor. */
	public PjProject_IP() {
		if (getClass() == PjProject_IP.class)
			init();
	}
}
