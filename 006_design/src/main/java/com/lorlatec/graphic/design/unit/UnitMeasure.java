package com.lorlatec.graphic.design.unit;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.util.HashMap;

/**
 * 
 *
 *         class chargée de faire les conversions pour toutes les unités
 *         qui sont utilisées pour le dessins
 */
public class UnitMeasure {
    /**
     * Created when the class loads, so labels and abbreviations are translated once and keep those
     * values afterwards.
     */
    private static UnitMeasure instance = new UnitMeasure();

    /**
     * Known units are "mm", "m" and "po". Any other key gives null from getLabel and
     * getAbreviation, and a NullPointerException from the value methods.
     */
    private final HashMap<String, String> unitAbreMap = new HashMap<>();
    private final HashMap<String, Double> unitFactorMap = new HashMap<>();
    private final HashMap<String, String> unitLabelMap = new HashMap<>();

    /**
     * Constructor
     * 
     */
    private UnitMeasure() {
        // Factors are millimetres per unit: 1 m = 1000 mm, 1 po = 25.4 mm.
        unitFactorMap.put("mm", 1.0); // mm
        unitFactorMap.put("m", 1000.0); // mm
        unitFactorMap.put("po", 25.4); // mm
        unitLabelMap.put("mm", TranslationGeneric.getInstance().translation("Millim\u00e8tre"));
        unitLabelMap.put("m", TranslationGeneric.getInstance().translation("M\u00e8tre"));
        unitLabelMap.put("po", TranslationGeneric.getInstance().translation("Pouce"));
        unitAbreMap.put("mm", TranslationGeneric.getInstance().translation("mm"));
        unitAbreMap.put("m", TranslationGeneric.getInstance().translation("m"));
        unitAbreMap.put("po", TranslationGeneric.getInstance().translation("po"));
    }

    public static UnitMeasure getInstance() {
        return instance;
    }

    public String getAbreviation(String unit) {
        return unitAbreMap.get(unit);
    }

    /**
     * Return the label associated to the unit
     * (Example : "Pouce" when unit=="po",... )
     * 
     * @param unit Unit
     * @return The label
     */
    public String getLabel(String unit) {
        return unitLabelMap.get(unit);
    }

    /**
     * Allows to get value in a unity from another unity
     * 
     * @param unit  new unity
     * @param base1 Unity from the value
     * @param base2 Unity to the value
     * @param value Value
     * @return The value in the new unity
     */
    public double getValue(String unit, int base1, int base2, double value) {
        // Converts from millimetres to unit, scaled by base2/base1. Example: 50.8 with unit "po"
        // and both bases 1 gives 50.8 / 25.4 = 2. A base1 of 0 yields Infinity or NaN, not an
        // exception.
        return value * (double) base2 / (unitFactorMap.get(unit).doubleValue() * (double) base1);
    }

    /**
     * Allows to get value in millimeter from another unity
     * 
     * @param unit  new unity
     * @param base1 Unity from
     * @param base2 Unity to
     * @param value The value
     * @return The value in millimeter
     */
    public double getValueMillimeters(String unit, int base1, int base2, double value) {
        // Inverse of getValue: 2 with unit "po" and both bases 1 gives 2 * 25.4 = 50.8 mm.
        return value * unitFactorMap.get(unit).doubleValue() * (double) base1 / (double) base2;
    }

    /**
     * Allows to get value in a unity from another unity
     * 
     * @param unit  new unity
     * @param base1 Unity from the value
     * @param base2 Unity to the value
     * @param value Value
     * @return The value in the new unity
     */
    public double getValueSquare(String unit, int base1, int base2, double value) {
        Double dvalue = unitFactorMap.get(unit);
        // For areas, both the factor and the base ratio are squared. Example: 645.16 with unit
        // "po" and both bases 1 gives 645.16 / (25.4 * 25.4) = 1.
        return value * (double) base2 * (double) base2
                / (dvalue * dvalue * (double) base1 * (double) base1);
    }
}
