/*
 * Starts PaAnimation the way its main does, with a model=path argument, and reads back the
 * geometries of its viewer. A temporary file with two polygons must give two closed faces with
 * exactly the written vertices. A path to no file must give an empty viewer.
 */
package third.dol.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import jv.geom.PgPolygon;
import jv.object.PsMainFrame;
import jv.project.PgGeometryIf;
import jv.viewer.PvDisplay;

/**
 * Starts PaAnimation with the model given on its command line.
 */
public class PaAnimationTest {

	/** Starts PaAnimation as its main does and returns the geometries of its display. */
	private static PgGeometryIf[] show(String model) {
		PaAnimation applet = new PaAnimation();
		PsMainFrame frame = new PsMainFrame(applet, new String[] {"model=" + model});
		try {
			// m_frame is set before init(), as main does; this frame was built with the model
			// argument.
			applet.m_frame = frame;
			applet.init();
			for (Component c : applet.getComponents())
				if (c instanceof PvDisplay)
					return ((PvDisplay)c).getGeometries();
			throw new AssertionError("no display");
		} finally {
			// The frame is disposed even when init() throws or no display is found.
			frame.dispose();
		}
	}

	/**
	 * The face must be closed and have as many vertices as given, each matching to 1e-12.
	 */
	private static void assertFace(PgGeometryIf g, double[]... vertex) {
		PgPolygon face = (PgPolygon)g;
		assertTrue(face.isClosed());
		assertEquals(vertex.length, face.getNumVertices());
		for (int i = 0; i < vertex.length; i++)
			assertArrayEquals(vertex[i], face.getVertex(i).m_data, 1e-12);
	}

	@Test
	public void givenFileShowsBothFaces() throws Exception {
		File file = File.createTempFile("two", ".mgs");
		file.deleteOnExit();
		// The *^ notation in the second face writes a power of ten: 1.2*^-5 is expected back as
		// 1.2e-5.
		Files.writeString(file.toPath(), "(* two faces *)\nGraphics3D[{EdgeForm[],\n"
			+ " Polygon[{{0,0,0},{1.,0,0},{0,2,.5}}],\n"
			+ " Polygon[{{-1.5,0,1.2*^-5}, {0,-1,3.}, {2,2,2}, {0,1,0}}]}]\n");
		PgGeometryIf[] geom = show(file.getPath());
		assertEquals(2, geom.length);
		assertFace(geom[0], new double[] {0, 0, 0}, new double[] {1, 0, 0}, new double[] {0, 2, 0.5});
		assertFace(geom[1], new double[] {-1.5, 0, 1.2e-5}, new double[] {0, -1, 3},
			new double[] {2, 2, 2}, new double[] {0, 1, 0});
	}

	@Test
	public void missingFileLeavesEmptyViewer() {
		// A path to a file that does not exist must leave the display with no geometry rather than
		// throw.
		assertEquals(0, show(new File("no-such-model.mgs").getAbsolutePath()).length);
	}
}
