/*
 * A mutable holder of text attributes with preset defaults: align 1, font "ARIAL", size 5.0, and
 * bold, italic and underline all off. Each field has a plain getter and setter.
 */
package com.lorlatec.graphic.design.data;

public class NewAttributeText {

    private int align = 1;
    private boolean bold = false;
    private String font = "ARIAL";
    private boolean italic = false;
    private double size = 5.0D;
    private boolean underline = false;

    public int getAlign() {
        return align;
    }

    public String getFont() {
        return font;
    }

    public double getSize() {
        return size;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * None of the setters check their input, so any int align, any size including zero or
     * negative, or a null font is stored as given.
     */
    public void setAlign(int align) {
        this.align = align;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
}
