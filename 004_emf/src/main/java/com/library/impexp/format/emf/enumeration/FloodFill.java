/*
 * Pairs the border and surface flood fill kinds with the codes 0 and 1.
 */
package com.library.impexp.format.emf.enumeration;

public enum FloodFill {

    FLOODFILLBORDER(0L), FLOODFILLSURFACE(1L);

    private long value = 0l;

    private FloodFill(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
