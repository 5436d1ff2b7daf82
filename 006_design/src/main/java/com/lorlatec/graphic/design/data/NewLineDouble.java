package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;

/**
 * Ordered list of line.
 */
public class NewLineDouble
{
	/**
	 * The line double list (see {@link #listLineDouble}).
	 */
	private ListLineDouble listLineDouble;

	/**
	 * Name of line double used (selected line double) (see {@link #selectedLineDoubleName}).
	 */
	private String selectedLineDoubleName;

	/**
	 * Construction of the ordered list of line.
	 */
	public NewLineDouble()
	{
		super();
		listLineDouble = new ListLineDouble();
		selectedLineDoubleName = null;
		// Adds the single default entry, so a selection exists once the object is constructed.
		initDefault();
	}

	/**
	 * Get the line double list.
	 *
	 * @return The line double list.
	 */
	public ListLineDouble getListLineDouble()
	{
		return (ListLineDouble)listLineDouble.clone();
	}

	/**
	 * Get the name of line double used (selected line double).
	 *
	 * @return The name of line double used (selected line double).
	 */
	public String getSelectedLineDoubleName()
	{
		return selectedLineDoubleName;
	}

	/**
	 * Set the line double list.
	 *
	 * @param listLineDoubleBis The line double list.
	 */
	public void setListLineDouble(final ListLineDouble listLineDoubleBis)
	{
		listLineDouble = listLineDoubleBis;
	}

	/**
	 * Set the name of line double used (selected line double).
	 *
	 * @param selectedLineDoubleNameBis Name of line double used (selected
	 *  line double).
	 */
	public void setSelectedLineName(final String selectedLineDoubleNameBis)
	{
		// The name is not checked against the list.
		selectedLineDoubleName = selectedLineDoubleNameBis;
	}

	/**
	 * Initialise by default the ordered list of line.
	 */
	private void initDefault()
	{
		final DefinitionLine_Double lineDouble = (DefinitionLine_Double)
			DefinitionLine_Double.LINE_DOUBLE_070_020_BLACK.clone();
		listLineDouble.addLineDouble(lineDouble);
		// Only one double line exists by default, and that line is selected.
		selectedLineDoubleName = DefinitionLine_Double.LINE_DOUBLE_070_020_BLACK.getName();
	}
}
