/*
 * Drives the Swing viewer end to end. It dispatches synthetic mouse, wheel and key events on the
 * Swing event thread, then reads back the generators' origin and diameter, the window titles and
 * painted pixels. Each test builds a fresh viewer with threaded Mandelbrot and Julia generators.
 * It finds the Julia window by comparing Frame.getFrames() before and after construction, then
 * waits for the Mandelbrot generator to take the panel's size. Both windows are disposed
 * afterwards. Checks that depend on asynchronous rendering or resizing poll through await, which
 * fails after ten seconds.
 */
package talsalia.fractal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The viewer's jobs, driven by the events a user makes; needs a display (Xvfb on a machine
 * without a screen).
 */
public class SwingFractalGUITest
{
	private static final double DELTA=1e-9;
	/**
	 * The start view: origin 0, diameter 4, each printed with six decimals.
	 */
	private static final String START_TITLE="Mandelbrot Set  Origin: (0.000000, 0.000000)  Diameter: 4.000000";

	private ThreadedDoublePrecisionMandelbrotGenerator mandelbrotGenerator;
	private ThreadedDoublePrecisionJuliaGenerator juliaGenerator;
	private YellowBlueColorizer colorizer;
	private SwingFractalGUI gui;
	private JPanel mandelbrotPanel;
	private JFrame juliaFrame;
	private JPanel juliaPanel;

	@Before
	public void startViewer() throws Exception
	{
		// Snapshot taken before construction, so any frame not in it (other than gui) is the one
		// the constructor opened.
		List<Frame> before=Arrays.asList(Frame.getFrames());
		mandelbrotGenerator=new ThreadedDoublePrecisionMandelbrotGenerator(256);
		juliaGenerator=new ThreadedDoublePrecisionJuliaGenerator(256);
		colorizer=new YellowBlueColorizer(256);
		gui=new SwingFractalGUI(mandelbrotGenerator, juliaGenerator, colorizer, new YellowBlueColorizer(256));
		// Relies on the drawing panel being the content pane's first component; both windows are
		// read the same way.
		mandelbrotPanel=(JPanel)gui.getContentPane().getComponent(0);
		// Keeps the last new frame found; if none appears, juliaFrame stays null and the cast
		// below throws.
		for(Frame frame:Frame.getFrames())
		{
			if(frame!=gui && !before.contains(frame))
			{
				juliaFrame=(JFrame)frame;
			}
		}
		juliaPanel=(JPanel)juliaFrame.getContentPane().getComponent(0);
		// Waiting for the generator's width to equal the panel's (and exceed 1) ensures layout and
		// resize handling ran before any test maps pixels to complex numbers.
		await(() -> mandelbrotGenerator.getScreenWidth()==mandelbrotPanel.getWidth() && mandelbrotPanel.getWidth()>1);
	}

	@After
	public void closeViewer()
	{
		// Both windows are disposed so none stays open into the next test.
		juliaFrame.dispose();
		gui.dispose();
	}

	@Test
	public void startShowsTheSetInTheTitledWindow() throws Exception
	{
		assertEquals(START_TITLE, gui.getTitle());
		assertEquals(new Rectangle(0, 0, 630, 670), gui.getBounds());
		SimpleDoublePrecisionMandelbrotGenerator reference=new SimpleDoublePrecisionMandelbrotGenerator(256);
		reference.setScreenDimension(mandelbrotPanel.getWidth(), mandelbrotPanel.getHeight());
		// The reference generator confirms that the centre pixel never escapes and that a pixel an
		// eighth of the width to the right escapes, so the color check covers both branches.
		int insideX=mandelbrotPanel.getWidth()/2, insideY=mandelbrotPanel.getHeight()/2;
		int outsideX=insideX+mandelbrotPanel.getWidth()/8, outsideY=insideY;
		int outsideCount=reference.getNumberOfIterationsAtPixel(outsideX, outsideY);
		assertEquals(256, reference.getNumberOfIterationsAtPixel(insideX, insideY));
		assertTrue(outsideCount>0 && outsideCount<256);
		// Repaints into an offscreen image on the event thread on each poll until the threaded
		// fill has reached both pixels.
		BufferedImage image=new BufferedImage(mandelbrotPanel.getWidth(), mandelbrotPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		await(() -> {
			onEventThread(() -> mandelbrotPanel.paint(image.getGraphics()));
			return image.getRGB(insideX, insideY)==colorizer.calculateColor(256).getRGB()
					&& image.getRGB(outsideX, outsideY)==colorizer.calculateColor(outsideCount).getRGB();
		});
	}

	@Test
	public void leftDragZoomsToTheBoxAndAShortOneChangesNothing() throws Exception
	{
		// Corners are read before the drag, because the drag changes the view they depend on.
		Complex corner1=mandelbrotGenerator.calculateComplexFromScreenCoordinates(100, 100);
		Complex corner2=mandelbrotGenerator.calculateComplexFromScreenCoordinates(300, 150);
		drag(mandelbrotPanel, 100, 100, 300, 150);
		// The box is 200 px wide and 50 px tall, so the new diameter is its real width, the longer
		// side, and the origin is the box's midpoint.
		assertView(mandelbrotGenerator, (corner1.re+corner2.re)/2, (corner1.im+corner2.im)/2, corner2.re-corner1.re);
		String title=gui.getTitle();
		// A 2-by-2 px drag must leave both the view and the title unchanged.
		drag(mandelbrotPanel, 200, 200, 202, 202);
		assertView(mandelbrotGenerator, (corner1.re+corner2.re)/2, (corner1.im+corner2.im)/2, corner2.re-corner1.re);
		assertEquals(title, gui.getTitle());
	}

	@Test
	public void rightClickRecentres() throws Exception
	{
		Complex clicked=mandelbrotGenerator.calculateComplexFromScreenCoordinates(400, 200);
		// Button 3 moves the origin to the clicked point and keeps the diameter at 4.
		click(mandelbrotPanel, MouseEvent.BUTTON3, 400, 200);
		assertView(mandelbrotGenerator, clicked.re, clicked.im, 4);
	}

	@Test
	public void wheelAndPlusMinusZoom() throws Exception
	{
		// The expected values multiply the diameter by 0.875 per step in (4 to 3.5) and by
		// 1.142857 per step out, exactly as written given DELTA. The origin stays at 0 even though
		// the wheel event sits at (10, 10), so zoom is about the centre.
		wheel(mandelbrotPanel, 1);
		assertView(mandelbrotGenerator, 0, 0, 3.5);
		wheel(mandelbrotPanel, -1);
		assertView(mandelbrotGenerator, 0, 0, 3.5*1.142857);
		// Typed '+' and '-' on the root pane apply the same two factors as the wheel.
		type(gui, '+');
		assertView(mandelbrotGenerator, 0, 0, 3.5*1.142857*0.875);
		type(gui, '-');
		assertView(mandelbrotGenerator, 0, 0, 3.5*1.142857*0.875*1.142857);
	}

	@Test
	public void arrowsPanAndZeroResets() throws Exception
	{
		// Each arrow pans by a sixteenth of the diameter (4 / 16 = 0.25): left lowers re, up
		// raises im, and two downs take im from 0.25 to -0.25.
		press(gui, KeyEvent.VK_LEFT);
		assertView(mandelbrotGenerator, -0.25, 0, 4);
		press(gui, KeyEvent.VK_UP);
		assertView(mandelbrotGenerator, -0.25, 0.25, 4);
		press(gui, KeyEvent.VK_RIGHT);
		press(gui, KeyEvent.VK_DOWN);
		press(gui, KeyEvent.VK_DOWN);
		assertView(mandelbrotGenerator, 0, -0.25, 4);
		wheel(mandelbrotPanel, 1);
		// '0' restores origin, diameter and title even after a zoom.
		type(gui, '0');
		assertView(mandelbrotGenerator, 0, 0, 4);
		assertEquals(START_TITLE, gui.getTitle());
	}

	@Test
	public void middleClickShowsTheJuliaSetOfThePoint() throws Exception
	{
		Complex point=mandelbrotGenerator.calculateComplexFromScreenCoordinates(150, 250);
		// A middle click sets the Julia defining point to the clicked complex number and places
		// the Julia window 10 px right of the main one.
		click(mandelbrotPanel, MouseEvent.BUTTON2, 150, 250);
		assertTrue(juliaFrame.isVisible());
		assertEquals(gui.getWidth()+10, juliaFrame.getX());
		assertEquals(point.re, juliaGenerator.getDefiningPoint().re, DELTA);
		assertEquals(point.im, juliaGenerator.getDefiningPoint().im, DELTA);
		assertEquals(String.format("Julia Set for the Point (%6f, %6f)  Origin: (0.000000, 0.000000)  Diameter: 4.000000", point.re, point.im), juliaFrame.getTitle());
		// After a close request the frame is only expected to be hidden, and the same frame object
		// shows again on the next middle click.
		onEventThread(() -> juliaFrame.dispatchEvent(new WindowEvent(juliaFrame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(juliaFrame.isVisible());
		click(mandelbrotPanel, MouseEvent.BUTTON2, 150, 250);
		assertTrue(juliaFrame.isVisible());
	}

	@Test
	public void juliaWindowNavigatesItsOwnView() throws Exception
	{
		click(mandelbrotPanel, MouseEvent.BUTTON2, 150, 250);
		String mandelbrotTitle=gui.getTitle();
		// The Julia panel is sized asynchronously once shown, so pixel mapping waits for its
		// generator to match.
		await(() -> juliaGenerator.getScreenWidth()==juliaPanel.getWidth() && juliaPanel.getWidth()>1);
		Complex corner1=juliaGenerator.calculateComplexFromScreenCoordinates(100, 300);
		Complex corner2=juliaGenerator.calculateComplexFromScreenCoordinates(200, 100);
		drag(juliaPanel, 100, 300, 200, 100);
		// This box is 100 px wide and 200 px tall, so the diameter comes from the imaginary span;
		// corner1 is the lower point, keeping it positive.
		double re=(corner1.re+corner2.re)/2, im=(corner1.im+corner2.im)/2, dimension=corner2.im-corner1.im;
		assertView(juliaGenerator, re, im, dimension);
		// Keys sent to the Julia frame pan its own view by a sixteenth of its diameter.
		press(juliaFrame, KeyEvent.VK_RIGHT);
		assertView(juliaGenerator, re+dimension/16, im, dimension);
		wheel(juliaPanel, 1);
		assertView(juliaGenerator, re+dimension/16, im, dimension*0.875);
		assertTrue(juliaFrame.getTitle().endsWith(String.format("Origin: (%6f, %6f)  Diameter: %6f", re+dimension/16, im, dimension*0.875)));
		// The Julia window's navigation must leave the Mandelbrot view and title untouched.
		assertView(mandelbrotGenerator, 0, 0, 4);
		assertEquals(mandelbrotTitle, gui.getTitle());
	}

	@Test
	public void resizeHandsThePanelSizeToTheGenerator() throws Exception
	{
		// The resize runs on the event thread; the new panel size reaches the generator later,
		// hence the poll.
		onEventThread(() -> gui.setSize(400, 300));
		await(() -> mandelbrotPanel.getWidth()<630 && mandelbrotGenerator.getScreenWidth()==mandelbrotPanel.getWidth()
				&& mandelbrotGenerator.getScreenHeight()==mandelbrotPanel.getHeight());
	}

	private static void assertView(FractalGenerator generator, double re, double im, double dimension)
	{
		assertEquals(re, generator.getComplexOrigin().re, DELTA);
		assertEquals(im, generator.getComplexOrigin().im, DELTA);
		assertEquals(dimension, generator.getRealDimension(), DELTA);
	}

	private static void drag(Component panel, int fromX, int fromY, int toX, int toY) throws Exception
	{
		// The press and drag carry BUTTON1_DOWN_MASK; the release carries no mask but names
		// BUTTON1.
		dispatch(panel, new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, fromX, fromY, 1, false, MouseEvent.BUTTON1));
		dispatch(panel, new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, toX, toY, 0, false, MouseEvent.NOBUTTON));
		dispatch(panel, new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false, MouseEvent.BUTTON1));
	}

	private static void click(Component panel, int button, int x, int y) throws Exception
	{
		// Only press and release are sent, with no MOUSE_CLICKED, so the behaviours tested must
		// react to those two events.
		dispatch(panel, new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button));
		dispatch(panel, new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, button));
	}

	private static void wheel(Component panel, int rotation) throws Exception
	{
		// A unit scroll of 3 units at (10, 10); the sign of rotation picks the zoom direction.
		dispatch(panel, new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
	}

	private static void press(JFrame frame, int keyCode) throws Exception
	{
		// Key events go to the root pane, so the viewer's key handling must be reachable from
		// there.
		Component root=frame.getRootPane();
		dispatch(root, new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		dispatch(root, new KeyEvent(root, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private static void type(JFrame frame, char key) throws Exception
	{
		Component root=frame.getRootPane();
		// A KEY_TYPED event must use VK_UNDEFINED and carry its character.
		dispatch(root, new KeyEvent(root, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
	}

	private static void dispatch(Component target, AWTEvent event) throws Exception
	{
		onEventThread(() -> target.dispatchEvent(event));
	}

	private static void onEventThread(Runnable action)
	{
		try
		{
			// invokeAndWait returns only after the action ran, so the assertions that follow see
			// the handled state. Checked exceptions are rethrown as test failures.
			SwingUtilities.invokeAndWait(action);
		}
		catch(Exception e)
		{
			throw new AssertionError(e);
		}
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		long deadline=System.currentTimeMillis()+10000;
		// Fails with "timed out" once ten seconds pass, checking every 50 ms.
		while(!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis()<deadline);
			Thread.sleep(50);
		}
	}
}
