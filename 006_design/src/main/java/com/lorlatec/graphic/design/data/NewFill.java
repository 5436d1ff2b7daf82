package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.FillHatching;

/**
 * Ordered list of filling.
 */
public class NewFill
{
	/**
	 * The hatching list (see {@link #listFill}).
	 */
	protected ListFill listFill;

	/**
	 * Name of hatching used (selected hatching) (see {@link #selectedFillName}).
	 */
	protected String selectedFillName;

	private NewColorGradient newColorGradient;
	private NewColorSolid newColorSolid;
	private NewHatching newHatching;
	private NewTexture newTexture;

	/**
	 * initDefault is called here, before any subclass field initialiser runs. The base initDefault
	 * reads newHatching, which is null in this form, so this constructor suits only subclasses
	 * that override initDefault.
	 */
	public NewFill()
	{
		super();
		this.listFill = new ListFill();
		this.selectedFillName = null;
		this.newColorGradient = null;
		this.newHatching = null;
		this.newTexture = null;
		this.initDefault();
	}

	/**
	 * Construction of the ordered list of filling.
	 *
	 * @param newHatching The ordered list of hatching.
	 * @param newColorSolid The color filling.
	 * @param newColorGradient The gradient filling.
	 * @param newTexture The texture gradient.
	 */
	public NewFill(final NewHatching newHatching, final NewColorSolid newColorSolid, 
			final NewColorGradient newColorGradient, final NewTexture newTexture)
	{
		// Fields are stored before initDefault, which copies the fills of newHatching; newHatching
		// must not be null.
		super();
		this.listFill = new ListFill();
		this.selectedFillName = null;
		this.newHatching = newHatching;
		this.newColorSolid = newColorSolid;
		this.newColorGradient = newColorGradient;
		this.newTexture = newTexture;
		this.initDefault();
	}

	/**
	 * Get the hatching list.
	 *
	 * @return The hatching list.
	 */
	public ListFill getListFill()
	{
		return (ListFill) listFill.clone();
	}

	/**
	 * Name of hatching used (selected hatching).
	 *
	 * @return Name of hatching used (selected hatching).
	 */
	public String getSelectedFillName()
	{
		return selectedFillName;
	}

	/**
	 * Set the hatching list.
	 *
	 * @param listFillBis The hatching list.
	 */
	public void setListHatching(final ListFill listFillBis)
	{
		listFill = listFillBis;
	}

	/**
	 * Set the name of hatching used (selected hatching).
	 *
	 * @param selectedFillNameBis Name of hatching used (selected hatching).
	 */
	public void setSelectedHatchingName(final String selectedFillNameBis)
	{
		selectedFillName = selectedFillNameBis;
	}

	public void update(final NewHatching newHatching, final NewColorSolid newColorSolid, 
			final NewColorGradient newColorGradient, final NewTexture newTexture)
	{
		// Drops the current entries, then adds the hatching fills in their order. The selection
		// goes back to HATCHING_CLASSIC_45.
		this.listFill.clear();
		this.listFill.addAll(newHatching.getListFill().values());
		this.selectedFillName = FillHatching.HATCHING_CLASSIC_45.getName();
	}

	/**
	 * Initialise by default the ordered list of hatching.
	 */
	protected void initDefault()
	{
		update(this.newHatching, this.newColorSolid, this.newColorGradient, this.newTexture);
		this.selectedFillName = FillHatching.HATCHING_CLASSIC_45.getName();
	}
}
