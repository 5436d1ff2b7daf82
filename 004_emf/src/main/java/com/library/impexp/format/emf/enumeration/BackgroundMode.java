/*
 * Pairs the opaque and transparent background modes with the codes 2 and 1.
 */
package com.library.impexp.format.emf.enumeration;

enum BackgroundMode {

    OPAQUE(2L), TRANSPARENT(1L);

    private long value = 0l;

    private BackgroundMode(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
