package jv.vecmath;

/**
 * Stand-in for the JavaView class PdVector: a real vector of any size, with the arithmetic the
 * projects use. The operations work on the size of <I>this</I>.
 */
public class PdVector {

	/** The entries of the vector. */
	public double[] m_data;

	/** Creates a vector of size 0. */
	public PdVector() {
		m_data = new double[0];
	}

	/** Creates a zero vector of size n. */
	public PdVector(int n) {
		m_data = new double[n];
	}

	/** Creates the planar vector (x, y). */
	public PdVector(double x, double y) {
		m_data = new double[] {x, y};
	}

	/** Creates the spatial vector (x, y, z). */
	public PdVector(double x, double y, double z) {
		m_data = new double[] {x, y, z};
	}

	public double getEntry(int i) {
		return m_data[i];
	}

	/** Sets the first two entries. */
	public void set(double x, double y) {
		m_data[0] = x;
		m_data[1] = y;
	}

	/** Copies the entries of v; this takes the size of v. */
	public void copy(PdVector v) {
		if (m_data.length != v.m_data.length)
			m_data = new double[v.m_data.length];
		System.arraycopy(v.m_data, 0, m_data, 0, m_data.length);
	}

	/** this = this + v. */
	public void add(PdVector v) {
		for (int i = 0; i < m_data.length; i++) m_data[i] += v.m_data[i];
	}

	/** this = a + b. */
	public void add(PdVector a, PdVector b) {
		for (int i = 0; i < m_data.length; i++) m_data[i] = a.m_data[i] + b.m_data[i];
	}

	/** this = this - v. */
	public void sub(PdVector v) {
		for (int i = 0; i < m_data.length; i++) m_data[i] -= v.m_data[i];
	}

	/** this = a - b. */
	public void sub(PdVector a, PdVector b) {
		for (int i = 0; i < m_data.length; i++) m_data[i] = a.m_data[i] - b.m_data[i];
	}

	public void multScalar(double s) {
		for (int i = 0; i < m_data.length; i++) m_data[i] *= s;
	}

	/** Euclidean length. */
	public double length() {
		return Math.sqrt(dot(this, this));
	}

	/** Scales this to unit length. */
	public void normalize() {
		multScalar(1. / length());
	}

	/** Scalar product over the entries of a. */
	public static double dot(PdVector a, PdVector b) {
		double s = 0.;
		for (int i = 0; i < a.m_data.length; i++) s += a.m_data[i] * b.m_data[i];
		return s;
	}

	/** Euclidean distance of a and b. */
	public static double dist(PdVector a, PdVector b) {
		double s = 0.;
		for (int i = 0; i < a.m_data.length; i++) {
			double d = a.m_data[i] - b.m_data[i];
			s += d * d;
		}
		return Math.sqrt(s);
	}

	/** Returns a new vector with the entries of v. */
	public static PdVector copyNew(PdVector v) {
		PdVector w = new PdVector();
		w.copy(v);
		return w;
	}

	/**
	 * Copies the values of count vectors of source, from sourceIndex on, into the vectors of
	 * target, from targetIndex on.
	 */
	public static void copy(PdVector[] target, int targetIndex, PdVector[] source, int sourceIndex, int count) {
		for (int i = 0; i < count; i++) target[targetIndex + i].copy(source[sourceIndex + i]);
	}
}
