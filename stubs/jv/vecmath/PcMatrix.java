package jv.vecmath;

import jv.number.PuComplex;

/**
 * Stand-in for the JavaView class PcMatrix: a complex square matrix. The eigen methods handle the
 * 2×2 case, the only one the projects use.
 */
public class PcMatrix {

	/** Rows of entries; m_data[i][j] is row i, column j. */
	public PuComplex[][] m_data;

	/** Creates the n×n zero matrix. */
	public PcMatrix(int n) {
		m_data = new PuComplex[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++) m_data[i][j] = new PuComplex();
	}

	/** Sets every entry to c. */
	public void setConstant(PuComplex c) {
		for (PuComplex[] row : m_data)
			for (PuComplex e : row) e.copy(c);
	}

	public void setIdentity() {
		for (int i = 0; i < m_data.length; i++)
			for (int j = 0; j < m_data.length; j++) m_data[i][j].set(i == j ? 1. : 0., 0.);
	}

	/** Copies the entries of m, a matrix of the same size. */
	public void copy(PcMatrix m) {
		for (int i = 0; i < m_data.length; i++)
			for (int j = 0; j < m_data.length; j++) m_data[i][j].copy(m.m_data[i][j]);
	}

	/** Multiplies every entry by c. */
	public void multScalar(PuComplex c) {
		for (PuComplex[] row : m_data)
			for (PuComplex e : row) e.mult(c);
	}

	public void add(PcMatrix m) {
		for (int i = 0; i < m_data.length; i++)
			for (int j = 0; j < m_data.length; j++) m_data[i][j].add(m.m_data[i][j]);
	}

	public void sub(PcMatrix m) {
		for (int i = 0; i < m_data.length; i++)
			for (int j = 0; j < m_data.length; j++) m_data[i][j].sub(m.m_data[i][j]);
	}

	/** this = m · this. */
	public void leftMult(PcMatrix m) {
		int n = m_data.length;
		PcMatrix r = new PcMatrix(n);
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				for (int k = 0; k < n; k++) r.m_data[i][j].add(PuComplex.mult(m.m_data[i][k], m_data[k][j]));
		copy(r);
	}

	/**
	 * Returns both roots of the characteristic polynomial λ² - trace·λ + det of the 2×2 matrix,
	 * trace/2 + w first and trace/2 - w second, where w is a square root of (trace/2)² - det.
	 */
	public PuComplex[] eigenvalues() {
		PuComplex half = new PuComplex();
		half.copy(m_data[0][0]);
		half.add(m_data[1][1]);
		half.mult(.5);
		PuComplex disc = PuComplex.mult(half, half);
		disc.sub(PuComplex.mult(m_data[0][0], m_data[1][1]));
		disc.add(PuComplex.mult(m_data[0][1], m_data[1][0]));
		// principal square root of disc
		double r = Math.sqrt(disc.sqrAbs());
		PuComplex w = new PuComplex(Math.sqrt((r + disc.re) / 2.), Math.copySign(Math.sqrt((r - disc.re) / 2.), disc.im));
		return new PuComplex[] {new PuComplex(half.re + w.re, half.im + w.im), PuComplex.sub(half, w)};
	}

	/**
	 * Returns a nonzero vector {v0, v1} with (this - λ)·v = 0 for the 2×2 matrix, built from the
	 * row (a, b) of this - λ with the larger norm as (b, -a). Returns null when both rows are zero
	 * up to 1e-10, so that no such vector can be formed from them.
	 */
	public PuComplex[] aEigenvector(PuComplex lambda) {
		PuComplex[][] row = {
			{PuComplex.sub(m_data[0][0], lambda), m_data[0][1]},
			{m_data[1][0], PuComplex.sub(m_data[1][1], lambda)}};
		double n0 = row[0][0].sqrAbs() + row[0][1].sqrAbs();
		double n1 = row[1][0].sqrAbs() + row[1][1].sqrAbs();
		PuComplex[] p = n0 >= n1 ? row[0] : row[1];
		if (Math.max(n0, n1) < 1e-20) return null;
		PuComplex v1 = new PuComplex(-p[0].re, -p[0].im);
		return new PuComplex[] {new PuComplex(p[1].re, p[1].im), v1};
	}
}
