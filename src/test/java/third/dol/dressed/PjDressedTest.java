package third.dol.dressed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

import jv.geom.PgElementSet;
import jv.geom.PgPolygon;
import jv.number.PuComplex;
import jv.vecmath.PcMatrix;
import jv.vecmath.PdVector;

/**
 * Runs the dressed lines project as its sliders do, then checks the complex and quaternion
 * arithmetic that it and the flow project compute with.
 */
public class PjDressedTest {

	private static final double EPS = 1e-12;

	private PjDressed m_project;

	@Before
	public void setUp() {
		m_project = new PjDressed();
	}

	private static void assertAt(double x, double y, double z, PdVector v) {
		assertEquals(x, v.getEntry(0), EPS);
		assertEquals(y, v.getEntry(1), EPS);
		assertEquals(z, v.getEntry(2), EPS);
	}

	private static void assertComplex(double re, double im, PuComplex c) {
		assertEquals(re, c.re, EPS);
		assertEquals(im, c.im, EPS);
	}

	/**
	 * Row m of the surface is the line at time m; the quads join neighbouring rows. At t = 0 the
	 * middle vertex (n = 0) is (Im f, Im b, -Re b) for f = -(1/l + |s|²/conj(l))/(1 + |s|²) and
	 * b = (1/conj(l) - 1/l)·conj(s)/(1 + |s|²); with |l|² = 0.1664 and |s|² = 1.25 that is
	 * (125/468, -125/117, 250/117).
	 */
	@Test
	public void defaultsGiveEightRowsOfFifteen() {
		PgElementSet surface = m_project.m_surface;
		assertAt(125. / 468., -125. / 117., 250. / 117., surface.getVertex(7));
		assertEquals(120, surface.getNumVertices());
		assertEquals(98, surface.getElements().length);
		assertArrayEquals(new int[] {0, 15, 16, 1}, surface.getElements()[0]);
		assertEquals(2 * (8 + 15) - 4, surface.getBoundary().length);
		PgPolygon line = new PgPolygon(3);
		line.setNumVertices(15);
		for (int m = 0; m < 8; m++) {
			m_project.getLine(m, m_project.m_l0, m_project.m_s0, line);
			for (int j = 0; j < 15; j++)
				assertEquals(0., PdVector.dist(line.getVertex(j), surface.getVertex(15 * m + j)), 0.);
		}
	}

	@Test
	public void newLengthRecomputesSurface() {
		m_project.m_length.setDefValue(3);
		m_project.m_length.init();
		m_project.update(m_project.m_length);
		assertEquals(8 * 7, m_project.m_surface.getNumVertices());
		assertEquals(7 * 6, m_project.m_surface.getElements().length);
	}

	/** A real l makes b vanish at every time, so the line stays on the x axis. */
	@Test
	public void realStrengthGivesStraightLine() {
		PgPolygon line = new PgPolygon(3);
		line.setNumVertices(9);
		m_project.getLine(2.5, new PuComplex(0.3, 0.), new PuComplex(0.5, 1.), line);
		for (int j = 0; j < 9; j++) {
			assertEquals(0., line.getVertex(j).getEntry(1), EPS);
			assertEquals(0., line.getVertex(j).getEntry(2), EPS);
		}
		assertComplex(0., 1., PuComplex.I);
	}

	/** exp, inv and div as getLine uses them: exp(iπ/2) = i, 1/(1+i) = (1-i)/2, and back. */
	@Test
	public void complexExpInvDiv() {
		PuComplex c = new PuComplex(0., Math.PI / 2.);
		c.exp();
		assertComplex(0., 1., c);
		PuComplex z = new PuComplex(1., 1.);
		z.inv();
		assertComplex(0.5, -0.5, z);
		z.mult(PuComplex.I);
		assertComplex(0.5, 0.5, z);
		assertComplex(2., 0., PuComplex.div(new PuComplex(1., 1.), z));
	}

	/**
	 * The quaternion units multiply as i·j = k and square to -1, so Z = 1 + a·(x i + y j) has the
	 * eigenvalues 1 ± i·a·|(x, y)|, as PjFlow.getDirections reads them from such products.
	 */
	@Test
	public void quaternionMatrixEigenvalues() {
		PcMatrix ij = new PcMatrix(2);
		ij.copy(m_project.m_j);
		ij.leftMult(m_project.m_i);
		ij.sub(m_project.m_k);
		for (int r = 0; r < 2; r++)
			for (int c = 0; c < 2; c++) assertComplex(0., 0., ij.m_data[r][c]);

		PuComplex a = new PuComplex(0.5, 2.);
		PcMatrix z = new PcMatrix(2);
		z.copy(m_project.m_i);
		z.multScalar(new PuComplex(3., 0.));
		PcMatrix y = new PcMatrix(2);
		y.copy(m_project.m_j);
		y.multScalar(new PuComplex(4., 0.));
		z.add(y);
		z.multScalar(a);
		y.setIdentity();
		z.add(y);

		PuComplex[] eig = z.eigenvalues();
		assertComplex(1. + 10., -2.5, eig[0]);
		assertComplex(1. - 10., 2.5, eig[1]);
		for (PuComplex lambda : eig) {
			PuComplex[] v = z.aEigenvector(lambda);
			for (int r = 0; r < 2; r++) {
				PuComplex s = PuComplex.mult(PuComplex.sub(z.m_data[r][r], lambda), v[r]);
				s.add(PuComplex.mult(z.m_data[r][1 - r], v[1 - r]));
				assertComplex(0., 0., s);
			}
		}
		y.multScalar(new PuComplex(3., 0.));
		assertNull(y.aEigenvector(new PuComplex(3., 0.)));
	}
}
