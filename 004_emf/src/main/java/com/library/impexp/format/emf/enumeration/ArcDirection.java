/*
 * Names the two arc drawing directions and pairs each with its numeric code.
 */
package com.library.impexp.format.emf.enumeration;

enum ArcDirection {

    AD_CLOCKWISE(2L), AD_COUNTERCLOCKWISE(1L);

    private long value = 0l;

    private ArcDirection(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
