/*
 * Pairs the alternate and winding polygon fill modes with the codes 1 and 2.
 */
package com.library.impexp.format.emf.enumeration;

public enum PolyFillMode {

    ALTERNATE(1L), WINDING(2L);

    private long value = 0l;

    private PolyFillMode(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
