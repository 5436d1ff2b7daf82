package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.FillHatching;

/**
 * Ordered list of hatching.
 */
public class NewHatching extends NewFill
{
	/**
	 * Construction of the ordered list of hatching.
	 */
	public NewHatching()
	{
		super();
	}

	/**
	 * Initialise by default the ordered list of hatching.
	 */
	@Override
	protected void initDefault()
	{
		// Runs from the NewFill constructor. It adds six hatchings in a fixed order: 30, 45 and
		// 60, then their NEGATIF counterparts.
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_30.clone());
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_45.clone());
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_60.clone());
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_NEGATIF_30.clone());
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_NEGATIF_45.clone());
		this.listFill.addFill((FillHatching)FillHatching.HATCHING_CLASSIC_NEGATIF_60.clone());
		// Selects HATCHING_CLASSIC_45, the same fill DocumentData starts with and NewFill.update
		// resets to.
		this.selectedFillName = FillHatching.HATCHING_CLASSIC_45.getName();
	}
}
