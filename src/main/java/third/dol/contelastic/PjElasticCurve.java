package third.dol.contelastic;

import jv.geom.PgPolygon;
import jv.number.PuDouble;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Project that draws a planar curve whose curvature itself follows a second ODE. The curvature
 * start values, parameters a and b, step sizes and length are sliders.
 */
public class PjElasticCurve extends PjProject {

	/**
	 * Two-dimensional polygon that receives the solved curve points.
	 */
	protected PgPolygon m_geom = new PgPolygon(2);	
	protected PuDouble	m_firstCurvature = new PuDouble("Curvature K", this);
	protected PuDouble	m_secondCurvature = new PuDouble("Deriv.Curvature K'", this);
	protected PuDouble	m_stepsize;
	protected PuDouble	m_length2;			// for steps along the curve	
	protected PuDouble	m_stepsize2;
	/**
	 * Start point of the curve. It is moved by picking, and only its x and y are used.
	 */
	protected PdVector	m_start;			// universal start vector
	protected PuDouble	m_firstDir = new PuDouble("Initial Direction", this);
	protected PuDouble	m_a;
	protected PuDouble	m_b;


	public PjElasticCurve() {
	
		super("Elastic Curves");
		m_stepsize = new PuDouble("Stepsize K", this);
		m_length2 = new PuDouble("Length", this);
		m_stepsize2 = new PuDouble("Stepsize", this);
		m_a = new PuDouble("Parameter a", this);
		m_b = new PuDouble("Parameter b", this);
		m_start = new PdVector(2);

		// Same guard as in the other classes, so that init() runs only once.
		if (getClass() == PjElasticCurve.class) {
			init();
		}			
	}
/**
 * Reaction of changing state or value of a property. 
 * @param source property that changed.
 */
	public boolean update(Object source) {
		// Every property change recomputes the whole curve from scratch and then refreshes the
		// polygon in the displays.
		if (source == m_firstCurvature) {
			compute();
			m_geom.update(null);	
			return true;
		}
		if (source == m_secondCurvature) {
			compute();
			m_geom.update(null);	
			return true;
		}
		if (source == m_firstDir) {
			compute();
			m_geom.update(null);		
			return true;
		}
		if (source == m_stepsize) {
				compute();
			m_geom.update(null);			
			return true;
		}
		if (source == m_stepsize2) {
				compute();
			m_geom.update(null);			
			return true;
		}
		if (source == m_length2) {
				compute();
			m_geom.update(null);			
			return true;
		}
		if (source == m_a) {
				compute();
			m_geom.update(null);			
			return true;
		}
		if (source == m_b) {
				compute();
			m_geom.update(null);			
			return true;
		}
		// Sources that are not own properties are not handled here.
		return false;
	}
/**
 * Drag the initial point of the curve in the viewer.
 * @param pe PvPickEvent that occurred.
 */
    public void dragInitial(PvPickEvent pe) {

		pickInitial(pe);
	}


/**
 * Start a project.
 * Add the curve <I>m_geom</I> to the project,
 * select camera and major mode of the display.
 */
	public void start() {
	
		// Computed before addGeometry so the polygon already has vertices when it is first shown.
		compute();

		m_geom.setName("Discrete Curve");

		// show vertices false
		m_geom.showVertices(false);
    
		// add geometry to project
		addGeometry(m_geom);

		// Select geometry for all views
		selectGeometry(m_geom);
		PvDisplayIf display = getDisplay();
		// Without a display, the camera and mode are left as they are.
		if (display != null) {
			display.selectCamera(1);
            display.setMajorMode(3);
		}
		m_geom.update(null);	
		super.start();
	}
/**
 * Initialize project.
 * This function is called by the constructor if it was not called before.
 * It should not be called again.
 */
	public void init() {
		super.init();
	
		// set default values
		m_firstCurvature.setDefValue(0.23);
		m_firstCurvature.setDefBounds(-5.,5.,0.01,0.05);
		m_firstCurvature.init();

		m_secondCurvature.setDefValue(0.5);
		m_secondCurvature.setDefBounds(-5.,5.,0.01,0.05);
		m_secondCurvature.init();

		m_firstDir.setDefValue(0.);
		m_firstDir.setDefBounds(-Math.PI,Math.PI,0.1,0.5);
		m_firstDir.init();

		m_stepsize.setDefValue(0.1);
		// The lower bound above 0 keeps the curvature step nonzero. The solvers reject a zero
		// step.
		m_stepsize.setDefBounds(0.005,1.,0.005,0.01);
		m_stepsize.init();

		m_length2.setDefValue(70.);
		// Length may reach 0. PnElasticOde.solve then warns and leaves the polygon unchanged,
		// because the length is below the step size.
		m_length2.setDefBounds(0.,100.,1.,5.);
		m_length2.init();

		m_stepsize2.setDefValue(0.3);
		m_stepsize2.setDefBounds(0.01,1.,0.01,0.05);
		m_stepsize2.init();

		m_a.setDefValue(1.);
		m_a.setDefBounds(-3.,3.,0.005,0.01);
		m_a.init();

		m_b.setDefValue(0.18);
		m_b.setDefBounds(-1.,1.,0.005,0.01);
		m_b.init();

		// The curve starts at the origin until a pick moves it.
		m_start.set(0.,0.);
	}
/**
 * Compute cuve.
 */
	public void compute() {
	
		// use ODE-Solver to compute curve
		PnElasticOde solver = new PnElasticOde();
		double	length = m_length2.getValue();
		// The state is (x, y, tangent x, tangent y). The tangent starts as the unit vector at
		// angle m_firstDir, so 0 gives (1, 0).
		double[] y0 = new double[4];
		y0[0] = m_start.getEntry(0);
		y0[1] = m_start.getEntry(1);
		y0[2] = Math.cos(m_firstDir.getValue());
		y0[3] = Math.sin(m_firstDir.getValue());
		// m_stepsize2 is the curve step and m_stepsize the curvature step. With the defaults, 70 /
		// 0.3 gives 233 curve vertices.
		solver.setInitialData(0, y0, m_stepsize2.getValue(),length,m_firstCurvature.getValue(),m_secondCurvature.getValue(),m_stepsize.getValue(),m_a.getValue(),m_b.getValue());
		solver.solve(m_geom);

	}
/**
 * Pick the initial point of the curve in the viewer.
 * @param pe PvPickEvent that occurred.
 */

	public void pickInitial(PvPickEvent pe) {

		PdVector pick = pe.getVertex();
		m_start.set(pick.getEntry(0), pick.getEntry(1));
		compute();
		m_geom.update(null);	
	}
}
