package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;

import java.io.Serializable;

/**
 * Classe modélisant une ligne entrant dans un hachuration
 * et l'espace entre cette ligne et la prochaine.
 */
public class HatchingElement implements Serializable {

    /**
     * UID.
     */
    private static final long serialVersionUID = 4671885262313590616L;

    /**
     * defintion de la ligne
     */
    private DefinitionLine line = null;
    /**
     * Espace avec la proche ligne.
     */
    private double space = 0;

    /**
     * No check is made here: line may be null, and space may be zero or negative. Serializing this
     * element also serializes line, so line must itself be Serializable unless it is null.
     */
    public HatchingElement(DefinitionLine line, double space) {

        super();
        this.line = line;
        this.space = space;
    }

    /**
     * Retourne la définition de ligne de cette element.
     * @return line ligne
     */
    public DefinitionLine getLine() {
    
        return line;
    }

    /**
     * Retourne l'espace avec la prochaine ligne.
     * @return space espace.
     */
    public double getSpace() {
    
        return space;
    }

    /**
     * Modifie la ligne de cet element.
     * @param line ligne
     */
    public void setLine(DefinitionLine line) {
    
        this.line = line;
    }

    /**
     * Modifie l'espace avec la prochaine ligne.
     * @param space espace
     */
    public void setSpace(double space) {
    
        this.space = space;
    }
}
