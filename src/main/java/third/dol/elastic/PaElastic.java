package third.dol.elastic;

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
 * Uses viewer PvViewer to display Project. The class PaElastic can be called
 * either as application or as applet with the same result.
 *
 * @see     PvViewer
 */
public class PaElastic extends Applet implements Runnable {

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

/*
 * Construct and init PaElastic. Can be used as Applet/Application.
 */
    public PaElastic (){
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
    // m_viewer stays null until the init thread has built it, so a stop arriving early is ignored.
    if (m_viewer != null)
        m_viewer.stop();
}

/**
 * Start applet from thread.
 */
public void startFromThread() {
    // Called at the end of run(), once the display and panel have been added.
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
    // Null while the init thread has not yet created the viewer; nothing to release then.
    if (m_viewer != null)
        m_viewer.destroy();
}

/**
 * Write a status string and update screen.
 * @param s   New status string.
 */
private void drawMessage(String s){
    // Called from the init thread; repaint only schedules paint, which then draws this string.
    m_drawString = s;
    repaint();
}

/**
 * Runs PaElastic as application.
 * @param args  Command line arguments (optional).
 */
public static void main(String[] args) {
    PaElastic applet = new PaElastic();
    // Pruefen ob Applet als Applikation oder Applet gestartet wird.
    PsMainFrame frame = new PsMainFrame(applet, args);
    // Must be set before init(), because the thread started there reads m_frame when it builds the
    // viewer. When run as an applet, m_frame stays null.
    applet.m_frame = frame;
    applet.init();
    applet.start();
    // Sizing happens after start(), while the viewer may still be loading on the init thread.
    frame.setBounds(new Rectangle(420,5,640,550));
    frame.setVisible(true);

}

/**
 * Return applet name, version, author.
 * @return applet info.
 */
public String getAppletInfo(){
    // Uses the runtime class name, so a subclass reports its own name.
    return "Name: " + getClass().getName() + "\r\n" +
           "Author: Jan Novak" + "\r\n" +
           "Version: 1.00" + "\r\n" +
           "Discrete Elastic Curves" + "\r\n";
}

/**
 * Start thread activity: creates a project for a displayer a viewer
 * and a control panel and add it to the viewer.
 */
public void run(){

    // Viewer erzeugen.
    drawMessage("Loading viewer ...");
    // The viewer receives the frame only in the application case; as an applet m_frame is null.
    m_viewer = new PvViewer(this, m_frame);

    // Project erzeugen. Geometrien und Combos im Project anlegen durch Aufruf
    // der Methode start().
    drawMessage("Loading project ...");
    // Constructing the project already sets default values and computes the curve; its geometry is
    // added later by start().
    PjElastic project = new PjElastic();
    m_viewer.addProject(project);
    // Selection is by name, so it relies on the name given in the project constructor.
    m_viewer.selectProject(project.getName());

    setLayout(new BorderLayout());
    add("Center",(Component)m_viewer.getDisplay());
    add("South", m_viewer.getPanel(10));
    // Lays out the components just added so the display and panel get their sizes.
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
    // run() executes on this thread, so init returns before m_viewer exists; stop, destroy and
    // startFromThread must therefore accept a null viewer.
    thread.start();
}
}
