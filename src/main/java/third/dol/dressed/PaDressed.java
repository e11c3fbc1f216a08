package third.dol.dressed;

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
*  PaDressed is the Applet wrapper for the dressed Straight Lines
*  and corresponding Hashimoto surface.<br>
*
*
* @see jv.object.PsObject
*/

public class PaDressed extends Applet implements Runnable   {
	/**
	* Frame of Applet (needed in init of project)
	*/
	public	Frame	m_frame = null;
	/**
	 * instance of PvViewer
	 */
	protected PvViewer 	m_viewer;
	/**
	* Message to be written.
	*/
    private String m_drawString = "Initializing ...";

	//////////////////////////////////////////////////////////////
	// PARAMETER SETTINGS (editable in HTML file)
	//////////////////////////////////////////////////////////////
    protected String m_parm[][]= {
        {"Console", "String", "Hide",
         "Show/Hide VGP-console for debugging"},
        {"Control", "String", "Hide",
         "Show/Hide control panel"},
        {"Frame", "String", "Hide",
         "Show/Hide frame around applet"},
        {"Panel", "String", "Project",
         "Name of initial panel if control panel is showing"}
    };

    /** Run the Applet */
	public void run() {
		drawMessage("Loading viewer ...");
  		// m_frame stays null when running inside a browser; main() assigns it before init() so
  		// this thread can pass it on.
  		m_viewer = new PvViewer(this, m_frame);
		drawMessage("Loading project ...");
    		PjDressed project = new PjDressed();
      	m_viewer.addProject(project);
	m_viewer.selectProject(project.getName());
	// add the components to the applet
	setLayout(new BorderLayout());
    	        add("Center", (Component) m_viewer.getDisplay());
      		add("South",  m_viewer.getPanel(10));
	// show the panel if necessary
    	validate();
	m_viewer.showPanel(13);
	// start the viewer
	startFromThread();
	}
	///////////////////////////////////////////////////////////////////
	// ALL THE CALLBACKS USED BY THIS APPLET
	///////////////////////////////////////////////////////////////////

	/** Initialize the applet */
    public void init() {
		// Building the viewer is done in run() on a separate thread, so init() returns without
		// waiting for the viewer and project to load.
		Thread thread = new Thread(this, "JavaView: inititialize applet");
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
	}

   /**
    * Start the viewer once it has been created.
    */
	public void startFromThread()   {
		// run() calls this only after m_viewer is assigned; the null check keeps an early call
		// harmless.
		if (m_viewer != null) {
 			// call start() of viewer
			m_viewer.start();
		}
	}

    /**
    * Stop the viewer when the applet is stopped.
    */
    public void stop() {
		// stop() may arrive before the loading thread has created the viewer, so a null viewer is
		// skipped.
		if (m_viewer != null) {
			// call stop() of viewer
			m_viewer.stop();
		}
	}

    /** Destroy this applet by calling the viewer's destroy method */
    public void destroy() {
		if (m_viewer != null) {
		// call destroy() of viewer
			m_viewer.destroy();
		}
	}

	/** This applet's information string. */
    public String getAppletInfo() {
		// Each entry ends with CRLF.
		return  "Name: " + this.getClass().getName() + "\r\n" +
				"Author: Jane Doe" + "\r\n" +
				"Version: 1.00" + "\r\n" +
				"Dressed Straight Lines and corresponding Hashimoto Surfaces"+ "\r\n";
	}


    /** This applet's parameter info string array. */
    public String[][] getParameterInfo(){
        return m_parm;
    }

    /**
    * Main method which runs the applet as an application.
    */
    public static void main(String args[]) {
    	PaDressed applet = new PaDressed();
    	PsMainFrame frame = new PsMainFrame(applet, args);
    	// The frame must be set before init(), because init() starts the thread that reads
    	// m_frame.
    	applet.m_frame = frame;
    	applet.init();
    	applet.start();
    	frame.setBounds(new Rectangle(420,5,640,550));
    	frame.setVisible(true);
	}
	///////////////////////////////////////////////////////////////////
	// LOCAL CALLBACKS
	///////////////////////////////////////////////////////////////////

	/** Draw the given message in the graphics panel.
	*/
	private void drawMessage(String message) {
        // repaint() shows the message on the line below the program name and version that paint()
        // draws.
        m_drawString = message;
        repaint();
	}

	/** Paint method of Applet */
	public void paint(Graphics g) {
	    g.setColor(Color.blue);
        g.drawString(PsConfig.getProgram()+" v."+PsConfig.getVersion(), 20, 40);
        g.drawString(m_drawString, 20, 60);
	}
}
