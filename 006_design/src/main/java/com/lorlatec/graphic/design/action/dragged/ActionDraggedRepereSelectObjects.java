/*
 * Handles a selection tool in which the document's repere gets first claim on each press, drag,
 * move and release. The inherited rectangle selection runs only when the repere reports it did not
 * handle the event. A press the repere accepts saves the current state with initRestore, and the
 * matching accepted release swaps in the repere's new object and closes that step through the
 * action listener. The repere field is shared across these handlers: mousePressed and mouseClicked
 * refill it from the document, and mouseClicked clears it when the click misses.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/** 
 * Action sélectionner un repère et un éléments du documentData.
 *
 */
public class ActionDraggedRepereSelectObjects extends ActionDraggedSelection {

	/**
	 * Repere taken from the document; after a click that misses it this is null, so drag and move
	 * go straight to the base selection.
	 */
	private Repere2DDesign repere = null;
	
	/**
	 * Constructeur.
	 */
	public ActionDraggedRepereSelectObjects() {
		super(new Color(255, 200, 255), new Color(255, 200, 255));
	}
	
	/**
	 * Ignores the offset passed in and always widens the clipping by 6.
	 */
	@Override
	public Rectangle addBorderClipping(Rectangle myRec, int offset) {
		return super.addBorderClipping(myRec, 6);
	}
	
	@Override
	public void draw(Graphics2D g2D, RectangleClipping2D clipRec2D, DocumentData documentData) {
		super.draw(g2D, clipRec2D, documentData);
		
		// Affichage des informations sur le curseur.
		if (isActiveDrawPointInfo()) {
			drawPointInfo(g2D, getPointInfo(), documentData);
		}
	}
	
	/**
	 * Accesseur de l'attribut repere.
	 * @return repere de Repere2DDesign
	 */
	public Repere2DDesign getRepere() {
		return repere;
	}
	
	@Override
	public void initialize(DocumentData documentData) {
		// Logs the hint and selects the repere at once, so the tool starts with it highlighted.
		getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour sélectionner le repère."), "Normal");
		// Sélectionner le repère automatiquement.
		selectRepereAuto();
	}
	
	@Override
	public void mouseClicked(MouseEvent e, DocumentData documentData) {
		// Récupération du composant.
		JPanel jPanel = (JPanel) e.getSource();
		VisualizationParameters visuParam = documentData.getVisuParam();
	
		// Récupération du point de l'event.
		Point evtPoint = e.getPoint();
		
		// Récupère le document.
		Document document = documentData.getDocument();
		// The click is turned into a document point so the repere's hit test works in document
		// coordinates.
		Point2D p1 = visuParam.getPoint2D(evtPoint);
		Point2DDesign pDes = new Point2DDesign(p1);
		
		// Sélection du repère.
		repere = document.getRepere();
		if (elementSelectedIsValid(repere, pDes)) {
			repere.setSelected(IsInterfaceSelectedDesign.SELECTED);
			repaint(repere.getClipping(), jPanel, visuParam);
		} else {
			repere.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
			repaint(repere.getClipping(), jPanel, visuParam);
			// Clearing the field makes later drags and moves skip the repere until a press fetches
			// it again.
			repere = null;
		}
	}
	
	@Override
	public void mouseDragged(MouseEvent e, DocumentData documentData) {
		boolean ok = false;
		if (repere != null) {
			ok = repere.mouseDragged(e, documentData);
		}
		if (!ok) {
			super.mouseDragged(e, documentData);
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent e, DocumentData documentData) {
		boolean ok = false;
		if (repere != null) {
			ok = repere.mouseMoved(e, documentData);
		}
		if (!ok) {
			super.mouseMoved(e, documentData);
		}
	}
	
	@Override
	public void mousePressed(MouseEvent e, DocumentData documentData) {
		boolean ok = false;
		// Refetched on every press, so a repere cleared by a missed click is offered the event
		// again.
		repere = documentData.getDocument().getRepere();
		if (repere != null) {
			// True means the repere takes this gesture; the state is then saved for the step that
			// mouseReleased closes.
			ok = repere.mousePressed(e, documentData);
		}
		if (!ok) {
			super.mousePressed(e, documentData);
		} else {
			// Sauvegarde d'abord les éléments de la forme.
			initRestore();
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent e, DocumentData documentData) {		
		Document document = documentData.getDocument();
		
		// Demande au repère si on peut poursuive pour l'action.
		boolean ok = false;
		if (repere != null) {
			ok = repere.mouseReleased(e, documentData);
			if (ok) {
				// The repere may hand back a different object after the gesture, so the field
				// follows it.
				repere = repere.getNewObject();
				// The step opened in mousePressed is closed, and dropped when nothing changed.
				getActionListener().endRestore();
			}
		}
		
		// Récupération de la géométrie de sélection.
		RectangleClipping2D rec2D = getMyRec2D();
		// Small rectangles are ignored, for example 12 wide by 4 high leaves the repere's
		// selection as it was; both sides must pass, width above 10 and height above 5.
		if (rec2D != null && rec2D.getHeight() > 5 && rec2D.getWidth() > 10) {
			// Récupération du composant.
			JPanel jPanel = (JPanel) e.getSource();
			VisualizationParameters visuParam = documentData.getVisuParam();

			// Récupère le document.
			repere = document.getRepere();
			// The repere's selection follows whether the document finds it inside the dragged
			// rectangle.
			if (document.isSelected(repere, rec2D)) {
				repere.setSelected(IsInterfaceSelectedDesign.SELECTED);
				repaint(repere.getClipping(), jPanel, visuParam);
			} else {
				repere.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				repaint(repere.getClipping(), jPanel, visuParam);
			}
		}
		
		// Only when the repere did not take the release does the base selection finish and the
		// action end.
		if (!ok) {
			super.mouseReleased(e, documentData);
			
			// Traitement de la fin d'action.
			endTreat();
		}
	}
	
	@Override
	public void reset(DocumentData documentData) {
		super.reset(documentData);
		
		// Needed because a missed click leaves repere null.
		if (repere != null) {
			repere.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
			repaint(repere.getClipping(), getActionListener().getClientDoc(), documentData.getVisuParam());
		}
	}

	/**
	 * Sélectionne le repère du document.
	 */
	private void selectRepereAuto() {
		// Reads the document through the action listener, since no document data is passed in.
		DocumentData documentData = getActionListener().getDocumentData();
		repere = documentData.getDocument().getRepere();
		repere.setSelected(IsInterfaceSelectedDesign.SELECTED);
		repaint(repere.getClipping(), getActionListener().getClientDoc(), documentData.getVisuParam());
	}
}
