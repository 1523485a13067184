/*
 * Maps a count to a fire-like ramp over the fraction count/maxIterations: yellow fading to red,
 * then red to blue, then black rising to blue. Points at the maximum are black.
 */
package talsalia.fractal;

import java.awt.Color;

/**
 * <h1>FireColorizer</h1>
 * <p>This colorizer creates a something like a fire pattern</p>
 */
public final class FireColorizer implements Colorizer
{
	private final int maxIterations;
	
	public FireColorizer(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}

	@Override
	public Color calculateColor(int numberOfIterations)
	{
		if(numberOfIterations==maxIterations)
		{
			return Color.BLACK;
		}
		
		float hue=(float)numberOfIterations/maxIterations;
		float red=0.0f, green=0.0f, blue=0.0f;
			if(hue<0.125)
			{
				red=1.0f;
				green=1.0f-hue*8.0f;
			}
			else if(hue<0.5)
			{
				// E.g. hue 0.3125 gives blue 0.5 and red 0.5.
				blue=((hue-0.125f)/0.375f);
				red=1.0f-blue;
			}
			else
			{
				// The upper half starts again from black, since all channels are 0 at hue 0.5.
				blue=hue*2.0f-1.0f;
			}
	
		return new Color(red, green, blue);
	}
}
