package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.Fill;

import fr.zalrolor.resolve.ListMapSearch;

import java.util.List;

/**
 * List of filling.
 */
public class ListFill extends ListMapSearch<String, Fill>
{
	/**
	 * Add a list of filling.
	 *
	 * @param listFill The filling to append.
	 */
	public void addAll(final List<? extends Fill> listFill)
	{
		// Fills are added one at a time, in list order.
		for (final Fill fill : listFill)
		{
			addFill(fill);
		}
	}

	/**
	 * Add a filling.
	 *
	 * @param fill The filling to append.
	 */
	public void addFill(final Fill fill)
	{
		// Fills are keyed by their name, which is what getFill and deleteFill look up.
		add(fill.getName(), fill);
	}

	/**
	 * Delete a filling identified by his name.
	 *
	 * @param fillName The name of the filling to delete.
	 */
	public void deleteFill(final String fillName)
	{
		removeFieldOne(fillName);
	}

	/**
	 * Get a filling identified by his name.
	 *
	 * @param fillName The name of the gotten filling.
	 * @return The filling identified by his name.
	 */
	public Fill getFill(final String fillName)
	{
		return getFieldOne(fillName);
	}

	/**
	 * Get the filling list.
	 *
	 * @return The filling list.
	 */
	public List<String> getFillNameList()
	{
		return getListFieldOne();
	}

	/**
	 * Map the existing values in the list.
	 * 
	 * @return The mapped values.
	 */
	public List<Fill> values() {
		return getListFieldTwo();
	}

}
