package third.dol.contelastic;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import jv.object.PsConfig;
import jv.object.PsMainFrame;
import jv.viewer.PvViewer;

/**
 * Applet that loads a viewer and the elastic curve project on a background thread, painting
 * progress text until the viewer display is added.
 */
public class PaElasticCurve extends Applet implements Runnable {

    public Frame m_frame = null;
    protected PvViewer  m_viewer;
    private String		m_drawString = "Initializing ...";
/**
 * Vector storing parameters of this class.
 */
	protected	String [][] m_parm = {   { "Console",     "String",  "Hide",    "Show/Hide VGP-console for debugging" },
							 		{ "Control",     "String",  "Hide",    "Show/Hide control panel" },
							 		{ "Frame",       "String",  "Hide",    "Show/Hide frame around applet" },
							 		{ "Panel",       "String",  "Project", "Name of initial panel if control panel is showing" }
		};
/**
 * Called when the applet is stopped.
 * This method stops the Viewer.
 */
	public void stop() {
		// m_viewer stays null until run() has created it, so stopping before loading finishes does
		// nothing.
		if(m_viewer != null) m_viewer.stop();
	}
/**
 * Start application in this applet's thread.
 * Start the viewer in this applet's thread.
 */
	public void startFromThread() {
		// Does nothing if the viewer has not been created yet.
		if(m_viewer != null) m_viewer.start();
    }
/**
 * Paint title text.
 * @param g The graphics context to use for painting.
 */
	public void paint(Graphics g) {
		g.setColor(Color.blue);
		g.drawString(PsConfig.getProgram()+" v."+PsConfig.getVersion(),20, 40);
		g.drawString(m_drawString, 20, 60);
	}
/**
 * Returns information about the parameters than are understood by this applet.
 * @return An array describing the parameters this applet looks for.
 * Each parameter is a separate array of strings with four elements:
 * The name, the type, the default value and a description.
 *     
 * {{"name",      "type",   "default",   "description"}}
 *       
 */
	public String[][] getParameterInfo() {
		return m_parm;
	}
/**
 * Called by the browser or applet viewer to inform this applet that it should
 * destroy resources currently in use.
 * This method destroys the Viewer.
 */ 
	public void destroy() {
		// Does nothing if the viewer was never created.
		if(m_viewer != null) m_viewer.destroy();
	}
/**
 * Show a specified message in the applet area.
 */
	private void drawMessage(String s) {
		m_drawString = s;
		repaint();
	}
/**
 * Main method to debug this applet.
 */
    public static void main(String args[]) {

         // Lets the applet run as an application inside a frame.
         final PaElasticCurve theApplet = new PaElasticCurve();
        PsMainFrame frame = new PsMainFrame(theApplet, args);
        // The frame is assigned before init(), because run() passes m_frame to the viewer.
        theApplet.m_frame = frame;
         // init() only starts the loader thread, so start() and setVisible may run before the
         // viewer exists.
         theApplet.init();
         theApplet.start();
        frame.setBounds(new Rectangle(420, 5, 640, 550));
        frame.setVisible(true);
	}
/**
 * Get applet info.
 * @return Name and version of applet.
 */
	public String getAppletInfo() {
		return  "Name: " + getClass().getName() + "\r\n" +
				"Author: Jane Doe\r\n" +
				"Version: 1.00"+"\r\n" +
				"Continous Elastic Curves"+"\r\n";
	}
/**
 * This is the main method running in a separate thread.
 * It loads the Viewer and PjElasticCurve and then the Viewer is started by applet.
 */
	public void run() {

		// add a viewer to the applet
		drawMessage("Loading viewer ...");
		// Each drawMessage call repaints the applet with the new progress text.
		m_viewer = new PvViewer(this, m_frame);
	
		// add a project to viewer
		drawMessage("Loading project ...");
		PjElasticCurve project = new PjElasticCurve();
		m_viewer.addProject(project);
		m_viewer.selectProject(project.getName());

		// show viewer and control panel
		setLayout(new BorderLayout());
		// The display is cast to Component so it can be added to the AWT layout.
		add("Center", (Component)m_viewer.getDisplay());
		add("South",  m_viewer.getPanel(10));
		validate();
		m_viewer.showPanel(13);
		startFromThread();
	}
/**
 * Initialize viewer and project within a separate thread.
 */
	public void init() {
		// Loading runs on its own thread so that init() returns at once.
		Thread th = new Thread(this, "JavaView: inititialize applet");
		th.setPriority(Thread.NORM_PRIORITY);
		th.start();
	}
}
