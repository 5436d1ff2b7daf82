package fr.zalrolor.utils;

/**
 * This class provides a set of utils tools.
 */
public final class Utils {

    private static final double ROUNDING_OFFSET = .5D;

    private Utils() {
    }
    
    /**
     * Compares two double. Method using floor() methode with a precision of 100000000.
     * @param double1 First double
     * @param double2 Second double
     * @return The result of Double.compare on the normalized values
     */
    public static int doubleCompare(Double double1, Double double2) {
        // Unboxing throws NullPointerException if either argument is null.
        double d1 = double1;
        double d2 = double2;
        // Values that agree once rounded to eight decimal places compare as 0.
        return Double.compare(floor(d1, 100000000), floor(d2, 100000000));
    }
    
    /**
     * Normalizes a double with the predefined precision.
     * @param value The value to normalize
     * @return The normalized value
     */
    public static double floor(double value) {
        return floor(value, Constant.PRECISION);
    }
    
    /**
     * Normalizes a double with the given precision. This method is use when a specific
     * precision is necessary, in particular in cases where a lack of precision
     * could cause problems of superposition of the points which initially they are not.
     * @param value The value to normalize
     * @param coef The given precision
     * @return The normalized value
     */
    public static double floor(double value, int coef) {

        // Adding one half before flooring rounds half up, for example floor(2.3456, 1000) gives
        // floor(2346.1) / 1000 = 2.346.
        return Math.floor(value * coef + ROUNDING_OFFSET) / coef;
    }
    
    /**
     * Rounds a double to the nearest multiple of the given coefficient.
     * @param value The value to normalize
     * @param coef The given coefficient
     * @return The normalized value
     */
    public static double floorInv(double value, int coef) {

        // Rounds to a multiple of coef, for example floorInv(1234, 100) gives floor(12.84) * 100 =
        // 1200.
        return Math.floor(value / coef + ROUNDING_OFFSET) * coef;
    }

}
