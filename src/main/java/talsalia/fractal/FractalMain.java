package talsalia.fractal;

/**
 * <h1>Fractal : Main</h1>
 * <p>The main class for the fractal project<br/>
 * Has been created to provide a simple interface for the start of the
 * application, so there is no need to go through all the details of the
 * GUI initialization of all the other classes in this package.</p>
 */
public final class FractalMain
{
	public static void main(String[] args)
	{
		// Colorizers treat a count equal to this as never escaped, so generators and colorizers
		// must be given the same value.
		int maxIterations=256;
		FractalGenerator mandelbrotGenerator=new ThreadedDoublePrecisionMandelbrotGenerator(maxIterations);
		JuliaFractalGenerator juliaGenerator=new ThreadedDoublePrecisionJuliaGenerator(maxIterations);
		Colorizer mandelbrotColorizer=new YellowBlueColorizer(maxIterations);
		Colorizer juliaColorizer=new YellowBlueColorizer(maxIterations);
		new SwingFractalGUI(mandelbrotGenerator, juliaGenerator, mandelbrotColorizer, juliaColorizer);
	}
}
