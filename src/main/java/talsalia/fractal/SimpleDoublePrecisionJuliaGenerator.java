/*
 * Computes Julia escape counts directly for each pixel: the pixel's complex point is z, iterated
 * as z*z plus the defining point until |z|^2 exceeds 4 or maxIterations steps pass.
 */
package talsalia.fractal;

public class SimpleDoublePrecisionJuliaGenerator extends DoublePrecisionFractalGenerator implements
		JuliaFractalGenerator
{	
	private int maxIterations;
	private Complex definingPoint=new Complex(0,0);
	
	public SimpleDoublePrecisionJuliaGenerator(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	public Complex getDefiningPoint()
	{
		return definingPoint;
	}
	
	@Override
	public void setDefiningPoint(Complex definingPoint)
	{
		this.definingPoint=definingPoint;
	}

	@Override
	public int getNumberOfIterationsAtPixel(int x, int y)
	{
		Complex z=calculateComplexFromScreenCoordinates(x, y);

		int i;
		for(i=0; i<maxIterations; i++)
		{
			if(z.getAbsSquare()>4.0)
			{
				break;
			}
			z.square();
			z.addTo(getDefiningPoint());
		}
		// Equals maxIterations only if z never escaped; e.g. z=3 has |z|^2=9 and returns 0 at
		// once.
		return i;
	}
}
