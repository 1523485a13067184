/*
 * Contract a view uses: set the complex origin, the span and the screen size, then read the
 * iteration count at a pixel or the complex point under it.
 */
package talsalia.fractal;

public interface FractalGenerator
{
	public Complex getComplexOrigin();
	
	public void setComplexOrigin(Complex complexOrigin);
	
	public double getRealDimension();
	
	public void setRealDimension(double realDimension);
	
	public int getScreenWidth();
	
	public int getScreenHeight();
	
	public void setScreenDimension(int width, int height);

	public int getNumberOfIterationsAtPixel(int x, int y);
	
	public Complex calculateComplexFromScreenCoordinates(int x, int y);
}
