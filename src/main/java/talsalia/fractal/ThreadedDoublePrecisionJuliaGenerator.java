/*
 * Threaded Julia generator: each point z is iterated as z*z plus the defining point until |z|^2
 * exceeds 4 or maxIterations steps pass.
 */
package talsalia.fractal;

public class ThreadedDoublePrecisionJuliaGenerator extends ThreadedDoublePrecisionFractalGenerator implements JuliaFractalGenerator
{	
	private int maxIterations;
	private Complex definingPoint=new Complex(0,0);
	
	public ThreadedDoublePrecisionJuliaGenerator(int maxIterations)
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
		
		// A new constant changes every pixel, so the progressive fill restarts.
		startWorking();
	}

	@Override
	protected int calculateNumberOfIterationsAtComplex(Complex z)
	{
		// z is changed in place; FillThreads pass a fresh Complex for each point.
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
		return i;
	}
}
