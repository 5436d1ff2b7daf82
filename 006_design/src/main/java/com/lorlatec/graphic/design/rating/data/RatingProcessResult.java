package com.lorlatec.graphic.design.rating.data;

import com.lorlatec.graphic.design.rating.element.Rating2DDesign;

/**
 * Outcome of one placement step. The numeric codes define the sort order used to choose among
 * several results.
 */
public class RatingProcessResult implements Comparable<RatingProcessResult>{
public static final int PROCESS_CONTINUOUS = 2;
public static final int PROCESS_DESC = 1;
public static final int PROCESS_END = 3;
public static final int PROCESS_IMPOSSIBLE = 0;
public static final int PROCESS_START = 4;

private boolean canStop = false;
private Rating2DDesign element = null;
/**
 * An unset result counts as ended.
 */
private int value = PROCESS_END;

/**
 * Orders by value ascending. For equal values a result with canStop set sorts after one without;
 * results with equal value and equal canStop compare as equal.
 */
@Override
public int compareTo(RatingProcessResult object) {
	int compare = 0;

	if (this.value != object.value) {
	compare = Integer.valueOf(this.value).compareTo(
	Integer.valueOf(object.value));
		}else{
			compare = Boolean.compare(this.canStop, object.canStop);
		}

	return compare;
}

public Rating2DDesign getElement() {
	return element;
}



public int getValue() {
	return value;
}

public boolean isCanStop() {
	return canStop;
}

public void setCanStop(boolean canStop) {
	this.canStop = canStop;
}

public void setElement(Rating2DDesign element) {
	this.element = element;
}

public void setValue(int value) {
	this.value = value;
}

}
