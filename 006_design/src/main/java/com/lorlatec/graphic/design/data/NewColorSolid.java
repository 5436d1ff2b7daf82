/*
 * Supplies the solid colour fills: the NewFill constructor calls this initDefault override, which
 * loads four solid colours in order.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.FillColorSolid;

public class NewColorSolid extends NewFill
{
	public NewColorSolid()
	{
		super();
	}

	@Override
	protected void initDefault()
	{
		this.listFill.addFill(FillColorSolid.COLOR_SOLID_YELLOW_100);
		this.listFill.addFill(FillColorSolid.COLOR_SOLID_GREEN_100);
		this.listFill.addFill(FillColorSolid.COLOR_SOLID_RED_100);
		this.listFill.addFill(FillColorSolid.COLOR_SOLID_BLUE_100);
		// Yellow, the first one added, starts selected.
		this.selectedFillName = FillColorSolid.COLOR_SOLID_YELLOW_100.getName();
	}
}
