package jvx.numeric;

/**
 * Stand-in for the JavaView class PnOde: base of a solver of y' = f(x, y), where a subclass gives f
 * in diffEquation and steps with rungeKutta.
 */
public abstract class PnOde {

	/** Start of the parameter, step size and length of the parameter interval. */
	protected double m_x0, m_stepSize, m_length;
	/** Value of y at m_x0. */
	protected double[] m_y0;
	/** Order of the system, as the subclass sets it. */
	protected int m_order;

	/** Sets the initial value y(x0) = y0, the step size and the length to solve over. */
	public void setInitialData(double x0, double[] y0, double stepSize, double length) {
		m_x0 = x0;
		m_y0 = y0;
		m_stepSize = stepSize;
		m_length = length;
	}

	/** Clears the initial data. */
	public void init() {
		m_x0 = m_stepSize = m_length = 0.;
		m_y0 = null;
	}

	public void setOrder(int order) {
		m_order = order;
	}

	/** Fills dy with f(x, y). */
	public abstract void diffEquation(double x, double[] y, double[] dy);

	/**
	 * One classical fourth-order Runge-Kutta step of ode.diffEquation from (x, y) with step h;
	 * the value at x + h goes to yOut, which may be y.
	 */
	public static void rungeKutta(PnOde ode, double x, double[] y, double h, double[] yOut) {
		int n = y.length;
		double[] k1 = new double[n], k2 = new double[n], k3 = new double[n], k4 = new double[n];
		double[] t = new double[n];
		ode.diffEquation(x, y, k1);
		for (int i = 0; i < n; i++) t[i] = y[i] + h / 2. * k1[i];
		ode.diffEquation(x + h / 2., t, k2);
		for (int i = 0; i < n; i++) t[i] = y[i] + h / 2. * k2[i];
		ode.diffEquation(x + h / 2., t, k3);
		for (int i = 0; i < n; i++) t[i] = y[i] + h * k3[i];
		ode.diffEquation(x + h, t, k4);
		for (int i = 0; i < n; i++) yOut[i] = y[i] + h / 6. * (k1[i] + 2. * k2[i] + 2. * k3[i] + k4[i]);
	}
}
