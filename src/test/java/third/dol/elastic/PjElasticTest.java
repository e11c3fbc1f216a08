/*
 * Builds PjElastic and checks the default curve and a pick of its start point. The default curve
 * must have 18 vertices from the origin with unit edges. After a pick every vertex must be shifted
 * in x and y by the picked point.
 */
package third.dol.elastic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jv.geom.PgPolygon;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Runs the discrete elastic curve project as its display does.
 */
public class PjElasticTest {

	@Test
	public void defaultCurveHasUnitEdgesFromOrigin() {
		// The polygon is read right after construction, with no start() call.
		PgPolygon poly = new PjElastic().getPolygon();
		assertEquals(18, poly.getNumVertices());
		assertEquals(0., poly.getVertex(0).length(), 0.);
		for (int i = 1; i < 18; i++)
			assertEquals("edge " + i, 1., PdVector.dist(poly.getVertex(i - 1), poly.getVertex(i)), 1e-12);
	}

	/** A pick moves the start; the curve keeps its shape. */
	@Test
	public void pickInitialMovesStart() {
		PjElastic project = new PjElastic();
		PgPolygon poly = project.getPolygon();
		PdVector[] before = new PdVector[poly.getNumVertices()];
		for (int i = 0; i < before.length; i++) before[i] = PdVector.copyNew(poly.getVertex(i));

		// Only x and y are compared below, shifted by 2 and −1; the picked z of 5 is not checked.
		project.pickInitial(new PvPickEvent(new PdVector(2., -1., 5.)));
		assertEquals(18, poly.getNumVertices());
		for (int i = 0; i < before.length; i++) {
			assertEquals(before[i].getEntry(0) + 2., poly.getVertex(i).getEntry(0), 1e-12);
			assertEquals(before[i].getEntry(1) - 1., poly.getVertex(i).getEntry(1), 1e-12);
		}
	}
}
