/*
 * Pairs each of two color adjustment flags with its numeric code, read through getValue.
 */
package com.library.impexp.format.emf.enumeration;

enum ColorAdjustment {

    CA_LOG_FILTER(2L), CA_NEGATIVE(1L);

    private long value = 0l;

    private ColorAdjustment(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
