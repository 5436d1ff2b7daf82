package com.lorlatec.graphic.design.dimension;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Vector2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Diameter dimension. keyPressed, keyReleased, setSelected and the creation methods are not
 * overridden, so they still go through the helper built in Dimension. Everything declared here
 * does nothing or returns a fixed value.
 */
public class DimensionDiameter extends Dimension
{
	//****************************************************************
	//******************Variable de classe статическая ****************
	//****************************************************************
	private static final long serialVersionUID = 1L;

	/**
	 * Overrides Dimension.draw without calling super, so objSelected.draw is never reached for
	 * this class and nothing is painted.
	 */
	public void draw(Graphics2D g, Rectangle2D rectangleUtilisateur,Stroke stroke,DocumentData documentData, boolean clipping) 
	{}

	public void drawNormal(Graphics2D g, Rectangle2D rectangleUtilisateur,
			Stroke stroke, DocumentData documentData, boolean clipping) 
	{}
	
	public void drawSelected(Graphics2D g, Rectangle2D rectangleUtilisateur,
			Stroke stroke, DocumentData documentData, boolean clipping) 
	{}

	@Override
	public void addElement(Document document) 
	{}


	/**
	 * Returns null, not an empty list, so callers must check before iterating.
	 */
	public List<Point2D> getPointList() 
	{
		return null;
	}

	public void delete(Document document) 
	{}



	/**
	 * Always false, whatever the event.
	 */
	public boolean mouseMoved(MouseEvent e, DocumentData documentData) {
		return false;
	}

	/**
	 * Always false, whatever the event.
	 */
	public boolean mousePressed(MouseEvent e, DocumentData documentData) {
		return false;
	}

	/**
	 * Always false, whatever the event.
	 */
	public boolean mouseReleased(MouseEvent e, DocumentData documentData) {
		return false;
	}

	public void initializeClipping() {
	}



	public void initializeClippingExactly() {
	}
	
	//**************************************************************************
    //************************ Gestion du clavier *****************************
    //************************************************************************* 

	public void keyTyped(KeyEvent e, DocumentData documentData) 
	{}

	/**
	 * Always false, whatever the event.
	 */
	public boolean mouseDragged(MouseEvent e, DocumentData documentData) 
	{
		return false;
	}

	/**
	 * Adds nothing to e, so a saved document holds no data for this dimension.
	 */
	public void save(org.w3c.dom.Document document, Element e, List<Point2D> array)
	{}

	/**
	 * Gives 0 for every point, so any distance-based comparison puts this element at distance
	 * zero.
	 */
	@Override
	public double distance(Point2D o) 
	{
		return 0;
	}


	/**
	 * Always false, whatever layer is given.
	 */
	public boolean deleteElement(Layer layer) {
		
		return false;
	}


	/**
	 * These message getters all return null, so callers that show or concatenate them receive
	 * null.
	 */
	public String deletedText() {
		return null;
	}


	public String notDeletedText() {
		return null;
	}


	public String selectedText() {
		return null;
	}


	/**
	 * Always false, whatever layer is given.
	 */
	public boolean addElement(Layer layer) {
		
		return false;
	}


	public String createdText() {
		return null;
	}


	public String notCreatedText() {
		return null;
	}


	public String existedText() {
		return null;
	}


	public String notExistedText() {
		return null;
	}
	//***************************** Transformation de l'objet  *************************
	/**
	 * Methode d'homothétie sur un ensemble de points de l'objet
	 * @param point Le point d'homothétie
	 * @param rapport Le rapport d'homothétie
	 * @param rectangleData Le rectangle de sélection
	 */
	@Override
	public IsInterfaceSelectedDesign homoSelected(Point2D point, double rapport,
			Rectangle2D rectangleData) 
	{
		// Returns null rather than this or a transformed copy. The same holds for every
		// transformation method below.
		return null;
	}

	/**
	 * Methode d'homothétie globale de l'objet
	 * @param point Le point d'homothétie
	 * @param rapport Le rapport d'homothétie
	 * @param rectangleData Le rectangle de sélection
	 */
	@Override
	public IsAbstractElementDesign homothety(Point2D point, double rapport,
			Rectangle2D rectangleData) 
	{
		// Returns null for any point, ratio and rectangle.
		return null;
	}

	/**
	 * Methode d'homothétie sur un ensemble de points de l'objet
	 * @param point Le point d'homothétie
	 * @param rapport Le rapport d'homothétie
	 * @param rectangleData Le rectangle de sélection
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(Point2D point, double rapport,
			Rectangle2D rectangleData) 
	{
		return null;
	}

	/**
	 * Methode d'homothétie globale de l'objet
	 * @param point Le point d'homothétie
	 * @param rapport Le rapport d'homothétie
	 * @param rectangleData Le rectangle de sélection
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(Point2D point, double rapport,
			Rectangle2D rectangleData) 
	{
		return null;
	}

	/**
	 * Methode de rotation sur un ensemble de points de l'objet
	 * @param point Le point centre de rotation
	 * @param angle L'angle de rotation
	 * @param rectangleData Le rectangle de données
	 */
	@Override
	public IsAbstractElementDesign rotate(Point2D point, double angle,
			Rectangle2D rectangleData) 
	{
		// Returns null for any centre and angle.
		return null;
	}

	/**
	 * Methode de rotation globale l'objet
	 * @param point Le point centre de rotation
	 * @param angle L'angle de rotation
	 * @param rectangleData Le rectangle de données
	 */
	@Override
	public IsInterfaceSelectedDesign rotSelected(Point2D point, double angle,
			Rectangle2D rectangleData) 
	{
		return null;
	}

	/**
	 * Methode de symétrie d'une droite sur un ensemble de points de l'objet
	 * @param droite La droite de symétrie
	 * @param rectangleData Le rectangle des données
	 */
	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(
			IsInterfaceStraightDesign droite, Rectangle2D rectangleData) 
	{
		// Returns null for any line.
		return null;
	}

	/**
	 * Methode de translation sur un ensemble de points de l'objet
	 * @param vecteur Le vecteur de translation
	 * @param rectangleData Le rectangle de données
	 */
	@Override
	public IsAbstractElementDesign translation(Vector2D vecteur,
			Rectangle2D rectangleData) 
	{
		// Returns null for any vector.
		return null;
	}

	/**
	 * Methode de translation globale l'objet
	 * @param vecteur Le vecteur de translation
	 * @param rectangleData Le rectangle de données
	 */
	@Override
	public IsInterfaceSelectedDesign transSelected(Vector2D vecteur,
			Rectangle2D rectangleData) 
	{
		return null;
	}
}
