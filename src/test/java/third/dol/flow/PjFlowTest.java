package third.dol.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.Before;
import org.junit.Test;

import jv.geom.PgPointSet;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;
import jv.viewer.PvViewer;

/**
 * Drives the flow project through its panel in a viewer, as a user does in PaFlow.
 */
public class PjFlowTest {

	private PjFlow m_flow;
	private PjFlow_IP m_panel;
	/** The editable 2D polygon: the geometry shown besides curve and surface. */
	private PgPointSet m_poly;

	@Before
	public void setUp() {
		PvViewer viewer = new PvViewer(null, null);
		m_flow = new PjFlow();
		viewer.addProject(m_flow);
		viewer.selectProject(m_flow.getName());
		viewer.start();
		m_panel = (PjFlow_IP)m_flow.getInfoPanel();
		for (Object geom : ((PvDisplay)viewer.getDisplay()).getGeometries())
			if (geom != m_flow.m_threepoly && geom != m_flow.m_surface)
				m_poly = (PgPointSet)geom;
	}

	/** Returns the control of the panel with the given label. */
	private Component find(Container c, String label) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof Button && ((Button)comp).getLabel().equals(label)
				|| comp instanceof Checkbox && ((Checkbox)comp).getLabel().equals(label))
				return comp;
			Component inner = comp instanceof Container ? find((Container)comp, label) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	private void choose(String label) {
		Object box = find(m_panel, label);
		m_panel.itemStateChanged(new ItemEvent((Checkbox)box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
	}

	private void press(String label) {
		m_panel.actionPerformed(new ActionEvent(find(m_panel, label), ActionEvent.ACTION_PERFORMED, label));
	}

	/** Asserts which of polygon, curve and surface are shown, and that the panel shows the mode. */
	private void assertShown(String mode, boolean poly, boolean curve, boolean surf) {
		assertTrue(((Checkbox)find(m_panel, mode)).getState());
		assertEquals(poly, m_poly.isVisible());
		assertEquals(curve, m_flow.m_threepoly.isVisible());
		assertEquals(surf, m_flow.m_surface.isVisible());
		for (String button : new String[] {"Step", "Start", "Stop"})
			assertEquals(button, curve, find(m_panel, button).isEnabled());
	}

	private static void assertFinite(PgPointSet geom) {
		for (int i = 0; i < geom.getNumVertices(); i++)
			for (double x : geom.getVertex(i).m_data)
				assertTrue("vertex " + i, Double.isFinite(x));
	}

	/**
	 * 3D lifts the 8-gon to z = 0; a Step moves every vertex and keeps the unit edges, and two
	 * Steps give row 1 of the surface (a row is two steps: 8 vertices and vertex 0 repeated).
	 */
	@Test
	public void stepEvolvesCurveIn3d() {
		assertShown("2D", true, false, false);
		choose("3D");
		assertShown("3D", false, true, false);
		PgPointSet curve = m_flow.m_threepoly;
		assertEquals(8, curve.getNumVertices());
		PdVector[] before = new PdVector[8];
		for (int i = 0; i < 8; i++) {
			before[i] = PdVector.copyNew(curve.getVertex(i));
			assertEquals(m_poly.getVertex(i).getEntry(0), before[i].getEntry(0), 0);
			assertEquals(m_poly.getVertex(i).getEntry(1), before[i].getEntry(1), 0);
			assertEquals(0, before[i].getEntry(2), 0);
		}

		press("Step");
		assertEquals(8, curve.getNumVertices());
		assertFinite(curve);
		for (int i = 0; i < 8; i++) {
			assertTrue("vertex " + i + " moved", PdVector.dist(before[i], curve.getVertex(i)) > 1e-6);
			assertEquals("edge " + i, 1, PdVector.dist(curve.getVertex(i), curve.getVertex((i + 1) % 8)), 1e-6);
		}

		press("Step");
		assertEquals(8, curve.getNumVertices());
		m_flow.computeSurface();
		for (int i = 0; i < 8; i++)
			assertEquals("vertex " + i, 0, PdVector.dist(m_flow.m_surface.getVertex(9 + i), curve.getVertex(i)), 1e-9);
	}

	/** Start pressed twice runs one animation, which Stop ends. */
	@Test
	public void stopEndsAnimationStartedTwice() throws InterruptedException {
		choose("3D");
		press("Start");
		press("Start");
		Thread.sleep(3 * PjFlow.SLEEP);
		press("Stop");
		Thread.sleep(3 * PjFlow.SLEEP);
		int steps = m_flow.m_stepNum;
		assertTrue(steps > 0);
		Thread.sleep(3 * PjFlow.SLEEP);
		assertEquals(steps, m_flow.m_stepNum);
	}

	/** Surface computes 10 iterations of the 8-gon; Reset returns to the 2D polygon. */
	@Test
	public void surfaceAndResetFollowTheMode() {
		choose("Surface");
		assertShown("Surface", false, false, true);
		assertEquals(10, m_flow.m_surfSteps.getValue());
		assertEquals(11 * 9, m_flow.m_surface.getNumVertices());
		assertFinite(m_flow.m_surface);

		press("Reset");
		assertShown("2D", true, false, false);
	}
}
