package jv.geom;

/**
 * Stand-in for the JavaView class PgElementSet: vertices joined into faces, with a boundary
 * loop. Only grids of quadrilaterals are made.
 */
public class PgElementSet extends PgPointSet {

	/** Vertex indices of each face. */
	protected int[][] m_element = new int[0][];
	/** Closed loop of vertex indices round the grid, or null. */
	protected int[] m_boundary;

	public PgElementSet(int dim) {
		super(dim);
	}

	/**
	 * Joins the u×v grid whose vertex (i, j) has index i·v + j into (u-1)(v-1) quadrilaterals,
	 * each listed round its edge.
	 */
	public void makeQuadrConn(int u, int v) {
		int[][] e = new int[Math.max(0, (u - 1) * (v - 1))][];
		int k = 0;
		for (int i = 0; i < u - 1; i++)
			for (int j = 0; j < v - 1; j++)
				e[k++] = new int[] {i * v + j, (i + 1) * v + j, (i + 1) * v + j + 1, i * v + j + 1};
		m_element = e;
	}

	/**
	 * Makes the boundary of the u×v grid: row 0, column v-1, row u-1 backwards and column 0
	 * backwards, each corner once.
	 */
	public void makeQuadrBnd(int u, int v) {
		int[] b = new int[Math.max(0, 2 * (u + v) - 4)];
		int k = 0;
		for (int j = 0; j < v; j++) b[k++] = j;
		for (int i = 1; i < u; i++) b[k++] = i * v + v - 1;
		for (int j = v - 2; j >= 0; j--) b[k++] = (u - 1) * v + j;
		for (int i = u - 2; i > 0; i--) b[k++] = i * v;
		m_boundary = b;
	}

	public int[][] getElements() {
		return m_element;
	}

	public int[] getBoundary() {
		return m_boundary;
	}
}
