package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.popup.PopupMenuObject;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.List;

public interface IsInterfaceSelectedDesign extends Serializable, PopupMenuObject, Cloneable
{
	/**
	 * Default not selected of the object
	 */
	public static final int SELECTED_NO = 0;

	/**
	 * Default selected of the object
	 */
	public static final int SELECTED = 1;

	/**
	 * Group of selected of the object
	 */
	public static final int SELECTED_GROUP = 2;

	/**
	 * Selected color
	 */
	public static final Color COLOR_SELECTED = Color.BLACK;

	/**
	 * Selected color for the group selection
	 */
	public static final Color COLOR_SELECTED_GROUP = new Color(200, 200, 200);

	/**
	 * Length of the square when we select the object
	 */
	public static final int LENGHT_SELECTION = 10;

	/**
	 * Method to manage the selected property which are:
	 * IsInterfaceSelectedDesign.SELECTED_NO, IsInterfaceSelectedDesign.SELECTED, IsInterfaceSelectedDesign.SELECTED_GROUP
	 * 
	 * @param selected
	 *            of the design element.
	 */
	public void setSelected(final int selected);

	/**
	 * Method to draw when the object is selected
	 * 
	 * @param graphics
	 *            java class extend of the Graphics-2D class
	 * @param diminution
	 *            value of the thick-size diminution of the object
	 * @param stroke
	 *            java thick size
	 * @param objectsProperties
	 *            object properties
	 * @param paintDash
	 *            paint the dash value
	 * @param isPrinting
	 *            Indicate if the method is printing the object
	 */
	public void drawSelected(final Graphics2D graphics, final RectangleClipping2D diminution, final Stroke stroke,
			final DocumentData objectsProperties, final boolean paintDash, final boolean isPrinting);

	/**
	 * Method to draw the normal object
	 * 
	 * @param graphics
	 *            java class extend of the Graphics-2D class
	 * @param diminution
	 *            value of the thick-size diminution of the object
	 * @param stroke
	 *            java thick size
	 * @param objectsProperties
	 *            object properties
	 * @param paintDash
	 *            paint the dash value
	 * @param isPrinting
	 *            Indicate if the method is printing the object
	 */
	public void drawNormal(final Graphics2D graphics, final RectangleClipping2D diminution, final Stroke stroke,
			final DocumentData objectsProperties, final boolean paintDash, final boolean isPrinting);

	/**
	 * Method to get the selected property of the interface.
	 * 
	 * @return the interface selected property
	 */
	public boolean isSelected();

	/**
	 * Method to manage the pop-menu of the object
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 * @return evenement succeed
	 */
	public boolean mouseClicked(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method called at the end of the mouse released to design graphic element
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 */
	public void mouseReleasedEnd(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the mouse pressed to design graphic element
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean mousePressed(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the mouse released to design graphic element
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean mouseReleased(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the mouse moved to design graphic element
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean mouseMoved(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the mouse dragged to design graphic element
	 * 
	 * @param event
	 *            of the mouse
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean mouseDragged(final MouseEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the key pressed to design graphic element
	 * 
	 * @param event
	 *            of the keyboard
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean keyPressed(final KeyEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the key released to design graphic element
	 * 
	 * @param event
	 *            of the keyboard
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean keyReleased(final KeyEvent event, final DocumentData objectsProperties);

	/**
	 * Method of the key typed to design graphic element
	 * 
	 * @param event
	 *            of the keyboard
	 * @param objectsProperties
	 *            object properties
	 * @return return true if the event is managed
	 */
	public boolean keyTyped(final KeyEvent event, final DocumentData objectsProperties);

	/**
	 * Method to translate the element
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param delX
	 *            delta of the X axe
	 * @param delY
	 *            delta of the Y axe
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign transSelected(final DocumentData objectsProperties, final double delX,
			final double delY, final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to translate the element. Useful to recopy elements.
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param addition
	 *            addition of each coordinates of the vector coordinates
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign transSelected(final DocumentData objectsProperties, final Vector2D addition,
			final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to rotate the element
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param center
	 *            point of the rotate center
	 * @param angle
	 *            in rad
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign rotSelected(final DocumentData objectsProperties, final Point2D center,
			final double angle, final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to make a homothety to the element
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param center
	 *            point of the rotate center
	 * @param ratio
	 *            of the dilatation
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign homoSelected(final DocumentData objectsProperties, final Point2D center,
			final double ratio, final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to make a homothety to the element only on the ratio_X value
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param center
	 *            point of the rotate center
	 * @param ratio
	 *            of the dilatation
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign homothety_X(final DocumentData objectsProperties, final Point2D center,
			final double ratio, final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to make a homothety to the element only on the ratio_Y value
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param center
	 *            point of the rotate center
	 * @param ratio
	 *            of the dilatation
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign homothety_Y(final DocumentData objectsProperties, final Point2D center,
			final double ratio, final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to build the symetry of the element by a straight line
	 * 
	 * @param objectsProperties
	 *            object properties
	 * @param straightLine2D
	 *            straight line of the symetry
	 * @param rectangleClipping2D
	 *            rectangle clipping of the selection rectangle group
	 * @return new selected object
	 */
	public IsInterfaceSelectedDesign
			symetryStaightLine(final DocumentData objectsProperties, final IsInterfaceStraightDesign straightLine2D,
					final RectangleClipping2D rectangleClipping2D);

	/**
	 * Method to replace the new object by the old object
	 * 
	 * @param document
	 *            user defined containing all the elements of the design
	 * @param objectsProperties
	 *            object properties
	 */
	public void replaceAdd(final Document document, final DocumentData objectsProperties);

	/**
	 * Method to replace the new object by the old list of objects
	 * 
	 * @param document
	 *            user defined containing all the elements of the design
	 * @param object
	 *            old object
	 * @param documentData
	 *            Data of all the properties document.
	 */
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> object,
			DocumentData documentData);

	/**
	 * Method to delete the new object
	 * 
	 * @param document
	 *            user defined containing all the elements of the design
	 * @param objectsProperties
	 *            Data of all the properties document.
	 */
	public void replaceDelete(final Document document, final DocumentData objectsProperties);

	/**
	 * Method to clone the object
	 * 
	 * @return clone of the object
	 */
	public Object clone();

	/**
	 * Method to set the new object during the build of the object ( when the mouse keep press during the construction of
	 * the object )
	 * 
	 * @param objectsProperties
	 *            Data of all the properties document.
	 * @param object
	 *            of the design element for temporary use on the action.
	 */
	public void setNewObject(final DocumentData objectsProperties, final IsInterfaceSelectedDesign object);

	/**
	 * Method to get the new object during the build of the object ( when the mouse keep press during the construction
	 * of the object )
	 * 
	 * @return selectable of the design element for temporary use on the action.
	 */
	public IsInterfaceSelectedDesign getNewObject();

	/**
	 * Method to obtain a list of points for the compute function which needs it,
	 * 
	 * @return list of points
	 */
	public List<Point2D> getPointList();

	/**
	 * Get the selected property value of the design element.
	 * 
	 * @return the selected property value
	 */
	public int getSelected();

	/**
	 * Method to draw the whole object
	 * 
	 * @param graphics
	 *            java class extend of the Graphics-2D class
	 * @param diminution
	 *            value of the thick-size diminution of the object
	 * @param stroke
	 *            java thick size
	 * @param objectsProperties
	 *            object properties
	 * @param paintDash
	 *            paint the dash value
	 * @param isPrinting
	 *            Indicate if the method is printing the object
	 */
	public void draw(final Graphics2D graphics, final RectangleClipping2D diminution, final Stroke stroke,
			final DocumentData objectsProperties, final boolean paintDash, final boolean isPrinting);

	/**
	 * Method to get the whole rectangle clipping of the object
	 * 
	 * @return the rectangle clipping
	 */
	public RectangleClipping2D getClipping();

	/**
	 * Method to get the whole rectangle clipping of the object
	 * 
	 * @return the rectangle clipping
	 */
	public RectangleClipping2D getClippingExactly();

	/**
	 * Method to get the coordinates because the method for the mouse moved is different of the object coordinate.
	 */
	public IsElementDesignList<IsAbstractElementDesign> getElementList();

	/**
	 * Method to obtain the distance to the a point
	 * 
	 * @param point
	 *            of the document
	 * @return distance of the point
	 */
	public double distance(final Point2D point);

	/**
	 * Method to add the selected object of the group selection in to the graphical document representation.
	 * 
	 * @param document
	 *            user defined containing all the elements of the design
	 * @param objectsProperties
	 *            Data of all the properties document
	 */
	public void addElement(final Document document, final DocumentData objectsProperties);

	/**
	 * Method to delete the selected object of the group selection in the graphical document represnetation.
	 * 
	 * @param document
	 *            user defined containing all the elements of the design
	 * @param objectsProperties
	 *            Data of all the properties document
	 */
	public void delete(final Document document, final DocumentData objectsProperties);

	/**
	 * Add specific menu for the interface.
	 * 
	 * @param objectsProperties
	 *            Data of all the properties document
	 */
	public void addSpecificMenu(final DocumentData objectsProperties);
}
