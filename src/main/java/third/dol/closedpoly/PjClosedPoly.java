package third.dol.closedpoly;

import jv.geom.PgPolygon;
import jv.number.PuInteger;
import jv.object.PsDebug;
import jv.project.PgGeometryIf;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.vecmath.PdVector;

/**
 * A JavaView Project showing the Closed Polygon example.
 */

public class PjClosedPoly extends PjProject {

	protected static final int VERTEX_SIZE = 3;
	
	protected PgPolygon m_poly;
	protected PgPolygon m_workingPoly;
	
	
	/**
	 * The mode selects how pickVertex reacts to a drag. Global is the default.
	 */
	protected int m_mode = PjClosedPoly.MODE_GLOBAL;
	public static final int MODE_MIRROR = 0;
	public static final int MODE_LOCAL  = 1;
	public static final int MODE_GLOBAL = 2;
	

	protected PuInteger m_steps;

        /**
	 * Constructor, creates the polygons and initializes when not subclassed.
	 */

	public PjClosedPoly() {
		super("Closed Polygon");
		m_poly = new PgPolygon(2);
        m_workingPoly = new PgPolygon(2);
        m_steps = new PuInteger("Number Of Vertices", this);
		// Only the exact class initializes here. A subclass must call init() itself once its own
		// fields exist.
		if (getClass() == PjClosedPoly.class) {
			init();
		}
	}


	// customization
	
	public void setMode(int i) {
		m_mode = i;
	}
	
/**
 * Reflects vertex index across the line through its two neighbours, so both of its edge lengths
 * are kept. Fewer than three vertices, or neighbours closer together than 1e-10, leave the polygon
 * unchanged.
 */
public void mirrorVertex(int index, PgPolygon poly) {
	int nv = poly.getNumVertices();
	if (nv < 3) return;
	PdVector x = poly.getVertex(index);
	PdVector y = poly.getVertex((index-1+nv)%nv);
	PdVector z = poly.getVertex((index+1)%nv);
	
	PdVector a = new PdVector(2);
	PdVector b = new PdVector(2);
	a.copy(y);
	a.sub(z);
	b.set(-a.getEntry(1), a.getEntry(0));
	if (1e-10 > b.length()) return;
	b.normalize();
	a.copy(z);
	a.sub(x);
	b.multScalar(2*PdVector.dot(b,a));
	b.add(x);
	poly.setVertex(index, b);
	}

	/**
	 * Moves vertex index to target while keeping every edge at unit length. The opposite vertex is
	 * then dragged back to where it started, and index is dragged to target again. The polygon
	 * changes only if every traktrixAll pass succeeds. If the first pass fails, the shape is first
	 * translated rigidly so that index lands on target.
	 */
	public void globalTransformation(int index, PdVector target, PgPolygon poly) {
		
		int nv = poly.getNumVertices();
		// For nv=8 and index=3, the opposite vertex is 7.
		int oppositeIndex = (index + nv/2)%nv;
		
		PdVector[] oldVertices = new PdVector[nv];
		for (int i=0; i<nv; i++) {
			oldVertices[i] = new PdVector(2);
			oldVertices[i].copy(poly.getVertex(i));
		}
		PdVector[] vertices = new PdVector[nv];
		for (int i=0; i<nv; i++) {
			vertices[i] = new PdVector(2);
		}
		
		if (!traktrixAll(index, target, vertices, oldVertices)) {
			PdVector offset = new PdVector(2);
			offset.sub(target, oldVertices[index]);
			for (int i=0; i<nv; i++) vertices[i].add(oldVertices[i], offset);
			offset.sub(oldVertices[oppositeIndex], vertices[oppositeIndex]);
			offset.multScalar(1.);
			offset.add(vertices[oppositeIndex]);		
			PdVector.copy(oldVertices, 0, vertices, 0, nv);
			if (traktrixAll(oppositeIndex, offset, vertices, oldVertices)) {
				PdVector.copy(oldVertices, 0, vertices, 0, nv);
				if (traktrixAll(index, target, vertices, oldVertices)) {
					poly.setVertices(vertices);
					}
				}
		} else {
			PdVector offset = new PdVector(2);
			offset.sub(oldVertices[oppositeIndex], vertices[oppositeIndex]);
			offset.multScalar(1.);
			offset.add(vertices[oppositeIndex]);		
			PdVector.copy(oldVertices, 0, vertices, 0, nv);
			if (traktrixAll(oppositeIndex, offset, vertices, oldVertices)) {
				PdVector.copy(oldVertices, 0, vertices, 0, nv);
				if (traktrixAll(index, target, vertices, oldVertices)) {
					poly.setVertices(vertices);
					}
				}		
			}
		
		}





        /**
	 * Update routine from PsUpdateIf interface.
	 * It handles notification of those components the project is registered
	 * as update listener.
	 */
	public boolean update(Object event) {
        if(event == m_steps) {
            int value = m_steps.getValue();
            // Odd counts round down and the result is at least 4, so 7 gives 6 and 3 gives 4. The
            // polygon is rebuilt as a regular n-gon, which drops all earlier edits.
            if (value % 2 != 0) --value;    // make even
            if (value < 4) value = 4 ;
            computeNGon(value, m_workingPoly);
            m_poly.copy(m_workingPoly);
            m_poly.setClosed(true);
            m_poly.update(null);
            if (getDisplay() != null)
                getDisplay().fit();
            return true;
        }
        return false;
    }


    /**
	 * Run routine starting the application.
	 */
	public void start() {
	    m_poly.setName("Curve");
	    addGeometry(m_poly);
	    selectGeometry(m_poly);
            PvDisplayIf display = getDisplay();
            if (display != null) {
                display.selectCamera(1);
                display.setMajorMode(5);
            }
	    super.start();
	}

	
	/*
	 * geometric algorithms
	 */


public boolean traktrixAll(int index, PdVector target, PdVector[] vertices, PdVector[] oldVertices) {
	int nv = oldVertices.length;
	// Needs an even count of at least 4. For nv=8 and index=0, vertices 1,2,3 and 7,6,5 each
	// follow their moved predecessor. Vertex 4 is then placed at unit distance from both 3 and 5,
	// and the method returns false if 3 and 5 are more than 2 apart.
	if (nv<4 || nv%2!=0) return false;
	vertices[index].copy(target);
	PdVector x = new PdVector(2);
	// rating the upper vertices
	for (int i=1; i<(nv/2); i++) {
		// x is the displacement of the previous, already moved vertex
		x.copy(vertices[(index+i-1)%nv]);
		x.sub(oldVertices[(index+i-1)%nv]);
		traktrix(oldVertices[(index+i-1)%nv], oldVertices[(index+i)%nv], x,
			vertices[(index+i)%nv]);
		}
	// rating the lower vertices
	for (int i=1; i<(nv/2); i++) {
		x.copy(vertices[(index+nv-(i-1))%nv]);
		x.sub(oldVertices[(index+nv-(i-1))%nv]);
		traktrix(oldVertices[(index+nv-(i-1))%nv], oldVertices[(index+nv-i)%nv], x,
			vertices[(index+nv-i)%nv]);
		}
	vertices[(index+nv/2)%nv].copy(oldVertices[(index+nv/2)%nv]);
	if (!getNearestSupplement(vertices[(index+nv/2-1)%nv], vertices[(index+nv/2+1)%nv], 
			vertices[(index+nv/2)%nv]))
		return false;
	return true;
	}

public void dragVertex(PgGeometryIf geom, int ivtx, PdVector vertex) {
	if (m_mode == PjClosedPoly.MODE_MIRROR) {
		 // In mirror mode a drag does not edit the shape. m_poly is reset to the working polygon
		 // on every drag.
		 m_poly.copy(m_workingPoly);
		 m_poly.setClosed(true);
		 m_poly.update(null);

	 	} else {
	 	pickVertex(geom, ivtx, vertex);
	 	}
	 }

public void computeNGon(int n, PgPolygon poly) {
	int i;
	poly.setNumVertices(n);
	double incr = 2*Math.PI/n;
	double edge = 1.;
	// rad = 1/(2 sin(pi/n)), which gives unit edges: n=4 gives about 0.707 and n=6 gives 1. The
	// first vertex lies on the positive x axis, and n must be at least 2.
	double rad = Math.sqrt(edge*edge/(2*(1-Math.cos(incr))));
	double a = 0;
	for (i=0; i<n;i++) {
        poly.setVertex(i, new PdVector(rad*Math.cos(a), rad*Math.sin(a)));
		a+=incr;
		}
	}

	/**
	 * Moves vertex index to x and re-places only its two neighbours, so all four touched edges
	 * stay at unit length. Nothing is written unless both neighbours can be found.
	 */
	public void localTransformation(int index, PdVector x, PgPolygon poly) {
		 int nv = poly.getNumVertices();
		 if (nv < 4) return;
		 PdVector[] supps = new PdVector[2];
		 supps[0] = poly.getVertex((index+2)%nv);
		 supps[1] = poly.getVertex((index-2+nv)%nv);
		 
		 double[] dist = new double[2];
		 dist[0] = PdVector.dist(supps[0],x);
		 dist[1] = PdVector.dist(supps[1],x);
		 
		 int j = -1;
		 // Two unit edges reach at most 2, so an x farther than 2 from a second neighbour is
		 // pulled back. Only the first such side is corrected.
		 if (dist[0] > 2.) j=0;
		 else if (dist[1] > 2.) j=1;
		
		 if (j!=-1) {
		 // pull x back towards v = vertex[index] along the segment v->x
		 // so that |x-supps[j]| = 2
		 PdVector y = new PdVector(2);
		 PdVector v = poly.getVertex(index);
		 y.copy(x);
		 y.sub(v);
			
		 double v2 = PdVector.dot(v,v);
		 double vy = PdVector.dot(v,y);
		 double sy = PdVector.dot(supps[j],y);
		 double y2 = PdVector.dot(y,y);
		 double s2 = PdVector.dot(supps[j],supps[j]);
		 double vs = PdVector.dot(v,supps[j]);
			
		 if (Math.abs(y2) > 1.0E-10) {
			double D = (vy-sy)/y2;
		 	double factor = D*D - (v2+s2-2*vs - 4.)/y2;
		 	if (factor > 0) {
		 		// alpha solves |v + alpha*y - s|^2 = 4. Only a root in (0,1) is used; otherwise x
		 		// stays where it was dragged.
		 		double alpha =(-vy+sy)/y2+ Math.sqrt(factor);
		 		if (alpha < 0) alpha= (-vy+sy)/y2- Math.sqrt(factor);
		 		if (alpha > 0 && alpha < 1) {
		 			y.multScalar(alpha);
		 			x.copy(v);
		 			x.add(y);
			 		}
				}
			}
		}
			
		 PdVector supp = new PdVector(2);
		 supp.copy(poly.getVertex((index+1)%nv));
		 if (!getNearestSupplement(supps[0], x, supp)) return;
		 PdVector supm = new PdVector(2);
		 supm.copy(poly.getVertex((index-1+nv)%nv));
		 if (!getNearestSupplement(supps[1], x, supm)) return;
		 poly.setVertex((index+1)%nv,supp);
		 poly.setVertex((index-1+nv)%nv,supm);
		 poly.setVertex(index,x);
		 }



	public PgPolygon getPolygon() {
		PgPolygon poly = new PgPolygon(2);
		
		// Returns a separate polygon object, so callers do not hold the working polygon itself.
		poly.copy(m_workingPoly);
		return poly;
		}

    /**
     * Initialize project by creating a scene and fill it with some default
     * elements.
     */
	public void init() {
	    super.init();
        m_steps.setDefValue(8);
        m_steps.setDefBounds(4,12,2,4);
        m_steps.init();
        m_workingPoly.setGlobalVertexSize(VERTEX_SIZE);
        computeNGon(m_steps.getValue(),m_workingPoly);
        m_poly.setGlobalVertexSize(VERTEX_SIZE);
        m_poly.copy(m_workingPoly);
        m_poly.setClosed(true);
	}


public boolean getNearestSupplement(PdVector a, PdVector b, PdVector c) {
	// c is replaced by the nearer of the two points at unit distance
	// from both a and b; fails if no such point exists
 	
	PdVector ab = new PdVector(2);
	ab.copy(a);
	ab.sub(b);
	double abx = ab.getEntry(0);
	double aby = ab.getEntry(1);
	// length is half of |a-b|. Above 1 the points are more than 2 apart, and near 0 the two
	// solutions are undefined.
	double length = ab.length()/2.;
	if (length>1 || length < 1.0E-10) return false;
	// This is the height above the midpoint. For a=(0,0) and b=(2,0) it is 0, and both solutions
	// are the point (1,0).
	double component = Math.sqrt(1-length*length);

 	PdVector d1 = new PdVector(2);
 	// midpoint of a and b plus the perpendicular offset on the positive side
    d1.set(-component*aby+length*abx, component*abx+length*aby);
 	d1.multScalar(0.5/length);
 	d1.add(b);
 	
 	
 	PdVector d2 = new PdVector(2);
 	// same as above with the perpendicular offset on the negative side
    d2.set(component*aby+length*abx, length*aby-component*abx);
 	d2.multScalar(0.5/length);
 	d2.add(b);
 	
 	if (PdVector.dist(d2,c) < PdVector.dist(d1,c))
 	c.copy(d2);
 	else
 	c.copy(d1);
 	return true;
	}
	
/*
 Computes in v2 the new position of v1 after its predecessor v0 has been
 moved by displacement, keeping unit edge length to the moved predecessor.
 */
public void traktrix(PdVector v0, PdVector v1, PdVector displacement, PdVector v2) {                
	 // v1 moves by the part of displacement parallel to 2(v1-v0)-displacement. This keeps unit
	 // distance to v0+displacement when |v1-v0| is 1. For example, v0=(0,0), v1=(1,0) and
	 // displacement=(0,1) give v2=(0.6,0.2).
	 PdVector a = new PdVector(2);
	 a.copy(v1);
	 a.sub(v0);
	 a.multScalar(2.0);
	 a.sub(displacement);
	 double ax = a.getEntry(0);
	 a.set(-a.getEntry(1), ax);
	 double length = a.length();
	 // When 2(v1-v0) equals displacement the direction is undefined, so v1 is kept as it is.
	 if (length < 1.0E-10) {
		 v2.copy(v1);
		 return;
		}
	 a.multScalar(1/length);
	 a.multScalar( -2*PdVector.dot(a,displacement));
	 a.add(displacement);
	 a.add(displacement);
	 a.multScalar(0.5);
	 a.add(v1);
	 v2.copy(a);
	// final checks
	 PdVector c = new PdVector(2);
	 c.copy(v0);
	 c.add(displacement);
	 double len = PdVector.dist(a,c);
	 // A mismatch only logs a warning, and v2 is kept.
	 if (Math.abs(len-1) > 1.0E-10) {
	 	PsDebug.warning("distance: "+len);
	 	}
	}

    public void pickVertex(PgGeometryIf geom, int ivtx, PdVector x) {
    	if (geom == m_poly) {

		// Edits go to m_workingPoly and are then copied to m_poly. In mirror mode the picked
		// position x is ignored.
		if (m_mode == PjClosedPoly.MODE_MIRROR) {
			mirrorVertex(ivtx, m_workingPoly);
			} 
		else {
			if (m_mode == PjClosedPoly.MODE_LOCAL) {
				PdVector dragPoint = new PdVector(2);
				dragPoint.set(x.getEntry(0),x.getEntry(1));
				localTransformation(ivtx, dragPoint, m_workingPoly);
				}
			else if (m_mode == PjClosedPoly.MODE_GLOBAL) {
				PdVector dragPoint = new PdVector(2);
				dragPoint.set(x.getEntry(0),x.getEntry(1));
				globalTransformation(ivtx, dragPoint, m_workingPoly);
				}
			}			
		m_poly.copy(m_workingPoly);
		m_poly.setClosed(true);
		m_poly.update(null);
		}
    }

} // PjClosedPoly //
