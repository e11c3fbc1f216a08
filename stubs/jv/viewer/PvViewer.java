package jv.viewer;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.List;

import jv.object.PsPanel;
import jv.project.PjProject;
import jv.project.PvDisplayIf;

/**
 * Stand-in for the JavaView class of this name: holds projects, one display showing their
 * geometries and a panel showing the info panel of the selected project.
 */
public class PvViewer {

	protected PvDisplay m_display = new PvDisplay();
	protected Panel m_panel = new Panel(new BorderLayout());
	protected List<PjProject> m_projects = new ArrayList<>();
	protected PjProject m_project;

	/** Creates a viewer; the stand-in needs neither the applet nor the frame. */
	public PvViewer(Applet applet, Frame frame) {
	}

	/** Adds a project, whose geometries the display then shows. */
	public void addProject(PjProject project) {
		m_projects.add(project);
		project.setDisplay(m_display);
	}

	/** Selects the project of the given name: its picks and its info panel. */
	public void selectProject(String name) {
		for (PjProject project : m_projects) {
			if (project.getName().equals(name)) {
				m_project = project;
				m_display.m_project = project;
				m_panel.removeAll();
				PsPanel info = project.getInfoPanel();
				if (info != null)
					m_panel.add(info, BorderLayout.CENTER);
				m_panel.validate();
				return;
			}
		}
	}

	/** Returns the display, a java.awt.Canvas. */
	public PvDisplayIf getDisplay() {
		return m_display;
	}

	/** Returns the panel holding the info panel of the selected project, whichever is asked. */
	public Panel getPanel(int which) {
		return m_panel;
	}

	/** Nothing to show: the panel of getPanel always shows the project. */
	public void showPanel(int which) {
	}

	/** Starts the selected project, then fits the display to its geometries. */
	public void start() {
		if (m_project != null)
			m_project.start();
		m_display.fit();
	}

	/** Nothing to stop in the stand-in. */
	public void stop() {
	}

	/** Nothing to release in the stand-in. */
	public void destroy() {
	}
}
