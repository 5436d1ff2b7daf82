package com.lorlatec.graphic.design.action.listener;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;

import javax.swing.JPanel;

/**
 * The popup menu basic class
 * 
 */
public abstract class PopupMenuActionListenerBase extends ActionListenerBase
{

   /** The current popup menu */
   private PopupObject popupMenu = null;

   /**
    * Constructor to instantiate the document data common component
    * @param clientDoc The document client panel
    */
   public PopupMenuActionListenerBase(final JPanel clientDoc, final DocumentData data, final PopupObject popupMenu)
   {
      super(clientDoc, data);
      // The popup is stored as given without checks and is only read back through getPopupMenu; it
      // is never replaced later.
      this.popupMenu = popupMenu;
   }

   /**
    * @return the currentPopupMenu
    */
   public PopupObject getPopupMenu()
   {
      return popupMenu;
   }

}
