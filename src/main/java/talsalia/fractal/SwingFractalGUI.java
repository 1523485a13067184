/*
 * Shows two linked windows, one drawing a Mandelbrot view and one a Julia view, each painted pixel
 * by pixel from a generator's iteration counts mapped to colors by a colorizer. Mouse and key
 * handlers change each generator's complex origin and real dimension through private setters that
 * also rewrite the window title. A middle click on the Mandelbrot panel sets the Julia defining
 * point and shows the Julia frame. Resize listeners pass each panel's size to its generator, and a
 * background thread repaints both panels every 400 ms. The drag fields are shared by both mouse
 * listeners and by the paint methods, which draw a selection rectangle while a button-1 drag is in
 * progress.
 */
package talsalia.fractal;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.MouseInputAdapter;

public final class SwingFractalGUI extends JFrame {
	private static final long serialVersionUID = 1L;

	private FractalGenerator mandelbrotGenerator;
	private JuliaFractalGenerator juliaGenerator;
	
	private Colorizer mandelbrotColorizer;
	private Colorizer juliaColorizer;

	/**
	 * The cached width and height are written only by the resize listener and bound the paint
	 * loops, so they stay zero and nothing is painted until the first resize event arrives.
	 */
	private final JPanel mandelbrotPanel;
	private int mandelbrotPanelWidth;
	private int mandelbrotPanelHeight;

	private final JFrame juliaFrame;
	private final JPanel juliaPanel;
	private int juliaPanelWidth;
	private int juliaPanelHeight;

	private enum PanelType {
		NONE, MANDELBROT, JULIA
	};

	/**
	 * Marks which panel, if any, has a button-1 drag in progress; only that panel's paint method
	 * draws the green selection box.
	 */
	private PanelType dragPanelType = PanelType.NONE;

	/**
	 * Only one pair of drag points exists, so both listeners write to it; dragPanelType decides
	 * which panel uses it.
	 */
	private Point initialDragPosition;
	private Point currentDragPosition;
	
	public SwingFractalGUI(FractalGenerator mandelbrotGenerator, JuliaFractalGenerator juliaGenerator, Colorizer mandelbrotColorizer, Colorizer juliaColorizer) {
		// Default window size is 630 by 670 pixels, used for both frames.
		this(mandelbrotGenerator, juliaGenerator, mandelbrotColorizer, juliaColorizer, 630, 670);
	}
	
	public SwingFractalGUI(FractalGenerator mandelbrotGenerator, JuliaFractalGenerator juliaGenerator, Colorizer mandelbrotColorizer, Colorizer juliaColorizer, int width, int height) {
		// The generator fields must be assigned before updateMandelbrotTitle below, because it
		// reads the origin and dimension from the Mandelbrot generator.
		this.mandelbrotGenerator = mandelbrotGenerator;
		this.juliaGenerator = juliaGenerator;
		this.mandelbrotColorizer = mandelbrotColorizer;
		this.juliaColorizer = juliaColorizer;
		
		super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		super.setSize(width, height);
		super.setLocation(0, 0);
		updateMandelbrotTitle();

		// The panel is created without double buffering, and paintComponent does not call super:
		// the drawing routine covers every pixel itself.
		mandelbrotPanel = new JPanel(false) {
			private static final long serialVersionUID = -8962932890088924931L;

			public void paintComponent(Graphics g) {
				drawMandelbrotFractal(g);
			}
		};

		super.add(mandelbrotPanel);
		super.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// Clamping to at least 1 keeps the generator from receiving a zero width or height
				// while the panel is collapsed.
				mandelbrotPanelWidth = Math.max(1, mandelbrotPanel.getWidth());
				mandelbrotPanelHeight = Math.max(1, mandelbrotPanel.getHeight());
				getMandelbrotGenerator().setScreenDimension(mandelbrotPanelWidth, mandelbrotPanelHeight);
			}
		});

		// The Julia frame is never made visible here; it appears only after a middle click on the
		// Mandelbrot panel. HIDE_ON_CLOSE lets a later middle click show it again, while closing
		// the main frame exits the application.
		juliaFrame = new JFrame();
		juliaFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		juliaFrame.setSize(width, height);
		// Placed to the right of the main frame with a 10-pixel gap.
		juliaFrame.setLocation(width + 10, 0);

		juliaPanel = new JPanel(false) {
			private static final long serialVersionUID = 1985592309713529010L;

			public void paintComponent(Graphics g) {
				drawJuliaFractal(g);
			}
		};

		juliaFrame.add(juliaPanel);
		juliaFrame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				juliaPanelWidth = Math.max(1, juliaPanel.getWidth());
				juliaPanelHeight = Math.max(1, juliaPanel.getHeight());
				getJuliaGenerator().setScreenDimension(juliaPanelWidth, juliaPanelHeight);
			}
		});

		MandelbrotMouseListener mandelbrotMouseListener = new MandelbrotMouseListener();
		mandelbrotPanel.addMouseListener(mandelbrotMouseListener);
		mandelbrotPanel.addMouseMotionListener(mandelbrotMouseListener);
		mandelbrotPanel.addMouseWheelListener(mandelbrotMouseListener);
		defineMandelbrotKeys();

		JuliaMouseListener juliaMouseListener = new JuliaMouseListener();
		juliaPanel.addMouseListener(juliaMouseListener);
		juliaPanel.addMouseMotionListener(juliaMouseListener);
		juliaPanel.addMouseWheelListener(juliaMouseListener);
		// juliaPanel must already be inside juliaFrame (done above), because defineJuliaKeys
		// reaches the key maps through juliaPanel.getRootPane(), which returns null for a
		// component without a root pane.
		defineJuliaKeys();

		super.setVisible(true);
		
		// Generator changes made by the handlers become visible on these periodic repaints. The
		// loop runs while the panel's visible flag is set; an interrupt is printed and the loop
		// goes on.
		new Thread() {
			public void run() {
				while (mandelbrotPanel.isVisible()) {
					mandelbrotPanel.repaint();
					juliaPanel.repaint();
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Common base that lets one listener object be registered for press, drag and wheel events.
	 */
	class FractalMouseListener extends MouseInputAdapter implements MouseWheelListener {
	}

	class MandelbrotMouseListener extends FractalMouseListener {
		/**
		 * Button 1 starts a selection drag, button 2 takes the clicked point as the Julia defining
		 * point, button 3 recenters the view on the clicked point.
		 */
		public void mousePressed(MouseEvent e) {
			switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				initialDragPosition = e.getPoint();
				currentDragPosition = e.getPoint();
				dragPanelType = PanelType.MANDELBROT;
				break;
			case MouseEvent.BUTTON2:
				// The pixel is converted with the Mandelbrot generator's current mapping, so the
				// Julia point depends on the present zoom and origin.
				Complex definingPoint = mandelbrotGenerator.calculateComplexFromScreenCoordinates(e.getX(), e.getY());
				setJuliaDefiningPoint(definingPoint);
				juliaFrame.setVisible(true);
				juliaPanel.repaint();
				break;
			case MouseEvent.BUTTON3:
				Complex newOrigin = mandelbrotGenerator.calculateComplexFromScreenCoordinates(e.getPoint().x, e.getPoint().y);
				setMandelbrotComplexOrigin(newOrigin);
				break;
			}
		}

		public void mouseDragged(MouseEvent e) {
			currentDragPosition = e.getPoint();
		}

		public void mouseReleased(MouseEvent e) {
			switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				dragPanelType = PanelType.NONE;
				currentDragPosition = e.getPoint();
				// A release within 4 pixels of the press counts as a click and leaves the view
				// unchanged; for example, press at (100,100) and release at (102,103) are about
				// 3.6 pixels apart and are ignored. This keeps a click from zooming to a tiny
				// dimension.
				if (initialDragPosition.distance(currentDragPosition) < 4.0) break;
				Complex complexInitialDragPosition = mandelbrotGenerator.calculateComplexFromScreenCoordinates(initialDragPosition.x, initialDragPosition.y);
				Complex complexFinalDragPosition = mandelbrotGenerator.calculateComplexFromScreenCoordinates(currentDragPosition.x, currentDragPosition.y);
				// The new origin is the midpoint (initial + final) * 0.5, and the new dimension is
				// the larger side of the box. For example, corners (-1, 0.5) and (0, -0.5) give
				// origin (-0.5, 0) and dimension max(1, 1) = 1.
				Complex newOrigin = new Complex(complexInitialDragPosition);
				newOrigin.addTo(complexFinalDragPosition);
				newOrigin.multiplyBy(new Complex(0.5, 0.0));
				double newDimension = max(abs(complexInitialDragPosition.re - complexFinalDragPosition.re),
						abs(complexInitialDragPosition.im - complexFinalDragPosition.im));
				setMandelbrotComplexOrigin(newOrigin);
				setMandelbrotRealDimension(newDimension);
				break;
			}
		}

		/**
		 * Positive rotation multiplies the dimension by 0.875, which zooms in; negative rotation
		 * multiplies by 1.142857, close to 8/7, so one step back nearly undoes it (4.0 becomes
		 * 3.5, then about 3.9999995). A rotation of zero changes nothing.
		 */
		public void mouseWheelMoved(MouseWheelEvent e) {
			if (e.getWheelRotation() > 0) {
				setMandelbrotRealDimension(mandelbrotGenerator.getRealDimension() * 0.875);
			} else if (e.getWheelRotation() < 0) {
				setMandelbrotRealDimension(mandelbrotGenerator.getRealDimension() * 1.142857);
			}
		}
	}

	/**
	 * Same drag, recenter and wheel behaviour as the Mandelbrot listener, applied to the Julia
	 * generator; there is no button-2 case.
	 */
	class JuliaMouseListener extends FractalMouseListener {
		public void mousePressed(MouseEvent e) {
			switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				initialDragPosition = e.getPoint();
				currentDragPosition = e.getPoint();
				dragPanelType = PanelType.JULIA;
				break;
			case MouseEvent.BUTTON3:
				Complex newOrigin = juliaGenerator.calculateComplexFromScreenCoordinates(e.getPoint().x, e.getPoint().y);
				setJuliaComplexOrigin(newOrigin);
				break;
			}
		}

		public void mouseDragged(MouseEvent e) {
			currentDragPosition = e.getPoint();
		}

		public void mouseReleased(MouseEvent e) {
			switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				dragPanelType = PanelType.NONE;
				currentDragPosition = e.getPoint();
				if (initialDragPosition.distance(currentDragPosition) < 4.0) break;
				Complex complexInitialDragPosition = juliaGenerator.calculateComplexFromScreenCoordinates(initialDragPosition.x, initialDragPosition.y);
				Complex complexFinalDragPosition = juliaGenerator.calculateComplexFromScreenCoordinates(currentDragPosition.x, currentDragPosition.y);
				Complex newOrigin = new Complex(complexInitialDragPosition);
				newOrigin.addTo(complexFinalDragPosition);
				newOrigin.multiplyBy(new Complex(0.5, 0.0));
				double newDimension = max(abs(complexInitialDragPosition.re - complexFinalDragPosition.re),
						abs(complexInitialDragPosition.im - complexFinalDragPosition.im));
				setJuliaComplexOrigin(newOrigin);
				setJuliaRealDimension(newDimension);
				break;
			}
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			if (e.getWheelRotation() > 0) {
				setJuliaRealDimension(juliaGenerator.getRealDimension() * 0.875);
			} else if (e.getWheelRotation() < 0) {
				setJuliaRealDimension(juliaGenerator.getRealDimension() * 1.142857);
			}
		}
	}

	/**
	 * Binds keys in the root pane's no-argument input map, which is the WHEN_FOCUSED map. Each key
	 * maps to an action name, and the action map turns that name into behaviour.
	 */
	private void defineMandelbrotKeys() {
		InputMap im = super.getRootPane().getInputMap();
		ActionMap am = super.getRootPane().getActionMap();
		am.put("Action_for_0_Key", new AbstractAction() {
			private static final long serialVersionUID = -3362005230810527677L;

			public void actionPerformed(ActionEvent e) {
				// The '0' key restores the origin 0+0i and a real dimension of 4.0.
				setMandelbrotComplexOrigin(new Complex(0, 0));
				setMandelbrotRealDimension(4.0);
			}
		});
		// A char KeyStroke is a KEY_TYPED stroke, so it matches the typed character regardless of
		// which physical key or shift state produced it.
		im.put(KeyStroke.getKeyStroke('0'), "Action_for_0_Key");

		am.put("Action_for_Left_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = -8260155757215183876L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getMandelbrotGenerator().getComplexOrigin());
				// The arrow keys pan by one sixteenth of the real dimension; at dimension 4.0 that
				// is 0.25. Left and right change the real part, and up and down change the
				// imaginary part.
				newOrigin.addTo(new Complex(-getMandelbrotGenerator().getRealDimension() * 0.0625, 0.0));
				setMandelbrotComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "Action_for_Left_Arrow_Key");

		am.put("Action_for_Right_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = 6671663504426998800L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getMandelbrotGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(getMandelbrotGenerator().getRealDimension() * 0.0625, 0));
				setMandelbrotComplexOrigin(newOrigin);
			}
		});
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "Action_for_Right_Arrow_Key");

		am.put("Action_for_Up_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = -6929086432023580556L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getMandelbrotGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(0.0, getMandelbrotGenerator().getRealDimension() * 0.0625));
				setMandelbrotComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "Action_for_Up_Arrow_Key");

		am.put("Action_for_Down_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = 2245326940677181354L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getMandelbrotGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(0.0, -getMandelbrotGenerator().getRealDimension() * 0.0625));
				setMandelbrotComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "Action_for_Down_Arrow_Key");

		am.put("Action_for_+_Key", new AbstractAction() {
			private static final long serialVersionUID = 3434995494597910699L;

			public void actionPerformed(ActionEvent e) {
				// '+' and '-' use the same factors as the mouse wheel, 0.875 and 1.142857.
				setMandelbrotRealDimension(mandelbrotGenerator.getRealDimension() * 0.875);
			}
		});

		im.put(KeyStroke.getKeyStroke('+'), "Action_for_+_Key");

		am.put("Action_for_-_Key", new AbstractAction() {
			private static final long serialVersionUID = 8495499764904290734L;

			public void actionPerformed(ActionEvent e) {
				setMandelbrotRealDimension(mandelbrotGenerator.getRealDimension() * 1.142857);
			}
		});
		im.put(KeyStroke.getKeyStroke('-'), "Action_for_-_Key");

		am.put("Action_for_Ctrl_Key", new AbstractAction() {
			private static final long serialVersionUID = 8495499764904290734L;

			public void actionPerformed(ActionEvent e) {
			}
		});
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, InputEvent.CTRL_DOWN_MASK), "Action_for_Ctrl_Key");

	}

	private void defineJuliaKeys() {
		// The Julia frame has its own root pane, so these action names do not clash with the
		// identical names bound on the main frame.
		InputMap im = juliaPanel.getRootPane().getInputMap();
		ActionMap am = juliaPanel.getRootPane().getActionMap();
		am.put("Action_for_0_Key", new AbstractAction() {
			private static final long serialVersionUID = -3362005230810527677L;

			public void actionPerformed(ActionEvent e) {
				setJuliaComplexOrigin(new Complex(0, 0));
				setJuliaRealDimension(4.0);
			}
		});
		im.put(KeyStroke.getKeyStroke('0'), "Action_for_0_Key");

		am.put("Action_for_Left_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = -8260155757215183876L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getJuliaGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(-getJuliaGenerator().getRealDimension() * 0.0625, 0.0));
				setJuliaComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "Action_for_Left_Arrow_Key");

		am.put("Action_for_Right_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = 6671663504426998800L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getJuliaGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(getJuliaGenerator().getRealDimension() * 0.0625, 0));
				setJuliaComplexOrigin(newOrigin);
			}
		});
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "Action_for_Right_Arrow_Key");

		am.put("Action_for_Up_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = -6929086432023580556L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getJuliaGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(0.0, getJuliaGenerator().getRealDimension() * 0.0625));
				setJuliaComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "Action_for_Up_Arrow_Key");

		am.put("Action_for_Down_Arrow_Key", new AbstractAction() {
			private static final long serialVersionUID = 2245326940677181354L;

			public void actionPerformed(ActionEvent e) {
				Complex newOrigin = new Complex(getJuliaGenerator().getComplexOrigin());
				newOrigin.addTo(new Complex(0.0, -getJuliaGenerator().getRealDimension() * 0.0625));
				setJuliaComplexOrigin(newOrigin);
			}
		});

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "Action_for_Down_Arrow_Key");

		am.put("Action_for_+_Key", new AbstractAction() {
			private static final long serialVersionUID = 3434995494597910699L;

			public void actionPerformed(ActionEvent e) {
				setJuliaRealDimension(juliaGenerator.getRealDimension() * 0.875);
			}
		});

		im.put(KeyStroke.getKeyStroke('+'), "Action_for_+_Key");

		am.put("Action_for_-_Key", new AbstractAction() {
			private static final long serialVersionUID = 8495499764904290734L;

			public void actionPerformed(ActionEvent e) {
				setJuliaRealDimension(juliaGenerator.getRealDimension() * 1.142857);
			}
		});
		im.put(KeyStroke.getKeyStroke('-'), "Action_for_-_Key");

		am.put("Action_for_Ctrl_Key", new AbstractAction() {
			private static final long serialVersionUID = 8495499764904290734L;

			public void actionPerformed(ActionEvent e) {
			}
		});
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, 0), "Action_for_Ctrl_Key");

	}

	/**
	 * Draws each pixel as a one-point line whose color comes from that pixel's iteration count,
	 * which means width times height generator calls on every repaint. The selection box is drawn
	 * last so it lies on top; for example, a drag from (50,80) to (20,100) draws a box at (20,80)
	 * that is 30 by 20.
	 */
	private void drawMandelbrotFractal(Graphics g) {
		for (int i = 0; i < mandelbrotPanelWidth; i++) {
			for (int j = 0; j < mandelbrotPanelHeight; j++) {
				int k = mandelbrotGenerator.getNumberOfIterationsAtPixel(i, j);
				g.setColor(mandelbrotColorizer.calculateColor(k));
				g.drawLine(i, j, i, j);
			}
		}
		if (dragPanelType == PanelType.MANDELBROT) {
			g.setColor(Color.GREEN);
			g.drawRect(min(initialDragPosition.x, currentDragPosition.x), min(initialDragPosition.y, currentDragPosition.y),
					abs(initialDragPosition.x - currentDragPosition.x), abs(initialDragPosition.y - currentDragPosition.y));
		}
	}

	/**
	 * Same pixel loop and overlay as the Mandelbrot drawing, reading the Julia generator, the
	 * Julia colorizer and the cached Julia panel size.
	 */
	private void drawJuliaFractal(Graphics g) {
		for (int i = 0; i < juliaPanelWidth; i++) {
			for (int j = 0; j < juliaPanelHeight; j++) {
				int k = juliaGenerator.getNumberOfIterationsAtPixel(i, j);
				g.setColor(juliaColorizer.calculateColor(k));
				g.drawLine(i, j, i, j);
			}
		}
		if (dragPanelType == PanelType.JULIA) {
			g.setColor(Color.GREEN);
			g.drawRect(min(initialDragPosition.x, currentDragPosition.x), min(initialDragPosition.y, currentDragPosition.y),
					abs(initialDragPosition.x - currentDragPosition.x), abs(initialDragPosition.y - currentDragPosition.y));
		}
	}

	/**
	 * The %6f format gives six decimal places with a minimum field width of 6.
	 */
	private void updateMandelbrotTitle() {
		Complex mandelbrotOrigin = mandelbrotGenerator.getComplexOrigin();
		super.setTitle(String.format("Mandelbrot Set  Origin: (%6f, %6f)  Diameter: %6f", mandelbrotOrigin.re, mandelbrotOrigin.im,
				mandelbrotGenerator.getRealDimension()));
	}

	/**
	 * The Julia title also shows the defining point, because each defining point yields a
	 * different Julia set.
	 */
	private void updateJuliaTitle() {
		Complex juliaDefiningPoint = juliaGenerator.getDefiningPoint();
		Complex juliaOrigin = juliaGenerator.getComplexOrigin();
		juliaFrame.setTitle(String.format("Julia Set for the Point (%6f, %6f)  Origin: (%6f, %6f)  Diameter: %6f", juliaDefiningPoint.re,
				juliaDefiningPoint.im, juliaOrigin.re, juliaOrigin.im, juliaGenerator.getRealDimension()));
	}

	/**
	 * Every origin, dimension and defining-point change from the handlers goes through these
	 * setters, which keeps the title in step with the generator state.
	 */
	private void setMandelbrotComplexOrigin(Complex complexOrigin) {
		mandelbrotGenerator.setComplexOrigin(complexOrigin);
		updateMandelbrotTitle();
	}

	private void setMandelbrotRealDimension(double realDimension) {
		mandelbrotGenerator.setRealDimension(realDimension);
		updateMandelbrotTitle();
	}

	private void setJuliaDefiningPoint(Complex definingPoint) {
		juliaGenerator.setDefiningPoint(definingPoint);
		updateJuliaTitle();
	}

	private void setJuliaComplexOrigin(Complex complexOrigin) {
		juliaGenerator.setComplexOrigin(complexOrigin);
		updateJuliaTitle();
	}

	private void setJuliaRealDimension(double realDimension) {
		juliaGenerator.setRealDimension(realDimension);
		updateJuliaTitle();
	}

	private FractalGenerator getMandelbrotGenerator() {
		return mandelbrotGenerator;
	}

	private JuliaFractalGenerator getJuliaGenerator() {
		return juliaGenerator;
	}
	
}
