/*
 * Inserts a line into an array element chosen from a popup menu by changing a clone of it. start
 * calls init; init runs the base setup and, if document data exists, logs a translated message,
 * then calls the empty configuration and reboot methods and treat. treat reads the array and mouse
 * point from the shared PopupObject and replaces the original with the edited clone.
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
 * b Action array line add base.<b><br>
 * e<br>
 * e<br>
 */
public abstract class ArrayLineAddPopupBaseActionListener extends
		PopupMenuActionListenerBase
{
	// --------------------------------------------------------------------------

	/**
	 * b Constructors.<br>
	 * e<br>
	 * e<br>
	 */
	public ArrayLineAddPopupBaseActionListener(final JPanel _panel,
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
		// treat is reached only when document data is non-null.
		if (dd != null)
		{
			log(TranslationGeneric.getInstance().translation("Ajout d'une ligne."), "Normal");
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
			// ClassCastException results if the popup object is not an Array2DDesign.
			Array2DDesign geoD = (Array2DDesign) po.getObj();

			// The index given to lineAdd is getPosYStart of the cell under the mouse, called with
			// the column count; the cell is not null-checked, so the point must fall inside the
			// array.
			int numLine = geoD.getCellInside(po.getPointMouse()).getPosYStart(geoD.getNbrColumn());

			Array2DDesign geoToAdd = (Array2DDesign) geoD.clone();

			// Action
			geoToAdd.lineAdd(this.getDocumentData(), numLine);

			// Modify.
			this.removeElement(geoD);
			// Following removeElement, the original also leaves the selection, then the clone is
			// added as both element and selection.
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
			// Runs after success or exception.
			super.treatEnd();
		}
	}

	// --------------------------------------------------------------------------
}

// --------------------------------------------------------------------------
