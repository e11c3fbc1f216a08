package third.dol.elastic;

import jv.geom.PgPolygon;
import jv.number.PuDouble;
import jv.number.PuInteger;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Project computing discrete elastic curves.
 */
public class PjElastic extends PjProject
{

    /** Display geometry of project */
    protected PgPolygon	m_geom = new PgPolygon(2);

    /** Shorthand for user input */
    protected PuDouble       m_firstCurvature = new PuDouble("1st Curvature",this);
    protected PuDouble       m_secondCurvature = new PuDouble("2nd Curvature",this);
    protected PuInteger      m_steps;
    protected PdVector       m_start;
    protected PuDouble       m_firstDir = new PuDouble("Initial Direction",this);
    protected PuDouble       m_a;
    protected PuDouble       m_b;
    /***********************************************************************
     * Project constructor. Construct project and initialize user inputs   *
     * but do not add any geometry or combo to it.                         *
     **********************************************************************/

    public PjElastic()
    {
        super("Discrete Elastic Curves");

        // These fields and the initialized ones above must exist before init() below, which sets
        // all of them and calls compute().
        m_steps           = new PuInteger("Iterations",this);
        m_a               = new PuDouble("Parameter a",this);
        m_b               = new PuDouble("Parameter b",this);
        m_start           = new PdVector(2);

        // init() runs only when the object is exactly PjElastic. A subclass constructor must call
        // it itself after its own fields are set.
        if(getClass() == PjElastic.class) {
            init();
        }
    }

    /***********************************************************************
     * Update project according to changes in the user inputs.             *
     **********************************************************************/
    public boolean update(Object event)
    {
        // has user input changed?
        if(event == m_firstCurvature) {
            // Every slider change recomputes the whole curve and refreshes the polygon. Returning
            // true passes the event on; unknown events return false.
            compute();
            m_geom.update(null);
            return true;  // notify parent
        } else if(event == m_secondCurvature) {
            compute();
            m_geom.update(null);
            return true;  // notify parent
        } else if(event == m_firstDir) {
            compute();
            m_geom.update(null);
            return true;  // notify parent
        } else if(event == m_steps) {
            compute();
            m_geom.update(null);
            return true;  // notify parent
        } else if(event == m_a) {
            compute();
            m_geom.update(null);
            return true;  // notify parent
        } else if(event == m_b) {
            compute();
            m_geom.update(null);
            return true;  // notify parent
        }
        return false;
    }

    /**
     * Dragging moves the start point exactly like a single pick.
     */
    public void dragInitial(PvPickEvent newPos)
    {
        pickInitial(newPos);
    }
    /***********************************************************************
     * Add display geometries and combos to this project.                  *
     **********************************************************************/
    public void start(){
        // Geometry erzeugen.
        m_geom.setName("Discrete Elastic Curve");
        // The geometry is added only here, not in the constructor, which only sets values.
        addGeometry(m_geom);
        selectGeometry(m_geom);

        // Viewer mit Defaults initialisieren
        PvDisplayIf display = getDisplay();
        // The display is null while the project is not shown in a viewer; camera and mode are then
        // left unchanged.
        if (display != null) {
            display.selectCamera(1);
            display.setMajorMode(3);
        }

        m_geom.update(null);
        super.start();
    }

/***********************************************************************
 *                      get/set Methoden                               *
 ***********************************************************************/

    public PgPolygon getPolygon() {
        // Returns the live polygon that compute() fills, not a copy.
        return m_geom;
    }

    /**
     * Initialize default values.
     */
    public void init(){
        super.init();
        m_firstCurvature.setDefValue(0.1);
        m_firstCurvature.setDefBounds(-5., 5., .01, .05);
        m_firstCurvature.init();
        m_secondCurvature.setDefValue(0.1);
        m_secondCurvature.setDefBounds(-5., 5., .01, .05);
        m_secondCurvature.init();
        m_firstDir.setDefValue(0.0);
        m_firstDir.setDefBounds(-Math.PI, Math.PI, .1, .5);
        m_firstDir.init();
        m_steps.setDefValue(14);
        m_steps.setDefBounds(0, 100, 1, 5);
        m_steps.init();
        m_a.setDefValue(1.1);
        m_a.setDefBounds(-3.0, 3.0, .01, .05);
        m_a.init();
        m_b.setDefValue(0.0);
        m_b.setDefBounds(-1.0, 1.0, .01, .05);
        m_b.init();
        // The curve starts at the origin. compute() runs here so the polygon has vertices before
        // start() adds it.
        m_start.set(0.0,0.0);
        compute();
        m_geom.update(null);
    }

/***********************************************************************
 *                          applikative Methoden                       *
 ***********************************************************************/

    public void compute(){
        // fetch parameters
        double a = m_a.getValue();
        double b = m_b.getValue();
        double kn = m_firstCurvature.getValue();
        double knp1 = m_secondCurvature.getValue();
        double x = m_start.getEntry(0);
        double y = m_start.getEntry(1);
        double phi = m_firstDir.getValue();
        // Four vertices beyond the iteration count: the start point, one straight edge, one edge
        // per given curvature, then one edge per recurrence step. With the default 14 this gives
        // 18 vertices, and i = 4..17 is exactly 14 recurrence steps. With 0 the curve has 4
        // vertices.
        int    steps = m_steps.getValue()+4;
        double kt;

        // realize size
        m_geom.setNumVertices(steps);

        // add starting point
        m_geom.setVertex(0,new PdVector(x,y));

        // compute all points + first 3 vertices seperately
        for(int i=1;i<steps;i++) {
            // The first edge gets no turn, so it points along the initial direction phi.
            if(i==1)
                kt = 0.0;
            else {
                if(i==2)
                    kt = kn;
                else {
                    if(i==3)
                        kt = knp1;
                    else {
                        // Next curvature from the previous two; 1+knp1² is at least 1, so the
                        // division never fails. Defaults a=1.1, b=0, kn=knp1=0.1 give 0.22/1.01 -
                        // 0.1 ≈ 0.1178. The window then shifts by one.
                        kt = 2.0*a*knp1 /(1.0+knp1*knp1) -kn +b;
                        kn = knp1;
                        knp1 = kt;
                    }
                }
            }
            // The turn angle is 2·atan(kt), always strictly between -π and π; kt=0.1 turns by
            // about 0.1993 rad. Each edge has length 1.
            phi += 2.0 * Math.atan(kt);
            x += Math.cos(phi);
            y += Math.sin(phi);
            // add next vertex to polygon
            m_geom.setVertex(i, new PdVector(x,y));
        }


    }


    /**
     * Only the first two coordinates of the picked vertex are used as the new start point.
     */
    public void pickInitial(PvPickEvent newPos){
        PdVector v = newPos.getVertex();
        m_start.set(v.getEntry(0),v.getEntry(1));
        compute();
        m_geom.update(null);
    }

}
