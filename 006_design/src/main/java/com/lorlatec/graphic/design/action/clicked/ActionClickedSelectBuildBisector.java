package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.build.BuildBisector;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Classe modélisant la selection d'un élément permettant de construire une
 * bissectrice.
 */
public class ActionClickedSelectBuildBisector extends ActionClicked {

    // Element selectionne.
    /**
     * Element selectionne
     */
    private BuildBisector buildBisector = null;

    /**
     * Get the selected element.
     * 
     * @return The selected element
     */
    public BuildBisector getElement() {
	// May be null. This returns the same reference as getObjectSelected().
	return this.buildBisector;
    }

    /**
     * Get the selected object
     * 
     * @return The selected object (can be null)
     */
    @Override
    public IsInterfaceGraphicDesign getObjectSelected() {
	return this.buildBisector;
    }

    /**
     * Initialize information.
     */
    @Override
    public void init() {
	super.init();
	this.buildBisector = null;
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
	getActionListener().log(TranslationGeneric.getInstance().translation("Sélectionnez un élément segment ou demi-droite."), "Normal");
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
	// Objects chosen in earlier steps of the same action keep their highlight. Only a hovered
	// element that is not among them is unhighlighted here.
	List<IsInterfaceGraphicDesign> listSelectedBefore = getAllObjectSelectedBefore();

	// éjecte l'élément
	if (this.buildBisector != null && !listSelectedBefore.contains(this.buildBisector)) {
	    // Déselectionne l'élément
	    this.buildBisector.setSelectedInAction(false);
	    // Rafraichissement
	    repaint(this.buildBisector.getClipping(), documentData.getClientDoc(), visualizationParameters);
	    this.buildBisector = null;
	}

	// Cherche un élément
	Document document = documentData.getDocument();
	Point2D point2D = visualizationParameters.getPoint2D(point);
	Point2DDesign point2DDesign = new Point2DDesign(point2D);
	// The search result may be null or rejected by elementIsValid. It is stored either way, and
	// reset() will deselect it if it is not null.
	this.buildBisector = document.selectBuildBisector(point2DDesign);

	// Surligne l'élément trouvé s'il est valide
	if (elementIsValid(this.buildBisector, point2DDesign)) {
	    // Rafraichissement
	    this.buildBisector.setSelectedInAction(true);
	    // The highlight flag is set before the repaint so the repainted area shows it.
	    repaint(this.buildBisector.getClipping(), documentData.getClientDoc(), visualizationParameters);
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
	    // The click runs the search again instead of reusing the hover result, so a click with no
	    // earlier move still finds the element.
	    this.buildBisector = document.selectBuildBisector(point2DDesign);

	    // Sélection de l'élément si possible
	    if (elementIsValid(this.buildBisector, point2DDesign)) {
		getActionListener().log(this.buildBisector.selectedText(), "Successful");

		// Rafraichissement
		this.buildBisector.setSelectedInAction(true);
		repaint(this.buildBisector.getClipping(), documentData.getClientDoc(), visualizationParameters);
		// treat() runs only after the element has been logged and highlighted. The listener
		// reaches it through getElement().
		treat(documentData);

	    } else {
		// On failure treat() is not called, and the field keeps the rejected search result.
		getActionListener()
			.log(TranslationGeneric.getInstance().translation("L\'élément n\'a pas été trouvé."), "Error");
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

	// The element is unhighlighted while the reference is still held, before the call to
	// super.reset().
	if (this.buildBisector != null) {
	    // Déselectionne l'élément
	    this.buildBisector.setSelectedInAction(false);
	    // Rafraichissement
	    repaint(this.buildBisector.getClipping(), documentData.getClientDoc(), visualizationParameters);
	}

	super.reset(documentData);
    }

}
