package fr.zalrolor.utils;

/**
 * This class is a collection of constants.
 */
public final class Constant {

    /**
     * Scale factor used by Utils.floor(double): 1000 keeps three decimal places.
     */
    static final int PRECISION = 1000;

    /**
     * - 0.0 value in double
     */
    public static final double DOUBLE_0 = -0.0;

    private Constant() {
    }

}
