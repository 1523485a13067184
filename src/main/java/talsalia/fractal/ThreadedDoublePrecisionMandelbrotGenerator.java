/*
 * Threaded Mandelbrot generator: z starts at c and is iterated as z*z+c until |z|^2 exceeds 4 or
 * maxIterations steps pass.
 */
package talsalia.fractal;

public class ThreadedDoublePrecisionMandelbrotGenerator extends ThreadedDoublePrecisionFractalGenerator
{	
	private int maxIterations;
	
	public ThreadedDoublePrecisionMandelbrotGenerator(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	protected int calculateNumberOfIterationsAtComplex(Complex c)
	{
		// The copy keeps c fixed while z is squared in place.
		Complex z=new Complex(c);

		int i;
		for(i=0; i<maxIterations; i++)
		{
			if(z.getAbsSquare()>4.0)
			{
				break;
			}
			z.square();
			z.addTo(c);
		}
		return i;
	}
}
