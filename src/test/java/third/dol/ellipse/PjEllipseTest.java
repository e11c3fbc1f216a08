package third.dol.ellipse;

import static org.junit.Assert.assertEquals;

import jv.geom.PgPolygon;
import jv.vecmath.PdVector;
import org.junit.Test;

/**
 * The billiard path of PjEllipse after a change of its parameters.
 */
public class PjEllipseTest {

	private static final double EPS = 1e-9;

	/**
	 * New half axes, start, direction and reflection count: the path has one vertex more than
	 * start and reflections, every vertex lies on the ellipse, and at each inner vertex the
	 * incoming and outgoing directions make equal angles with the normal, on either side of it.
	 * The direction points out of the ellipse, so the first chord runs backwards.
	 */
	@Test
	public void pathReflectsOnEllipseAfterChange() {
		PjEllipse project = new PjEllipse();
		double a = 3.0, b = 1.5;
		project.m_a.setDefValue(a);
		project.m_a.init();
		project.m_b.setDefValue(b);
		project.m_b.init();
		project.m_startAngle.setDefValue(0.7);
		project.m_startAngle.init();
		project.m_firstDir.setDefValue(0.3);
		project.m_firstDir.init();
		project.m_reflections.setDefValue(9);
		project.m_reflections.init();
		project.update(project.m_reflections);

		PgPolygon path = project.m_path;
		assertEquals(11, path.getNumVertices());
		assertEquals(a*Math.cos(0.7), path.getVertex(0).getEntry(0), EPS);
		assertEquals(b*Math.sin(0.7), path.getVertex(0).getEntry(1), EPS);
		for (int i = 0; i < path.getNumVertices(); i++) {
			PdVector v = path.getVertex(i);
			double x = v.getEntry(0), y = v.getEntry(1);
			assertEquals("vertex " + i, 1.0, x*x/(a*a) + y*y/(b*b), EPS);
		}
		for (int i = 1; i < path.getNumVertices()-1; i++) {
			PdVector v = path.getVertex(i);
			PdVector in = new PdVector(2), out = new PdVector(2);
			in.sub(path.getVertex(i-1), v);
			out.sub(path.getVertex(i+1), v);
			in.normalize();
			out.normalize();
			PdVector n = new PdVector(v.getEntry(0)/(a*a), v.getEntry(1)/(b*b));
			n.normalize();
			PdVector tangent = new PdVector(-n.getEntry(1), n.getEntry(0));
			assertEquals("normal angle at " + i, Math.acos(PdVector.dot(in, n)),
				Math.acos(PdVector.dot(out, n)), 1e-7);
			assertEquals("side at " + i, PdVector.dot(in, tangent), -PdVector.dot(out, tangent), EPS);
		}
	}
}
