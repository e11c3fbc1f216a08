package third.dol.ellipse;

import jv.geom.PgPolygon;
import jv.number.PuDouble;
import jv.number.PuInteger;
import jv.project.PjProject;
import jv.project.PvDisplayIf;

/**
 * Project computing the path of a billiard ball in an ellipse.
 */
public class PjEllipse extends PjProject
{

    /** Number of vertices of the drawn ellipse */
    protected static final int NUM_ELLIPSE = 100;

    /** Display geometries of project */
    protected PgPolygon	m_ellipse = new PgPolygon(2);
    protected PgPolygon	m_path = new PgPolygon(2);

    /** Shorthand for user input */
    protected PuDouble       m_a = new PuDouble("Half Axis a",this);
    protected PuDouble       m_b = new PuDouble("Half Axis b",this);
    protected PuDouble       m_startAngle = new PuDouble("Start Angle",this);
    protected PuDouble       m_firstDir = new PuDouble("Initial Direction",this);
    protected PuInteger      m_reflections = new PuInteger("Reflections",this);

    /***********************************************************************
     * Project constructor. Construct project and initialize user inputs   *
     * but do not add any geometry or combo to it.                         *
     **********************************************************************/

    public PjEllipse()
    {
        super("Elliptic Billard");

        // init() runs only when the object is exactly PjEllipse; a subclass calls it itself after
        // its own fields are set.
        if(getClass() == PjEllipse.class) {
            init();
        }
    }

    /***********************************************************************
     * Update project according to changes in the user inputs.             *
     **********************************************************************/
    public boolean update(Object event)
    {
        // Every parameter recomputes ellipse and path; unknown events return false.
        if(event == m_a || event == m_b || event == m_startAngle
        || event == m_firstDir || event == m_reflections) {
            compute();
            m_ellipse.update(null);
            m_path.update(null);
            return true;  // notify parent
        }
        return false;
    }

    /***********************************************************************
     * Add display geometries and combos to this project.                  *
     **********************************************************************/
    public void start(){
        // Geometry erzeugen.
        m_ellipse.setName("Ellipse");
        m_path.setName("Billard Path");
        m_ellipse.showVertices(false);
        addGeometry(m_ellipse);
        addGeometry(m_path);
        selectGeometry(m_path);

        // Viewer mit Defaults initialisieren
        PvDisplayIf display = getDisplay();
        // Null while the project is not shown in a viewer.
        if (display != null) {
            display.selectCamera(1);
            display.fit();
        }

        m_ellipse.update(null);
        m_path.update(null);
        super.start();
    }


    /**
     * Initialize default values.
     */
    public void init(){
        super.init();
        m_a.setDefValue(2.0);
        m_a.setDefBounds(0.1, 5., .01, .1);
        m_a.init();
        m_b.setDefValue(1.0);
        m_b.setDefBounds(0.1, 5., .01, .1);
        m_b.init();
        m_startAngle.setDefValue(0.0);
        m_startAngle.setDefBounds(-Math.PI, Math.PI, .01, .1);
        m_startAngle.init();
        m_firstDir.setDefValue(2.5);
        m_firstDir.setDefBounds(-Math.PI, Math.PI, .01, .1);
        m_firstDir.init();
        m_reflections.setDefValue(20);
        m_reflections.setDefBounds(0, 200, 1, 10);
        m_reflections.init();
        m_ellipse.setClosed(true);
        m_path.setClosed(false);
        // Both polygons have their vertices before start() adds them.
        compute();
        m_ellipse.update(null);
        m_path.update(null);
    }

/***********************************************************************
 *                          applikative Methoden                       *
 ***********************************************************************/

    public void compute(){
        // fetch parameters
        double a = m_a.getValue();
        double b = m_b.getValue();
        double t = m_startAngle.getValue();
        double phi = m_firstDir.getValue();
        // start point, one point per reflection, end point
        int    num = m_reflections.getValue()+2;

        m_ellipse.setNumVertices(NUM_ELLIPSE);
        for(int i=0;i<NUM_ELLIPSE;i++) {
            double s = 2.0*Math.PI*i/NUM_ELLIPSE;
            m_ellipse.setVertex(i, a*Math.cos(s), b*Math.sin(s));
        }

        m_path.setNumVertices(num);
        double x = a*Math.cos(t);
        double y = b*Math.sin(t);
        double dx = Math.cos(phi);
        double dy = Math.sin(phi);
        m_path.setVertex(0, x, y);
        for(int i=1;i<num;i++) {
            // (x+s·dx)²/a² + (y+s·dy)²/b² = 1 with (x,y) on the ellipse has the roots 0 and s.
            double s = -2.0*(x*dx/(a*a)+y*dy/(b*b))/(dx*dx/(a*a)+dy*dy/(b*b));
            // A direction pointing outwards runs along the same chord backwards.
            if(s<0.0) {
                s = -s;
                dx = -dx;
                dy = -dy;
            }
            x += s*dx;
            y += s*dy;
            m_path.setVertex(i, x, y);
            // Reflect the direction about the normal (x/a², y/b²) of the ellipse.
            double nx = x/(a*a);
            double ny = y/(b*b);
            double f = 2.0*(dx*nx+dy*ny)/(nx*nx+ny*ny);
            dx -= f*nx;
            dy -= f*ny;
        }
    }

}
