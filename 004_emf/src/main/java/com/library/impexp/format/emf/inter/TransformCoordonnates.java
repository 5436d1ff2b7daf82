/*
 * Turns a distance in millimetres into an integer X or Y output position for createShape.
 */
package com.library.impexp.format.emf.inter;

public interface TransformCoordonnates {

    public int getPosX(double dis_mm);

    public int getPosY(double dis_mm);
}
