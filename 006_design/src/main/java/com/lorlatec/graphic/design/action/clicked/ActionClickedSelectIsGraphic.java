package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Cette classe modélisant la sélection d'un élément
 * {@link IsInterfaceGraphicDesign}.<br>
 */
public class ActionClickedSelectIsGraphic extends ActionClicked {

    // Element selectionne.
    /**
     * Element selectionne.
     */
    private IsInterfaceGraphicDesign isGraphicSelected = null;

    /**
     * Get the {@link IsInterfaceGraphicDesign}.
     * 
     * @return Get the {@link IsInterfaceGraphicDesign}
     */
    public IsInterfaceGraphicDesign getElement() {
	// May be null. This returns the same reference as getObjectSelected().
	return this.isGraphicSelected;
    }

    /**
     * Get the selected object
     * 
     * @return The selected object (can be null)
     */
    @Override
    public IsInterfaceGraphicDesign getObjectSelected() {
	return this.isGraphicSelected;
    }

    /**
     * Initialize information.
     */
    @Override
    public void init() {
	super.init();
	this.isGraphicSelected = null;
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
	getActionListener().log(TranslationGeneric.getInstance().translation("Sélectionnez un élément."), "Normal");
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
	// VisualisationData
	VisualizationParameters visualizationParameters = documentData.getVisuParam();
	// Elements chosen in earlier steps keep their highlight. Only a hovered element that is not
	// among them is unhighlighted.
	List<IsInterfaceGraphicDesign> listSelectedBefore = getAllObjectSelectedBefore();

	// éjecte l'élément
	if (this.isGraphicSelected != null && !listSelectedBefore.contains(this.isGraphicSelected)) {
	    // Two kinds are handled. IsAbstractElementDesign has its own clipping, which may be null.
	    // Point2DDesign needs documentData to compute its clipping. Any other type is dropped
	    // without being unhighlighted or repainted.
	    if (this.isGraphicSelected instanceof IsAbstractElementDesign) {
		IsAbstractElementDesign isAbstractElementDesign = (IsAbstractElementDesign) this.isGraphicSelected;
		isAbstractElementDesign.setSelectedInAction(false);
		RectangleClipping2D rectangleClipping2D = isAbstractElementDesign.getClipping();
		// When the clipping is null, nothing is repainted during a move. mousePressed and reset
		// repaint the whole panel in that case.
		if (rectangleClipping2D != null) {
		    repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
		}
	    } else if (this.isGraphicSelected instanceof Point2DDesign) {
		Point2DDesign point2DDesign = (Point2DDesign) this.isGraphicSelected;
		point2DDesign.setSelectedInAction(false);
		RectangleClipping2D rectangleClipping2D = point2DDesign.getClipping(documentData);
		repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
	    }
	    // The reference is cleared whatever its type, so the search below starts from nothing.
	    this.isGraphicSelected = null;
	}

	// Cherche un élément
	Document document = documentData.getDocument();
	Point2D point2D = visualizationParameters.getPoint2D(mouseEvent.getPoint());
	Point2DDesign point2DDesign = new Point2DDesign(point2D);
	// The search takes a second argument from getPointsInMillimeters(LENGHT_SELECTION). mousePressed passes the
	// same value, so hovering and clicking find the same element.
	this.isGraphicSelected = document.selectIsGraphic(point2DDesign, visualizationParameters.getPointsInMillimeters(LENGHT_SELECTION));

	// Surligne l'élément trouvé s'il est valide, sinon l'oublie
	if (elementIsValid(this.isGraphicSelected, point2DDesign)) {
	    // Rafraichissement
	    if (this.isGraphicSelected instanceof IsAbstractElementDesign) {
		IsAbstractElementDesign isAbstractElementDesign = (IsAbstractElementDesign) this.isGraphicSelected;
		isAbstractElementDesign.setSelectedInAction(true);
		RectangleClipping2D rectangleClipping2D = isAbstractElementDesign.getClipping();
		if (rectangleClipping2D != null) {
		    repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
		}
	    } else if (this.isGraphicSelected instanceof Point2DDesign) {
		Point2DDesign point2DDesign2 = (Point2DDesign) this.isGraphicSelected;
		point2DDesign2.setSelectedInAction(true);
		RectangleClipping2D rectangleClipping2D = point2DDesign2.getClipping(documentData);
		repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
	    }

	} else {
	    // An invalid result is dropped at once, so it is never unhighlighted later by reset() or
	    // the next move.
	    this.isGraphicSelected = null;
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
	int indButton = mouseEvent.getButton();
	Document document = documentData.getDocument();
	VisualizationParameters visualizationParameters = documentData.getVisuParam();

	if (indButton == MouseEvent.BUTTON1) {
	    Point2D point2D = visualizationParameters.getPoint2D(mouseEvent.getPoint());
	    Point2DDesign point2DDesign = new Point2DDesign(point2D);
	    // The click runs the search again with the same tolerance argument as mouseMoved.
	    this.isGraphicSelected = document.selectIsGraphic(point2DDesign, visualizationParameters.getPointsInMillimeters(LENGHT_SELECTION));
	    // Sélection de l'élément si possible
	    if (elementIsValid(this.isGraphicSelected, point2DDesign)) {
		getActionListener().log(this.isGraphicSelected.selectedText(), "Successful");
		
		// Rafraichissement
		if (this.isGraphicSelected instanceof IsAbstractElementDesign) {
		    IsAbstractElementDesign isAbstractElementDesign = (IsAbstractElementDesign) this.isGraphicSelected;
		    isAbstractElementDesign.setSelectedInAction(true);
		    RectangleClipping2D rectangleClipping2D = isAbstractElementDesign.getClipping();
		    if (rectangleClipping2D != null) {
			repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
		    } else {
			// With no clipping there is no region to repaint, so the whole panel is repainted.
			documentData.getClientDoc().repaint();
		    }
		} else if (this.isGraphicSelected instanceof Point2DDesign) {
		    Point2DDesign point2DDesign2 = (Point2DDesign) this.isGraphicSelected;
		    point2DDesign2.setSelectedInAction(true);
		    RectangleClipping2D rectangleClipping2D = point2DDesign2.getClipping(documentData);
		    repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
		}
		// treat() runs only after the element has been logged and highlighted.
		treat(documentData);
	    } else {
		ActionListenerBase actionDesignListener = getActionListener();
		actionDesignListener.log(TranslationGeneric.getInstance().translation("L\'élément n\'a pas été trouvé."), "Error");
		// The instruction is shown again after the error, so the user is prompted for another try.
		actionDesignListener.log(TranslationGeneric.getInstance().translation("Sélectionnez un élément."), "Normal");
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

	// A reset unhighlights the element using the same two kinds as mouseMoved. A null clipping
	// falls back to repainting the whole panel.
	if (this.isGraphicSelected != null) {
	    if (this.isGraphicSelected instanceof IsAbstractElementDesign) {
		IsAbstractElementDesign isAbstractElementDesign = (IsAbstractElementDesign) this.isGraphicSelected;
		isAbstractElementDesign.setSelectedInAction(false);
		RectangleClipping2D rectangleClipping2D = isAbstractElementDesign.getClipping();
		if (rectangleClipping2D != null) {
		    repaint(rectangleClipping2D, documentData.getClientDoc(), visualizationParameters);
		} else {
		    documentData.getClientDoc().repaint();
		}
	    } else if (this.isGraphicSelected instanceof Point2DDesign) {
		Point2DDesign point2DDesign = (Point2DDesign) this.isGraphicSelected;
		point2DDesign.setSelectedInAction(false);
		repaint(point2DDesign.getClipping(documentData), documentData.getClientDoc(), visualizationParameters);
	    }

	}

	super.reset(documentData);
    }

}
