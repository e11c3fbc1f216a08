package third.dol.contelastic;

import jv.geom.PgPolygon;
import jv.object.PsDebug;

import jvx.numeric.PnOde;

/**
 * Integrates position and unit tangent: position' = T, and T' is T turned by 90 degrees times K. K
 * is read from an embedded curvature solver that is advanced as needed.
 */
public class PnElasticOde extends PnOde {

	protected 	PgPolygon			m_curvature;	// polygon points
	protected	PnElasticCurvature	m_rk;


	public void setInitialData(	double x0, double[] y0, double stepSize, double length, double firstCurv, double secondCurv, double rkStep,double parA, double parB) {

		super.setInitialData(x0, y0, stepSize, length);
		double[] y2 = new double[2];
		y2[0] = firstCurv;
		y2[1] = secondCurv;
		m_rk = new PnElasticCurvature();
		// Length equals rkStep only so that initSolve accepts it. Further curvature samples come
		// from nextStep, so the table is not limited by this length.
		m_rk.setInitialData(x0, y2, rkStep, rkStep, parA,parB);
		// A new polygon each time, so every compute starts with a fresh curvature table.
		m_curvature = new PgPolygon(3);
		m_rk.initSolve(m_curvature);

	}

/**
 * Constructor of PnElasticOde.
 * Calls method init() if it is not called already.
 */
	public PnElasticOde() {
		if (getClass() == PnElasticOde.class) {
			init();
		}			
	}	
/**
 * Defines differential equation. dy must be filled with the evaluation of the 
 * differential equation for y and x. 
 * @param x independent variable.
 * @param y depending on x.
 * @param dy result of differential equation.
 */
	public void diffEquation(double x, double y[], double dy[]) {
		
		int numK = m_curvature.getNumVertices();
		int i = -1;
		double curvature = 0.;

		dy[0] = y[2];
		dy[1] = y[3];

		// Advances the curvature solver until a stored sample lies at or beyond x. numK counts the
		// samples added. This relies on sample parameters increasing with a positive step.
		do {
			i++;
			if (i >= numK) {
				m_rk.nextStep(); // if new values are needed
				numK++;
			}
		} while(x > m_curvature.getVertex(i).getEntry(0));

		// x does not lie beyond the first sample, so its curvature is used unchanged.
		if (i == 0) {
			// first position of curvature
			curvature = m_curvature.getVertex(i).getEntry(1);

		} else {
			// interpolate linear
			double x1 = m_curvature.getVertex(i).getEntry(0);
			double x0 = m_curvature.getVertex(i-1).getEntry(0);

			if (x1-x0 < 1.E-10) PsDebug.warning("Elastic.diffEquation: x1-x0 < eps");

			// For x0 = 0.1, x1 = 0.2 and x = 0.13, t is 0.3 and K = 0.3·K1 + 0.7·K0.
			double t = (x-x0)/(x1-x0);
			curvature =(t)*m_curvature.getVertex(i).getEntry(1) + (1-t)*m_curvature.getVertex(i-1).getEntry(1);
		}

		// Rotates the tangent rate by 90 degrees, which keeps |T| constant in exact arithmetic.
		dy[2] = -curvature*y[3];
		dy[3] = curvature*y[2];
	}
/**
 * Initialize class.
 * This function is called by the constructor if it was not called before.
 * It should not be called again.
 */
	public void init() {
		super.init();
		setOrder(4);
		m_curvature = new PgPolygon(3);
	}
/**
 * Compute numerical solution.
 * This class solves differential equation of higher order by reducing equation to order 1.
 * Solution curve is saved in parameter <I>p</I>.
 * Method diffEquation() is called to get values for dy. 
 * @see third.dol.contelastic.PnElasticOde#diffEquation(double x, 
 * double y[], double dy[])
 * @param p PgPolygon, saves output of solver.
 */
	public void solve(PgPolygon p) {

		if (p == null) {
			PsDebug.warning("PnOde.solve: missing polygon");
			return;
		}
   
		if (super.m_y0 == null || super.m_stepSize == 0 || super.m_length<super.m_stepSize) {
			PsDebug.warning("PnOde.solve: wrong argument");
			return;
		}

		int dim = super.m_y0.length;
		if (dim == 0) {
			PsDebug.warning("PnOde.solve: dim of initial value m_y0 is 0");
			return;
		}
      
		// Truncated, so for example 70 / 0.3 gives 233 vertices, the start point included.
		int steps = (int)(super.m_length/super.m_stepSize);

		double[] y = new double[dim];
		double[] yOut = new double[dim];                                    
		
		System.arraycopy(super.m_y0, 0, y,0,dim);

		double x = super.m_x0;

		// copy y0 into internal m_y
		for (int i = 0; i < dim; i++) y[i] = super.m_y0[i];
		
		// set polygon	
		p.setNumVertices(steps);
		// Only the position (y[0], y[1]) is stored, not the tangent.
		p.setVertex(0,y[0],y[1]);
		
		for (int i = 1; i < steps; i++) {

			rungeKutta(this, x, y, super.m_stepSize, yOut);
			x += super.m_stepSize;
			System.arraycopy(yOut,0,y,0,dim);
			p.setVertex(i,y[0],y[1]);
		}

	}
}
