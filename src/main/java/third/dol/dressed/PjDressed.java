package third.dol.dressed;

import jv.geom.PgElementSet;
import jv.geom.PgPolygon;
import jv.number.PuComplex;
import jv.number.PuComplexP;
import jv.number.PuDouble;
import jv.number.PuInteger;
import jv.project.PjProject;
import jv.vecmath.PcMatrix;
import jv.vecmath.PdVector;

public class PjDressed extends PjProject {
	
	protected PcMatrix m_i, m_j, m_k;
	protected PcMatrix[] m_Sk;
	
	
	protected PgElementSet m_surface = new PgElementSet(3);
	
	protected PuInteger m_surfSteps = new PuInteger("Rotation", this);

	
	protected PuInteger m_length = new PuInteger("Length", this);
	protected PuDouble m_timeDiff = new PuDouble("Time intervall", this);

	protected PuComplex m_l0 = new PuComplex();
	protected PuComplex m_s0 = new PuComplex();
	
	protected PuComplexP m_l0P = new PuComplexP("l0", this);
	protected PuComplexP m_s0P = new PuComplexP("s0", this);
	
	protected PuDouble m_l0Re, m_l0Im, m_s0Re, m_s0Im;
	
	/***
	  ***    Function: quatToR3
	  ***    Converts quaternion with only vector-part into R³
	  ***    Parameters: space-vector as quaternion-matrix
	  ***    Return value: space-vector as PdVector
	**/
	public PdVector quatToR3(PcMatrix m) {
		if(m == null)
			return null;
		
		PdVector result = new PdVector(3);
		// The basis matrices built in the constructor put the i component at [0][0].im, the j
		// component at [1][0].im and the k component at [1][0].re, so column 0 is enough to
		// recover the vector.
		result.m_data[0] = m.m_data[0][0].im;
		result.m_data[1] = m.m_data[1][0].im;
		result.m_data[2] = m.m_data[1][0].re;
		
		return result;
	}
	
	/***
	  ***    Function: getLine
	  ***    Computes the vertices of the dressed straight line at a given time.
	  ***    Parameters:
				(in)    t - time
				(in)    l - strength of curl of the straight line effect
				(in)    s - Hashimoto function of the straight line effect
				(out)   line - polygon receiving the vertices
	**/
	public void getLine(double t, PuComplex l, PuComplex s, PgPolygon line) {
		PuComplex a, b, factor, k, tmp, tmp2;
	    int n, i;
	    int length = line.getNumVertices();
	    // Integer division centres n on zero: 15 vertices give l0 = -7, n running from -7 to 7 and
	    // vertex indices n - l0 from 0 to 14.
	    int l0 = -length / 2;
		
	    // Four_i is reused for every n, which is fine because quatToR3 builds a new vector on each
	    // call.
	    PcMatrix Four_i = new PcMatrix(2);
	    
	    for(n = l0; n < l0 + length; n++) {
			factor = new PuComplex();
			b = new PuComplex();
			k = new PuComplex();
			a = new PuComplex();
			tmp = new PuComplex();
			tmp2 = new PuComplex();
			
			// k becomes (1 + i l)^n and a becomes (1 - i l)^n, with negative n handled by
			// inverting; n = 0 gives 1 for both.
			if(n != 0) {
				tmp.copy(l);
				tmp.mult(PuComplex.I);
				tmp.add(1);
				k.copy(tmp);
				
				tmp2.copy(l);
				tmp2.mult(PuComplex.I);
				tmp2.sub(1);
				tmp2.mult(-1);
				a.copy(tmp2);
				
				for(i=1; i<Math.abs(n); i++) {
					k.mult(tmp);
					a.mult(tmp2);
				}
				
				if(n<0) {
					k.inv();
					a.inv();
				}
			}
			else {
				k.set(1, 0);
				a.set(1, 0);
			}
			
			// k is multiplied by exp(-2 t i l²/(1 + l²)) and a by its inverse.
			tmp2.copy(l);
			tmp2.mult(l);
			tmp.copy(tmp2);
			tmp2.add(1);
			tmp.div(tmp2);
			tmp.mult(-2*t);
			tmp.mult(PuComplex.I);
			tmp.exp();
			k.mult(tmp);
			tmp.inv();
			a.mult(tmp);
			
			// s times conj(s) is |s|². Both factor and b divide by l or conj(l), so l must be
			// nonzero.
			tmp.copy(s);
			tmp.mult(PuComplex.conj(s));
			tmp.mult(a);
			tmp.div(k);
			tmp.div(PuComplex.conj(l));
			factor.copy(PuComplex.conj(k));
			factor.div(PuComplex.conj(a));
			factor.div(l);
			factor.add(tmp); // total factor almost
			
			tmp.copy(s);
			tmp.mult(PuComplex.conj(s));
			tmp.mult(a);
			tmp.div(k);
			tmp.add(PuComplex.div(PuComplex.conj(k), PuComplex.conj(a)));
			factor.div(tmp);
			
			factor.mult(-1);
			
			// b is (1/conj(l) - 1/l) conj(s) over the same denominator as factor, so it vanishes
			// when l is real.
			b.copy(PuComplex.inv(PuComplex.conj(l)));
			b.sub(PuComplex.inv(l));
			tmp.copy(s);
			tmp.mult(PuComplex.conj(s));
			tmp.mult(a);
			tmp.div(k);
			tmp.add(PuComplex.div(PuComplex.conj(k), PuComplex.conj(a)));
			b.div(tmp);
			b.mult(PuComplex.conj(s));
			
			// Only the imaginary part of factor is used. The vertex comes out as (Im factor + n,
			// Im b, -Re b).
			Four_i.m_data[0][0].set(0, factor.im+n);
			Four_i.m_data[0][1].copy(b);
			Four_i.m_data[1][0].copy(PuComplex.conj(b));
			Four_i.m_data[1][0].mult(-1);
			Four_i.m_data[1][1].set(0, -factor.im-n);
			
			line.setVertex(n-l0, quatToR3(Four_i));
		}
	}
	
	/**
	 * Constructor
	 */
	public PjDressed()   {
		super("Dressed Straight Lines");
		
		m_i = new PcMatrix(2);
		m_j = new PcMatrix(2);
		m_k = new PcMatrix(2);
		
		m_i.setConstant(new PuComplex(0, 0));
		m_i.m_data[0][0].set(0, 1); // i
		m_i.m_data[1][1].set(0, -1); // -i
		
		m_j.setConstant(new PuComplex(0, 0));
		m_j.m_data[0][1].set(0, 1); // i
		m_j.m_data[1][0].set(0, 1); // i
		
		m_k.setConstant(new PuComplex(0, 0));
		m_k.m_data[0][1].set(-1, 0); // -1
		m_k.m_data[1][0].set(1, 0); // 1
		
		m_l0Re = new PuDouble("l0 Re", this);
		m_l0Im = new PuDouble("l0 Im", this);
		m_s0Re = new PuDouble("s0 Re", this);
		m_s0Im = new PuDouble("s0 Im", this);
		
	    // init() runs here only when the object is exactly PjDressed, so a subclass can set up its
	    // own fields before it calls init().
	    if(this.getClass() == PjDressed.class)
			init();
    }

    /**
    * Update field with given new value.
    */
    public boolean update(Object event)  {
		// All of these parameters trigger a full recompute and surface update; any other event
		// goes to super unchanged.
		if(event != null) {
			if(event == m_surfSteps) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_length) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_timeDiff) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_l0Re) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_l0Im) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_s0Re) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_s0Im) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_s0P) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
			else if(event == m_l0P) {
				computeSurface();
				m_surface.update(null);
				return super.update(null);
			}
		}

		return super.update(event);
	}

	/**
	* Start this project, i.e. name the surface and add it
	* to the project's geometries.
	*/
	public void start()	{
		super.start();

		m_surface.setName("Hashimoto Surface");
		addGeometry(m_surface);
	}
	
	/**
    * Initialize variables of this class.
    */
    public void init() {
		// Always call init() of super class first
		super.init();

		//l is the strength of the line
		//s is the Hashimoto function
		m_l0.set(0.08, -0.40);
		// These defaults reach the surface only through m_l0P and m_s0P, because computeSurface
		// copies the slider values back into m_l0 and m_s0.
		m_s0.set(0.5, 1);
		
		m_surfSteps.setDefValue(7);
		m_surfSteps.setDefBounds(1, 50, 1, 5);
		m_surfSteps.init();
		
		m_length.setDefValue(7);
		m_length.setDefBounds(1, 50, 1, 5);
		m_length.init();
		
		m_timeDiff.setDefValue(1.0);
		m_timeDiff.setDefBounds(0.1, 10, 0.1, 0.5);
		m_timeDiff.init();
		
		m_l0P.getInfoPanel();
		m_l0P.setRealBounds(-0.5, 0.5, 0.01, 0.1);
		m_l0P.setImagBounds(-0.5, 0.5, 0.01, 0.1);
		m_l0P.setRadiusBounds(0.01, 0.7, 0.01, 0.1);
		m_l0P.set(m_l0);
		m_l0P.init();
		
		m_s0P.getInfoPanel();
		m_s0P.setRealBounds(-10, 10, 0.05, 0.2);
		m_s0P.setImagBounds(-10, 10, 0.05, 0.2);
		m_s0P.setRadiusBounds(0.01, 10, 0.1, 0.5);
		m_s0P.setAngleBounds(0.01, 6.28, 0.1, 0.5);
		m_s0P.set(m_s0);
		m_s0P.init();

		computeSurface();
    }
    
	/**
	 * Computes the Hashimoto surface
	 */
	public void computeSurface() {
		// This single polygon is overwritten by getLine for every time step, so its vertices are
		// copied out with copyNew.
		PgPolygon line = new PgPolygon(3);
		int i=0,m=0,j=0;

		// A Length of 7 gives 15 vertices, centred on n = 0.
		int lineLen = 2 * m_length.getValue() + 1;
		line.setNumVertices(lineLen);
		// The surface holds numPoints + 1 copies of the line. Rotation 7 and Length 7 give 8 × 15
		// = 120 vertices.
		int numPoints = m_surfSteps.getValue();
		m_surface.setNumVertices(lineLen * (numPoints + 1));
		// Step m is evaluated at time m·tstep; with 1.0 and 7 steps, t runs from 0 to 7.
		double tstep = m_timeDiff.getValue();
		
		// Take the current values for the curl of the line and the position of the line
		m_l0.copy(m_l0P.getValue());
		m_s0.copy(m_s0P.getValue());
		
	    // Traverse all time steps.
		for(m=0; m<=numPoints; m++) {  
		
		    // Create line for time step m. 
		    getLine(m * tstep, m_l0, m_s0, line);
	
		    // Copy the curve obtained onto the corresponding
		    // rotation group.
		    for(j=0; j<lineLen; j++, i++) {
				m_surface.setVertex(i, PdVector.copyNew(line.getVertex(j % lineLen)));
		    }
		}
	
		// Vertices are stored row after row, one row of lineLen vertices per time step, and i
		// keeps counting across rows; the quad grid relies on this layout.
		m_surface.makeQuadrConn(numPoints + 1, lineLen);
		m_surface.makeQuadrBnd(numPoints + 1, lineLen);
	}
}
