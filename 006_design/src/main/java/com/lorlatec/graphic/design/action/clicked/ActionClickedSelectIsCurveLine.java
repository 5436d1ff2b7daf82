package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Classe modélisant la selection d'un élément {@link IsInterfaceCurveDesign}.
 */
public class ActionClickedSelectIsCurveLine extends ActionClicked {

    /**
     * Element selectionne.
     */
    private IsInterfaceCurveDesign isCurveLine = null;

    /**
     * Get the {@link IsInterfaceCurveDesign}.
     * 
     * @return The {@link IsInterfaceCurveDesign}
     */
    public IsInterfaceCurveDesign getElement() {
	// May be null. This returns the same reference as getObjectSelected().
	return this.isCurveLine;
    }

    /**
     * Get the selected object.
     * 
     * @return The selected object (can be null)
     */
    @Override
    public IsInterfaceGraphicDesign getObjectSelected() {
	return this.isCurveLine;
    }

    /**
     * Initialize information.
     */
    @Override
    public void init() {
	super.init();
	this.isCurveLine = null;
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
	getActionListener().log(TranslationGeneric.getInstance().translation("Sélectionnez un élément courbe."), "Normal");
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
	Point point = mouseEvent.getPoint();
	// VisualisationData
	VisualizationParameters visualizationParameters = documentData.getVisuParam();
	// Elements chosen in earlier steps keep their highlight. Only a hovered curve that is not
	// among them is unhighlighted.
	List<IsInterfaceGraphicDesign> listSelectedBefore = getAllObjectSelectedBefore();

	// éjecte l'élément
	if (this.isCurveLine != null && !listSelectedBefore.contains(this.isCurveLine)) {
	    // Déselectionne l'élément
	    this.isCurveLine.setSelectedInAction(false);
	    // Rafraichissement
	    repaint(this.isCurveLine.getClipping(), documentData.getClientDoc(), visualizationParameters);
	    this.isCurveLine = null;
	}
	// Cherche un élément
	Document document = documentData.getDocument();
	Point2D point2D = visualizationParameters.getPoint2D(point);
	Point2DDesign point2DDesign = new Point2DDesign(point2D);
	// The result may be null or rejected by elementIsValid. It is stored either way, and reset()
	// deselects it if it is not null.
	this.isCurveLine = document.selectIsCurveLine(point2DDesign);

	// Surligne l'élément trouvé s'il est valide
	if (elementIsValid(this.isCurveLine, point2DDesign)) {
	    // Rafraichissement
	    this.isCurveLine.setSelectedInAction(true);
	    repaint(this.isCurveLine.getClipping(), documentData.getClientDoc(), visualizationParameters);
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
	VisualizationParameters visualizationParameters = documentData.getVisuParam();
	int button = mouseEvent.getButton();
	Document document = documentData.getDocument();

	// Bouton gauche de la souris
	if (button == MouseEvent.BUTTON1) {
	    Point2D point2D = visualizationParameters.getPoint2D(mouseEvent.getPoint());
	    Point2DDesign point2DDesign = new Point2DDesign(point2D);
	    // The click searches again rather than relying on the hover result.
	    this.isCurveLine = document.selectIsCurveLine(point2DDesign);

	    // Sélection de l'élément si possible
	    if (elementIsValid(this.isCurveLine, point2DDesign)) {
		getActionListener().log(this.isCurveLine.selectedText(), "Successful");

		// Rafraichissement
		this.isCurveLine.setSelectedInAction(true);
		repaint(this.isCurveLine.getClipping(), documentData.getClientDoc(), visualizationParameters);
		// treat() runs only after a valid curve has been logged and highlighted.
		treat(documentData);
	    } else {
		ActionListenerBase actionDesignListener = getActionListener();
		actionDesignListener.log(TranslationGeneric.getInstance().translation("L\'élément n\'a pas été trouvé."),
			"Error");
		// The instruction is shown again after the error, so the user is prompted for the next
		// attempt.
		actionDesignListener.log(TranslationGeneric.getInstance().translation("Sélectionnez un élément courbe."),
			"Normal");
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

	// The curve is unhighlighted and repainted while the reference is still held, before the call
	// to super.reset().
	if (this.isCurveLine != null) {
	    // Déselectionne l'élément
	    this.isCurveLine.setSelectedInAction(false);
	    // Rafraichissement
	    repaint(this.isCurveLine.getClipping(), documentData.getClientDoc(), visualizationParameters);
	}

	super.reset(documentData);
    }

}
