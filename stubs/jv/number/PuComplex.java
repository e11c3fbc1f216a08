package jv.number;

/**
 * Stand-in for the JavaView class PuComplex: a complex number. The instance methods change
 * <I>this</I>; the static methods return new numbers and leave their arguments alone.
 */
public class PuComplex {

	/** The imaginary unit. Callers use it as an argument only. */
	public static final PuComplex I = new PuComplex(0., 1.);

	/** Real and imaginary part. */
	public double re, im;

	/** Creates 0. */
	public PuComplex() {
	}

	public PuComplex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public void copy(PuComplex c) {
		re = c.re;
		im = c.im;
	}

	public void set(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public void add(double d) {
		re += d;
	}

	public void add(PuComplex c) {
		re += c.re;
		im += c.im;
	}

	public void sub(double d) {
		re -= d;
	}

	public void sub(PuComplex c) {
		re -= c.re;
		im -= c.im;
	}

	public void mult(double d) {
		re *= d;
		im *= d;
	}

	/** this = this · c; c may be this. */
	public void mult(PuComplex c) {
		set(re * c.re - im * c.im, re * c.im + im * c.re);
	}

	public void div(double d) {
		re /= d;
		im /= d;
	}

	/** this = this / c; c may be this. */
	public void div(PuComplex c) {
		double n = c.sqrAbs();
		set((re * c.re + im * c.im) / n, (im * c.re - re * c.im) / n);
	}

	/** this = 1 / this. */
	public void inv() {
		double n = sqrAbs();
		set(re / n, -im / n);
	}

	/** this = e^this. */
	public void exp() {
		double r = Math.exp(re);
		set(r * Math.cos(im), r * Math.sin(im));
	}

	/** Square of the absolute value. */
	public double sqrAbs() {
		return re * re + im * im;
	}

	/** Returns the conjugate of c. */
	public static PuComplex conj(PuComplex c) {
		return new PuComplex(c.re, -c.im);
	}

	/** Returns 1 / c. */
	public static PuComplex inv(PuComplex c) {
		PuComplex r = new PuComplex(c.re, c.im);
		r.inv();
		return r;
	}

	/** Returns a / b. */
	public static PuComplex div(PuComplex a, PuComplex b) {
		PuComplex r = new PuComplex(a.re, a.im);
		r.div(b);
		return r;
	}

	/** Returns a - b. */
	public static PuComplex sub(PuComplex a, PuComplex b) {
		return new PuComplex(a.re - b.re, a.im - b.im);
	}

	/** Returns a · b. */
	public static PuComplex mult(PuComplex a, PuComplex b) {
		PuComplex r = new PuComplex(a.re, a.im);
		r.mult(b);
		return r;
	}
}
