/*
 * Builds a polar array of copies of the current selection, synchronously on the calling thread.
 * setValueAngle gives the start angle, angle step and number of angles; setValueRadius gives the
 * radius step and number of rings. Both are called after start(), which zeroes them. treat() uses
 * the centre of the selection's clipping as the pole. For each angle and each non-zero ring it
 * moves every selected object by the vector from the pole to the point at that angle and radius,
 * then adds the copy. The step is closed by treatEnd() on every exit path.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.util.Iterator;

import javax.swing.JPanel;

public abstract class ReseauPolaireBaseActionListener extends ActionListenerBase {

    /**
     * Angle sweep: the first angle, the amount added after each angle's rings, and how many angles
     * are used.
     */
    private double angleStart = 0d;
    private double anglePas = 0d;
    private int angleNbr = 0;
    
    /**
     * Ring spacing and ring count. Ring j has radius j*radiusPas.
     */
    private double radiusPas = 0d;
    private int radiusNbr = 0;
    
    /**
     * Constructeur.
     * @param clientDoc : le client
     * @param document : les données
     */
    public ReseauPolaireBaseActionListener(final JPanel clientDoc, final DocumentData document) {
        super(clientDoc, document);
    }

    @Override
    public void configuration(final DocumentData document) {        
            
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
            this.log(traduction.translation("Création d'un réseau polaire des objets sélectionnés."), "Normal");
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
            
    }
  
    /**
     * Valeurs des translations.
     * 
     * @param start : valeur de départ des angles
     * @param pas : pas incrémental de l'angle
     * @param nbr : nombre de répétions
     */
    public void setValueAngle(final double start, final double pas, final int nbr) {
        this.angleStart = start;
        this.anglePas = pas;
        this.angleNbr = nbr;
    }
    
    /**
     * Valeurs des translations.
     * 
     * @param pas : pas incrémental du radius
     * @param nbr : nombre de répétions
     */
    public void setValueRadius(final double pas, final int nbr) {
        this.radiusPas = pas;
        this.radiusNbr = nbr;
    }
    
    /**
     * Méthode qui intialise l'action.
     */
    @Override
    public void start() {       
        
        this.angleStart = 0d;
        this.anglePas = 0d;
        this.angleNbr = 0;
        
        this.radiusPas = 0d;
        this.radiusNbr = 0;
        
        super.start();
    }

    @SuppressWarnings({"rawtypes", "unchecked" })
    @Override
    public void treat() {
        try {
            super.treat();          
            final DocumentData document = getDocumentData();
            final JPanel clientDoc = this.getClientDoc();
            final RectangleClipping2D mainClip = document.getVisuParam().
                getDocumentDefinition().getRectangleDefinition();
            final Document doc = document.getDocument();
            final IsSelectedLineDesignList list = doc.getSelectedList();
            final IsSelectedLineDesignList listWork = new IsSelectedLineDesignList();
            if (list.size() > 0) {
                // The run is refused if either step is zero. This is stricter than the cartesian
                // grid, which refuses only when both of its steps are zero.
                if (Double.compare(anglePas, 0d) == 0 || Double.compare(radiusPas, 0d) == 0) {
                    final TranslationGeneric traduction = TranslationGeneric.getInstance();
                    log(traduction.translation("La translation ne peut pas être de vecteur nul."), "Error");
                } else {                   
                    // The pole is the centre of the bounding clipping of the whole selection, not
                    // of each object.
                    final Point2D sourc = list.getClipping().getCenter();
                    double angle = this.angleStart;
                    for (int i = 0; i < this.angleNbr; ++i) {
                        // Radius restarts at 0 for each angle, so every angle gets the same set of
                        // rings.
                        double radius = 0d;
                        for (int j = 0; j < this.radiusNbr; ++j) {
                            // Ring 0 has radius 0 and would fall on the originals, so it is
                            // skipped. For example, radiusNbr=3 with radiusPas=10 gives rings at
                            // 10 and 20. With angleNbr=4 that makes 8 copies of each selected
                            // object.
                            if (j != 0) {
                                // dest is built from the pole, the current angle and the current
                                // radius. Each copy is then moved by the vector from the pole to
                                // dest.
                                final Point2D dest = Point2DMaker.makeSimplePoint(sourc, angle, radius);
                                final Vector2D vector = new Vector2D(sourc, dest);
                                for (final Iterator iterator = list.iterator(); iterator.hasNext();) {
                                    final IsInterfaceSelectedDesign elt = (IsInterfaceSelectedDesign) iterator.next();
                                    final IsInterfaceSelectedDesign newSelected = elt.transSelected(document, vector, mainClip);
                                    newSelected.addElement(doc, document);
                                    listWork.add(newSelected);
                                }
                            }
                            radius += this.radiusPas;
                        }
                        // The angle advances only after all rings for the current angle are built.
                        angle += this.anglePas;
                    }
                    
                    clientDoc.repaint();
                    final TranslationGeneric traduction = TranslationGeneric.getInstance();
                    log(traduction.translation("Les objets ont bien été créés."), "Successful");
                }   
            }      
        } catch (NullVector2DException exc) {
            // Both checked exceptions are rethrown unchecked because treat() here declares none.
            // The finally block still runs treatEnd() first.
            throw new RuntimeException("Must never happens", exc);
        } catch (NotPossibleException exc2) {
            throw new RuntimeException("Must never happens", exc2);
        } finally {
            // Runs on success, on an empty selection, on the zero-step error, and when an
            // exception is rethrown.
            super.treatEnd();
        }

    }

}
