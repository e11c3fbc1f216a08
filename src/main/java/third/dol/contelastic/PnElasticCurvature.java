package third.dol.contelastic;

import jv.geom.PgPolygon;
import jv.object.PsDebug;

import jvx.numeric.PnOde;

/**
 * Solves K'' = (a - K²/2)K + b as the first-order system (K, K'). Steps are taken on demand
 * through nextStep, so a caller can extend the curvature table as it needs.
 */
public class PnElasticCurvature extends PnOde {

	protected	double  m_paramA=0.,m_paramB=0.; // parameter for differential equation
	protected	PgPolygon	m_p;	// polygon points
	protected	double[]	m_y; 		// current iterated solution
	protected	double[]	m_yOut;		// next iterated solution
	protected	double		m_x;		// current ParameterValue Value
	protected	int m_dim,m_i;
	
	public void setInitialData(double x0, double[] y0, double stepSize, double length, double parA, double parB) 
	{
		super.setInitialData(x0,y0,stepSize,length);
		m_paramA = parA;
		m_paramB = parB;
	}

/**
 * Constructor of PnElasticCurvature.
 * Calls method init() if it is not called already.
 */
	public PnElasticCurvature() {
		if (getClass() == PnElasticCurvature.class) {
			init();
		}			
	}
	public void initSolve(PgPolygon p) {			
		if (p == null) {
			PsDebug.warning("PnOde.solve: missing polygon");
			return;
		}
   
		// On invalid input this returns before m_p is set. nextStep requires a successful
		// initSolve.
		if (super.m_y0 == null || super.m_stepSize == 0 || super.m_length<super.m_stepSize) {
			PsDebug.warning("PnOde.solve: wrong argument");
			return;
		}

		m_p = p;

		m_dim = super.m_y0.length;
		if (m_dim == 0) {
			PsDebug.warning("PnOde.solve: dim of initial value m_y0 is 0");
			return;
		}
      
		m_y = new double[m_dim];
		m_yOut = new double[m_dim];                                    
		
		System.arraycopy(super.m_y0, 0, m_y,0,m_dim);

		m_x = super.m_x0;

		// copy y0 into internal m_y
		for (int i = 0; i < m_dim; i++) m_y[i] = super.m_y0[i];
		
		// reset polygon	
		p.setNumVertices(100);
		// Reduces the polygon to the single start vertex.
		p.setNumVertices(1);
		// Vertices store (parameter, curvature, 0).
		p.setVertex(0,m_x,m_y[0],0.);
		m_i=0;
	}
/**
 * Defines differential equation. dy must be filled with the evaluation of the 
 * differential equation for y and x. 
 * @param x independent variable.
 * @param y depending on x.
 * @param dy result of differential equation.
 */
	public void diffEquation(double x, double y[], double dy[]) {
		
		dy[0] = y[1];
		dy[1] = (m_paramA - 0.5*(y[0]*y[0]))*y[0] + m_paramB;
	}

	public void nextStep() {

		m_i++;
		// The polygon grows by one vertex per step, so m_i always indexes its last vertex.
		m_p.setNumVertices(m_p.getNumVertices() + 1);
		
		rungeKutta(this, m_x, m_y, super.m_stepSize, m_yOut);
		m_x += super.m_stepSize;
		System.arraycopy(m_yOut, 0, m_y,0,m_dim);
		m_p.setVertex(m_i,m_x,m_y[0],0.);
	}
/**
 * Initialize class.
 * This function is called by the constructor if it was not called before.
 * It should not be called again.
 */
	public void init() {
		super.init();
		setOrder(2);
	}
/**
 * Compute numerical solution.
 * Initializes the solver and performs the steps along the whole length.
 * Solution curve is saved in parameter <I>p</I>.
 * Method diffEquation() is called to get values for dy. 
 * @see third.dol.contelastic.PnElasticCurvature#diffEquation(double x, 
 * double y[], double dy[])
 * @param p PgPolygon, saves output of solver.
 */
	public void solve(PgPolygon p) {

		initSolve(p);
		// The count is truncated. For example, length 1 and step 0.1 give 10 steps, that is 9
		// calls to nextStep and 10 vertices.
		int steps = (int) (super.m_length/super.m_stepSize);
		for (int i = 1; i < steps; i++) nextStep();

	}
}
