/*
 * Defines a named straight-line hatch pattern: a fill angle in radians, a default colour, the line
 * types used for the outline and the cut, and an ordered list of hatch elements that each pair a
 * line type with a spacing. Six preset patterns are built through the private constructor. The
 * public no-argument constructor leaves both lists empty and marks the instance deleted, so it has
 * to be filled through the setters. Instances are identified by name alone, and the name is also
 * what save writes and what Hatching2DDesign.save stores to refer to the definition.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Hatching implements Serializable {
    /**
     * Each preset gives the outline line, the cut line, a single hatch element and an angle in
     * radians; getToolTipText turns 0.5235987755982988 into 360 × 0.5235987755982988 / 2π = 30,
     * matching the label. The final false marks the preset as not deleted.
     */
    public static final Hatching HATCHING_CLASSIC_30 = new Hatching(
            "Classic 30°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            0.5235987755982988,
            false);

    public static final Hatching HATCHING_CLASSIC_45 = new Hatching(
            "Classic 45°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            0.7853981633974483,
            false);

    public static final Hatching HATCHING_CLASSIC_60 = new Hatching(
            "Classic 60°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            1.0471975511965976,
            false);

    /**
     * Negative angles tilt the hatch the other way, and the tooltip rounding still gives whole
     * degrees: floor(-30 + 0.5) = -30.
     */
    public static final Hatching HATCHING_CLASSIC_NEGATIF_30 = new Hatching(
            "Classic -30°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            -0.5235987755982988,
            false);

    public static final Hatching HATCHING_CLASSIC_NEGATIF_45 = new Hatching(
            "Classic -45°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            -0.7853981633974483,
            false);

    public static Hatching HATCHING_CLASSIC_NEGATIF_60 = new Hatching(
            "Classic -60°",
            DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
            DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
            new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2),
            -1.0471975511965976,
            false);

    // ///////////////////
    // SERIAL
    // ///////////////////
    private static final long serialVersionUID = -6801338581666642857L;

    // ///////////////////
    // CONSTANT
    // ///////////////////
    private static final boolean DELETED_NO = false;

    private static final boolean DELETED_YES = true;

    // ///////////////////
    // ATTRIBUTE
    // ///////////////////
    private double angle = 0;

    /**
     * Colour that Hatching2DDesign.drawNormal falls back on when the placed hatch has no colour of
     * its own; it is saved as the color attribute.
     */
    private Color color = Color.black;

    /**
     * Outline line types in insertion order; the presets put the outline line first and the cut
     * line second. save writes only their names.
     */
    private List<DefinitionLine> definitionLines = new ArrayList<>();

    /**
     * Interior line pattern, which Hatching2DDesign repeats cyclically across the surface in list
     * order.
     */
    private List<HatchingElement> hatchingElementList = new ArrayList<>();

    /**
     * An instance from the public constructor starts as deleted; the presets pass false
     * explicitly.
     */
    private boolean isDeleted = DELETED_YES;

    private String name = "";

    // ///////////////////
    // CONSTRUCTOR
    // ///////////////////
    public Hatching() {
        super();
    }

    /**
     * The outline line is added before the cut line, so in every preset index 0 of
     * getDefinitionLines is the outline.
     */
    private Hatching(String name, DefinitionLine definitionLine, DefinitionLine definitionLineCut, HatchingElement hatchingElement, double angle, boolean isDeleted) {
        super();
        this.name = name;
        addDefinitionLine(definitionLine);
        addDefinitionLine(definitionLineCut);

        addHatchingElement(hatchingElement);
        this.angle = angle;
        this.isDeleted = isDeleted;
    }

    // ///////////////////
    // REQUEST
    // ///////////////////
    public void addDefinitionLine(DefinitionLine definition) {
        definitionLines.add(definition);
    }

    public void addHatchingElement(HatchingElement hatching) {
        hatchingElementList.add(hatching);
    }

    /**
     * Equality rests on the name only, so two hatchings with the same name but different lines or
     * angles are equal; hashCode hashes the same field, which keeps the two consistent.
     */
    public boolean equals(Object object) {
        boolean result = true;

        if (this != object) {
            result = false;

            if (object instanceof Hatching) {
                Hatching hatching = (Hatching) object;

                result = this.name.equals(hatching.name);
            }
        }

        return result;
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public double getAngle() {
        return angle;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change this hatching;
     * getHatchingElementList behaves the same way.
     */
    public List<DefinitionLine> getDefinitionLines() {
        return definitionLines;
    }

    public List<HatchingElement> getHatchingElementList() {
        return hatchingElementList;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds an HTML fragment inside a font tag. Each label goes through TranslationGeneric so it
     * shows in the current language, while names and spacings are inserted untranslated.
     */
    public String getToolTipText() {
        String text = "<font size=4>";

        // Converts radians to degrees and rounds to the nearest whole degree: 0.7853981633974483
        // gives 45.0, which Double.toString prints as "45.0".
        double dAngle = 360. * angle / 2. / Math.PI;
        dAngle = Math.floor(dAngle + 0.5);

        text += "<b>";
        text += TranslationGeneric.getInstance().translation("Nom de la hachure : ");
        text += "</b>";
        text += this.getName();
        text += "<br/>";

        text += "<b>";
        text += TranslationGeneric.getInstance().translation("Angle : ");
        text += "</b>";
        text += Double.toString(dAngle);
        text += " °";
        text += "<br/>";
        text += "<br/>";

        text += "<b>";
        text += TranslationGeneric.getInstance().translation("Type de trait définissant le contour : ");
        text += "</b>";
        text += "<br/>";

        // Lists one outline line name per row, in list order.
        for (DefinitionLine definitionLine : definitionLines) {
            text += definitionLine.getName();
            text += "<br/>";
        }

        text += "<br/>";

        text += "<b>";
        text += TranslationGeneric.getInstance().translation("Types de trait intérieur : ");
        text += "</b>";
        text += "<br/>";

        // For each interior element, shows its line name and its spacing, then a blank row.
        for (HatchingElement hatchingElement : hatchingElementList) {
            text += "<b>";
            text += TranslationGeneric.getInstance().translation("Nom : ");
            text += "</b>";
            text += hatchingElement.getLine().getName();
            text += "<br/>";

            text += "<b>";
            text += TranslationGeneric.getInstance().translation("Espacement : ");
            text += "</b>";
            text += hatchingElement.getSpace();
            text += "<br/>";
            text += "<br/>";
        }

        text += "</font>";

        return text;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Writes a hatch-straight element under parent with the name, the angle in radians, the colour
     * and the deleted flag. Line types are stored only as their names, not as full definitions.
     */
    public void save(Document document, Element parent) {
        Element hatching = document.createElement("hatch-straight");
        parent.appendChild(hatching);

        hatching.setAttribute("name", this.name);
        hatching.setAttribute("angle", Double.toString(angle));
        hatching.setAttribute("color", UtilsSaveXml.formatColorToString(color));
        hatching.setAttribute("delete", Boolean.toString(isDeleted));

        // The lines-outside and lines-hatch containers are written only when their lists are
        // non-empty, so an empty hatching produces a bare hatch-straight element.
        if (definitionLines.size() > 0) {
            Element linesOutside = document.createElement("lines-outside");
            hatching.appendChild(linesOutside);

            for (DefinitionLine definition : definitionLines) {
                String name = definition.getName();

                Element line = document.createElement("line");
                linesOutside.appendChild(line);

                line.setAttribute("name", name);
            }
        }

        if (hatchingElementList.size() > 0) {
            Element linesHatch = document.createElement("lines-hatch");
            hatching.appendChild(linesHatch);

            // Each hatch-element gets a line child holding the line name and a space child holding
            // the spacing.
            for (HatchingElement hatchingElement : hatchingElementList) {
                Element hatchElement = document.createElement("hatch-element");
                linesHatch.appendChild(hatchElement);

                String name = hatchingElement.getLine().getName();

                Element line = document.createElement("line");
                hatchElement.appendChild(line);

                line.setAttribute("name", name);

                double space = hatchingElement.getSpace();

                Element spaceElement = document.createElement("space");
                spaceElement.setAttribute("value", Double.toString(space));
                hatchElement.appendChild(spaceElement);
            }
        }
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here;
     * setHatchingElementList does the same.
     */
    public void setDefinitionLines(List<DefinitionLine> definitionLines) {
        this.definitionLines = definitionLines;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setHatchingElementList(List<HatchingElement> hatchingElementList) {
        this.hatchingElementList = hatchingElementList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
