/*
 * Splits two line elements that the user picks one after the other. configuration() chains the
 * second line picker after the first, and reboot() activates only the first, so picking continues
 * into the second. treat() refuses the same element picked twice. Otherwise it clears both
 * elements' in-action flag, asks the first to split against the second within the document
 * rectangle, and applies each side's result to the action as new points, elements removed and
 * elements created.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataGen;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

public abstract class SplitBaseActionListener extends ActionListenerBase {
    
    /**
     * Two pickers, one per line. Only the first is handed to the document; the second runs after
     * it.
     */
    private final ActionClickedSelectIsLine selectIsLine_1 = new ActionClickedSelectIsLine();
    private final ActionClickedSelectIsLine selectIsLine_2 = new ActionClickedSelectIsLine();
    /**
     * Constructeur.
     * @param clientDoc : le client
     * @param document : les données
     */
    public SplitBaseActionListener(final JPanel clientDoc, final DocumentData document) {
        super(clientDoc, document);
    }

    @Override
    public void configuration(final DocumentData document) {        
        this.selectIsLine_1.setActionListener(this);    
        this.selectIsLine_2.setActionListener(this);            
        // Chaining makes selectIsLine_2 follow selectIsLine_1, so one activation in reboot covers
        // both picks.
        this.selectIsLine_1.addActionAfter(selectIsLine_2);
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
            this.printAction(traduction.translation("Intersection de deux éléments."));
            this.log(traduction.translation("Intersection de deux éléments."), "Normal");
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
        
        // Only the first picker is activated here; the second follows it through the chain set in
        // configuration().
        document.initializeAction(this.selectIsLine_1);
        
    }   

    @Override
    public void treat() throws NotPossibleException {
            super.treat();

            final DocumentData document = this.getDocumentData();    
            final DocumentDefinition visuParam = document.getVisuParam().getDocumentDefinition();
            
            // Les éléments
            final IsAbstractLineDesign obj1 = this.selectIsLine_1.getElement();
            final IsAbstractLineDesign obj2 = this.selectIsLine_2.getElement();
            
            // Erreur de sélection
            if (obj1.getElement().equals(obj2.getElement())) {
                super.treatEnd();
                throw new NotPossibleException();
            } else {
                // Both elements are marked as no longer selected in this action before they are
                // split and possibly replaced.
                obj1.setSelectedInAction(false);
                obj2.setSelectedInAction(false);
                // The document definition rectangle is passed as the bounding rectangle for the
                // split, and the result holds separate data for each of the two elements.
                final SplitDataGen splitData = obj1.split(document, obj2, visuParam.getRectangleDefinition(), true);    
                final SplitDataObj dataOne = splitData.getObjOne();
                final SplitDataObj dataTwo = splitData.getObjTwo();
                
                // Each side adds its points, removes its old elements, then adds its new ones, in
                // that order. Side one is applied fully before side two.
                initialize(dataOne);
                initialize(dataTwo);
                
                // Closes the step only after both sides' changes are recorded.
                super.treatEnd();
            }             
    }   
    
    /**
     * Mise à jour des données.
     * 
     * @param data : les nouvelles informations
     */
    private void initialize(final SplitDataObj data) {
        // points à ajouter
        this.addPointList(data.getPoints());        
        
        // les éléments à supprimer
        this.removeElementList(data.getToRemove());
        
        // les éléments à ajouter
        this.addElementList(data.getToCreate());
    }

}
