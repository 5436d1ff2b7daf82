/*
 * Builds a straight dimension from two points the user picks in turn, then adds it to the
 * document. configuration wires both point selectors to this listener and chains the second after
 * the first. reboot makes the first selector the current action. treat reads both found points,
 * rejects identical points or a zero horizontal or vertical span, adds a DimensionStraight of the
 * chosen type and repaints. treat ends by calling init in a finally block, which restarts
 * selection for the next dimension.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Type;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.exception.NotPossibleException;

import javax.swing.JPanel;

public abstract class DimensionBaseActionListener extends ActionListenerBase {

	private final ActionClickedSelectIsPoint selectIsPoint_1 = new ActionClickedSelectIsPoint();
	private final ActionClickedSelectIsPoint selectIsPoint_2 = new ActionClickedSelectIsPoint();
	/**
	 * While type stays UNDEFINED, treat adds nothing, so setType must pick another value before
	 * points are chosen.
	 */
	private Type type = Type.UNDEFINED;

	public DimensionBaseActionListener(JPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
	}

	@Override
	public void configuration(DocumentData documentData) {
		this.selectIsPoint_1.setActionListener(this);
		this.selectIsPoint_2.setActionListener(this);

		// Chaining makes the second pick follow the first, so treat finds both points set.
		this.selectIsPoint_1.addActionAfter(this.selectIsPoint_2);
	}

	@Override
	public void init() {
		super.init();

		DocumentData documentData = this.getDocumentData();
		if (documentData != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'une cotation."));
			this.log(TranslationGeneric.getInstance().translation("Création d'une cotation."), "Normal");
			this.configuration(documentData);
			// reboot runs after configuration so the first selector is already wired to this
			// listener when it becomes the current action.
			reboot(documentData);
		}
	}

	@Override
	public void reboot(DocumentData documentData) {
		documentData.initializeAction(this.selectIsPoint_1);
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public void treat() {
		try {
			super.treat();
			Document doc = this.getDocumentData().getDocument();

			Point2DDesign point_1 = this.selectIsPoint_1.getPointFound();
			Point2DDesign point_2 = this.selectIsPoint_2.getPointFound();

			Point2D point2D_1 = point_1.getPoint();
			Point2D point2D_2 = point_2.getPoint();

			if (point2D_1.equals(point2D_2)) {
				this.log(TranslationGeneric.getInstance().translation("Les deux points sont identiques."), "Error");
			} else {
				// Arrondi à 3 chiffres après la virgule
				final double x1 = Math.floor(point2D_1.abscisse * 1000 + 0.5) / 1000;
				// Example: an abscissa of 1.2345 gives floor(1234.5 + 0.5) / 1000 = 1.235.
				final double x2 = Math.floor(point2D_2.abscisse * 1000 + 0.5) / 1000;
				final double y1 = Math.floor(point2D_1.ordonnee * 1000 + 0.5) / 1000;
				final double y2 = Math.floor(point2D_2.ordonnee * 1000 + 0.5) / 1000;

				// The test uses rounded values, so abscissas 2.0001 and 2.0003 both become 2.0 and
				// count as a zero horizontal dimension.
				if (this.type == Type.HORIZONTALE && Double.compare(x1, x2) == 0)
					this.log(TranslationGeneric.getInstance().translation("La cote vaut 0."), "Error");
				else if (this.type == Type.VERTICALE && Double.compare(y1, y2) == 0)
					this.log(TranslationGeneric.getInstance().translation("La cote vaut 0."), "Error");
				else if (this.type != Type.UNDEFINED) {
					try {
						// The unrounded points are stored; rounding only decides whether the
						// dimension is rejected.
						doc.addElement(new DimensionStraight(point2D_1, point2D_2, Design.CENTER, this.type, Sens.NORMAL, Value.TOLERENCE));
						this.getClientDoc().repaint();
					} catch (ExceptionDimensionImpossible e) {
						this.log(TranslationGeneric.getInstance().translation("Il est impossible de créer cette cote."), "Error");
						this.getClientDoc().repaint();
					}
				}
			}

		} catch (NotPossibleException e) {
			// The checked exception is rethrown unchecked, but the finally block still runs first.
			throw new RuntimeException("Must never happens", e);
		} finally {
			// This runs after success, after logged errors and after an exception, so each attempt
			// restarts point selection.
			this.init();
		}
	}
}
