package talsalia.fractal;

/**
 * This class implements most for the basic operations on
 * imaginary numbers.
 */
public class Complex
{
	public double re;
	public double im;

	/**
	 * Creates a new complex number from double precision parts
	 * @param re The real part of the complex number
	 * @param im The imaginary part of the complex number
	 */
	public Complex(double re, double im)
	{
		this.re=re;
		this.im=im;
	}

	/**
	 * Creates a new complex number based on an existing one
	 * @param c The complex number to be copied
	 */
	public Complex(Complex c)
	{
		// Copies both parts, so later in-place changes to the new number leave c as it was.
		this(c.re, c.im);
	}

	/**
	 * Add a complex number to the current one. <br/>
	 * <code>this</code> will be changed.
	 * @param increment The complex number to be added to the current number
	 */
	public void addTo(Complex increment)
	{
		re+=increment.re;
		im+=increment.im;
	}

	/**
	 * Multiply the current complex number by another complex number. <br/>
	 * <code>this</code> will be changed. <br/>
	 * If <code>factor==this</code> <code>this.square()</code> will be called.
	 * @param factor The complex number factor to multiply with the current number
	 */
	public void multiplyBy(Complex factor)
	{
		// With factor==this, overwriting re first would also change factor.re before im is
		// computed, so the aliased case goes through square().
		if(factor==this)
		{
			square();
		}
		else
		{
			// The old real part is still needed for im after re has been overwritten.
			double oldRe=re;
			re=re*factor.re-im*factor.im;
			im=oldRe*factor.im+im*factor.re;
		}
	}

	/**
	 * Square this complex number. <br/>
	 * This operation is more efficient that <code>multiplyBy()</code>.
	 * @see Complex multiplyBy
	 */
	public void square()
	{
		double oldRe=re;
		re=re*re-im*im;
		// Example: (1+2i) squared gives re 1-4=-3 and im 1*2*2=4.
		im=oldRe*im*2;
	}

	/**
	 * Calculates the square of the absolute value of this complex number.
	 * The operation is equivalent to: <code>re^2+im^2</code>
	 * @return The square of the absolute value of this complex number
	 */
	public double getAbsSquare()
	{
		// Avoids a square root; callers compare against the squared radius, e.g. 4.0 for radius 2.
		return re*re+im*im;
	}
}
