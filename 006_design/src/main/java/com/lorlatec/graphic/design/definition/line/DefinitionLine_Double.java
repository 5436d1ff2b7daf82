package com.lorlatec.graphic.design.definition.line;

import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defining a double line.
 * 
 *
 */
public class DefinitionLine_Double extends DefinitionLine
{
	/**
	 * Double line - 070 and 020 - Solid - Black.
	 */
	public final static DefinitionLine_Double LINE_DOUBLE_070_020_BLACK = new DefinitionLine_Double(
					"Trait double 1",
					DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
					1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK,
					Color.BLACK, false);

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = -569582416158952495L;

	/**
	 * Line one.
	 */
	private DefinitionLine line_1 = null;

	/**
	 * Line two.
	 */
	private DefinitionLine line_2 = null;

	/**
	 * Space between the two lines.
	 */
	private double space = 0;

	/**
	 * Build the object.
	 * 
	 * @param pName
	 *            Name.
	 * @param pLine_1
	 *            Line one.
	 * @param pSpace
	 *            Space.
	 * @param pLine_2
	 *            Line two.
	 */
	public DefinitionLine_Double(final String pName,
					final DefinitionLine pLine_1, final double pSpace,
					final DefinitionLine pLine_2)
	{
		// The color and delete flag are not passed here; they stay at whatever the single-argument
		// parent constructor sets.
		super(pName);

		line_1 = pLine_1;
		space = pSpace;
		line_2 = pLine_2;
	}

	/**
	 * Build the object.
	 * 
	 * @param pName
	 *            Name.
	 * @param pLine_1
	 *            Line one.
	 * @param pSpace
	 *            Space.
	 * @param pLine_2
	 *            Line two.
	 * @param pColor
	 *            Color.
	 * @param pDelete
	 *            Set if this line must be delete or not.
	 */
	private DefinitionLine_Double(final String pName,
					final DefinitionLine pLine_1, final double pSpace,
					final DefinitionLine pLine_2, final Color pColor,
					final boolean pDelete)
	{
		// Used only by the shared LINE_DOUBLE_070_020_BLACK constant, which needs an explicit
		// color and delete flag.
		super(pName, pColor, pDelete);

		line_1 = pLine_1;
		space = pSpace;
		line_2 = pLine_2;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object clone()
	{
		DefinitionLine_Double obj;

		obj = (DefinitionLine_Double) super.clone();

		// The two line definitions are shared with the copy, not cloned, so both objects refer to
		// the same DefinitionLine instances.
		obj.line_1 = line_1;
		obj.space = space;
		obj.line_2 = line_2;

		return obj;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean equals(final Object pObject)
	{
		DefinitionLine_Double zone;
		boolean result;
		boolean bDec;
		boolean bLine_1;
		boolean bLine_2;
		boolean bName;

		if (this == pObject)
		{
			result = true;
		}
		else if (!(pObject instanceof DefinitionLine_Double))
		{
			result = false;
		}
		else
		{
			zone = (DefinitionLine_Double) pObject;

			// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
			// == would not.
			bDec = Double.compare(space, zone.space) == 0;
			bLine_1 = line_1.equals(zone.line_1);
			bLine_2 = line_2.equals(zone.line_2);
			// Names match regardless of case. Color and the delete flag take no part in equality.
			bName = getName().equalsIgnoreCase(zone.getName());

			result = bDec && bLine_1 && bLine_2 && bName;
		}

		return result;
	}

	/**
	 * Get definition of the line.
	 * 
	 * @return Definition of the line.
	 */
	public DefinitionLine getLineOne()
	{
		return line_1;
	}

	/**
	 * Get definition of the line.
	 * 
	 * @return Definition of the line.
	 */
	public DefinitionLine getLineTwo()
	{
		return line_2;
	}

	/**
	 * Get space.
	 * 
	 * @return Space.
	 */
	public double getSpace()
	{
		return space;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public double getThickness()
	{
		double thickness;

		// The total width is the first line, then the gap, then the second line. For example,
		// thicknesses 0.5 and 0.2 with a space of 1 give 1.7.
		thickness = line_1.getThickness();
		thickness += this.space;
		thickness += this.line_2.getThickness();

		return thickness;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public String getToolTipText()
	{
		String str;

		// This builds an HTML fragment: the name header in size 4, then each line's own tooltip,
		// separated by a break.
		str = "<font size=4>";
		str += "<b>";
		str += TranslationGeneric.getInstance().translation(
						"Nom du trait :");
		str += "</b>";
		str += getName();
		str += "<br/>";
		str += "<br/>";
		str += "</font>";
		str += line_1.getToolTipText();
		str += "<br/>";
		str += line_2.getToolTipText();

		return str;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int hashCode()
	{
		// Only the two lines feed the hash. Equal objects have equal lines, so their hashes still
		// agree.
		return line_1.hashCode() + line_2.hashCode();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void save(final Document pDoc, final Element pNod)
	{
		Element element;

		element = pDoc.createElement("line-double");
		pNod.appendChild(element);
		element.setAttribute("name", getName());
		// Only the names of the two lines are written, not their full definitions.
		element.setAttribute("name-line-one", line_1.getName());
		element.setAttribute("space", Double.toString(space));
		element.setAttribute("name-line-two", line_2.getName());
		element.setAttribute("color",
						UtilsSaveXml.formatColorToString(getColor()));
		element.setAttribute("delete", Boolean.toString(isDeleted()));
	}
}
