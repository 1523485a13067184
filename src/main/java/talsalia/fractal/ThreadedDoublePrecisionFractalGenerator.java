/*
 * Computes iteration counts in background threads at growing resolutions, so a coarse picture is
 * ready early and is refined later. The buffer at level k is a square int array of side 4^k; level
 * 0 is 1x1. Each change of origin, span or screen size calls startWorking, which flags the running
 * manager thread to stop and starts a new one. The manager fills level after level with one, four
 * or sixteen FillThreads, waits until all have reported back, then publishes the level.
 * getNumberOfIterationsAtPixel reads the published level under the generator's lock.
 */
package talsalia.fractal;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * <h1>ThreadedDoublePrecisionFractalGenerator</h1>
 */
public abstract class ThreadedDoublePrecisionFractalGenerator extends DoublePrecisionFractalGenerator
{
	/**
	 * This is the Thread which actually does all the work.
	 */
	private class FillThread extends Thread
	{		
		private final FillThreadManagerThread parent;
		private final int[][] localWorkingBufferReference;
		private final int localWorkingBufferSize;
		private final Rectangle fillArea;
		
		
		/**
		 * Creates a new Fill-Thread
		 * @param parent The parent thread (usually an instance of <code>FillThreadManagerThread</code>)
		 * @param bufferIndex The index of the buffer to fill
		 * @param bufferSize The size of the buffer to work with
		 * @param fillArea The <code>Rectangle</code> with the area-coordinates and size to fill
		 */
		public FillThread(FillThreadManagerThread parent, int bufferIndex, int bufferSize, Rectangle fillArea)
		{
			this.parent=parent;
			// The buffer is looked up once here, so it must already exist;
			// setCurrentWorkingBufferIndex adds it before any thread is made.
			localWorkingBufferReference=buffers.get(bufferIndex);
			localWorkingBufferSize=bufferSize;
			this.fillArea=fillArea;
		}
		

		@Override
		public void run()
		{
			super.setPriority(Thread.MIN_PRIORITY);
			// isFilling is checked before every cell so the threads of a stopped manager end
			// early, and they still report to it.
			for(int i=fillArea.x; parent.isFilling() && i<fillArea.x+fillArea.width; i++)
			{
				for(int j=fillArea.y; parent.isFilling() && j<fillArea.y+fillArea.height; j++)
				{
					// Cell (i,j) is sampled at a scaled pixel; e.g. side 16 on an 800-wide screen:
					// i=3 gives x=150.
					int[] screenCoordinates=calculateScreenCoordinatesFromBufferCoordinates(localWorkingBufferSize, i, j);
					Complex c=calculateComplexFromScreenCoordinates(screenCoordinates[0], screenCoordinates[1]);
					// Within one manager's fill the rectangles do not overlap, so its threads
					// write disjoint cells.
					localWorkingBufferReference[i][j]=calculateNumberOfIterationsAtComplex(c);
				}
			}
			
			parent.notifyOfFinishedThread(this);
		}
	}
	
	/**
	 * This Thread starts the fill-threads
	 */
	private class FillThreadManagerThread extends Thread
	{
		private ThreadedDoublePrecisionFractalGenerator parent;
		/**
		 * Volatile, so the manager and its FillThreads see stopFilling without taking a lock.
		 */
		private volatile boolean filling=true;
		private LinkedList<FillThread> threads=new LinkedList<FillThread>();
		
		
		/**
		 * Creates a new thread
		 * @param parent The <code>ThreadedDoublePrecisionFractalGenerator</code> to synchronize on
		 */
		public FillThreadManagerThread(ThreadedDoublePrecisionFractalGenerator parent)
		{
			this.parent=parent;
		}
		
		/**
		 * Finds out whether this thread is still supposed to run
		 * @return TRUE when the thread should still run
		 */
		public boolean isFilling()
		{
			return filling;
		}
		
		/**
		 * Aborts the thread
		 */
		public void stopFilling()
		{
			filling=false;
		}
		
		/**
		 * Sends a notification that a thread has finished calculating
		 * @param thread The thread that has finished
		 */
		public synchronized void notifyOfFinishedThread(FillThread thread)
		{
			// This is synchronized on the manager, which holds that lock until wait releases it,
			// so the notify from the last finished thread cannot come before the manager waits.
			threads.remove(thread);
			if(threads.isEmpty())
			{
				notify();
			}
		}

		public void run()
		{
			// Repeats until a buffer side exceeds both the screen width and height; e.g. 800x600
			// stops after level 5, which has side 1024.
			do
			{
				// Queue threads
				synchronized (parent)
				{
					// A stopped manager leaves the shared level index to the new fill.
					if(!filling)
					{
						return;
					}
					// Goes to the next level and allocates its buffer if this is the first time
					// that level is used.
					setCurrentWorkingBufferIndex(currentWorkingBufferIndex+1);
					if(currentWorkingBufferIndex>1)
					{
						// Gives each strip a width in cells, capped near screen width/16; e.g.
						// side 1024 on 800x600: min(64, 51)=51 cells per strip, 16 strips cover
						// 816 columns, and 600 rows are filled. Buffers this large are read with
						// unscaled pixel coordinates.
						int requiredWidthFraction=Math.min(currentWorkingBufferSize/16, getScreenWidth()/16+1);
						int requiredHeight=Math.min(currentWorkingBufferSize, getScreenHeight());
						// Level 2 (side 16) uses four strips, each four fractions wide.
						if(currentWorkingBufferIndex==2)
						{
							for(int i=0; i<4; i++)
							{
								threads.add(new FillThread(this, currentWorkingBufferIndex, currentWorkingBufferSize, new Rectangle(i*4*requiredWidthFraction, 0, 4*requiredWidthFraction, requiredHeight)));
							}
						}
						else
						{
							for(int i=0; i<16; i++)
							{
								threads.add(new FillThread(this, currentWorkingBufferIndex, currentWorkingBufferSize, new Rectangle(i*requiredWidthFraction, 0, requiredWidthFraction, requiredHeight)));
							}
						}
					}
					else
					{
						// Level 1 (side 4) is filled by a single thread.
						threads.add(new FillThread(this, currentWorkingBufferIndex, currentWorkingBufferSize,new Rectangle(0, 0, currentWorkingBufferSize, currentWorkingBufferSize)));
					}
				}
				
				// Start all the threads
				synchronized(this)
				{
					// Threads are started while this manager's lock is held, so none can report
					// back before wait releases the lock.
					for(FillThread thread:threads)
					{
						thread.start();
					}

					try
					{
						wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
	
				synchronized(parent)
				{
					// A stopped fill does not publish its level, so readers keep the last finished
					// picture.
					if(filling)
					{
						setLastCompleteBufferIndex(currentWorkingBufferIndex);
					}
				}
			} while(filling && (currentWorkingBufferSize<=getScreenWidth() || currentWorkingBufferSize<=getScreenHeight()));
		}
	}
	
	

	/**
	 * Entry k has side 4^k; entries are created on demand and reused across fills.
	 */
	private final ArrayList<int[][]> buffers=new ArrayList<int[][]>();
	/**
	 * These are written only through setCurrentWorkingBufferIndex, which keeps the size at
	 * 4^index.
	 */
	private int currentWorkingBufferIndex=0;
	private int currentWorkingBufferSize=1;
	private int lastCompleteBufferIndex=0;
	private int lastCompleteBufferSize=1;

	private FillThreadManagerThread currentFillThreadManagerThread;
	
	
	protected ThreadedDoublePrecisionFractalGenerator()
	{
		// Level 0 exists from the start, so getNumberOfIterationsAtPixel has a buffer to read
		// before any level is finished.
		buffers.add(new int[1][1]);
	}

	@Override
	public void setComplexOrigin(Complex complexOrigin)
	{
		super.setComplexOrigin(complexOrigin);
		// Each view change restarts the fill from the coarsest level.
		startWorking();
	}

	@Override
	public void setRealDimension(double realDimension)
	{
		super.setRealDimension(realDimension);
		startWorking();
	}

	@Override
	public void setScreenDimension(int width, int height)
	{
		super.setScreenDimension(width, height);
		startWorking();
	}

	@Override
	public synchronized int getNumberOfIterationsAtPixel(int x, int y)
	{
		// Scales the pixel into the last finished buffer; e.g. side 64 on an 800-wide screen:
		// x=400 reads column 32.
		int[] bufferCoordinates=calculateBufferCoordinatesFromScreenCoordinates(lastCompleteBufferSize, x, y);
		return buffers.get(lastCompleteBufferIndex)[bufferCoordinates[0]][bufferCoordinates[1]];
	}
	
	/**
	 * Returns the iteration count for one complex point; FillThreads call it concurrently.
	 */
	protected abstract int calculateNumberOfIterationsAtComplex(Complex c);

	/**
	 * Starts the thread to fill <code>buffers.get(currentWorkingBufferIndex)</code>
	 */
	protected synchronized void startWorking()
	{		
		// Stopping only sets the old manager's flag. It and its threads end at their next check.
		if(currentFillThreadManagerThread!=null)
		{
			currentFillThreadManagerThread.stopFilling();
		}
		// Back to level 0, so the new manager's first step fills level 1.
		setCurrentWorkingBufferIndex(0);
		currentFillThreadManagerThread=new FillThreadManagerThread(this);
		currentFillThreadManagerThread.start();
	}
	
	private synchronized void setLastCompleteBufferIndex(int lastCompleteBufferIndex)
	{
		// Levels rise one at a time, so a missing buffer's index equals the list size, and add
		// appends it.
		if(buffers.size()<=lastCompleteBufferIndex)
		{
			int bufferSize=calculateBufferSizeFromBufferIndex(lastCompleteBufferIndex);
			buffers.add(lastCompleteBufferIndex, new int[bufferSize][bufferSize]);
		}
		this.lastCompleteBufferIndex=lastCompleteBufferIndex;
		this.lastCompleteBufferSize=calculateBufferSizeFromBufferIndex(lastCompleteBufferIndex);
	}
	
	private synchronized void setCurrentWorkingBufferIndex(int currentWorkingBufferIndex)
	{
		if(buffers.size()<=currentWorkingBufferIndex)
		{
			int bufferSize=calculateBufferSizeFromBufferIndex(currentWorkingBufferIndex);
			buffers.add(currentWorkingBufferIndex, new int[bufferSize][bufferSize]);
		}
		this.currentWorkingBufferIndex=currentWorkingBufferIndex;
		this.currentWorkingBufferSize=calculateBufferSizeFromBufferIndex(currentWorkingBufferIndex);		
	}
	
	private int calculateBufferSizeFromBufferIndex(int bufferIndex)
	{
		// 4^bufferIndex
		return (int)Math.pow(4.0,bufferIndex);
	}
	
	private int[] calculateBufferCoordinatesFromScreenCoordinates(int bufferSize, int x, int y)
	{
		// Buffers at least as large as the screen are indexed by pixel directly, and smaller ones
		// are scaled; e.g. side 16 on a 600-high screen: y=599 gives row 15.
		return new int[]{
			bufferSize>=super.getScreenWidth() ? x : x*bufferSize/super.getScreenWidth(),
			bufferSize>=super.getScreenHeight() ? y : y*bufferSize/super.getScreenHeight()};
	}
	
	private int[] calculateScreenCoordinatesFromBufferCoordinates(int bufferSize, int x, int y)
	{
		// Picks the top-left pixel of each cell; e.g. side 4 on an 800-wide screen: column 1 gives
		// x=200.
		return new int[]{
			bufferSize>=super.getScreenWidth() ? x : x*super.getScreenWidth()/bufferSize,
			bufferSize>=super.getScreenHeight() ? y : y*super.getScreenHeight()/bufferSize};
	}
}
