package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;

/**
 * Ordered list of line.
 */
public class NewLine
{
	/**
	 * The line list (see {@link #listLine}).
	 */
	private ListLine listLine;

	/**
	 * Name of line used (selected line) (see {@link #selectedLineName}).
	 */
	private String selectedLineName;

	/**
	 * Construction of the ordered list of line.
	 */
	public NewLine()
	{
		super();
		listLine = new ListLine();
		selectedLineName = null;
		// Called last, so the list is filled and a line is selected as soon as the object exists.
		initDefault();
	}

	/**
	 * Get the line list.
	 *
	 * @return The line list.
	 */
	public ListLine getListLine()
	{
		// DocumentData.setNewLines looks up the selected line in the list returned here.
		return (ListLine)listLine.clone();
	}

	/**
	 * Get the name of line used (selected line).
	 *
	 * @return The name of line used (selected line).
	 */
	public String getSelectedLineName()
	{
		return selectedLineName;
	}

	/**
	 * Set the line list.
	 *
	 * @param listLineBis The line list.
	 */
	public void setListLine(final ListLine listLineBis)
	{
		listLine = listLineBis;
	}

	/**
	 * Set the name of line used (selected line).
	 *
	 * @param selectedLineNameBis Name of line used (selected line).
	 */
	public void setSelectedLineName(final String selectedLineNameBis)
	{
		// The name is not checked against the list.
		selectedLineName = selectedLineNameBis;
	}

	/**
	 * Initialise by default the ordered list of line.
	 */
	private void initDefault()
	{
		// Seven lines are added in a fixed order, each cloned from its constant.
		final DefinitionLine_Continuous continuous020Black = 
				(DefinitionLine_Continuous)DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK.clone();
				final DefinitionLine_Continuous continuous035Black = (DefinitionLine_Continuous)DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK.clone();
				final DefinitionLine_Continuous continuous070Black = (DefinitionLine_Continuous)DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK.clone();
				final DefinitionLine_Continuous continuousCut020Black = (DefinitionLine_Continuous) DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK.clone();
		final DefinitionLine_Dot dot020Black = (DefinitionLine_Dot)DefinitionLine_Dot.LINE_DOT_020_BLACK_DOT.clone();
		final DefinitionLine_Dot dot070Black = (DefinitionLine_Dot)DefinitionLine_Dot.LINE_DOT_070_BLACK_DOT.clone();
		final DefinitionLine_Dot dot020MixteBlack = (DefinitionLine_Dot)DefinitionLine_Dot.LINE_DOT_020_BLACK_MIXTE.clone();
		
		listLine.addLine(continuous020Black);
		listLine.addLine(continuous035Black);
		listLine.addLine(continuous070Black);
		listLine.addLine(continuousCut020Black);
		listLine.addLine(dot020Black);
		listLine.addLine(dot070Black);
		listLine.addLine(dot020MixteBlack);
		// Selects LINE_CONTINUOUS_070_BLACK, the same line DocumentData starts with as its current
		// line and as each outline entry.
		selectedLineName = DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK.getName();
	}
}
