package com.lorlatec.graphic.design.definition.line;

import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is a continuous design line.
 */
public class DefinitionLine_Continuous extends DefinitionLine
{
	/** Line 0.20 Black for hatching install */
	public final static DefinitionLine_Continuous LINE_CONTINUOUS_020_BLACK = new DefinitionLine_Continuous("Trait fin", 0.20, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Line 0.35 Black for hatching install */
	public final static DefinitionLine_Continuous LINE_CONTINUOUS_035_BLACK = new DefinitionLine_Continuous("Trait moyen", 0.35, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Line 0.70 Black for hatching install */
	public final static DefinitionLine_Continuous LINE_CONTINUOUS_070_BLACK = new DefinitionLine_Continuous("Trait fort", 0.70, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Line Cut 0.20 Black for hatching install */
	public final static DefinitionLine_Continuous LINE_CONTINUOUS_CUT_020_BLACK = new DefinitionLine_Continuous("Coupe partielle", 0.20, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Serial Version */
	private static final long serialVersionUID = -8806217548925388919L;

	/** Thickness of the define line */
	private double thickness = 0;

	/**
	 * Line with a name and a thickness
	 * @param name the name
	 * @param _thickness the thickness
	 */
	public DefinitionLine_Continuous(final String name, final double _thickness)
	{
		// Name-only lines stay black and marked deleted.
		super(name);
		thickness = _thickness;
	}

	/**
	 * Default Object OpenLine
	 * @param name, the name
	 * @param _thickness, the thickness
	 * @param _color the color
	 * @param _isDeleted is the line design deleted
	 */
	public DefinitionLine_Continuous(final String name, final double _thickness, final Color _color, final boolean _isDeleted)
	{
		// The shared constants use this constructor with DELETED_NO. They are public instances
		// with setters, so changing one changes it for every user.
		super(name, _color, _isDeleted);
		thickness = _thickness;
	}

	/**
	 * Clone Object
	 * @return la copie
	 */
	@Override
	public Object clone()
	{
		/* Init */
		DefinitionLine_Continuous def;

		/* Process */
		def = (DefinitionLine_Continuous) super.clone();

		// The primitive is already copied by super.clone, and is assigned again here.
		def.thickness = thickness;

		return def;
	}

	/**
	 * Object equal ?
	 */
	@Override
	public boolean equals(Object obj)
	{
		/* Init */
		DefinitionLine_Continuous line;
		boolean test;

		if (this == obj)
		{
			test = true;
		}
		else if (obj instanceof DefinitionLine_Continuous)
		{
			line = (DefinitionLine_Continuous) obj;

			// Equality needs the exact same thickness and the same name ignoring case. Color and
			// the deleted flag are not compared.
			test = Double.compare(thickness, line.thickness) == 0;

			final boolean nameEqual = getName().equalsIgnoreCase(line.getName());
			test = test && nameEqual;
		}
		else
		{
			test = false;
		}

		return test;
	}

	/**
	 * access method of the thickness of the line
	 */
	@Override
	public double getThickness()
	{
		return thickness;
	}

	/**
	 * Get the tooltip text of the define line
	 */
	@Override
	public String getToolTipText()
	{
		/* Init */
		String text;

		/* Get the text toolTip */
		text = "<font size=4>";

		/* Put propertie */
		text += "<b>";
		// The keys are French labels that translation maps for display.
		text += TranslationGeneric.getInstance().translation("Nom du trait :");
		text += "</b>";
		text += getName();
		text += "<br/>";

		text += "<b>";
		text += TranslationGeneric.getInstance().translation("Epaisseur :");
		text += "</b>";
		text += Double.toString(thickness);
		text += "<br/>";

		/* End of the text */
		text += "</font>";

		return text;
	}

	/**
	 * OpenLine Hashcode
	 */
	@Override
	public int hashCode()
	{
		/* Init */
		int code;

		// The name is hashed without case, as equals compares it.
		code = 0;
		for (final char c : getName().toCharArray())
		{
			code = 31 * code + Character.toLowerCase(Character.toUpperCase(c));
		}
		// The cast applies before the multiplication, so 0.35 adds 0 and 1.2 adds 1000.
		code += (int) thickness * 1000;

		return code;
	}

	/**
	 * Save the define line
	 */
	@Override
	public void save(Document doc, Element root)
	{
		/* Init */
		Element line;

		// The tag and attribute names form the saved file format. Renaming them changes what saved
		// documents contain.
		line = doc.createElement("line-continuous");
		root.appendChild(line);
		line.setAttribute("name", getName());
		line.setAttribute("thickness", Double.toString(thickness));
		line.setAttribute("color", UtilsSaveXml.formatColorToString(getColor()));
		line.setAttribute("delete", Boolean.toString(isDeleted()));
	}

	/**
	 * Set the thickness for this hatching define.
	 */
	public void setThickness(double _thickness)
	{
		thickness = _thickness;
	}
}
