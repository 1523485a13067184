package talsalia.fractal;

import java.awt.Color;

/**
 * <h1>YellowBlueColorizer</h1>
 * <p>Colorizes the fractal depending on the number of iterations. Colors
 * range from blue over red to yellow.</p>
 */
public final class YellowBlueColorizer implements Colorizer
{	
	private final int maxIterations;
	
	public YellowBlueColorizer(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	public Color calculateColor(int numberOfIterations)
	{
		// A point that never escaped is drawn black, outside the gradient.
		if(numberOfIterations==maxIterations)
		{
			return Color.BLACK;
		}

		float hue=(float)numberOfIterations/maxIterations;
		float red=0.0f, green=0.0f, blue=0.0f;
		// Bands: black to blue below 0.5, blue to red up to 0.875, then red to yellow. Example:
		// 200 of 256 gives hue 0.78, red 0.75, blue 0.25.
		if(hue<0.5)
		{
			blue=hue*2.0f;
		}
		else if(hue<0.875)
		{
			red=(hue-0.5f)/0.375f;
			blue=1.0f-red;
		}
		else
		{
			red=1.0f;
			green=(hue-0.875f)*8.0f;
		}

		return new Color(red, green, blue);
	}
}
