package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;

/**
 * Groups two Discret entries with a solution point, which stays null until setSolution is called;
 * the class only stores these references and computes nothing itself.
 */
class Interval {
	private Discret discretOne = null;
	private Discret discretTwo = null;
	private Point2D solution = null;
	
	public Discret getDiscretOne() {
		return discretOne;
	}
	
	public Discret getDiscretTwo() {
		return discretTwo;
	}
	
	public Point2D getSolution() {
		return solution;
	}
	
	public void setDiscretOne(Discret discretOne) {
		this.discretOne = discretOne;
	}
	
	public void setDiscretTwo(Discret discretTwo) {
		this.discretTwo = discretTwo;
	}
	
	public void setSolution(Point2D solution) {
		this.solution = solution;
	}
	
}
