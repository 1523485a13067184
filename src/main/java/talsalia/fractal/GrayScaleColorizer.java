package talsalia.fractal;

import java.awt.Color;

/**
 * <h1>GrayScaleColorizer</h1>
 * <p>This colorizer returns a grayscale color based on the number of iterations</p>
 */
public final class GrayScaleColorizer implements Colorizer
{
	private final int maxIterations;
	
	public GrayScaleColorizer(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	public Color calculateColor(int numberOfIterations)
	{
		// Ratio from 0 to 1: no iterations gives black and maxIterations gives white; e.g. 128 of
		// 256 is mid gray.
		float result=(float)numberOfIterations/maxIterations;
		return new Color(result,result,result);
	}
}
