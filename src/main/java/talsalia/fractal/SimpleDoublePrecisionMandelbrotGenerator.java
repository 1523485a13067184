/*
 * Computes Mandelbrot escape counts for each pixel, with c the pixel's point and z starting at c
 * and iterated as z*z+c.
 */
package talsalia.fractal;

/**
 * The simple double precision mandelbrot set generator
 */
public class SimpleDoublePrecisionMandelbrotGenerator extends DoublePrecisionFractalGenerator
{	
	private int maxIterations;
	
	public SimpleDoublePrecisionMandelbrotGenerator(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	public int getNumberOfIterationsAtPixel(int x, int y)
	{
		Complex c=calculateComplexFromScreenCoordinates(x, y);
		// z must be a copy, because square and addTo change it in place while c must stay fixed.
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
