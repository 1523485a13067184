/*
 * Pins the RGB output of five Colorizer implementations at chosen iteration counts for a maximum
 * of 256. Each test also feeds the maximum itself, where every colorizer here expects black except
 * the grayscale ramp (white) and the discrete one (its convergence color).
 */
package talsalia.fractal;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

/**
 * Each colorizer's bands and their edges, for a maxIterations of 256.
 */
public class ColorizerTest
{
	/**
	 * Passed both to each constructor and as the input count for points that never escape, so the
	 * MAX assertions probe that branch.
	 */
	private static final int MAX=256;

	/**
	 * Compares whole Color objects, so alpha must match too; new Color(r, g, b) is opaque.
	 */
	private static void assertColor(int red, int green, int blue, Color actual)
	{
		assertEquals(new Color(red, green, blue), actual);
	}

	@Test
	public void yellowBlueRunsFromBlueOverRedToYellow()
	{
		Colorizer colorizer=new YellowBlueColorizer(MAX);
		assertColor(0, 0, 128, colorizer.calculateColor(64));
		assertColor(0, 0, 255, colorizer.calculateColor(128));
		// 200 lies between the full blue at 128 and the pure red at 224, so this pins one point on
		// the blend between them.
		assertColor(191, 0, 64, colorizer.calculateColor(200));
		assertColor(255, 0, 0, colorizer.calculateColor(224));
		// 255 is the highest escaping count and expects green 247, just short of full yellow; MAX
		// itself drops to black.
		assertColor(255, 247, 0, colorizer.calculateColor(255));
		assertEquals(Color.BLACK, colorizer.calculateColor(MAX));
	}

	@Test
	public void fireRunsFromYellowOverRedToBlue()
	{
		Colorizer colorizer=new FireColorizer(MAX);
		assertColor(255, 255, 0, colorizer.calculateColor(0));
		assertColor(255, 128, 0, colorizer.calculateColor(16));
		assertColor(255, 0, 0, colorizer.calculateColor(32));
		assertColor(170, 0, 85, colorizer.calculateColor(64));
		// The fire ramp expects pure black at 128, the same color as MAX, so black alone cannot
		// tell these two counts apart.
		assertColor(0, 0, 0, colorizer.calculateColor(128));
		assertColor(0, 0, 128, colorizer.calculateColor(192));
		assertEquals(Color.BLACK, colorizer.calculateColor(MAX));
	}

	@Test
	public void grayScaleRunsFromBlackToWhite()
	{
		Colorizer colorizer=new GrayScaleColorizer(MAX);
		assertEquals(Color.BLACK, colorizer.calculateColor(0));
		assertColor(128, 128, 128, colorizer.calculateColor(128));
		assertEquals(Color.WHITE, colorizer.calculateColor(MAX));
	}

	@Test
	public void discretePicksConvergenceColorOnlyForMaxIterations()
	{
		Colorizer colorizer=new DiscreteColorizer(MAX);
		assertEquals(Color.BLACK, colorizer.calculateColor(0));
		assertEquals(Color.BLACK, colorizer.calculateColor(MAX-1));
		assertEquals(Color.WHITE, colorizer.calculateColor(MAX));
		// The three-argument form takes the convergence color first and the escape color second,
		// as the two checks below show.
		Colorizer custom=new DiscreteColorizer(MAX, Color.RED, Color.BLUE);
		assertEquals(Color.BLUE, custom.calculateColor(MAX-1));
		assertEquals(Color.RED, custom.calculateColor(MAX));
	}

	@Test
	public void sabrinasRampsRedAndWrapsGreenAndBlue()
	{
		Colorizer colorizer=new SabrinasColorizer(MAX);
		assertColor(125, 46, 86, colorizer.calculateColor(128));
		assertColor(5, 70, 60, colorizer.calculateColor(5));
		assertEquals(Color.BLACK, colorizer.calculateColor(MAX));
	}
}
