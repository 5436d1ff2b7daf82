/*
 * Pairs the advanced and compatible graphics modes with the codes 2 and 1, via getValue.
 */
package com.library.impexp.format.emf.enumeration;

public enum GraphicsMode {

    GM_ADVANCED(2L), GM_COMPATIBLE(1L);

    private long value = 0l;

    private GraphicsMode(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
