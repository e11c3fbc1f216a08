/*
 * Launches the viewer as a desktop program with a preset model: main constructs the viewer,
 * attaches a PsMainFrame made from the command-line arguments through m_frame, calls init(), then
 * sizes and shows the frame.
 */
package third.dol.animation;

import java.awt.Rectangle;

import jv.object.PsConfig;
import jv.object.PsMainFrame;

import unnamed.javaview;

///////////////////////////////////////////////////////////////////////////////

public class PaTrinoid extends javaview {

    /**
     * Four strings per row: name, type, default and description; the first row defaults to the
     * Trinoid.mgs model path.
     */
    protected String[][]  m_parm =  {
	{"model","String","third/dol/models/Trinoid.mgs"  ,"the file to read"	 },
        {"Vertex","String","Hide","Show/Hide Vertices"},
        {"Border","String","Hide","Show/Hide Border"}
    };

    public String [][] getParameterInfo() {
        return m_parm;
    }

    //////////////////////////////////////////////////////////////////////////
    //	main

    public static void main(String[] args) {
	javaview    mainViewer = new PaTrinoid();
	PsMainFrame mainFrame  = new PsMainFrame(mainViewer,args);
	mainViewer.m_frame = mainFrame;

        mainViewer.init();
        String osname = System.getProperty("os.name");
        if (osname != null) {
            // On Windows both placement at (420, 5) and 640x550 size are applied; elsewhere only
            // the size, and nothing if os.name is null.
            if ((osname.toLowerCase()).startsWith("win")) {
                mainFrame.setBounds(new Rectangle(420, 5, 640, 550));
            }
            else {
                mainFrame.setSize(640, 550);
            }
        }
        mainFrame.setVisible(true);
     }

     public String getAppletInfo() {
        // Built from the runtime class name plus author and version from PsConfig, each line
        // terminated by \r\n.
        return  "Name: "     + this.getClass().getName()   + "\r\n" +
                "Author: "   + PsConfig.getAuthors()       + "\r\n" +
                "Version: "  + PsConfig.getVersion()       + "\r\n" +
                "Applet loading most JavaView projects, and optional Mathematica parsing" + "\r\n"
        ;
    }
}
