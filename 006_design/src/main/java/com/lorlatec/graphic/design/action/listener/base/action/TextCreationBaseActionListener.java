package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedTextSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.rectangle.Rectangle2D;

import javax.swing.JPanel;

/**
 * Creates a text zone in a rectangle the user drags, using the document's current text attributes.
 */
public abstract class TextCreationBaseActionListener extends ActionListenerBase {
    
    private final ActionDraggedTextSelectObjects selected = new ActionDraggedTextSelectObjects(); // pour créer un texte simple
    
    /**
     * Constructeur.
     * @param clientDraw : la toile
     * @param document : les données
     */
    public TextCreationBaseActionListener(final JPanel clientDraw, final DocumentData document) {
        super(clientDraw, document);
    }

    /**
     * Définition de l'action à réaliser lors de la création du rectangle.
     * 
     * @param document : données
     */
    @Override
    public void configuration(final DocumentData document) {        
        // The drag picker calls back into this listener when the rectangle is complete.
        this.selected.setActionListener(this);        
    }
    
    /**
     * Initialisation de l'action à lancer.
     * Initialisation du texte à ajouter.
     * 
     */
    @Override
    public void init() {
        super.init();
        final DocumentData document = this.getDocumentData();
        if (document != null) {             
            final TranslationGeneric traduction = TranslationGeneric.getInstance();
            this.printAction(traduction.translation("Zone de texte."));
            this.log(traduction.translation("Zone de texte."), "Normal");
            configuration(document);
            reboot(document);
        }        
    }
    
    /**
     * Reconstruire l'action à réaliser lors de la création du rectangle.
     * 
     * @param document : données
     */
    @Override
    public void reboot(final DocumentData document) {
        // The drag picker becomes the document's current sub-action. treat() reads its rectangle.
        document.initializeAction(this.selected);        
    }    

    /**
     * Création du texte.
     * 
     */
    @Override
    public void treat() {        
        try {
            super.treat();
            final Rectangle2D rectText = selected.getRectangle2D();
            final DocumentData document = this.getDocumentData(); 
            final Document doc = document.getDocument();
            
            // les données du texte
            final NewAttributeText attributText = document.getNewAttributeText();
                           
            // création d'un text
            final Text2DDesign text = new Text2DDesign(document, rectText, 0d, attributText);    
            
            // ajouter à la liste des sélections
            text.setSelected(IsInterfaceSelectedDesign.SELECTED);
            doc.addSelectedList(text);   
            
            addElement(text);           
            
        } catch (NotPossibleException exc) {
            throw new RuntimeException("Must never happens", exc);
        } finally {
                        
            // treatEnd() runs first, then init() re-arms the drag picker so another zone can be
            // dragged at once. This also happens when treat() throws.
            super.treatEnd();
            
            // il faut initialiser à nouveau le système de création de texte
            init();            
        }        
    }

}
