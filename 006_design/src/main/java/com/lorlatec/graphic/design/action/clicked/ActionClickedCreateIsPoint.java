/*
 * Mouse action that, on a left-button press, takes the point resolved by the base ActionClicked
 * and passes it to the base treat step, exposing it as both the selected object and the found
 * point. The panel and point are recorded during a press. The reset method uses them to clear the
 * point's in-action selection and repaint it before the base reset runs, and init clears them.
 */
package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class ActionClickedCreateIsPoint extends ActionClicked
{
        /**
         * Panel that sent the last press; reset repaints on it, so it stays null until a press
         * arrives.
         */
        private JPanel clientDocumentPanel = null;
        /**
         * Point taken from the base lookup on a left press; null after init or before any left
         * press.
         */
        private Point2DDesign point2D = null;
	public ActionClickedCreateIsPoint()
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
            this.getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez pour créer un point."), "Normal");
        }
        @Override
        public void mousePressed(MouseEvent e, DocumentData data)
        {
		super.mousePressed(e, data);
            // Recorded for every button, assuming events come from a JPanel.
            this.clientDocumentPanel = (JPanel) e.getSource();
            if (e.getButton() == MouseEvent.BUTTON1)
            {
                // The explicit super call reaches the base lookup, since this class's own
                // getPointFound returns the field instead.
                this.point2D = super.getPointFound();
                treat(data);
            }
        }
        @Override
        public void reset(DocumentData data)
        {
            VisualizationParameters visuParam = data.getVisuParam();
            // A reset before any left press has no point to deselect or repaint.
            if(point2D != null)
            {
                this.point2D.setSelectedInAction(false);
                this.repaint(this.point2D, this.clientDocumentPanel, visuParam);
            }
            super.reset(data);
        }
}
