package third.dol.flow;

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
 * Applet showing the evolution of a closed polygon inside a JavaView viewer.
 * The viewer and the project are created in a separate thread started by init().
 */

public class PaFlow extends Applet implements Runnable

{	public Frame 		m_frame = null;
	protected PvViewer 		m_viewer;
    private String m_drawString="Initializing ...";

	protected String[][] m_parm					= { {"Console", "String", "Hide", "Show/Hide VGP-console for debugging"},
													{"Control", "String", "Hide", "Show/Hide control panel"},
   													{"Frame",   "String", "Hide", "Show/Hide frame around applet"},
													{"Panel",   "String", "Project",   "Name of initial panel if control panel is showing"}
   												   };



/**
 *	Stop alorithm if slow or not interruptible
 */
	public void stop()
	{		if(m_viewer != null) m_viewer.stop();
	}
	
	
	
/**
 * Start algorithm.
 */
	public void startFromThread()
	{	if(m_viewer != null) m_viewer.start();
	}
	
	
	
/**
 * Template to draw into the top left corner of the canvas before starting the applet.
 */
 	public void paint(Graphics g)
	{	g.setColor(Color.blue);
		g.drawString(PsConfig.getProgram()+" v."+PsConfig.getVersion(), 20, 40);
		g.drawString(m_drawString, 20, 60);
	}
	
	
	 
/**
 *  Provide information on the parameters which can be given to an applet.
 */
 	public String[][] getParameterInfo() 
	{	return m_parm;
 	}
 	
 	

/**
 *	Destroy and clean up memory upon application death.
 */
 	public void destroy()
 	{	if(m_viewer != null)
 			m_viewer.destroy();
  	}
  	
  	
  	
/**
 * Draw a string into the top left corner of applet canvas.
 */
 	private void drawMessage(String s)
 	{ m_drawString = s;
 	  // paint draws this message under the program name and version.
 	  repaint();
    }
 


/**
 * Main method allowing the applet to be started also stand alone.
 * @see java.awt.Window
 * @see java.awt.Frame
 * @param args program parameters.
 */
 public static void main(String args[]) 
 { PaFlow applet;
   PsMainFrame frame;
   
	// Create applet.
   applet = new PaFlow();
   // Create frame around applet with title version and icon and with parameters.
   frame = new PsMainFrame(applet, args);
   // Must be set before init(), because run() passes m_frame to the PvViewer constructor; when the
   // class runs as an applet it stays null.
   applet.m_frame = frame;
   // Open applet inside the frame.
   applet.init();
   // The viewer is started by run() on the init thread once the project and panels exist, not by
   // this call.
   applet.start();
   // Modify size and location of frame for first opening.
   frame.setBounds(new Rectangle(420, 5, 640, 550));
   // Show the frame.
   frame.setVisible(true);
 }
 


/**
 *	Method for exploring the version of the applet.
 */
	public String getAppletInfo()
	{	return 	"Name: "      +getClass().getName() + "\r\n"+
				"Author: Jane Roe\r\n"+ 
				"Version: 1.00"     + "\r\n"+
				"Evolve Closed Polygon"  + "\r\n";
	}
	
	
    public void run() 
    {	drawMessage("Loading viewer ...");
    	m_viewer= new PvViewer(this, m_frame);
        drawMessage("Loading project ...");
        PjFlow project = new PjFlow();
    	m_viewer.addProject(project);
        m_viewer.selectProject(project.getName());
        
		// Add main display and control panel with selector.
		setLayout(new BorderLayout());
		// The display is added as an AWT component; the cast throws if the display is not one.
		add("Center", (Component)m_viewer.getDisplay());		// Add display area.
		add("South",  m_viewer.getPanel(10));		// Add control panel.		
		// The components are added after the applet may already be showing, so the layout has to
		// be redone here.
		validate();
		
		// Select initial panel.
   		m_viewer.showPanel(13);

   		startFromThread();

    }
	
	/**
	 * init only starts a thread and returns, so run() builds the viewer later; until then m_viewer
	 * is null, which is why stop, startFromThread and destroy check it.
	 */
	public void init() 
	{	Thread thread = new Thread(this, "JavaView: inititialize applet");
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
	}
 }
