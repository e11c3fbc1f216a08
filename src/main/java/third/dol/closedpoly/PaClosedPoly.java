/*
 * Hosts the closed-polygon project in a JavaView viewer, either as an applet or through main in a
 * PsMainFrame window. init() only starts a background thread; run() on that thread creates the
 * PvViewer, registers and selects a PjClosedPoly project, lays out display and control panel, and
 * finally starts the viewer. Until then paint() shows progress text set by drawMessage().
 */
package third.dol.closedpoly;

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

///////////////////////////////////////////////////////////////////////////////

public class PaClosedPoly extends Applet implements Runnable {

    /**
     * Only main sets this; when loaded as an applet it stays null and run() passes null to
     * PvViewer.
     */
    public Frame m_frame = null;
    protected PvViewer  m_viewer;

    // The applet's interface message.
    private String    m_drawString   = "Initializing ...";



    protected String[][]  m_parm =  {
        {"Console","String","Hide","Show/Hide VGP-console for debugging"},
        {"Control","String","Hide","Show/Hide control panel"},
        {"Frame","String","Hide","Show/Hide frame around applet"},
        {"Panel","String","Project","Name of initial panel if control panel is showing"}

    };

    //////////////////////////////////////////////////////////////////////
    //// Applet methods.

    public void init() {
	// Start a thread initializing the applet.
	Thread runner = new Thread(this, "JavaView: inititialize applet");
        runner.setPriority(Thread.NORM_PRIORITY);
        runner.start();
    }

    public void stop() {
	// The viewer is built asynchronously in run(), so these calls may arrive before it exists and
	// then do nothing.
	if (m_viewer != null)
            m_viewer.stop();
    }

    public void destroy()   {
	if (m_viewer != null)
        m_viewer.destroy();
    }

    /**
     * Shows program name and version at y=40 and the status text from drawMessage() at y=60.
     */
    public void paint(Graphics g) {
	g.setColor(Color.blue);
	g.drawString(PsConfig.getProgram() + " v." + PsConfig.getVersion(), 20, 40);
	g.drawString(m_drawString, 20, 60);
    }

    public String [][] getParameterInfo() {
        return m_parm;
    }

    private void drawMessage(String s) {
        m_drawString = s;
        repaint();
    }

    //////////////////////////////////////////////////////////////////////////
    //	main

    public static void main(String[] args) {
	PaClosedPoly closedPolyViewer = new PaClosedPoly();
	PsMainFrame mainFrame  = new PsMainFrame(closedPolyViewer,args);
	closedPolyViewer.m_frame = mainFrame;

        closedPolyViewer.init();
      	// start() is not overridden here; the viewer itself is started by startFromThread() at the
      	// end of run().
      	closedPolyViewer.start();
        // Bounds are set on every platform, with no os.name check.
        mainFrame.setBounds(new Rectangle(420, 5, 640, 550));
        mainFrame.setVisible(true);
     }

     public String getAppletInfo() {
        return  "Name: "     + this.getClass().getName()   + "\r\n" +
                "Author: Jane Doe\r\n"                              +
                "Version: 1.00" + "\r\n" +
                "Closed Polygon Selection" + "\r\n"
        ;
    }

    public  void    run() {
	drawMessage("Loading viewer ...");
        // m_frame has to be set before this point, which main does before calling init().
        m_viewer = new PvViewer(this,m_frame);
	drawMessage("Loading project ...");
        PjClosedPoly project = new PjClosedPoly();
        m_viewer.addProject(project);
        m_viewer.selectProject(project.getName());

        setLayout(new BorderLayout());
	add("Center", (Component)m_viewer.getDisplay());
        add("South", m_viewer.getPanel(10));
	validate();

        m_viewer.showPanel(13);
        // The viewer is started only after the display and panel have been added and validated.
        startFromThread();
    }

    public void startFromThread() {
        if (m_viewer != null)
            m_viewer.start();
    }

}// End of class PaClosedPoly
