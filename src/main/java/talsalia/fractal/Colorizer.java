/*
 * Maps an iteration count from a fractal generator to the color drawn for that pixel.
 */
package talsalia.fractal;

import java.awt.Color;

/**
 * <h1>Colorizer</h1>
 */
public interface Colorizer
{
	public Color calculateColor(int numberOfIterations);
}
