package talsalia.fractal;

import java.awt.Color;

public final class SabrinasColorizer implements Colorizer
{
	private final int maxIterations;
	
	public SabrinasColorizer(int maxIterations)
	{
		this.maxIterations=maxIterations;
	}
	
	public Color calculateColor(int numberOfIterations)
	{
		if(numberOfIterations==maxIterations)
		{
			return Color.BLACK;
		}
		
		// The division is done in float, so red ramps with the count; e.g. 128 of 256 gives 125.
		float red=((float)numberOfIterations/maxIterations*250%255)/255.0f;
		// The modulo keeps green below 97 and blue below 250; e.g. 5 gives 555%97=70 and
		// 560%250=60.
		float green=(numberOfIterations*111%97)/255.0f;
		float blue=(numberOfIterations*112%250)/255.0f;
		return new Color(red,green,blue);
	}
}
