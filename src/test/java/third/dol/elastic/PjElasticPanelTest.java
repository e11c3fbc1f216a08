package third.dol.elastic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

import org.junit.Test;

import jv.geom.PgPolygon;
import jv.vecmath.PdVector;

/**
 * Drives the discrete elastic curve project through its own panel, as a user of PaElastic does.
 * Needs a display (run under xvfb-run).
 */
public class PjElasticPanelTest {

	/** The first component of the type in the tree of c, a Button only if it has the label. */
	private static <T extends Component> T find(Component c, Class<T> type, String label) {
		if (type.isInstance(c) && (label == null || label.equals(((Button)c).getLabel())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents()) {
				T found = find(child, type, label);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Moves the scrollbar of a slider panel as a user does. */
	private static Scrollbar slide(Component slider, int value) {
		Scrollbar bar = find(slider, Scrollbar.class, null);
		bar.setValue(value);
		bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			AdjustmentEvent.TRACK, value));
		return bar;
	}

	/** Iterations slider to 20: the project recomputes the curve with 20 steps, 24 vertices. */
	@Test
	public void sliderRecomputesCurve() {
		PjElastic project = new PjElastic();
		slide(project.m_steps.getInfoPanel(), 20);
		assertEquals(20, project.m_steps.getValue());
		PgPolygon poly = project.getPolygon();
		assertEquals(24, poly.getNumVertices());
		for (int i = 1; i < 24; i++)
			assertEquals(1., PdVector.dist(poly.getVertex(i - 1), poly.getVertex(i)), 1e-12);
	}

	/** After a change of the 1st curvature, Reset gives back its default, slider and curve. */
	@Test
	public void resetRestoresDefaults() {
		PjElastic project = new PjElastic();
		PjElastic_IP panel = (PjElastic_IP)project.getInfoPanel();
		PgPolygon poly = project.getPolygon();
		PdVector last = PdVector.copyNew(poly.getVertex(17));
		Scrollbar bar = slide(project.m_firstCurvature.getInfoPanel(), 600);
		assertEquals(1., project.m_firstCurvature.getValue(), 1e-12);
		assertNotEquals(last.getEntry(0), poly.getVertex(17).getEntry(0), 1e-6);

		Button reset = find(panel, Button.class, "Reset");
		panel.actionPerformed(new ActionEvent(reset, ActionEvent.ACTION_PERFORMED, "Reset"));
		assertEquals(.1, project.m_firstCurvature.getValue(), 0.);
		assertEquals(510, bar.getValue());
		assertEquals(0., PdVector.dist(last, poly.getVertex(17)), 1e-12);
	}
}
