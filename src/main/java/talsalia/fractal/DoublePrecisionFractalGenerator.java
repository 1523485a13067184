/*
 * Holds the view the double-precision generators share: the complex point at the screen centre,
 * the span of the shorter screen side, and the derived size of one pixel. Setting the screen size
 * or the span recomputes that factor, which calculateComplexFromScreenCoordinates uses to turn a
 * pixel into a point.
 */
package talsalia.fractal;

public abstract class DoublePrecisionFractalGenerator implements FractalGenerator
{
	private Complex complexOrigin = new Complex(0, 0);
	/**
	 * With origin 0, a span of 4 shows -2 to 2 along the shorter side.
	 */
	private double realDimension = 4;
	private int screenWidth;
	private int screenHeight;
	private double screenToRealFactor;
	private int halfScreenWidth;
	private int halfScreenHeight;
	

	@Override
	public Complex getComplexOrigin()
	{
		return complexOrigin;
	}

	@Override
	public void setComplexOrigin(Complex complexOrigin)
	{
		this.complexOrigin=complexOrigin;
	}

	@Override
	public double getRealDimension()
	{
		return realDimension;
	}

	@Override
	public void setRealDimension(double realDimension)
	{
		this.realDimension=realDimension;
		calculateScreenToRealFactor();
	}

	public int getScreenWidth()
	{
		return screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	@Override
	public void setScreenDimension(int width, int height)
	{
		screenWidth=width;
		screenHeight=height;
		halfScreenWidth=width/2;
		halfScreenHeight=height/2;
		calculateScreenToRealFactor();
	}
	
	@Override
	public Complex calculateComplexFromScreenCoordinates(int x, int y)
	{
		// Screen y grows downward, so it is flipped; e.g. 800x600, span 4, origin 0: factor 4/600,
		// and pixel (400,0) maps to (0, 2).
		return new Complex((x-halfScreenWidth)*screenToRealFactor+complexOrigin.re, (halfScreenHeight-y)*screenToRealFactor+complexOrigin.im);
	}
	
	private void calculateScreenToRealFactor()
	{
		// Until setScreenDimension is called both sizes are 0, so the factor is infinite.
		screenToRealFactor=realDimension/Math.min(screenWidth,screenHeight);
	}
}
