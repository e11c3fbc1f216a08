package third.dol.contelastic;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import jv.geom.PgPolygon;
import jv.vecmath.PdVector;

/**
 * Runs the elastic curve project as the viewer and its sliders do.
 */
public class PjElasticCurveTest {

	private PjElasticCurve m_project;

	@Before
	public void setUp() {
		m_project = new PjElasticCurve();
		m_project.start();
	}

	/** 70 / 0.3 gives 233 points; the tangent stays a unit vector, so each chord is about 0.3. */
	@Test
	public void defaultsGive233PointsFromOrigin() {
		PgPolygon poly = m_project.m_geom;
		assertEquals(233, poly.getNumVertices());
		assertEquals(0., poly.getVertex(0).length(), 0.);
		for (int i = 1; i < 233; i++)
			assertEquals("edge " + i, 0.3, PdVector.dist(poly.getVertex(i - 1), poly.getVertex(i)), 0.01);
	}

	/** A length below the step size is refused by the solver and leaves the polygon as it was. */
	@Test
	public void zeroLengthLeavesPolygon() {
		PgPolygon poly = m_project.m_geom;
		PdVector last = PdVector.copyNew(poly.getVertex(232));
		m_project.m_length2.setDefValue(0.);
		m_project.m_length2.init();
		m_project.update(m_project.m_length2);
		assertEquals(233, poly.getNumVertices());
		assertEquals(0., PdVector.dist(last, poly.getVertex(232)), 0.);
	}
}
