/*
 * Sets the size of the column under the mouse in an array element picked from a popup menu, using
 * the value held in this listener. start simply calls init; init runs the base setup and, when
 * document data is present, logs a translated message and calls configuration, reboot and treat in
 * turn. treat edits a clone of the array and swaps it in for the original.
 */
package com.lorlatec.graphic.design.popup.action.array;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * b Action array column size base.<b><br>
 * e<br>
 * e<br>
 */
public abstract class ArrayColumnSizePopupBaseActionListener extends
		PopupMenuActionListenerBase
{
	// --------------------------------------------------------------------------
	/** Value for column size. */
	private double value = 0.0;
	
	// --------------------------------------------------------------------------
	/**
	 * b Constructors.<br>
	 * e<br>
	 * e<br>
	 */
	public ArrayColumnSizePopupBaseActionListener(final JPanel _panel,
			final DocumentData _dd, PopupObject _po)
	{
		super(_panel, _dd, _po);

	}

	// --------------------------------------------------------------------------
	/** configuration */
	@Override
	public void configuration(DocumentData _dd)
	{
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method initializes this action.<br>
	 * e<br>
	*/
	@Override
	public void init()
	{
		super.init();
		DocumentData dd = getDocumentData();
		// Nothing happens at all when document data is null.
		if (dd != null)
		{
			log(TranslationGeneric.getInstance().translation("Dimension de la colonne."), "Normal");
			this.configuration(dd);
			this.reboot(dd);
			this.treat();
		}
	}


	/**
	 * b reboot.<b><br>
	 * e<br>
	 * e<br>
	 */
	@Override
	public void reboot(DocumentData _dd)
	{
	}

	
	/**
	 * b This method users start the "popup" activation.<br>
	 * e<br>
	*/
	@Override
	public void start()
	{
		this.init();
	}

	/**
	 * b This method treatments.<b><br>
	 * <br>
	 * Code specific action.
	 * <br>
	 * e<br>
	 *<br>
	 */
	@Override
	public void treat()
	{
		try
		{
			// -----------------------------------------------------------------------------------------------------
			// -----------------------------------------------------------------------------------------------------
			super.treat();
			
			PopupObject po = this.getPopupMenu();
			Array2DDesign geoD = (Array2DDesign) po.getObj();

			// The column index comes from the cell holding the mouse point, which must lie inside
			// the array since the cell is used unchecked.
			int numCol = geoD.getCellInside(po.getPointMouse()).getPosXStart(geoD.getNbrColumn());

			// columnSize, given the stored value, is called on this clone, not on the original.
			Array2DDesign geoToAdd = (Array2DDesign) geoD.clone();

			// Action
			geoToAdd.columnSize(this.getDocumentData(), numCol, this.value);

			// Modify.
			this.removeElement(geoD);
			// With removeElement above, the original leaves the elements and the selection, and
			// the resized clone is added to both.
			this.removeSelected(geoD);
			this.addElement(geoToAdd);
			this.addSelected(geoToAdd);
			// -----------------------------------------------------------------------------------------------------
			// -----------------------------------------------------------------------------------------------------
		} 
		catch (NotPossibleException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		finally
		{
			// Always runs, even if treat throws.
			super.treatEnd();
		}
	}

	// --------------------------------------------------------------------------

	protected void setValue(double value)
	{
		// Stores the size that the next treat passes to columnSize; it stays 0.0 until set, so a
		// subclass must call this before start.
		this.value = value;
	}
	
	// --------------------------------------------------------------------------
}

// --------------------------------------------------------------------------
