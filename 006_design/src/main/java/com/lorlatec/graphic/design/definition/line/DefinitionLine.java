package com.lorlatec.graphic.design.definition.line;

import java.awt.Color;
import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is an abstract design line.
 */
public abstract class DefinitionLine implements Serializable, Cloneable
{
	/** No deleted */
	final static boolean DELETED_NO = false;

	/** Design is deleted */
	private final static boolean DELETED_YES = true;

	/** Serial Version */
	private static final long serialVersionUID = 2714413242373716703L;

	/** Color of the define line */
	private Color color = Color.BLACK;

	/** Is deleted */
	private boolean isDeleted = DELETED_YES;

	/** Name of the line */
	private String name = "";

	/**
	 * Line with only a name
	 * @param _name the name
	 */
	DefinitionLine(final String _name)
	{
		super();
		// The field defaults still apply here: the color stays black and the line stays marked
		// deleted. Only the three-argument constructor sets the flag.
		name = _name;
	}

	/**
	 * Default Object OpenLine
	 * @param _name, the name
	 * @param _color the color
	 * @param _isDeleted is the line design deleted
	 */
	DefinitionLine(final String _name, final Color _color, final boolean _isDeleted)
	{
		super();
		name = _name;
		color = _color;
		isDeleted = _isDeleted;
	}

	/**
	 * Clone Object
	 * @return la copie
	 */
	@Override
	public Object clone()
	{
		/* Init */
		DefinitionLine def;

		def = null;

		/* Process */
		try
		{
			// super.clone already copies every field. The assignments below copy the same
			// references again.
			def = (DefinitionLine) super.clone();

			def.name = name;
			def.color = color;
			def.isDeleted = isDeleted;
		}
		catch (final CloneNotSupportedException e)
		{
			// Cannot happen, because the class implements Cloneable.
			throw new RuntimeException("Must never happens", e);
		}
		return def;
	}

	/**
	 * access method of the color of the line
	 */
	public Color getColor()
	{
		return color;
	}

	/**
	 * Access method of the name of the line
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Get the thichness of the define line
	 */
	public abstract double getThickness();

	/**
	 * Get the tooltip text of the define line
	 */
	public abstract String getToolTipText();

	/**
	 * Access method indicator of the state of the line
	 * 
	 * @return true if the line is deleted or false else
	 */
	public boolean isDeleted()
	{
		return isDeleted;
	}

	/**
	 * Save the define line hatching
	 */
	public abstract void save(final Document doc, final Element root);

	/**
	 * Modifieur method of the color of the line
	 */
	public void setColor(final Color _color)
	{
		color = _color;
	}

	/**
	 * Modifieur method of the name of the line
	 */
	public void setName(final String _name)
	{
		name = _name;
	}
}
