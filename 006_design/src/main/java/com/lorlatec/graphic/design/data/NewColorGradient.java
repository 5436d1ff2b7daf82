/*
 * Supplies the gradient fills: the NewFill constructor calls this initDefault override, which
 * loads two gradients.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.FillColorGradient;

public class NewColorGradient extends NewFill
{
	public NewColorGradient()
	{
		super();
	}

	@Override
	protected void initDefault()
	{
		this.listFill.addFill(FillColorGradient.COLOR_GRADIENT_1);
		this.listFill.addFill(FillColorGradient.COLOR_GRADIENT_2);
		// The first gradient is selected by default.
		this.selectedFillName = FillColorGradient.COLOR_GRADIENT_1.getName();
	}
}
