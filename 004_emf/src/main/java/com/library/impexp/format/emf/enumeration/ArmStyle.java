/*
 * Maps each arm-style constant to a numeric code from 0 to 11, with no two constants sharing a
 * value; getValue, the only method, returns that code.
 */
package com.library.impexp.format.emf.enumeration;

enum ArmStyle {

    PAN_ANY(0L), PAN_BENT_ARMS_DOUBLE_SERIF(11L), PAN_BENT_ARMS_HORZ(7L),
    PAN_BENT_ARMS_SINGLE_SERIF(10L), PAN_BENT_ARMS_VERT(9L), PAN_BENT_ARMS_WEDGE(8L),
    PAN_NO_FIT(1L), PAN_STRAIGHT_ARMS_DOUBLE_SERIF(6L), PAN_STRAIGHT_ARMS_HORZ(2L),
    PAN_STRAIGHT_ARMS_SINGLE_SERIF(5L), PAN_STRAIGHT_ARMS_VERT(4L),
    PAN_STRAIGHT_ARMS_WEDGE(3L);

    private long value = 0l;

    private ArmStyle(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
