/*
 * Adds the constant added to z on each Julia iteration step.
 */
package talsalia.fractal;

public interface JuliaFractalGenerator extends FractalGenerator
{
	public Complex getDefiningPoint();
	
	public void setDefiningPoint(Complex definingPoint);
}
