package com.lorlatec.graphic.design.popup;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.popup.action.common.HatchingPopupBaseActionListener;
import com.lorlatec.graphic.design.popup.action.common.TypeLinePopupBaseActionListener;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * b Contains information for popup menu.<br>
 * e<br>
 * e<br>
 * */
public class PopupObject
{
	// --------------------------------------------------------------------------
	/**
	 * b Contains the "popup" computer aided design.<br>
	 * e<br>
	 * e<br>
	 */
	private PopupMenuObject obj = null;

	/**
	 * b Contains the mouse point.<br>
	 * e<br>
	 * e<br>
	 */
	private Point2D pMouse = null;

	/**
	 * b Main "popup" menu.<br>
	 * e<br>
	 * e<br>
	 */
	private JPopupMenu popupMenu = null;

	/**
	 * b Action listener for specific hatching "popup" menu.<br>
	 * e<br>
	 * e<br>
	 */
	private HatchingPopupBaseActionListener typeHatching = null;

	/**
	 * b Icon for specific hatching "popup" menu.<br>
	 * e<br>
	 * e<br>
	 */
	private ImageIcon typeHatchingIcon = null;

	/**
	 * b Action listener for specific type line "popup" menu.<br>
	 * e<br>
	 * e<br>
	 */
	private TypeLinePopupBaseActionListener typeLine = null;

	/**
	 * b Icon for specific type line "popup" menu.<br>
	 * e<br>
	 * e<br>
	 */
	private ImageIcon typeLineIcon = null;

	/***************************************************************************
	 * b Constructors. <b><br>
	 * <br>
	 */
	public PopupObject()
	{
		// No setup is done here; the popup menu, listener prototypes, icons, object and mouse
		// point are all supplied later through the setters.
		super();
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method adds the hatching "popup" menu.<br>
	 * e @param _doc : "document (data)".<br>
	 *<br>
	 * e<br>
	 */
	public void addHatchingMenu(final DocumentData _doc)
	{
		// The popup menu must already be set and hold at least one item. Its last component is
		// read without an emptiness check and cast to JMenuItem, which a JMenu also passes.
		try
		{
			// Remove a previously added hatching menu
			int nbItemsMenu = this.popupMenu.getComponentCount();
			// Only the last entry is examined, so an earlier hatching submenu is replaced only if
			// nothing else was appended after it.
			String name = ((JMenuItem) this.popupMenu.getComponent(nbItemsMenu-1)).getText();
			// The match uses the same translated title given to the new submenu below, ignoring
			// case, so both must stay the same key.
			if ((name != null) && (name.equalsIgnoreCase(TranslationGeneric.getInstance().translation("Type de hachures"))))
				this.popupMenu.remove(nbItemsMenu-1);

			ListFill listFill = _doc.getNewHatching().getListFill();
			List<String> nameColl2 = listFill.getFillNameList();
			JMenu lmenu = new JMenu(TranslationGeneric.getInstance().translation("Type de hachures"));
			lmenu.setIcon(this.typeHatchingIcon);
			// Items follow the order of getFillNameList. An empty list still appends an empty
			// submenu.
			for (String s : nameColl2)
			{
				JMenuItem itemMenu = new JMenuItem(s);
				Fill hat = listFill.getFill(s);
				// Each item gets its own clone of the prototype listener so it keeps its own Fill.
				// With one shared instance every item would apply the last fill set. The prototype
				// must be set through setHatchingActionListener first.
				HatchingPopupBaseActionListener customCursor = (HatchingPopupBaseActionListener) this.typeHatching.clone();
				customCursor.setHatching(hat);
				itemMenu.addActionListener(customCursor);
				lmenu.add(itemMenu);
			}
			this.popupMenu.add(lmenu);

		}
		catch (CloneNotSupportedException e)
		{
			// The listener prototypes are expected to support clone, so the checked exception is
			// rethrown unchecked rather than declared.
			throw new RuntimeException("Must never happens", e);
		}
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method adds the type line "popup" menu.<br>
	 * e @param _doc : "document (data)".<br>
	 *<br>
	 * e<br>
	 */
	public void addTypeLineMenu(final DocumentData _doc)
	{
		// Same precondition as the hatching menu: the popup menu must be set and not empty.
		try
		{
			// Remove a previously added type line menu
			int nbItemsMenu = this.popupMenu.getComponentCount();
			String name = ((JMenuItem) this.popupMenu.getComponent(nbItemsMenu-1)).getText();
			// Same last-entry rule as the hatching menu, keyed on the translated line type title.
			if ((name != null) && (name.equalsIgnoreCase(TranslationGeneric.getInstance().translation("Type de trait"))))
				this.popupMenu.remove(nbItemsMenu-1);

			NewLine ndl = _doc.getNewLines();
			NewLineDouble ndD = _doc.getNewLinesDouble();
			ListLine ll = ndl.getListLine();
			ListLineDouble llD = ndD.getListLineDouble();
			List<String> nameColl1 = ll.getLineNameList();
			List<String> nameColl2 = llD.getLineDoubleNameList();
			JMenu lmenu = new JMenu(TranslationGeneric.getInstance().translation("Type de trait"));
			lmenu.setIcon(this.typeLineIcon);
			// Single line definitions come first, then double line definitions, all in one
			// submenu.
			for (String s : nameColl1)
			{
				JMenuItem itemMenu = new JMenuItem(s);
				DefinitionLine dl = ll.getLine(s);
				// A fresh clone per item keeps each item bound to its own line definition. The
				// prototype must be set through setTypeLineActionListener first.
				TypeLinePopupBaseActionListener customCursor = (TypeLinePopupBaseActionListener) this.typeLine.clone();
				customCursor.setDefLine(dl);
				itemMenu.addActionListener(customCursor);
				lmenu.add(itemMenu);
			}
			for (String s : nameColl2)
			{
				JMenuItem itemMenu = new JMenuItem(s);
				DefinitionLine_Double dl = llD.getLineDouble(s);
				TypeLinePopupBaseActionListener customCursor = (TypeLinePopupBaseActionListener) this.typeLine.clone();
				customCursor.setDefLine(dl);
				itemMenu.addActionListener(customCursor);
				lmenu.add(itemMenu);
			}
			this.popupMenu.add(lmenu);
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method gets the "popup" object.<br>
	 * e<br>
	 * @return : "popup" object<br>
	 *<br>
	 * e<br>
	 */
	public PopupMenuObject getObj()
	{
		return this.obj;
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method gets the point mouse.<br>
	 * e@return :point mouse.<br>
	 *<br>
	 * e<br>
	 */
	public Point2D getPointMouse()
	{
		return this.pMouse;
	}

	// --------------------------------------------------------------------------
	/**
	 * b This method gets the "popup" menu.<br>
	 * e@return :"popup" menu.<br>
	 *<br>
	 * e<br>
	 */
	public JPopupMenu getPopupMenu()
	{
		return this.popupMenu;
	}

	/***************************************************************************
	 * b Sets. <br>
	 *<br>
	 */
	/**
	 * b This method sets the specific hatching "popup" menu action listener.<br>
	 * e@param _hatching : specific hatching "popup" menu action listener.<br>
	 *<br>
	 * e<br>
	 */
	public void setHatchingActionListener(final HatchingPopupBaseActionListener _hatching)
	{
		this.typeHatching = _hatching;
	}

	/**
	 * b This method sets the icon for specific hatching "popup" menu.<br>
	 * e@param _hatchingIcon : icon.<br>
	 *<br>
	 * e<br>
	 */
	public void setHatchingIcon(final ImageIcon _hatchingIcon)
	{
		this.typeHatchingIcon = _hatchingIcon;
	}

	/**
	 * b This method sets the "popup" object.<br>
	 * e@param _obj : "popup" object.<br>
	 *<br>
	 * e<br>
	 */
	public void setObj(final PopupMenuObject _obj)
	{
		this.obj = _obj;
	}

	/**
	 * b This method sets the point mouse.<br>
	 * e@param _pMouse : point mouse.<br>
	 *<br>
	 * e<br>
	 */
	public void setPointMouse(final Point2D _pMouse)
	{
		this.pMouse = _pMouse;
	}

	/**
	 * b This method sets "popup" menu.<br>
	 * e@param _popupMenu : "popup" menu.<br>
	 *<br>
	 * e<br>
	 */
	public void setPopupMenu(final JPopupMenu _popupMenu)
	{
		// Must be set before addHatchingMenu or addTypeLineMenu, which read its components without
		// a null check.
		this.popupMenu = _popupMenu;
	}

	/**
	 * b This method sets the specific type line "popup" menu action listener.<br>
	 * e@param _typeLine : specific type line "popup" menu action listener.<br>
	 *<br>
	 * e<br>
	 */
	public void setTypeLineActionListener(final TypeLinePopupBaseActionListener _typeLine)
	{
		this.typeLine = _typeLine;
	}

	/**
	 * b This method sets the icon for specific type line "popup" menu.<br>
	 * e@param _typeLineIcon : icon.<br>
	 *<br>
	 * e<br>
	 */
	public void setTypeLineIcon(final ImageIcon _typeLineIcon)
	{
		this.typeLineIcon = _typeLineIcon;
	}

	// --------------------------------------------------------------------------
}

// --------------------------------------------------------------------------
