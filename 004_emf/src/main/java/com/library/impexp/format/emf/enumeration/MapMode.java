/*
 * Maps each of eight mapping modes to a distinct code from 1 to 8, which getValue returns.
 */
package com.library.impexp.format.emf.enumeration;

public enum MapMode {

    MM_ANISOTROPIC(8L), MM_HIENGLISH(5L), MM_HIMETRIC(3L),
    MM_ISOTROPIC(7L), MM_LOENGLISH(4L), MM_LOMETRIC(2L),
    MM_TEXT(1L), MM_TWIPS(6L);

    private long value = 0l;

    private MapMode(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
