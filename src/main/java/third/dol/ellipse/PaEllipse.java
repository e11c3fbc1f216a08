package third.dol.ellipse;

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
 * Uses viewer PvViewer to display ProjectEllipse. The class PaEllipse can be called
 * either as application or as applet with the same result.
 *
 * @see     PvViewer
 */
public class PaEllipse extends Applet implements Runnable {

// Members:
        public Frame m_frame     = null;

    /**
     * Viewer containing displays, control panel etc.
     */
    protected PvViewer m_viewer;

    /**
     * Status string to display messages.
     */
    private String m_drawString = "Initializing ...";

// Members:
    /**
     * Member array containing parameter information.
     */
    protected String [][] m_parm = {
	{"Console",         "String",       "Hide",      "Show/Hide VGP-console for debugging"},
	{"Control",         "String",       "Hide",      "Show/Hide control panel"},
	{"Frame",           "String",       "Hide",      "Show/Hide frame around applet"},
	{"Panel",           "String",       "Project",   "Name of initial panel if control panel is showing"}
    };

/************************************************************************
 *                          Constructor                                 *
 ************************************************************************/

// Constructor:
//	Constructor-Aufruf durch Browser:/Applet.

/**
 * Construct and initialize PaEllipse. Can be used as Applet or Application.
 */
    public PaEllipse (){
    }

/***********************************************************************
 *                                                                     *
 *        Start/Stop/Destroy/Paint Methoden fuer Applets               *
 *                                                                     *
 ***********************************************************************/

// Start/Stop/Destroy/Paint Methoden fuer Applets:
//	Rufen die analogen Methoden der Komponente (PvViewer)

/**
 * Stop applet.
 */
public void stop() {
	// Ignored while the init thread has not yet created the viewer.
	if (m_viewer != null)
	    m_viewer.stop();
}

/**
 * Start applet from thread.
 */
public void startFromThread() {
	if (m_viewer != null)
	    m_viewer.start();
}

/**
 * Update screen.
 */
public void paint(Graphics g) {
	g.setColor(Color.blue);
	g.drawString(PsConfig.getProgram()+" v."+PsConfig.getVersion(), 20, 40);
	g.drawString(m_drawString, 20, 60);
}

/**
 * Describe the applet parameters.
 */
public String[][] getParameterInfo(){
	return m_parm;
}

/**
 * Clean up applet.
 */
public void destroy(){
	// Null until run() has assigned the viewer; there is nothing to destroy then.
	if (m_viewer != null)
	    m_viewer.destroy();
}

/**
 * Write a status string and update screen.
 * @param s   New status string.
 */
private void drawMessage(String s){
	// Set from the init thread; repaint schedules paint, which draws this string under the version
	// line.
	m_drawString = s;
	repaint();
}

/**
 * Runs PaEllipse as application.
 * @param argv  Command line arguments (optional).
 */
public static void main(String argv[]) {
	PaEllipse applet = new PaEllipse();
	// Pruefen ob Applet als Applikation oder Applet gestartet wird.
	PsMainFrame frame = new PsMainFrame(applet, argv);
	// Must precede init(), whose thread reads m_frame while constructing the viewer. As an applet
	// it stays null.
	applet.m_frame = frame;
	applet.init();
	applet.start();
	// Runs while the viewer may still be loading on the init thread.
	frame.setBounds(new Rectangle(420,5,640,550));
	frame.setVisible(true);

}

/**
 * Return applet name, version, author.
 * @return applet info.
 */
public String getAppletInfo(){
	// The runtime class name is used, so subclasses report their own name.
	return "Name: " + getClass().getName() + "\r\n" +
	       "Author: Jan Novak" + "\r\n" +
	       "Version: 1.00" + "\r\n" +
	       "Elliptic Billard" + "\r\n";
}

/**
 * Start thread activity: creates a project for a displayer a viewer
 * and a control panel and add it to the viewer.
 */
public void run(){

	// Viewer erzeugen.
	drawMessage("Loading viewer ...");
	// Only in the application case does the viewer get a frame; as an applet it gets null.
	m_viewer = new PvViewer(this, m_frame);

	// Project erzeugen. Geometrien und Combos im Project anlegen durch Aufruf
	// der Methode start().
	drawMessage("Loading project ...");
	PjEllipse project = new PjEllipse();
	m_viewer.addProject(project);
	// The project is selected by the name it reports, after it has been added.
	m_viewer.selectProject(project.getName());

	setLayout(new BorderLayout());
	add("Center",(Component)m_viewer.getDisplay());
	add("South", m_viewer.getPanel(10));
	// Lays out the display and panel that were just added.
	validate();
	m_viewer.showPanel(13);

	// Viewer starten.
	startFromThread();
}

/**
 * Initiate applet.
 */
public void init(){

	// Viewer als eigenen Thread starten. Damit laeuft wichtige Initialisierung, wie
	// z.B. des Projects, parallel zur Applet-Initialisierung.
	Thread thread = new Thread(this, "JavaView: inititialize applet");

	// Thread-Prioritaet: 5.
	thread.setPriority(Thread.NORM_PRIORITY);
	// run() executes on this thread, so init returns before m_viewer is set; the lifecycle methods
	// check for null.
	thread.start();
}
}
