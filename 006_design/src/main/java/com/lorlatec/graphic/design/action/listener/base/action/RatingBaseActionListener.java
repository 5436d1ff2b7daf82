/*
 * Builds a dimension rating between two points the user clicks on the drawing. Two chained point
 * selectors collect the points, and treat then reads both picks. It rounds their coordinates and
 * rejects identical points or a zero horizontal or vertical span. It then asks RatingTreat for the
 * drawing and repaints the panel. The field value, set through setValue, chooses the rating type,
 * and init restarts the selection after every attempt.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.rating.RatingTreat;
import com.lorlatec.graphic.design.rating.element.Rating2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Cotation base action.
 */
public abstract class RatingBaseActionListener extends ActionListenerBase {

	/** The first point */
	private final ActionClickedSelectIsPoint selectIsPoint_1;

	/** The second point */
	private final ActionClickedSelectIsPoint selectIsPoint_2;

	/** The type of value */
	private int value;

	/**
	 * Constructor.
	 * 
	 * @param clientDoc  - the client document
	 * @param currentDoc - the current document.
	 */
	public RatingBaseActionListener(final JPanel clientDoc, final DocumentData currentDoc) {
		super(clientDoc, currentDoc);
		selectIsPoint_1 = new ActionClickedSelectIsPoint();
		selectIsPoint_2 = new ActionClickedSelectIsPoint();
		// With value left at 0, treat builds no rating and logs nothing until a subclass or caller
		// sets a type.
		value = 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void configuration(final DocumentData currentDoc) {
		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		// Chaining hands control to the second selector once the first point is picked, so both
		// points are set before treat runs.
		selectIsPoint_1.addActionAfter(selectIsPoint_2);
	}

	/**
	 * Initializes the document.
	 */
	@Override
	public void init() {
		super.init();
		
		final DocumentData currentDoc = getDocumentData();
		// Without a document nothing is configured or started, and the listener stays idle.
		if (currentDoc != null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une cotation."));
			log(TranslationGeneric.getInstance().translation("Création d'une cotation."), "Normal");
			configuration(currentDoc);
			reboot(currentDoc);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reboot(final DocumentData currentDoc) {
		// Selection always restarts from the first point.
		currentDoc.initializeAction(selectIsPoint_1);
	}

	/**
	 * Sets the value.
	 * 
	 * @param newValue - the type of rating
	 */
	public void setValue(final int newValue) {
		this.value = newValue;
	}

	/**
	 * Treat the element when the point is valid.
	 */
	@Override
	public void treat() {
		try {
			super.treat();

			final Document currentDocument = getDocumentData().getDocument();
			final Point2DDesign pointDesign1 = selectIsPoint_1.getPointFound();
			final Point2DDesign pointDesign2 = selectIsPoint_2.getPointFound();
			Point2D point_1 = pointDesign1.getPoint();
			Point2D point_2 = pointDesign2.getPoint();

			if (!point_1.equals(point_2)) {
				double xPt1;
				double xPt2;
				double yPt1;
				double yPt2;
				// Rounds to three decimals so near-equal coordinates compare equal, e.g. 1.23456
				// gives floor(1234.56 + 0.5) / 1000 = 1.235.
				xPt1 = Math.floor(point_1.abscisse * 1000 + 0.5) / 1000;
				xPt2 = Math.floor(point_2.abscisse * 1000 + 0.5) / 1000;
				yPt1 = Math.floor(point_1.ordonnee * 1000 + 0.5) / 1000;
				yPt2 = Math.floor(point_2.ordonnee * 1000 + 0.5) / 1000;
				// 10: horizontal rating, 20: vertical rating
				boolean isZero = false;
				// Equal rounded x for type 10, or equal rounded y for type 20, would give a rating
				// of zero length.
				if (value == 10 && Double.compare(xPt1, xPt2) == 0) {
					isZero = true;
				} else if (value == 20 && Double.compare(yPt1, yPt2) == 0) {
					isZero = true;
				}

				// Other type values reach RatingTreat unchanged.
				if (isZero) {
					log(TranslationGeneric.getInstance().translation("La cote vaut 0."), "Error");
				} else if (value != 0) {
				    RatingTreat treat = new RatingTreat(currentDocument);
				    Rating2DDesign dessin = treat.treat(point_1, point_2, value);
					if (dessin != null) {
						dessin.getClipping();
						getClientDoc().repaint();
					} else {
						log(TranslationGeneric.getInstance().translation("Il est impossible de créer cette cote."), "Error");
						getClientDoc().repaint();
					}
				}
			} else {
				log(TranslationGeneric.getInstance().translation("Les deux points sont identiques."), "Error");
			}
		} catch (NotPossibleException ex) {
			// The checked exception is rethrown unchecked, and the finally block still runs.
			throw new RuntimeException("Must never happens", ex);
		} finally {
			// Re-initialising after success, error or exception lets the user start the next
			// rating at once.
			init();
		}
	}

}
