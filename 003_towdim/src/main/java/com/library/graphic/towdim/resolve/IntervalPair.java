package com.library.graphic.towdim.resolve;

/**
 * Holds two Interval references side by side, both null until set; it is a plain container with no
 * logic of its own.
 */
class IntervalPair {
	private Interval intervalOne = null;
	private Interval intervalTwo = null;
	
	public Interval getIntervalOne() {
		return intervalOne;
	}
	
	public Interval getIntervalTwo() {
		return intervalTwo;
	} 
	
	public void setIntervalOne(Interval intervalOne) {
		this.intervalOne = intervalOne;
	}
	
	public void setIntervalTwo(Interval intervalTwo) {
		this.intervalTwo = intervalTwo;
	}
	
}
