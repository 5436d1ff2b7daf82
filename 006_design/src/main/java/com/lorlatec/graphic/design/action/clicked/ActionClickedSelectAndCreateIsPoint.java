/*
 * Mouse action that, on a left-button press, takes the point resolved by the base ActionClicked
 * and either reuses it or adds it to the document. The branch depends on the base isValid check.
 * Both branches log the outcome, mark the point as selected in the action, repaint its clipping
 * area on the pressed panel and call the base treat step. The reset method clears that selection
 * flag and repaints the point before the base reset, while init clears the stored panel and point.
 */
package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class ActionClickedSelectAndCreateIsPoint extends ActionClicked
{
        /**
         * Panel that sent the last press, reused by reset for repainting; null until a press
         * arrives.
         */
        private JPanel clientDocumentPanel = null;
        /**
         * Point from the last left press, returned by both getters; null after init or before any
         * left press.
         */
        private Point2DDesign point2D = null;
	public ActionClickedSelectAndCreateIsPoint()
	{
            super();
	}
        @Override
        public IsAbstractGraphicDesign getObjectSelected()
        {
            return point2D;
        }
        @Override
        public Point2DDesign getPointFound()
        {
            return point2D;
        }
        @Override
        public void init()
        {
            super.init();
            this.clientDocumentPanel = null;
            this.point2D = null;
        }
        @Override
        public void initialize(DocumentData data)
        {
            super.initialize(data);
            this.getActionListener().log(TranslationGeneric.getInstance().translation("Sélectionnez un point."), "Normal");
        }
        @Override
        public void mousePressed(MouseEvent e, DocumentData data)
        {
	    super.mousePressed(e, data);
            // The source is recorded for every button, assuming events come from a JPanel.
            this.clientDocumentPanel = (JPanel) e.getSource();
            VisualizationParameters visuParam = data.getVisuParam();
            int button = e.getButton();
            Document document = data.getDocument();
            if (button == MouseEvent.BUTTON1)
            {
                // The explicit super call reaches the base lookup; this class's own override would
                // only return the field.
                this.point2D = super.getPointFound();
                // When the base check passes, the point is used as found and nothing is added;
                // otherwise the same point is added to the document first.
                if(super.isValid())
                {
                    ActionListenerBase actionListener = this.getActionListener();
                    actionListener.log(TranslationGeneric.getInstance().translation("Le point a été trouvé."), "Successful");
                    this.point2D.setSelectedInAction(true);
                    // Only the point's clipping area is repainted, not the whole panel.
                    this.repaint(this.point2D.getClipping(data), this.clientDocumentPanel, visuParam);
                    super.treat(data);
                }
                else
                {
                    ActionListenerBase actionListener = this.getActionListener();
                    actionListener.log(TranslationGeneric.getInstance().translation("Le point n'a pas été trouvé."), "Error");
                    // The point is added before it is marked and treated, so it already belongs to
                    // the document when treat runs.
                    document.addPoint(this.point2D);
                    actionListener.log(TranslationGeneric.getInstance().translation("Le point a été créer."), "Successful");
                    this.point2D.setSelectedInAction(true);
                    this.repaint(this.point2D.getClipping(data), this.clientDocumentPanel, visuParam);
                    super.treat(data);
                }
            }
        }
        @Override
        public void reset(DocumentData data)
        {
            VisualizationParameters visuParam = data.getVisuParam();
            // Guards a reset that happens before any left press.
            if(this.point2D != null)
            {
                this.point2D.setSelectedInAction(false);
                // Unlike the press path, reset repaints using the point itself rather than its
                // clipping area.
                this.repaint(this.point2D, this.clientDocumentPanel, visuParam);
            }
            super.reset(data);
        }
}
