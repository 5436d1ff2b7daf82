/*
 * Creates a cross of segments centred on a point the user picks. configuration() links the
 * point-picking click action to this listener, and reboot() makes it the document's current
 * action. Once a point is found, treat() asks Segment2DMaker for the cross segments of the set
 * width and height, then adds each one as a segment design with the chosen line definition.
 * start() clears the width, height and line definition, so they must be set again after it.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

import javax.swing.JPanel;

public abstract class SegmentCrossBaseActionListener extends ActionListenerBase {

    /**
     * The point picker. It is created once and reused on every restart, and its found point is
     * read in treat().
     */
    private final ActionClickedSelectIsPoint selectIsPoint = new ActionClickedSelectIsPoint();
    
    private double width = 0d;
    private double height = 0d;
    /**
     * Applied to every segment created. It stays null after start() until setDefinitionLine is
     * called.
     */
    private DefinitionLine definitionLine = null;
    
    /**
     * Constructeur.
     * @param clientDoc : le client
     * @param document : les données
     */
    public SegmentCrossBaseActionListener(final JPanel clientDoc, final DocumentData document) {
        super(clientDoc, document);
    }

    @Override
    public void configuration(final DocumentData document) {        
        this.selectIsPoint.setActionListener(this);       
    }
    
    /**
     * Méthode qui initialise l'action.
     */
    @Override
    public void init() {
        super.init();
        final DocumentData document = this.getDocumentData();
        if (document != null) {             
            final TranslationGeneric traduction = TranslationGeneric.getInstance();
            this.printAction(traduction.translation("Création d'une croix."));
            this.log(traduction.translation("Création d'une croix."), "Normal");
            configuration(document);
            reboot(document);
        }       
    }
    
    /**
     * Recommenser ou initialisation.
     * 
     * @param document : les données
     */
    @Override
    public void reboot(final DocumentData document) {
        
        // Hands the point picker to the document as the active action. init() calls this again
        // through reboot each time it runs.
        document.initializeAction(this.selectIsPoint);
        
    }   
    
    /**
     * Valeur de la définition de la ligne.
     * 
     * @param definition : la définition
     */
    public void setDefinitionLine(final DefinitionLine definition) {      
        this.definitionLine = definition;
    }
    
    /**
     * Valeur de la hauteur du segment.
     * 
     * @param height : la hauteur
     */
    public void setHeight(final double height) {      
        this.height = height;
    }
    
    /**
     * Valeur de la largeur du segment.
     * 
     * @param width : la largeur
     */
    public void setWidth(final double width) {            
        this.width = width;
    }
    
    /**
     * Méthode qui intialise l'action.
     */
    @Override
    public void start() {
        this.definitionLine = null;
        this.width = 0d;
        this.height = 0d;
        super.start();
    }

    @Override
    public void treat() throws NotPossibleException {
        try {
            super.treat();
            // The centre of the cross is the point found by the picker.
            final Point2D point = this.selectIsPoint.getPointFound().getPoint();
            // A zero width or height is refused with NotPossibleException, which treat() declares
            // and passes up. treatEnd() still runs in the finally block.
            if (Double.compare(width, 0d) == 0 || Double.compare(height, 0d) == 0) {
                throw new NotPossibleException();
            }
            // The maker returns the segments of the cross, and each one is added below as its own
            // element.
            final List<Segment2D> segments = Segment2DMaker.makeCrossSegment(point, width, height);
            for (final Segment2D s : segments) {
                addElement(new Segment2DDesign(super.data, s, definitionLine));
            }
        } catch (ElementBadDefinedtException exc) {
            // A segment the design layer says is badly defined is rethrown unchecked, after
            // treatEnd() in the finally block.
            throw new RuntimeException("Must never happens", exc);
        } finally {
            super.treatEnd();
        }  

    }

}
