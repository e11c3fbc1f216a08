/*
 * Builds a fresh PjClosedPoly before each test and drives it the way its panel and display do.
 * Slider updates and vertex picks in the global, local and mirror modes are checked against exact
 * target positions and unit edges. traktrix and getNearestSupplement are then called directly with
 * small hand-picked points.
 */
package third.dol.closedpoly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import jv.geom.PgPolygon;
import jv.vecmath.PdVector;

/**
 * Drives the closed polygon project as its panel and display do, then checks the two rules its
 * drags rest on: the traktrix step and the nearest supplement.
 */
public class PjClosedPolyTest {

	/**
	 * The tolerance for every distance and coordinate, except where a test compares with 0
	 * exactly.
	 */
	private static final double EPS = 1e-9;
	/** Radius of the regular 8-gon with unit edges. */
	private static final double RAD = 1. / (2. * Math.sin(Math.PI / 8.));

	private PjClosedPoly m_project;

	@Before
	public void setUp() {
		m_project = new PjClosedPoly();
	}

	private static void assertUnitEdges(PgPolygon poly) {
		int n = poly.getNumVertices();
		// The modulo makes the closing edge from the last vertex back to vertex 0 count as well.
		for (int i = 0; i < n; i++)
			assertEquals("edge " + i, 1., PdVector.dist(poly.getVertex(i), poly.getVertex((i + 1) % n)), EPS);
	}

	private static void assertAt(double x, double y, PdVector v) {
		assertEquals(x, v.getEntry(0), EPS);
		assertEquals(y, v.getEntry(1), EPS);
	}

	private PdVector[] copyOfShown() {
		PdVector[] v = new PdVector[m_project.m_poly.getNumVertices()];
		// Copies are taken, so the snapshot keeps the old positions once a pick moves the shown
		// vertices.
		for (int i = 0; i < v.length; i++) v[i] = PdVector.copyNew(m_project.m_poly.getVertex(i));
		return v;
	}

	@Test
	public void defaultIsClosedOctagonWithUnitEdges() {
		PgPolygon poly = m_project.m_poly;
		assertEquals(8, poly.getNumVertices());
		assertTrue(poly.isClosed());
		assertAt(RAD, 0., poly.getVertex(0));
		assertUnitEdges(poly);
	}

	/** The slider's update rounds an odd count down and raises it to at least 4. */
	@Test
	public void vertexCountSliderMakesEvenPolygons() {
		// Each pair is the slider value and the vertex count expected after update: 7 gives 6 and
		// 3 gives 4.
		int[][] countAndVertices = {{7, 6}, {3, 4}};
		for (int[] c : countAndVertices) {
			m_project.m_steps.setDefValue(c[0]);
			m_project.m_steps.init();
			assertTrue(m_project.update(m_project.m_steps));
			assertEquals(c[1], m_project.m_poly.getNumVertices());
			assertUnitEdges(m_project.m_poly);
		}
	}

	@Test
	public void globalDragPutsVertexOnTarget() {
		m_project.setMode(PjClosedPoly.MODE_GLOBAL);
		m_project.pickVertex(m_project.m_poly, 0, new PdVector(1.4, 0.1, 0.));
		assertAt(1.4, 0.1, m_project.m_poly.getVertex(0));
		// Both the shown m_poly and the polygon from getPolygon() must keep unit edges.
		assertUnitEdges(m_project.m_poly);
		assertUnitEdges(m_project.getPolygon());
	}

	@Test
	public void localDragMovesVertexAndNeighboursOnly() {
		PdVector[] before = copyOfShown();
		m_project.setMode(PjClosedPoly.MODE_LOCAL);
		m_project.pickVertex(m_project.m_poly, 0, new PdVector(1.35, 0.05, 0.));
		PgPolygon poly = m_project.m_poly;
		assertAt(1.35, 0.05, poly.getVertex(0));
		assertTrue(PdVector.dist(before[1], poly.getVertex(1)) > 1e-3);
		assertTrue(PdVector.dist(before[7], poly.getVertex(7)) > 1e-3);
		// Vertices 2 to 6 must be exactly unchanged, with a tolerance of 0.
		for (int i = 2; i < 7; i++) assertEquals(0., PdVector.dist(before[i], poly.getVertex(i)), 0.);
		assertUnitEdges(poly);
	}

	/** Vertices 1 and 7 of the 8-gon lie on the line x = RAD·cos(π/4). */
	@Test
	public void mirrorReflectsVertexAcrossNeighbours() {
		PdVector[] before = copyOfShown();
		m_project.setMode(PjClosedPoly.MODE_MIRROR);
		// The target (5, 5) is far from the result, so in this mode the picked point does not set
		// the position.
		m_project.pickVertex(m_project.m_poly, 0, new PdVector(5., 5., 0.));
		// RAD·cos(π/4) ≈ 0.9239, so vertex 0 moves from x = RAD ≈ 1.3066 to 2·0.9239 − 1.3066 ≈
		// 0.5412.
		assertAt(2. * RAD * Math.cos(Math.PI / 4.) - RAD, 0., m_project.m_poly.getVertex(0));
		for (int i = 1; i < 8; i++) assertEquals(0., PdVector.dist(before[i], m_project.m_poly.getVertex(i)), EPS);
		assertUnitEdges(m_project.m_poly);
	}

	/** The follower keeps unit distance to the moved predecessor, or stays put when undefined. */
	@Test
	public void traktrixStepFollowsAtUnitDistance() {
		PdVector v2 = new PdVector(2);
		m_project.traktrix(new PdVector(0., 0.), new PdVector(1., 0.), new PdVector(0., 1.), v2);
		assertAt(0.6, 0.2, v2);

		// The third point now lies on the line of the first two; the expected result is the second
		// point, (1, 0).
		m_project.traktrix(new PdVector(0., 0.), new PdVector(1., 0.), new PdVector(2., 0.), v2);
		assertAt(1., 0., v2);
	}

	@Test
	public void nearestSupplementPicksCloserSolutionOrFails() {
		PdVector a = new PdVector(0., 0.), b = new PdVector(1., 0.);
		PdVector c = new PdVector(0.5, -3.);
		// (0.5, ±√3/2) are the points at unit distance from both a and b; the one on c's side is
		// chosen, here the lower one.
		assertTrue(m_project.getNearestSupplement(a, b, c));
		assertAt(0.5, -Math.sqrt(3.) / 2., c);
		c.set(0.5, 3.);
		assertTrue(m_project.getNearestSupplement(a, b, c));
		assertAt(0.5, Math.sqrt(3.) / 2., c);

		c.set(7., 7.);
		// Points 2.5 apart are too far apart for a point at unit distance from both, so the call
		// fails. Coincident points fail as well, and c keeps (7, 7).
		assertFalse(m_project.getNearestSupplement(a, new PdVector(2.5, 0.), c));
		assertFalse(m_project.getNearestSupplement(a, new PdVector(0., 0.), c));
		assertAt(7., 7., c);
	}
}
