package com.lorlatec.graphic.design.definition.line;

import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is a dotted design line.
 */
public class DefinitionLine_Dot extends DefinitionLine
{
	/** Line 0.20 Black Dot for hatching install */
	public final static DefinitionLine_Dot LINE_DOT_020_BLACK_DOT = new DefinitionLine_Dot("Trait fin pointillé", 0.20, 2, 1, 2, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Line 0.20 Black Mixte for hatching install */
	public final static DefinitionLine_Dot LINE_DOT_020_BLACK_MIXTE = new DefinitionLine_Dot("Trait fin mixte", 0.20, 20, 1, 2, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Line 0.70 Black Dot for hatching install */
	public final static DefinitionLine_Dot LINE_DOT_070_BLACK_DOT = new DefinitionLine_Dot("Trait fort pointillé", 0.70, 2, 1, 2, Color.BLACK, DefinitionLine.DELETED_NO);

	/** Serial Version */
	private static final long serialVersionUID = 6954856717880223650L;

	/** Long of space */
	private double long_espace = 0;

	/** Dot's line's long */
	private double long_line_1 = 0;

	/** Dot's line's long */
	private double long_line_2 = 0;

	/** Thickness of the define line */
	private double thickness = 0;

	/**
	 * Dotted line without color and state
	 * @param name the name
	 * @param _thickness the thickness
	 * @param _long_point the long of the first line
	 * @param _long_espace the long of the space
	 * @param _long_line_2 the long of the second line
	 */
	public DefinitionLine_Dot(final String name, final double _thickness, final double _long_point, final double _long_espace, final double _long_line_2)
	{
		super(name);
		thickness = _thickness;
		// _long_point is stored as the first dash length.
		long_line_1 = _long_point;
		long_espace = _long_espace;
		long_line_2 = _long_line_2;
	}

	/**
	 * Default Object OpenLine
	 * @param name, the name
	 * @param _thickness, the thickness
	 * @param _color the color
	 * @param _isDeleted is the line design deleted
	 */
	public DefinitionLine_Dot(final String name, final double _thickness, final double _long_point, final double _long_espace, final double _long_line_2, final Color _color, final boolean _isDeleted)
	{
		// The shared constants pass the first dash, the space and the second dash in that order.
		// The dotted ones use 2, 1, 2 and the mixte one uses 20, 1, 2.
		super(name, _color, _isDeleted);
		thickness = _thickness;
		long_line_1 = _long_point;
		long_espace = _long_espace;
		long_line_2 = _long_line_2;
	}

	/**
	 * Clone Object
	 * @return la copie
	 */
	@Override
	public Object clone()
	{
		/* Init */
		DefinitionLine_Dot def;

		/* Process */
		def = (DefinitionLine_Dot) super.clone();

		// The primitives are already copied by super.clone, and are assigned again here.
		def.thickness = thickness;
		def.long_line_1 = long_line_1;
		def.long_espace = long_espace;
		def.long_line_2 = long_line_2;

		return def;
	}

	/**
	 * Object equal ?
	 */
	@Override
	public boolean equals(Object obj)
	{
		/* Init */
		DefinitionLine_Dot line;
		boolean test;

		if (this == obj)
		{
			test = true;
		}
		else if (obj instanceof DefinitionLine_Dot)
		{
			line = (DefinitionLine_Dot) obj;

			// Thickness, all three lengths and the name (ignoring case) must all match. Color and
			// the deleted flag are not compared.
			test = Double.compare(thickness, line.thickness) == 0;
			final boolean testEspace = Double.compare(long_espace, line.long_espace) == 0;
			test = test && testEspace;

			final boolean testPoint = Double.compare(long_line_1, line.long_line_1) == 0;
			test = test && testPoint;

			final boolean testPoint2 = Double.compare(long_line_2, line.long_line_2) == 0;
			test = test && testPoint2;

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
	 * space's long for dotted hatching
	 * @return the long_espace
	 */
	public double getLong_espace()
	{
		return long_espace;
	}

	/**
	 * Line's long for dotted hatching
	 * @return the long_line_1
	 */
	public double getLong_line_1()
	{
		return long_line_1;
	}

	/**
	 * Line's long for dotted hatching
	 * @return the long_line_2
	 */
	public double getLong_line_2()
	{
		return long_line_2;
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
		text += TranslationGeneric.getInstance().translation("Nom du trait :");
		text += "</b>";
		text += getName();
		text += "<br/>";

		text += "<b>";
		text += TranslationGeneric.getInstance().translation("Epaisseur :");
		text += "</b>";
		text += Double.toString(thickness);
		text += "<br/>";

		text += "<b>";
		// The keys are French labels that translation maps for display. The lengths are listed in
		// pattern order: dash, space, dash.
		text += TranslationGeneric.getInstance().translation("Longueur 1 :");
		text += "</b>";
		text += Double.toString(long_line_1);
		text += "<br/>";

		text += "<b>";
		text += TranslationGeneric.getInstance().translation("Espace :");
		text += "</b>";
		text += Double.toString(long_espace);
		text += "<br/>";

		text += "<b>";
		text += TranslationGeneric.getInstance().translation("Longueur 2 :");
		text += "</b>";
		text += Double.toString(long_line_2);
		text += "<br/>";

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
		// Only the whole part of the thickness adds to the code. The dash lengths never do, so the
		// mixte and dotted 0.20 constants both add 0.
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

		// The tag and attribute names form the saved file format. The three lengths are written
		// under their own attribute names.
		line = doc.createElement("line-dot");
		root.appendChild(line);
		line.setAttribute("name", getName());
		line.setAttribute("thickness", Double.toString(thickness));
		line.setAttribute("length-line-one", Double.toString(long_line_1));
		line.setAttribute("space", Double.toString(long_espace));
		line.setAttribute("length-line-two", Double.toString(long_line_2));
		line.setAttribute("color", UtilsSaveXml.formatColorToString(getColor()));
		line.setAttribute("delete", Boolean.toString(isDeleted()));
	}

	/**
	 * Set the long of the space
	 * @param _long_espace, the long_espace to set
	 */
	public void setLong_espace(double _long_espace)
	{
		long_espace = _long_espace;
	}

	/**
	 * Set the long of the first line
	 * @param _long_line_1, the long of the line to set
	 */
	public void setLong_line_1(double _long_line_1)
	{
		long_line_1 = _long_line_1;
	}

	/**
	 * Set the long of the second line
	 * @param _long_line_2, the long of the second line to set
	 */
	public void setLong_line_2(double _long_line_2)
	{
		long_line_2 = _long_line_2;
	}

	/**
	 * Define the thickness.
	 * @param _thickness the thickness to set
	 */
	public void setThickness(double _thickness)
	{
		thickness = _thickness;
	}
}
