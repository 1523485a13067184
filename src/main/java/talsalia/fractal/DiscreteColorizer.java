/*
 * Colors by a two-way choice: a count equal to the configured maximum, which the generators return
 * when the point never escaped, gets one color, and any other count gets the other.
 */
package talsalia.fractal;

import java.awt.Color;

/**
 * <h1>DiscreteColorizer</h1>
 * <p>This colorizer returns one of two colors, depending on the input.</p>
 */
public final class DiscreteColorizer implements Colorizer
{
	int maxIterations;
	Color convergenceColor;
	Color divergenceColor;
	
	public DiscreteColorizer(int maxIterations)
	{
		// Defaults to white at the maximum and black elsewhere.
		this(maxIterations, Color.WHITE, Color.BLACK);
	}
	
	public DiscreteColorizer(int maxIterations, Color convergenceColor, Color divergenceColor)
	{
		this.maxIterations=maxIterations;
		this.convergenceColor=convergenceColor;
		this.divergenceColor=divergenceColor;
	}

	public Color calculateColor(int numberOfIterations)
	{
		return numberOfIterations==maxIterations?convergenceColor:divergenceColor;
	}
}
