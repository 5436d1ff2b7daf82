package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Cette classe permet de selectionner un ou plusieurs elements dans une
 * liste.<br>
 */
public class ActionClickedSelectInListIsLine extends ActionClicked {

    // CTRL for multiple selection.
    /**
     * CTRL is pressed
     */
    private boolean bCTRL = false;

    // The element to keep.
    /**
     * The element to keep
     */
    private final IsLineDesignList<IsAbstractLineDesign> listLineToKep = new IsLineDesignList<IsAbstractLineDesign>();

    // List of element(lines) to select .
    /**
     * List of element(lines) to select
     */
    private final IsLineDesignList<IsAbstractLineDesign> listLineToSelect = new IsLineDesignList<IsAbstractLineDesign>();

    /**
     * Draw the graphic element.
     * 
     * @param graphics2D
     *            The graphic object for drawing
     * @param recClipGraphic
     *            the clip
     * @param data
     *            The document data
     */
    @Override
    public void draw(Graphics2D graphics2D, RectangleClipping2D recClipGraphic, DocumentData data) {
	// Dash pattern of 5 on and 5 off, starting at phase 2. The miter limit of 1f has no effect
	// with JOIN_BEVEL.
	float dash0[] = { 5f, 5f };
	BasicStroke basicStrokeSelection = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1f, dash0, 2f);

	// Only candidate lines are drawn with the dashed stroke, and only those that
	// recClipGraphic.isDraw accepts.
	for (IsAbstractLineDesign eAbstractXLine : listLineToSelect) {
	    // Verif clipping
	    if (recClipGraphic.isDraw(eAbstractXLine.getClipping())) {
		// Rendu
		eAbstractXLine.draw(graphics2D, recClipGraphic, basicStrokeSelection, data, true, false);
	    }
	}
    }

    /**
     * Get the elements to keep.
     * 
     * @return An IsLineDesignList with the list of lines to keep
     */
    public IsLineDesignList<IsAbstractLineDesign> getElementsToKeep() {

	// Deselect the kept elements before returning them
	for (IsAbstractLineDesign eAbstractXLine : this.listLineToKep) {
	    // This getter has a side effect: it clears the action highlight on every kept line. It
	    // returns the internal list itself.
	    eAbstractXLine.setSelectedInAction(false);
	}

	return this.listLineToKep;
    }

    /**
     * Get the lines to select.
     * 
     * @return An IsLineDesignList with the lines to select
     */
    public IsLineDesignList<IsAbstractLineDesign> getElementsToSelect() {
	// This class never adds to this list. Candidates arrive only through the reference returned
	// here.
	return this.listLineToSelect;
    }

    /**
     * Get the selected object
     * 
     * @return The selected object (can be null)
     */
    @Override
    public IsInterfaceGraphicDesign getObjectSelected() {
	// Selection is reported through the inherited getPointFound(), not through the line lists.
	return getPointFound();
    }

    /**
     * Initialize information.
     */
    @Override
    public void init() {
	super.init();
	this.bCTRL = false;
	this.listLineToSelect.clear();
	// Both lists are emptied, so candidates must be supplied again after init().
	this.listLineToKep.clear();
    }

    /**
     * Initialization of the action.
     * 
     * @param documentData
     *            The document data
     */
    @Override
    public void initialize(DocumentData documentData) {
	super.initialize(documentData);

	// Show the instruction message
	getActionListener().log(
		TranslationGeneric.getInstance().translation("Tenez appuyé la touche CTRL pour conserver plusieurs éléments."),
		"Normal");
    }

    /**
     * Invoked when a key has been pressed.
     * 
     * @param keyEvent
     *            The key event
     * @param documentData
     *            The document data
     * @return True if the event is consumed for this action
     */
    @Override
    public boolean keyPressed(KeyEvent keyEvent, DocumentData documentData) {
	super.keyPressed(keyEvent, documentData);
	// Any other key press sets this flag back to false, so CTRL counts as held only while it was
	// the last key pressed. The event is always consumed.
	this.bCTRL = (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL);
	return true;
    }

    /**
     * Invoked when a key has been released.
     * 
     * @param keyEvent
     *            The key event
     * @param documentData
     *            The document data
     * @return True if the event is consumed for this action
     */
    @Override
    public boolean keyReleased(KeyEvent keyEvent, DocumentData documentData) {
	super.keyReleased(keyEvent, documentData);
	boolean bEventConsume = true;
	if (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) {
	    this.bCTRL = false;
	    // Releasing CTRL ends a multiple selection. treat() fires only if at least one line is
	    // kept.
	    if (this.listLineToKep.size() > 0) {
		treat(documentData);
	    }
	}
	return bEventConsume;
    }

    /**
     * Invoked when the mouse cursor has been moved onto a component but no buttons
     * have been pushed.<br>
     * Called repeatedly as the cursor moves.<br>
     * Dans le cas de certaines actions, cette fonction n'est utile que lors de la
     * phase de trace.
     * 
     * @param mouseEvent
     *            The mouse event
     * @param documentData
     *            The document data
     */
    @Override
    public void mouseMoved(MouseEvent mouseEvent, DocumentData documentData) {
	// Rien à faire si la liste des lignes à sélectionner est vide
	if (this.listLineToSelect.size() > 0) {
	    Point point = mouseEvent.getPoint();
	    // The event source must be a JPanel, or this cast throws.
	    JPanel jPanel = (JPanel) mouseEvent.getSource();
	    // VisualisationData
	    VisualizationParameters visualizationParameters = documentData.getVisuParam();

	    Point2D recherche = visualizationParameters.getPoint2D(point);
	    Point2DDesign point2DDesign = new Point2DDesign(recherche);

	    // Deselectionne tout
	    for (IsAbstractLineDesign isAbstract : this.listLineToSelect) {
		// All candidates are unhighlighted first and the kept lines are then highlighted again.
		// Only kept lines and the line under the cursor end up highlighted.
		isAbstract.setSelectedInAction(false);
	    }
	    for (IsAbstractLineDesign isAbstract : this.listLineToKep) {
		isAbstract.setSelectedInAction(true);
	    }

	    // Recherche
	    @SuppressWarnings("unchecked")
	    IsAbstractLineDesign eElementFound = (IsAbstractLineDesign) point2DDesign.selectElement(this.listLineToSelect);
	    eElementFound.setSelectedInAction(true);
	    RectangleClipping2D clipRef = eElementFound.getClipping();

	    // L'information à enlevé
	    repaint(clipRef, jPanel, visualizationParameters);
	    // L'information à rajouter
	    RectangleClipping2D recClip = this.listLineToSelect.getClipping();
	    // The whole candidate area is repainted so the line highlighted by the previous move is
	    // redrawn plain.
	    repaint(recClip, jPanel, visualizationParameters);
	}
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     * 
     * @param mouseEvent
     *            The mouse event
     * @param documentData
     *            The document data
     */
    @Override
    public void mousePressed(MouseEvent mouseEvent, DocumentData documentData) {
	// Bouton gauche de la souris
	if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
	    Point point = mouseEvent.getPoint();
	    JPanel jPanel = (JPanel) mouseEvent.getSource();

	    // Preparation de la recherche
	    VisualizationParameters visualizationParameters = documentData.getVisuParam();
	    Point2D point2D = visualizationParameters.getPoint2D(point);
	    Point2DDesign point2DDesign = new Point2DDesign(point2D);
	    @SuppressWarnings("unchecked")
	    IsAbstractLineDesign eElementFound = (IsAbstractLineDesign) point2DDesign.selectElement(this.listLineToSelect);

	    // Rafraichissement
	    if (this.listLineToKep.contains(eElementFound)) {
		eElementFound.setSelectedInAction(false);
		this.listLineToKep.remove(eElementFound);
	    } else {
		eElementFound.setSelectedInAction(true);
		this.listLineToKep.add(eElementFound);
	    }
	    RectangleClipping2D recClip = this.listLineToKep.getClipping();
	    repaint(recClip, jPanel, visualizationParameters);
	    // Declenchement de l'execution
	    if (!this.bCTRL) {
		treat(documentData);
	    }
	}
    }

    /**
     * Clear the reference on the action.
     * 
     * @param documentData
     *            The document data
     */
    @Override
    public void reset(DocumentData documentData) {
	VisualizationParameters visualizationParameters = documentData.getVisuParam();
	JPanel jPanel = documentData.getClientDoc();

	// Repainting only happens when there are candidates, since an empty list has no area to clear.
	if (this.listLineToSelect.size() > 0) {
	    // L'information à enlevé
	    RectangleClipping2D recClip = this.listLineToSelect.getClipping();
	    repaint(recClip, jPanel, visualizationParameters);
	}
	super.reset(documentData);
    }
}
