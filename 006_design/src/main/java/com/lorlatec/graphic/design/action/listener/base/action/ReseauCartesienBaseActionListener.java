/*
 * Builds a rectangular grid of copies of the current selection on a background thread. The caller
 * sets the grid size with setNbrElements and the step with setValue after start(), which resets
 * both to zero. treat() then starts a worker that, for each grid cell, moves every selected object
 * by (i*x, j*y), adds the copy to the document and reports progress. abort() interrupts that
 * worker, cancels the document's pending change and restores the clipping to the full document
 * rectangle. The counts and steps are plain fields that the worker reads while it runs, so they
 * are meant to be set before treat() is called.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;

import java.util.Iterator;

import javax.swing.JPanel;

public abstract class ReseauCartesienBaseActionListener extends ActionListenerBaseThread {

    /**
     * Grid size on each axis. Cells run from 0 to nbrX-1 and from 0 to nbrY-1, so zero on either
     * axis gives no copies at all.
     */
    private int nbrX = 0;
    private int nbrY = 0;
    
    /**
     * Step between neighbouring cells, so cell (i, j) is moved by (i*x, j*y). The worker rejects
     * the case where both are zero and logs an error.
     */
    private double x = 0d;
    private double y = 0d;     
    
    /**
     * The worker started by treat(), kept so that abort() can interrupt it.
     */
    private Thread work = null;
    
    /**
     * Constructeur.
     * @param clientDoc : le client
     * @param document : les données
     */
    public ReseauCartesienBaseActionListener(final JPanel clientDoc, final DocumentData document) {
        super(clientDoc, document);
    }

    /**
     * Annulation du thread d'action.
     */
    @Override
    public void abort() {
        // The worker calls ThreadUtils.testInterrupt() before each object it copies, and its
        // InterruptedException handler logs the cancellation. Copies added before that point are
        // not removed by the worker itself.
        work.interrupt();  
        try {
            final DocumentData document = getDocumentData();
            final Document doc = document.getDocument();
            // Cancels the document's pending change, then sets the clipping back to the document
            // definition rectangle.
            doc.cancel();
            final RectangleClipping2D mainClip = document.getVisuParam().
                getDocumentDefinition().getRectangleDefinition();
            doc.updateClipping(mainClip);
        } catch (NotPossibleException exc) {
           
        }        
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
            this.log(traduction.translation("Création d'un réseau cartésien des objets sélectionnés."), "Normal");
            // Both hooks are empty in this class, so subclasses that override them get
            // configuration before reboot.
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
     * Valeur du pré translation nbr d'élements.
     * 
     * @param x : translastion sur x
     * @param y : translastion sur y
     */
    public void setNbrElements(final int x, final int y) {
        this.nbrX = x;
        this.nbrY = y;
    }
    
    /**
     * Valeurs des translations.
     * 
     * @param x : translastion sur x
     * @param y : translastion sur y
     */
    public void setValue(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Méthode qui intialise l'action.
     */
    @Override
    public void start() {
        // Reset before super.start() so that no grid size or step from an earlier run carries
        // over. setNbrElements and setValue must be called again after start.
        this.nbrX = 0;
        this.nbrY = 0;
        
        this.x = 0d;
        this.y = 0d; 
        super.start();
    }

    /**
     * Action pour une tranlation.
     */
    @Override
    public void treat() {
        try {
            super.treat();

            final DocumentData document = getDocumentData();
            final JPanel clientDoc = this.getClientDoc();
            final RectangleClipping2D mainClip = document.getVisuParam().
                getDocumentDefinition().getRectangleDefinition();
            final Document doc = document.getDocument();    
            final Runnable worker = new Runnable() {
                @Override
                public void run() {
                    try {
                        final IsSelectedLineDesignList list = doc.getSelectedList();
                        if (list.size() > 0) {
                            // The run is rejected only when both steps are zero. A single zero
                            // step still lets copies be made along the other axis.
                            if (Double.compare(x, 0d) == 0 && Double.compare(y, 0d) == 0) {
                                final TranslationGeneric traduction = TranslationGeneric.getInstance();
                                log(traduction.translation("Le déplacement ne peut pas être nul."), "Error");
                            } else {
                                for (int i = 0; i < nbrX; ++i) {
                                    for (int j = 0; j < nbrY; ++j) {
                                        // Cell (0,0) is the original selection and is skipped. A 3
                                        // by 2 grid therefore gives 5 copies of each selected
                                        // object. Any other cell whose translation is zero would
                                        // land on the original and is skipped too.
                                        if (i * x != 0d || j * y != 0d) {
                                            // Fraction of cells reached so far, from 0 up to
                                            // (n-1)/n. For example, with nbrX=3 and nbrY=2, cell
                                            // (1,1) gives (1*2+1)/6 = 0.5. The casts to double
                                            // avoid integer division, which would report 0 until
                                            // the end.
                                            final double worked = ((double) (i * nbrY + j) / ((double) nbrX * (double) nbrY));
                                            progressWork(worked);
                                            final Vector2D translation = new Vector2D(i * x, j * y);
                                            final Iterator iterator = list.iterator();
                                            while (iterator.hasNext()) {
                                                // The interruption is checked before each object, so
                                                // an abort stops the work at the next object rather
                                                // than at the end of a cell.
                                                ThreadUtils.testInterrupt();
                                                final IsInterfaceSelectedDesign selected =
                                                    (IsInterfaceSelectedDesign) iterator.next();
                                                // transSelected returns a new moved copy, with
                                                // mainClip passed as the clipping rectangle. The
                                                // original is not removed here.
                                                final IsInterfaceSelectedDesign newSelected = selected.transSelected(
                                                    document, translation, mainClip);
                                                newSelected.addElement(doc, document);
                                            } 
                                        }
                                    } 
                                }
                                // The canvas is repainted once, after all cells are done, rather
                                // than once per copy.
                                clientDoc.repaint();
                                final TranslationGeneric traduction = TranslationGeneric.getInstance();
                                log(traduction.translation("Les objets ont bien été créés."), "Successful");
                            }     
                            
                        }
                    } catch (NullVector2DException except) {
                        // A vérifier si l'erreur remontée est toujours la même ?
                    } catch (InterruptedException exc) {
                        // Reached when abort() interrupts the worker. The cancellation is logged
                        // as an error, and the finally block still closes the step.
                        final TranslationGeneric traduction = TranslationGeneric.getInstance();
                        log(traduction.translation("Annulation de l'action en cours."), "Error");
                    } finally {
                        // Runs on every exit: success, empty selection, zero offset or
                        // interruption. The restore action ends here, once the copies are in it.
                        treatEnd();
                        endWork();
                    }
                }
            };
            // treat() returns as soon as the thread starts.
            work = new Thread(worker);
            work.start();
        } catch (NotPossibleException exc2) {
            // NotPossibleException can only come from the calls made before the thread starts.
            // treat() declares no checked exception, so it is rethrown unchecked.
            throw new RuntimeException("Must never happens", exc2);
        }

    }

}
