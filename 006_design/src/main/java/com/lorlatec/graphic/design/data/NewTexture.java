/*
 * Supplies texture fills through the initDefault override that the NewFill constructor calls.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.FillTexture;

public class NewTexture extends NewFill
{
	public NewTexture()
	{
		super();
	}

	@Override
	protected void initDefault()
	{
		// An empty texture list leaves the selected name null.
		this.listFill.addAll(FillTexture.getList());
		// Selects the first texture, when there is one.
		if (!FillTexture.getList().isEmpty())
		{
			this.selectedFillName = FillTexture.getList().get(0).getName();
		}
	}
}
