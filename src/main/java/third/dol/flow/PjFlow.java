/*
 * Evolves a closed polygon in space: a planar working polygon is lifted to z = 0 and its vertices
 * are moved repeatedly by displacements built from 2x2 complex matrices that stand for
 * quaternions. getM builds a product matrix from the edge vectors, getDirections takes its
 * eigenvectors and turns them into one displacement per vertex, and evolve applies them. The
 * animation thread repeats one step on m_threepoly, using m_stepNum and m_lastV0 as state between
 * steps. computeSurface instead stacks snapshots of a fresh copy into a quad surface. set2d, set3d
 * and setSurf switch which geometry is visible.
 */
package third.dol.flow;

import java.awt.Color;

import jv.geom.PgElementSet;
import jv.geom.PgPolygon;
import jv.number.PuComplex;
import jv.number.PuDouble;
import jv.number.PuInteger;
import jv.project.PvDisplayIf;
import jv.vecmath.PcMatrix;
import jv.vecmath.PdVector;

import jvx.geom.PgTube;

import third.dol.closedpoly.PjClosedPoly;

/**
 * Project evolving a closed polygon in space, either step by step
 * or as a whole surface of evolved polygons.
 */
public class PjFlow extends PjClosedPoly 
									  implements Runnable 

{
	/** 2d. */
	public static final int		MODE_2D						= 0;

	/** 3d. */
	public static final int		MODE_3D						= 1;

	/** Surface. */
	public static final int		MODE_SURF					= 2;

	/**
	 * Pause in milliseconds between two animation steps in run.
	 */
	public static final int		SLEEP						= 100;
	
	
	/**
	 * Basis matrices filled in init; each edge vector (x,y,z) is encoded as x*m_i + y*m_j + z*m_k.
	 */
	protected PcMatrix m_i;
	protected PcMatrix m_j;
	protected PcMatrix m_k;
		
	/**
	 * Copy of the working polygon in space, moved in place by the animation.
	 */
	protected PgPolygon m_threepoly;
	
	/**
	 * One encoded edge matrix per edge, written by getM and read afterwards by getDirections, so
	 * getM has to run first.
	 */
	protected PcMatrix[] m_Sk;

	/**
	 * Direction of the previous step; it steers the choice between two candidate directions and is
	 * reset by polygonUebernehmen.
	 */
	protected PdVector m_lastV0;
	/**
	 * Number of steps done so far; its parity flips the sign of the constant in getDirections.
	 */
	protected int m_stepNum;
	
	protected PuDouble m_r;  
	
	protected int m_mode = MODE_2D;

	protected PgTube m_tube;
	protected PgElementSet m_surface;
	protected PuInteger m_surfSteps;

	protected Thread m_thread;
	
	
	public PjFlow()
	{ super();
	  setName("Evolve Closed Polygon");

	  m_i = new PcMatrix(2);
	  m_j = new PcMatrix(2);
	  m_k = new PcMatrix(2);
	  
	  m_threepoly = new PgPolygon(3);

	  m_tube = new PgTube(3);
	  
	  m_r = new PuDouble("Evolvation Constant r",this);

	  m_lastV0 = new PdVector(0,0,0);

	  m_surface = new PgElementSet(3);
	  m_surfSteps = new PuInteger("Iterations",this);

	  // Unstarted placeholder, so the first isAlive check in startAnimation is false.
	  m_thread = new Thread();
      		
	  // Only an exact PjFlow calls init here, so a subclass can finish its own construction before
	  // initializing.
	  if (getClass() == PjFlow.class)
	    {
	      init();
	    }
	}

	  /**
	   * Shows only the planar polygon and enables only the steps control, not the iterations
	   * control.
	   */
	  public void set2d()
	  { ((PjFlow_IP)getInfoPanel()).set2d();
	    m_steps.getInfoPanel().
	      setEnabled(true);
	    m_surfSteps.getInfoPanel().
	      setEnabled(false);	
	    m_threepoly.setVisible(false);
	    m_poly.setVisible(true);
	    m_surface.setVisible(false);
	    m_surface.update(null);
	    m_threepoly.update(null);
	    m_poly.update(null);
	
	    PvDisplayIf display = getDisplay();
	    if (display != null) {
	      display.selectCamera(1);
	      display.setMajorMode(5);
	      display.fit();
	    }
	    m_mode = MODE_2D;
	  }
	  
	  /** Starts the animation, unless it is running already. */
	  public void startAnimation()
	  {	  if (m_thread.isAlive())
	  	  	  return;
	  	  // A finished thread cannot be restarted, so each start needs a new Thread.
	  	  m_thread = new Thread(this);
	  	  m_thread.start();
	  }
	  
	  /**
	   * The only way run's endless loop ends, since run ignores interrupts.
	   */
	  public void stopAnimation()
	  {	  m_thread.stop();
	  }
	  
	  public void set3d()
	  {  ((PjFlow_IP)getInfoPanel()).set3d();
  	     m_steps.getInfoPanel().
	       setEnabled(false);
	     m_surfSteps.getInfoPanel().
	       setEnabled(false);
	     m_threepoly.setVisible(true);
	     m_poly.setVisible(false);
	     m_surface.setVisible(false);
	     m_surface.update(null);
	     m_threepoly.update(null);
	     m_poly.update(null);

	     PvDisplayIf display = getDisplay();
	     if (display != null) {
	       display.selectCamera(0);
	       display.setMajorMode(0);
	       display.fit();
	     }
	     m_mode = MODE_3D;
	  }
	  
	  /**
	   * Shows only the surface and enables only the iterations control; the surface is not
	   * recomputed here.
	   */
	  public void setSurf()
	  { ((PjFlow_IP)getInfoPanel()).setSurf();
	    m_steps.getInfoPanel().
	      setEnabled(false);
	    m_surfSteps.getInfoPanel().
	      setEnabled(true);
	    m_threepoly.setVisible(false);
	    m_poly.setVisible(false);
	    m_surface.setVisible(true);
	    m_surface.update(null);
	    m_threepoly.update(null);
	    m_poly.update(null);

	    PvDisplayIf display = getDisplay();
	    if (display != null) {
	      display.selectCamera(0);
	      display.setMajorMode(0);
	      display.fit();
	    }
	    m_mode = MODE_SURF;
	  }
	  
	  /**
	   * Resets the animation to the working polygon flattened to z = 0, with zero previous
	   * direction and step count 0.
	   */
	  public void polygonUebernehmen()
	  {	  int i;
	  	  int num = m_workingPoly.getNumVertices();
	  	  m_threepoly.setNumVertices(num);
	  	  for (i = 0; i < num; ++i)
	  	  { 	PdVector vec = m_workingPoly.getVertex(i);
	  	  		m_threepoly.setVertex(i,new PdVector(
	  	  									vec.getEntry(0),
	  	  									vec.getEntry(1),
	  	  									0));
	  	  }
	  	  m_threepoly.setClosed(true);
	  	  m_lastV0 = new PdVector(0,0,0);
	  	  m_stepNum = 0;
	  }
	
	  /**
	   * Registers the space polygon and the surface before the superclass start; the tube is not
	   * added.
	   */
	  public void start()
	  {	  this.addGeometry(m_threepoly);
	  	  this.addGeometry(m_surface);
		  super.start();
      }
	 
  /**
   * A change of r recomputes the surface only in surface mode, while a change of iterations always
   * does; both then pass null to the superclass instead of the event.
   */
  public boolean update(Object event)
  {	  if (event != null)
	  {
		  if (event == m_r) {
		    if (m_mode == MODE_SURF) {
		      computeSurface();
		      m_surface.update(null);
			  }
		      return super.update(null);
			  }
	  	   else if (event == m_surfSteps) {
		       computeSurface();
		       m_surface.update(null);
		       return super.update(null);
	  	   }
	  }
	  
	  return super.update(event);
  }
	
  /**
   * The edge from the last vertex back to vertex 0 is included, so the product covers the whole
   * closed polygon.
   */
  protected PcMatrix getM(
		PuComplex flaecheninhalt,
		PgPolygon poly
		)
  { int num = poly.getNumVertices();
    int i;
	PcMatrix ret = new PcMatrix(2);
	ret.setIdentity();
	m_Sk = new PcMatrix[num];
	PcMatrix z = new PcMatrix(2);
	PdVector vek = new PdVector();
		
	for (i = 0; i < num; ++i)
	{
	  vek.copy(poly.getVertex((i+1)%num));
	  vek.sub(poly.getVertex(i));
	  m_Sk[i] = new PcMatrix(2);
	  m_Sk[i].copy(m_i);
	  m_Sk[i].multScalar(new PuComplex(vek.getEntry(0),0));
	  z.copy(m_j);
	  z.multScalar(new PuComplex(vek.getEntry(1),0));
	  m_Sk[i].add(z);
	  z.copy(m_k);
	  z.multScalar(new PuComplex(vek.getEntry(2),0));
	  m_Sk[i].add(z);
	  z.copy(m_Sk[i]);
	  // Each factor is I + c*S_k, with c the complex constant from getDirections.
	  z.multScalar(flaecheninhalt);
	  
	  // Einheitsmatrix addieren
	  z.m_data[0][0].add(1.0);
	  z.m_data[1][1].add(1.0);
	    
	  // Accumulating the factors in vertex order gives the matrix whose eigenvectors getDirections
	  // uses.
	  ret.leftMult(z);
	  
    }
    return ret;
  }


  /**
   * v0 is read and overwritten, so it must not be null here; a null result from getDirections only
   * closes the polygon and leaves its vertices unchanged.
   */
  public void evolve(	double r,
                        int sign,
	  					int nofStep,	// die wievielte 
	  					PdVector v0,	// Richtung des vorherigen Schritts,
	  									// wird mit der neuen ueberschrieben
	  					PgPolygon poly
	  				)
  { PdVector[] vec;
    vec = getDirections(nofStep,r, v0,sign,poly);
    if (vec == null)
    { // keine Richtungen mehr: Polygon nur noch schliessen
      poly.setClosed(true);
      return;
    }
    // Each vertex in the array from getVertices gets its own displacement; vec has one entry per
    // vertex.
    PdVector[] vkt = poly.getVertices();
    int num = poly.getNumVertices();
    int i;
	  
    for (i = 0; i < num; ++i )
    {  
      vkt[i].add(vec[i]);
    }
	  
    v0.copy( vec[0]);
  }


  /**
   * Compute the displacement vectors of all vertices for one evolution step.
   * Returns null if neither eigenvalue yields an eigenvector.
   * If both directions exist, the one with the smaller signed and normalized
   * dot product with v0 is chosen; a sign of 0 is treated as 1.
   */
  public PdVector[] getDirections(	int nofStep,	// die wievielte ebene geschnitten wird
  									double r,		// (geometrische) deformationskonstante
  							PdVector v0, 	// richtungsvektoreingabe, darf null sein
  							int sign,		// welche richtung gewaehlt werden soll
  							PgPolygon poly
  			)
  {
    PuComplex flaecheninhalt;	// skalierter flaecheninhalt
    PdVector[] vec; 		// richtungsvektoren der ecken im R3

    // For r = 0.1 this is about (-0.099, 0.990); the two inverses below are then -0.1 - i and -0.1
    // + i, whose difference is 2i for every r.
    flaecheninhalt = new PuComplex(-r / (1 + r*r),1./(1 + r*r));
    if ((nofStep%2) != 0)
    { // bei ungeraden schritten wird das vorzeichen umgekehrt
      // On odd steps the constant is negated, so that difference becomes -2i.
      flaecheninhalt.mult(-1);
    }
    
    // 1/z und 1/conj(z)
    PuComplex invdr = PuComplex.inv(flaecheninhalt);
    PuComplex invzdr = PuComplex.inv(PuComplex.conj(flaecheninhalt));
    PcMatrix m = getM(flaecheninhalt,poly);
    // Each eigenvector is reduced to the ratio of its second to its first entry; a missing
    // eigenvector leaves a null ratio.
    PuComplex[] eigs = m.eigenvalues();
    PuComplex[] vekt = new PuComplex[2];
    PuComplex[] aeigenvec;
    
    aeigenvec = m.aEigenvector(eigs[0]);
	if (aeigenvec == null)
    {vekt[0] = null;
    } else vekt[0] = PuComplex.div(aeigenvec[1],aeigenvec[0]);
    aeigenvec = m.aEigenvector(eigs[1]);
	if (aeigenvec == null)
    {vekt[1] = null;
    } else vekt[1] = PuComplex.div(aeigenvec[1],aeigenvec[0]);

    if (vekt[0] == null && vekt[1] == null)
    {
    	return null;
    }

    // aus den komplexen werten die quaternionen aufbauen
    PcMatrix[] quats = new PcMatrix[2];
    PuComplex z1 = new PuComplex();
    PuComplex z2a = new PuComplex();
    double abs;

    int i = 0;
    do
    {	if (vekt[i] != null)
        {
	      // For ratio v = 1 and r = 0.1 on an even step, z2a = 2i/2 = i and z1 = conj(i)*1 - (-0.1
	      // - i) = 0.1.
	      abs = vekt[i].sqrAbs();
	      z2a.copy(PuComplex.sub(invzdr,invdr));
	      z2a.div(1+abs);
	      z2a.mult(vekt[i]);
	      z1.copy(PuComplex.conj(z2a));
	      z1.mult(vekt[i]);
	      z1.sub(invdr);
	      quats[i] = new PcMatrix(2);
	      quats[i].m_data[0][0].copy(z1);
	      quats[i].m_data[1][0].copy(z2a);
	      quats[i].m_data[0][1].copy(PuComplex.conj(z2a));
	      quats[i].m_data[0][1].mult(-1);
	      quats[i].m_data[1][1].copy(PuComplex.conj(z1));
	    }
    } while (++i < 2);
    
    // Null quaternions give null vectors, and those are never chosen below.
    PdVector r3vec0 = quatToR3(quats[0]);
    PdVector r3vec1 = quatToR3(quats[1]);
    
    // auswahl einer der beiden richtungen; j ist der index des gewaehlten quaternions
    PdVector r3vec = r3vec0;
	int j = 0;
	if (vekt[0] == null)
	{	 j = 1;
 		r3vec = r3vec1;
	} else if (vekt[1] == null)
		{	j = 0;
		} else
		{	// beide definiert
			// With both directions present, the one with the smaller sign-weighted dot product
			// with v0, divided by its own length, wins; a zero v0 gives equal values and so keeps
			// index 0.
			if (sign == 0)
				sign = 1;
			if ((v0 != null) 
				&& ((sign* PdVector.dot(r3vec0,v0)/r3vec0.length())
				 >
				  (sign * PdVector.dot(r3vec1,v0)/r3vec1.length())))
			{	j = 1;
				r3vec = r3vec1;
			}
		}
    //vec[i] stehen jetzt die vektoren fuer phi vi  i element [0;n-1]
    vec = new PdVector[poly.getNumVertices()];
    vec[0] = r3vec;
    
    PcMatrix prod = new PcMatrix(2);
    PcMatrix slimprod = new PcMatrix(2);
    PcMatrix hilf = new PcMatrix(2);
    PuComplex det = new PuComplex();
    
    // Vertex 0 takes the chosen quaternion; each later vertex is derived from the previous matrix
    // and the preceding edge matrix.
    prod.copy(quats[j]);
    
    for (i = 1; i < poly.getNumVertices(); ++i)
    {
    	slimprod.copy(m_Sk[i-1]);
    	slimprod.sub(prod);
	  
    	// inverse von slimprod ueber adjunkte und determinante
	    hilf.m_data[0][0].copy(slimprod.m_data[1][1]);
	    hilf.m_data[1][1].copy(slimprod.m_data[0][0]);

		hilf.m_data[1][0].copy(slimprod.m_data[1][0]);
		hilf.m_data[1][0].mult(-1);
		
	    hilf.m_data[0][1].copy(slimprod.m_data[0][1]);
	    hilf.m_data[0][1].mult(-1);
	    
	    // Together with the swapped and negated entries above, dividing the adjugate by this
	    // determinant gives the inverse of slimprod.
	    det.copy(slimprod.m_data[0][0]);
	    det.mult(slimprod.m_data[1][1]);
	    det.sub(PuComplex.mult(slimprod.m_data[0][1],slimprod.m_data[1][0]));
	    
	    det.inv();
	    
	    hilf.multScalar(det);
		
		// prod and slimprod are multiplied onto that inverse, and the result becomes prod for the
		// next vertex.
		hilf.leftMult(prod);
		hilf.leftMult(slimprod);
		
		prod.copy(hilf);	    
		
		vec[i] = quatToR3(hilf);		// vom step i auf i-1
    }
	
	return vec;
  }

  /**
   * Wandelt ein als 2x2-Matrix dargestelltes Quaternion in einen Vektor des R3 um.
   */
  public PdVector quatToR3(PcMatrix quat)
  {
  	// Keeps the imaginary parts of the top-left and bottom-left entries and the real part of the
  	// bottom-left entry; the real part of the top-left entry is dropped.
  	if (quat == null)
  		return null;
  	PdVector ret = new PdVector(3);
    ret.m_data[0] = quat.m_data[0][0].im;
    ret.m_data[1] = quat.m_data[1][0].im;
    ret.m_data[2] = quat.m_data[1][0].re;
    return ret;
  }

  /**
   * Closes the polygon again after each step and advances the counter, so consecutive calls
   * alternate the sign.
   */
  public void stepByStepEvolvation(double r, int sign)
  { evolve(
    		r,
    		sign,
    		m_stepNum,
    		m_lastV0,
    		m_threepoly
    );
    m_threepoly.setClosed(true);
    ++m_stepNum;
  }
  
  /**
   * Run method of thread to do the step by step animation.
   */
 	public void run() 
	{
		// r is read once, so changing it while the animation runs has no effect until the thread
		// is restarted.
		double r = m_r.getValue();
		
		while (true)
		{
		    stepByStepEvolvation(r,1);
	    	
	    	m_threepoly.update(null);
	
	    	try { Thread.sleep(SLEEP); } catch (InterruptedException e) {}
	    }
    }
           
  /**
   * The basis matrices must be set before any step, since getM reads them for every edge.
   */
  public void init()
  { super.init();
	m_i.setConstant(new PuComplex(0,0));
	m_i.m_data[0][0].set(0,1);
	m_i.m_data[1][1].set(0,-1);
	
	m_j.setConstant(new PuComplex(0,0));
	m_j.m_data[0][1].set(0,1);
	m_j.m_data[1][0].set(0,1);
	    
	m_k.setConstant(new PuComplex(0,0));
	m_k.m_data[0][1].set(-1,0);
	m_k.m_data[1][0].set(1,0);
	
	m_r.setDefValue(0.1);
	m_r.setDefBounds(0.05,0.5,0.01,0.5);
	m_r.init();
	m_surfSteps.setDefValue(10);
	m_surfSteps.setDefBounds(1,50,1,5);
	m_surfSteps.init();
		
	m_threepoly.setName("Evolved Curve");
	m_threepoly.setGlobalPolygonSize(2);
	m_threepoly.setGlobalPolygonColor(Color.black);
	  
	// Needs the working polygon prepared by the superclass init.
	polygonUebernehmen();
		
	m_tube.setName("Tube");
	m_tube.setPolygon(m_threepoly);
	m_tube.setThickness(0.05);
	m_tube.setDiscr(6);
		
	m_surface.setName("Evolved Surface");

	m_mode = MODE_2D;
	set2d();
	  	
	m_thread.stop(); 
  }
           
  /**
   * Works on its own copy, so the animated polygon and its step state stay unchanged.
   */
  public void computeSurface()
  {	  double r = m_r.getValue();
  	  
  	  PgPolygon startpoly = new PgPolygon(3);
  	  int num = m_workingPoly.getNumVertices();
  	  startpoly.setNumVertices(num);
  	  int i,j;
  	  
  	  for (i = 0; i < num; ++i)
  	  { 	PdVector vec = m_workingPoly.getVertex(i);
  	  		startpoly.setVertex(i,new PdVector(
  	  									vec.getEntry(0),
  	  									vec.getEntry(1),
  	  									0));
  	  	
  	  }  	  
  	  
  	  PdVector r3vek0 = new PdVector(0,0,0);

  	  // direkte (iterative) Flaechenberechnung
  	  int step = 0;
  	  int numSteps = m_surfSteps.getValue();
  	  // One extra column per row repeats vertex 0 to close the seam; 10 iterations on 6 vertices
  	  // give 11*7 = 77 vertices.
  	  m_surface.setNumVertices(
  	  					(numSteps+1)*(num+1));
  	  
  	  for (int row = 0; row <= numSteps; ++row)
  	  {	for (j = 0; j < num+1; ++j)
		{
		  	// Each row stores the copy before that row's steps, so row k holds the state after 2k
		  	// steps.
		  	m_surface.setVertex(
		  		(row*(num+1))+j,
		  		PdVector.copyNew(
		  			startpoly.getVertex(j%num)));		
		}
		
		// zwei schritte pro zeile
		evolve(	r,1,step,
		    	r3vek0,
		    	startpoly);
		
		++step;
		
	  	// Two steps per row, even then odd, so every row is taken after the same sign pattern; the
	  	// steps after the last row are not stored.
	  	evolve(	r,1,step,
	    	r3vek0,
	    	startpoly);
	
  	    ++step;
  	  }
  	  
  	  // Connects neighbouring rows and columns into quads matching the row-major vertex order
  	  // above.
  	  m_surface.makeQuadrConn(numSteps+1,num+1);
  	  m_surface.makeQuadrBnd(numSteps+1,num+1);  
	  
  }

}
