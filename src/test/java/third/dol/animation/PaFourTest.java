package third.dol.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import org.junit.Test;

import jv.geom.PgPolygon;
import jv.object.PsMainFrame;
import jv.project.PgGeometryIf;
import jv.viewer.PvDisplay;

/**
 * Starts PaFour the way its main does and looks for the faces of its default model.
 */
public class PaFourTest {

	@Test
	public void defaultModelShowsItsFaces() {
		PaFour applet = new PaFour();
		PsMainFrame frame = new PsMainFrame(applet, new String[0]);
		try {
			applet.m_frame = frame;
			applet.init();
			PvDisplay display = null;
			for (Component c : applet.getComponents())
				if (c instanceof PvDisplay)
					display = (PvDisplay)c;
			PgGeometryIf[] geom = display.getGeometries();
			// four.mgs holds four quadrilateral faces, vertices hidden by default
			assertEquals(4, geom.length);
			for (PgGeometryIf g : geom) {
				PgPolygon face = (PgPolygon)g;
				assertTrue(face.isClosed());
				assertEquals(4, face.getNumVertices());
				assertFalse(face.isShowingVertices());
			}
		} finally {
			frame.dispose();
		}
	}
}
