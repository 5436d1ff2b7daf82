/*
 * Holds two 32-bit signature constants, each widened to a long and returned by getValue.
 */
package com.library.impexp.format.emf.enumeration;

public enum FormatSignature {

    ENHMETA_SIGNATURE(0x464D4520L), EPS_SIGNATURE(0x46535045L);

    private long value = 0l;

    private FormatSignature(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
