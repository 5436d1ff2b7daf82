/*
 * Ties one point to the list of extremity lines that end on it, so that DataStruct can track how
 * many elements meet at each point.
 */
package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.list.IsExtremityLineList;

import java.util.List;

public class DataPoint {	
	private final IsExtremityLineList<IsExtremityLine> elementList = new IsExtremityLineList<>();

	private Point2D point = null;
	
	public DataPoint(Point2D point) {
		this.point = point;
	}

	@Override
	public boolean equals(Object object) {
		boolean result = true;
		
		if(this == object) {
			result = true;
		} else {
			result = false;
			if(object instanceof DataPoint) {
				// Two DataPoints are equal when their points are equal, which lets
				// DataStruct.delete find an entry with lastIndexOf on a fresh DataPoint; point
				// must not be null here.
				result = ((DataPoint) object).point.equals(point);
			}
		}
		
		return(result);
	}
	
	/**
	 * @return the elementList
	 */
	public IsExtremityLineList<IsExtremityLine> getElementList() {
		return elementList;
	}

	/**
	 * @return the point
	 */
	public Point2D getPoint() {
		return point;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	void addElement(IsExtremityLine element) {
		elementList.add(element);
	}
	
	void addElementList(List<IsExtremityLine> list) {
		elementList.addAll(list);
	}
	
	void removeElement(IsExtremityLine element) {
		elementList.remove(element);
	}	
}
