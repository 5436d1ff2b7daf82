package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

/**
 * Represents the sheet size.
 */
public class SizeDocument {
    /**
     * Sheet A0.
     */
    static final SizeDocument FORMAT_A0 = new SizeDocument("A0", 840., 1188., "mm", false);
    /**
     * Sheet A1.
     */
    static final SizeDocument FORMAT_A1 = new SizeDocument("A1", 594., 840., "mm", false);
    /**
     * Sheet A2.
     */
    static final SizeDocument FORMAT_A2 = new SizeDocument("A2", 420., 594., "mm", false);
    /**
     * Sheet A3.
     */
    static final SizeDocument FORMAT_A3 = new SizeDocument("A3", 297., 420., "mm", false);
    /**
     * Sheet A4.
     */
    public static final SizeDocument FORMAT_A4 = new SizeDocument("A4", 210., 297., "mm", false);
    /**
     * Indicates that the sheet can be deleted.
     */
    private static final boolean DELETED_YES = true;
    /**
     * Indicates that the sheet cannot be deleted.
     */
    private static final boolean DELETED_NO = false;
    /**
     * Indicates the height of the sheet.
     */
    private double height = 0;
    /**
     * Indicates if the sheet can be deleted.
     */
    private boolean isDeleted = SizeDocument.DELETED_YES;
    /**
     * Name of the size document (a0, a1, a2, ...).
     */
    private String name = "";
    /** Identifier of the unit measure. */ 
    private String unit = "mm";
    /**
     * Indicates the width of the sheet.
     */
    private double width = 0;

    /**
     * Constructor.
     */
    public SizeDocument() {
        // Leaves the name empty, width and height at 0, the unit at "mm" and the sheet deletable.
        super();
    }

    /**
     * Constructor.
     * 
     * @param nameSheet Name of the size document (a0, a1, a2, ...).
     * @param width Indicates the width of the sheet.
     * @param height Indicates the height of the sheet.
     * @param unit identifier of the unit measure.
     * @param deleted indicates that the file can be deleted into the size collection.
     */
    public SizeDocument(final String nameSheet, final double width,
            final double height, final String unit, final boolean deleted) {
        this.name = nameSheet;
        this.width = width;
        this.height = height;
        this.unit = unit;
        // The predefined A-series formats pass false here.
        this.isDeleted = deleted;
    }

    /**
     * Returns the height.
     * 
     * @return the height.
     */
    public double getHeight() {
        // Returns the stored height passed through UnitMeasure.getValueMillimeters for the current
        // unit, not the raw value. setHeight and the tool tip work with the raw value.
        return UnitMeasure.getInstance().getValueMillimeters(this.unit,
                1,
                1, this.height);
    }

    /**
     * Returns the name.
     * 
     * @return the name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns a tool tip text for this object.
     * 
     * @return the tool tip text.
     */
    public String getToolTipText() {
        // Buffer for building the string.
        final StringBuffer buffer = new StringBuffer();
        // Abbreviation of the unit.
        final String abreviation = UnitMeasure.getInstance().getAbreviation(this.unit);
        // Start of the html information.
        buffer.append("<font size=4>");
        // format
        buffer.append("<b>");
        buffer.append(TranslationGeneric.getInstance().translation("Format :"));
        buffer.append("</b>");
        buffer.append("<br/>");
        buffer.append("<br/>");
        buffer.append("</font>");
        buffer.append("<font size=4>");
        // width
        buffer.append("<b>");
        // The French text is the lookup key for the translation, so editing it changes which entry
        // is found. The same holds for the other two labels.
        buffer.append(TranslationGeneric.getInstance().translation("Largeur : "));
        buffer.append("</b>");
        // Shows the raw stored value, for example 210.0 for A4, followed by the abbreviation of
        // the unit.
        buffer.append(Double.toString(this.width));
        buffer.append(" ");
        buffer.append(abreviation);
        buffer.append("<br/>");
        // height
        buffer.append("<b>");
        buffer.append(TranslationGeneric.getInstance().translation("Hauteur : "));
        buffer.append("</b>");
        buffer.append(Double.toString(this.height));
        buffer.append(" ");
        buffer.append(abreviation);
        buffer.append("<br/>");
        buffer.append("</font>");
        // Conversion to string.
        return buffer.toString();
    }

    /**
     * Returns the unit.
     * 
     * @return the unit.
     */
    public String getUnit() {
        return this.unit;
    }

    /**
     * Returns the width.
     * 
     * @return the width.
     */
    public double getWidth() {
        // Returns the stored width passed through UnitMeasure.getValueMillimeters for the current
        // unit. setWidth and the tool tip work with the raw value.
        return UnitMeasure.getInstance().getValueMillimeters(this.unit,
                1,
                1, this.width);
    }

    /**
     * Returns <code>true</code> if the size document can be deleted,
     * <code>false</code> otherwise.
     * 
     * @return <code>true</code> if the size document can be deleted,
     *         <code>false</code> otherwise.
     */
    public boolean isDeleted() {
        return this.isDeleted;
    }

    /**
     * Sets the deleted value.
     * 
     * @param deleted <code>true</code> if the size document must be considered as deleted, 
     *               <code>false</code> otherwise.
     */
    public void setDeleted(final boolean deleted) {
        // Only this flag changes; width, height and unit stay as they are.
        this.isDeleted = deleted;
    }

    /**
     * Sets the height.
     * 
     * @param height the height to set
     */
    public void setHeight(final double height) {
        this.height = height;
    }

    /**
     * Sets the name.
     * 
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Sets the unit.
     * 
     * @param unit the unit to set
     */
    public void setUnit(final String unit) {
        // Changing the unit does not convert width and height. The stored numbers are read in the
        // new unit from then on.
        this.unit = unit;
    }

    /**
     * Sets the width.
     * 
     * @param width the width to set
     */
    public void setWidth(final double width) {
        this.width = width;
    }

}
