/*
 * Builds a graph of extremity lines keyed by their end points, merging ends closer than 0.001 into
 * one shared DataPoint. addElement registers both ends of an element, and delete unregisters them
 * and drops any point left with no element. cleanPoint keeps deleting elements that have an end
 * used only once, until no remaining point holds exactly one element.
 */
package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.list.IsExtremityLineList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DataStruct {
	private final IsExtremityLineList<IsExtremityLine> elements = new IsExtremityLineList<>();
	private final List<DataPoint> points = new LinkedList<>();

	public DataStruct() {
	}

	public DataStruct(IsExtremityLineList<? extends IsExtremityLine> list) {
		Iterator<? extends IsExtremityLine> iterator = list.iterator();
		while(iterator.hasNext()) {
			IsExtremityLine element = iterator.next();
			if(!elements.contains(element)) {
				addElement(element);
			}
		}
	}
	
	/**
	 * Repeatedly removes elements ending on a point shared by no other element.
	 */
	public void cleanPoint() {
		boolean allOk = false;
		while(!allOk) {
			allOk = true;
			for(int i = 0, t = points.size(); i < t ; i++) {
				DataPoint inter = points.get(i);
				IsExtremityLineList<IsExtremityLine> current = inter.getElementList();
				if(current.size() == 1) {
					IsExtremityLine element = current.get(0);
					t = points.size();
					delete(element);
					allOk = false;
					// Steps back by the number of points removed: with i at 3 and two points gone,
					// newPos is 1 and the loop's i++ resumes at 2. Anything skipped is caught
					// because the outer while runs again after any deletion.
					int newPos = i - (t - points.size());
					t = points.size();
					i = newPos;
					// Clamped so the next get never sees a negative index; index 0 may be skipped
					// in this pass but is checked again in the next one.
					if(newPos < 0) {
						i =0;
					}
				}
			}
		}
	}

	public void fillDataStruct(IsExtremityLineList<? extends IsExtremityLine> list) {
		Iterator<? extends IsExtremityLine> iterator = list.iterator();
		while(iterator.hasNext()) {
			IsExtremityLine element = iterator.next();
			if(!elements.contains(element)) {
				addElement(element);
			}
		}
	}
	
	public IsExtremityLineList<IsExtremityLine> getElements() {
		return elements;
	}

	public List<DataPoint> getPoints() {
		return points;
	}

	private void addElement(IsExtremityLine element) {
		if(!elements.contains(element)) {
			Point2D point1 = element.getFirstPoint();
			DataPoint first = new DataPoint(point1);
			DataPoint pf = existPoint(points, first);
			if(pf == null) {
				first.addElement(element);
				points.add(first);
			} else {
				pf.addElementList(first.getElementList());
				pf.addElement(element);
				// The element's end is snapped to the stored point, so the exact equals lookups in
				// delete find it later.
				element.setFirstPoint(pf.getPoint());
			}
			Point2D point2 = element.getSecondPoint();
			DataPoint second = new DataPoint(point2);
			DataPoint ps = existPoint(points, second);
			if(ps == null) {
				second.addElement(element);
				points.add(second);
			} else {
				ps.addElementList(second.getElementList());
				ps.addElement(element);
				element.setSecondPoint(ps.getPoint());
			}
			elements.add(element);
		}
	}
	
	private boolean delete(IsExtremityLine element) {
		boolean result = elements.remove(element);
		Point2D point1 = element.getFirstPoint();
		// Relies on the ends having been snapped in addElement; an element that was not added here
		// gives index -1, and get then throws.
		int index = points.lastIndexOf(new DataPoint(point1));
		DataPoint first = points.get(index);
		first.removeElement(element);
		if(first.getElementList().size() == 0) {
			points.remove(first);
		}
		Point2D point2 = element.getSecondPoint();
		index = points.lastIndexOf(new DataPoint(point2));
		DataPoint second = points.get(index);
		second.removeElement(element);
		if(second.getElementList().size() == 0) {
			points.remove(second);
		}
		return(result);
	}
	
	private DataPoint existPoint(List<DataPoint> list, DataPoint inter) {
		DataPoint pi = null;
		Iterator<DataPoint> iter = list.iterator();
		while((iter.hasNext()) && (pi == null)) {
			DataPoint temp = iter.next();
			// Returns the first stored point within 0.001 of the given one, or null when none is
			// that close.
			if(temp.getPoint().distance(inter.getPoint()) < 0.001) {
				pi = temp;
			}
		}
		return(pi);
	}
}
