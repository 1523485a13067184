/*
 * Checks the in-place Complex arithmetic, the mapping from pixels to complex numbers, and the
 * iteration counts from the simple and threaded Mandelbrot and Julia generators. The threaded
 * generators are compared with the simple ones pixel by pixel. Those comparisons poll until the
 * counts agree, because the threaded results are only expected to match after a delay. They are
 * rechecked after every origin, diameter or defining-point change.
 */
package talsalia.fractal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Complex arithmetic, the screen to complex mapping and the generators' escape counts.
 */
public class GeneratorTest
{
	/**
	 * Tolerance for exact-looking results that pass through double arithmetic.
	 */
	private static final double DELTA=1e-12;

	private static void assertComplex(double re, double im, Complex actual)
	{
		assertEquals(re, actual.re, DELTA);
		assertEquals(im, actual.im, DELTA);
	}

	@Test
	public void complexArithmetic()
	{
		Complex a=new Complex(1, 2);
		// addTo and multiplyBy mutate the receiver rather than return a new value; a becomes 1.5 -
		// 1i.
		a.addTo(new Complex(0.5, -3));
		assertComplex(1.5, -1, a);

		Complex b=new Complex(1, 2);
		// (1+2i)(3-i) = 3 - i + 6i - 2i² = 5 + 5i.
		b.multiplyBy(new Complex(3, -1));
		assertComplex(5, 5, b);

		Complex c=new Complex(1, 2);
		// Squaring with the receiver as its own argument: (1+2i)² = -3 + 4i, which holds only if
		// multiplyBy reads both parts of the argument before overwriting them.
		c.multiplyBy(c);
		assertComplex(-3, 4, c);

		// Returns re² + im² = 9 + 16 with no square root, as used for the radius-two test.
		assertEquals(25.0, new Complex(3, 4).getAbsSquare(), DELTA);
	}

	@Test
	public void shorterSideSpansTheDiameterAndYGrowsDownward()
	{
		FractalGenerator generator=new SimpleDoublePrecisionMandelbrotGenerator(16);
		// With 300 the shorter side, 150 px from the centre spans 2 units of the default diameter
		// 4: pixel 350 is 150 px right of centre, so re = 1 + 2 = 3, and y = 0 is 150 px up,
		// giving im = -1 + 2 = 1.
		generator.setScreenDimension(400, 300);
		generator.setComplexOrigin(new Complex(1, -1));
		assertComplex(1, -1, generator.calculateComplexFromScreenCoordinates(200, 150));
		assertComplex(3, -1, generator.calculateComplexFromScreenCoordinates(350, 150));
		assertComplex(1, 1, generator.calculateComplexFromScreenCoordinates(200, 0));
		// Halving the diameter halves the scale: y = 300 is 150 px below centre, which is now 1
		// unit, so im = -1 - 1 = -2.
		generator.setRealDimension(2);
		assertComplex(1, -2, generator.calculateComplexFromScreenCoordinates(200, 300));
	}

	@Test
	public void simpleGeneratorsGiveMaxIterationsInsideAndZeroOutsideRadiusTwo()
	{
		FractalGenerator mandelbrot=new SimpleDoublePrecisionMandelbrotGenerator(100);
		mandelbrot.setScreenDimension(400, 300);
		// The centre pixel maps to the default origin 0, which never escapes and so returns the
		// full 100. Pixel (0, 0) maps to about (-2.67, 2), with |z|² > 4 before any step, so the
		// count is 0.
		assertEquals(100, mandelbrot.getNumberOfIterationsAtPixel(200, 150));
		assertEquals(0, mandelbrot.getNumberOfIterationsAtPixel(0, 0));

		JuliaFractalGenerator julia=new SimpleDoublePrecisionJuliaGenerator(100);
		julia.setScreenDimension(400, 300);
		assertEquals(100, julia.getNumberOfIterationsAtPixel(200, 150));
		assertEquals(0, julia.getNumberOfIterationsAtPixel(0, 0));
		// 0, 1, 2, 5: the defining point is added on every step.
		julia.setDefiningPoint(new Complex(1, 0));
		// The orbit reaches exactly 2, on the radius-two boundary, so this count pins which side
		// of the bound counts as escaped.
		assertEquals(3, julia.getNumberOfIterationsAtPixel(200, 150));
	}

	@Test
	public void threadedGeneratorsMatchTheSimpleOnesOnceTheFillIsDoneAndAfterEachViewChange() throws InterruptedException
	{
		FractalGenerator threadedMandelbrot=new ThreadedDoublePrecisionMandelbrotGenerator(64);
		FractalGenerator simpleMandelbrot=new SimpleDoublePrecisionMandelbrotGenerator(64);
		// Odd, unequal sizes leave the centre between pixels and catch any pixel the threaded fill
		// skips or maps differently.
		setScreen(37, 23, threadedMandelbrot, simpleMandelbrot);
		assertTrue(awaitSameCounts(threadedMandelbrot, simpleMandelbrot));
		// Each view change must make the threaded generator recompute, or the next comparison
		// times out.
		threadedMandelbrot.setComplexOrigin(new Complex(-0.5, 0.3));
		simpleMandelbrot.setComplexOrigin(new Complex(-0.5, 0.3));
		assertTrue(awaitSameCounts(threadedMandelbrot, simpleMandelbrot));
		threadedMandelbrot.setRealDimension(1);
		simpleMandelbrot.setRealDimension(1);
		assertTrue(awaitSameCounts(threadedMandelbrot, simpleMandelbrot));

		JuliaFractalGenerator threadedJulia=new ThreadedDoublePrecisionJuliaGenerator(64);
		JuliaFractalGenerator simpleJulia=new SimpleDoublePrecisionJuliaGenerator(64);
		// Swapped sizes make the width the shorter side, exercising the other branch of the
		// diameter mapping.
		setScreen(23, 37, threadedJulia, simpleJulia);
		assertTrue(awaitSameCounts(threadedJulia, simpleJulia));
		threadedJulia.setDefiningPoint(new Complex(-0.8, 0.156));
		simpleJulia.setDefiningPoint(new Complex(-0.8, 0.156));
		assertTrue(awaitSameCounts(threadedJulia, simpleJulia));
	}

	private static void setScreen(int width, int height, FractalGenerator... generators)
	{
		for(FractalGenerator generator:generators)
		{
			generator.setScreenDimension(width, height);
		}
	}

	private static boolean awaitSameCounts(FractalGenerator threaded, FractalGenerator simple) throws InterruptedException
	{
		// Ten-second budget; returns false rather than throwing, so the caller's assertTrue
		// reports the failure.
		long deadline=System.currentTimeMillis()+10000;
		while(System.currentTimeMillis()<deadline)
		{
			if(sameCounts(threaded, simple))
			{
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	private static boolean sameCounts(FractalGenerator threaded, FractalGenerator simple)
	{
		// Bounds come from the simple generator; setScreen gave both generators the same size.
		for(int x=0; x<simple.getScreenWidth(); x++)
		{
			for(int y=0; y<simple.getScreenHeight(); y++)
			{
				// Stops at the first differing pixel; a threaded generator still filling will
				// usually fail here and be retried.
				if(threaded.getNumberOfIterationsAtPixel(x, y)!=simple.getNumberOfIterationsAtPixel(x, y))
				{
					return false;
				}
			}
		}
		return true;
	}
}
