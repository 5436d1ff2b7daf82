/*
 * Shows the perimeter and area of the closed surface around a point as an HTML tooltip, and
 * highlights that surface's outline. preview() gets a HatchingTreat, gives it the current point
 * and the document's surrounding lines, and runs it. If a surface is found, its outer boundary and
 * inner islands become one line list stored in transformCloseLine, and the old and new outline
 * areas are repainted. Otherwise a "no surface" tip is shown and the old outline is erased.
 * Nothing is added to the document: treat() is empty and wait() only closes the step. start() and
 * finish() set and clear the tooltip.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.HatchingTreat;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;

import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class SurfaceBaseActionListener extends PreviewWaitBaseActionListener {
    
    /**
     * Constructeur.
     * @param client : l'objet graphique
     * @param toWatch : l'objet à surveiller
     * @param document : les données du document
     */
    public SurfaceBaseActionListener(final JFrame client, final JPanel toWatch,
        final DocumentData document) {
        // The panel to watch is passed up as the drawing panel.
        super(toWatch, document);
    }

    /**
     * Clean après l'action.
     */
    @Override
    public void finish() {
        super.finish();
        final JPanel clientDoc = getClientDoc();
        // Removes the surface tooltip so it does not stay on the panel after the action ends.
        clientDoc.setToolTipText(null);
        
    }

    /**
     * Initialisation.
     */
    @Override
    public void init() {
        super.init();        
        final DocumentData document = this.getDocumentData();
        if (document != null) {             
            final TranslationGeneric traduction = TranslationGeneric.getInstance();
            printAction(traduction.translation("Information sur une surface."));
            this.log(traduction.translation("Information sur une surface."), "Normal");
            configuration(document);
            reboot(document);
        }  
        
    }

    /**
     * Aperçu de la surface trouvée autour du point.
     */
    @Override
    public synchronized void preview(final HatchingTreat treatement) {
       // preview is synchronized, so two previews never update transformCloseLine and the tooltip
       // at the same time.
       try {
            treatement.setPoint(point.getPoint());
            treatement.setDefinitionLines(getDocumentData().getAroundSurface());
            // treat() reports whether a closed surface was found around the point. The surface is
            // read either way but used only when found.
            final boolean find = treatement.treat();
            final Surface2D surface = treatement.getSurface();
            final VisualizationParameters visuParam = getDocumentData().getVisuParam();
            if (find) {              
                // déterminer la surface
                IsLineDesignList listCloses = transformCloseLine(surface.getCloseLine());
                for (final Iterator iterator = surface.getLinesClosesInside().iterator(); iterator.hasNext();) {
                    final AbstractCloseLine l = (AbstractCloseLine) iterator.next();
                    final IsLineDesignList lines = transformCloseLine(l);
                    listCloses.addAll(lines);
                }             
                
                final String text = getInformation(surface);
                getClientDoc().setToolTipText(text);
                // The previous outline's area is repainted so its highlight is erased. Then the
                // field is replaced and the new area is repainted. On the first find after start()
                // the field is null and only the new area is repainted.
                if (transformCloseLine != null) {
                    final RectangleClipping2D rect = transformCloseLine.getClipping();
                    repaint(rect, this.getClientDoc(), visuParam);
                }
                transformCloseLine = listCloses;
                repaint(transformCloseLine.getClipping(), this.getClientDoc(), visuParam);
            } else {
                
                final TranslationGeneric traduction = TranslationGeneric.getInstance();
                final String text = traduction.translation("Pas de surface");
                getClientDoc().setToolTipText(text);
                
                if (transformCloseLine != null) {
                    final RectangleClipping2D rect = transformCloseLine.getClipping();
                    // Cleared before repainting so the old area is redrawn without the outline.
                    transformCloseLine = null;
                    repaint(rect, this.getClientDoc(), visuParam);
                }
            }
       } catch (InterruptedException exc) {
           
       }
        
    }
    
    /**
     * Initialisationn avant l'action.
     */
    @Override
    public void start() {
        final TranslationGeneric traduction = TranslationGeneric.getInstance();
        getClientDoc().setToolTipText(traduction.translation("Pas de surface"));
        // No outline is kept from an earlier run, so the first preview does not repaint a stale
        // area.
        transformCloseLine = null;
        super.start();
    }
    
    /**
     * Action à lancer.
     */
    @Override
    public void treat() {
            
    }
    
    /**
     * Temporisation de l'action.
     * 
     * @param treatement : l'objet contenant la surface à déterminer
     */
    @Override
    public void wait(final HatchingTreat treatement) {
        // Nothing is built: the step opened by treatBase() is closed, and dropped as empty.
        treatEnd();
    }
    
    private String getInformation(final Surface2D surface) {
        // The tooltip is HTML so that Swing renders the bold headings, line breaks and font sizes.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("<html>");
        buffer.append("<font size=6>");
        buffer.append("<b>");
        final TranslationGeneric traduction = TranslationGeneric.getInstance();
        buffer.append(traduction.translation("Surface :"));
        buffer.append("</b>");
        buffer.append("<br/>");
        buffer.append("<br/>");
        buffer.append("</font>");
        buffer.append("<font size=4>");
        buffer.append("<b>");
        buffer.append(traduction.translation("Périmètre : "));
        buffer.append("</b>");
        
        final double perimetre = surface.getPerimetre();
        final String unit = getDocumentData().getUnit();
        final int num = getDocumentData().getScaleNum();
        final int deno = getDocumentData().getScaleDeno();
        // The raw perimeter is converted to the document unit using the scale numerator and
        // denominator.
        final double convert = UnitMeasure.getInstance().getValue(unit, num, deno, perimetre);
        final String uAbr = UnitMeasure.getInstance().getAbreviation(unit);
        
        final Double dPerimetre = convert;
        // Rounds half up to three decimals. For example, 12.34567 gives floor(12345.67 + 0.5) /
        // 1000 = 12.346.
        buffer.append(Double.toString(Math.floor(dPerimetre * 1000 + 0.5) / 1000));
        buffer.append(" ");
        buffer.append(uAbr);
        buffer.append("<br/>");
        buffer.append("<b>");
        buffer.append(traduction.translation("Surface : "));
        buffer.append("</b>");
        // Area with the inner islands subtracted, to match the outline shown, which includes the
        // islands.
        final double surf = surface.getSurfaceRealLessIsland();
        // getValueSquare converts an area rather than a length. The same three-decimal rounding is
        // then applied.
        Double dConverted = UnitMeasure.getInstance().getValueSquare(unit, num, deno, surf);
        buffer.append(Double.toString(Math.floor(dConverted * 1000 + 0.5) / 1000));
        buffer.append(" ");
        buffer.append(uAbr);
        // The area gets the length abbreviation followed by a squared sign.
        buffer.append("²");
        buffer.append("</font>");
        buffer.append("</html>");
        
        return buffer.toString();
    }

}
