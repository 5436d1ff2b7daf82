package com.lorlatec.graphic.design.data;

import fr.zalrolor.point.Point2D;

import java.io.Serializable;

/**
 * Model of description of the reference grid.
 */
public class Grid implements Serializable
{
	/**
	 * Technical number of version.
	 */
	private static final long serialVersionUID = 915926268361721891L;

	/**
	 * The grid is used (see {@link #bActive}).
	 */
	private boolean bActive;

	/**
	 * The magnetis it is use (see {@link #bMagnet}).
	 */
	private boolean bMagnet;

	/**
	 * The visualisation is active (see {@link #bVisualization}).
	 */
	private boolean bVisualization;

	/**
	 * The gap between two lines (see {@link #value}).
	 */
	private double value;

	/**
	 * Construction of the model of description of the reference grid.
	 */
	public Grid()
	{
		super();
		// Snapping is off by default. treatGrid returns its input unchanged until both active and
		// magnet are true, and magnet already defaults to true.
		bActive = false;
		bMagnet = true;
		bVisualization = true;
		value = 1.d;
	}

	/**
	 * The value of gap between two lines.
	 *
	 * @return The value of gap between two lines.
	 */
	public double getValue()
	{
		return value;
	}

	/**
	 * Get the grid is used.
	 *
	 * @return The grid is used.
	 */
	public boolean isActive()
	{
		return bActive;
	}

	/**
	 * Get the magnetism of the grid is active.
	 *
	 * @return The magnetism is active.
	 */
	public boolean isMagnet()
	{
		return bMagnet;
	}

	/**
	 * Get the visualisation of the grid is active.
	 *
	 * @return The visualisation of the grid is active.
	 */
	public boolean isVisualization()
	{
		return bVisualization;
	}

	/**
	 * Set the grid is used.
	 *
	 * @param bActiveBis The grid is used.
	 */
	public void setActive(final boolean bActiveBis)
	{
		bActive = bActiveBis;
	}

	/**
	 * Set the magnetism of the grid is active.
	 *
	 * @param bMagnetBis The magnetism is active.
	 */
	public void setMagnet(final boolean bMagnetBis)
	{
		bMagnet = bMagnetBis;
	}

	/**
	 * Set the value of gap between two lines.
	 *
	 * @param valueBis The value of gap between two lines.
	 */
	public void setValue(final double valueBis)
	{
		value = valueBis;
	}

	/**
	 * Set the visualisation of the grid is active.
	 *
	 * @param bVisualizationBis The visualisation of the grid is active.
	 */
	public void setVisualization(final boolean bVisualizationBis)
	{
		bVisualization = bVisualizationBis;
	}

	/**
	 * Align a co-ordinate on the grid if it is active and the magnetism of the grid is active.
	 *
	 * @param coordinate The co-ordinate to align.
	 * @return The co-ordinate aligned (on the grid).
	 */
	public double treatGrid(final double coordinate)
	{
		double coord = coordinate;
		if (bActive && bMagnet)
		{
			// Rounds to the nearest multiple of value, with halves going upwards. With value 5,
			// 12.4 gives 10, 12.5 gives 15 and -12.5 gives -10. A gap of 0 yields NaN.
			coord = Math.floor(coordinate / value + 0.5d) * value;
		}
		return coord;
	}
	/**
	 * Align a 2D point on the grid if it is active and the magnetism of the grid is active.
	 *
	 * @param point2DActive The the 2D active point.
	 * @return The 2D point aligned (on the grid).
	 */
	public Point2D treatGrid(final Point2D point2DActive)
	{
		// Without snapping, the same point instance is returned. With snapping, a new point is
		// built, so the input point is never changed.
		Point2D point2D = point2DActive;
		if (bActive && bMagnet)
		{
			Double dX = Double.valueOf(treatGrid(point2DActive.abscisse));
			Double dY = Double.valueOf(treatGrid(point2DActive.ordonnee));
			point2D = new Point2D(dX, dY);
		}
		return point2D;
	}
}
