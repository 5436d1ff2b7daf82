/*
 * Runs the library's normal-hatching popup action, then makes the popup's "Mode" submenu show this
 * mode as the current one. Messages go to the status label (replaced) or the watch pane (added).
 * After the base start, start finds the submenu whose action command is "Mode". It marks "Normale"
 * as selected and disabled, and "Adaptative" as unselected and enabled, so only the other mode can
 * still be picked.
 */
package com.dao.design.graphic.app.main.popup.hatching;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.hatching.TypeNormalPopupBaseActionListener;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TypeNormalPopupActionListener extends TypeNormalPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public TypeNormalPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
	
	@Override
	public void start() {
		// The base start runs first, so the menu states set below are what remains when start
		// returns.
		super.start();
		
		JPopupMenu myMenu = getPopupMenu().getPopupMenu();
		
		// Scans the top-level popup items from last to first. Only JMenu items are checked,
		// matched by action command rather than label text.
		for( int i=myMenu.getComponentCount()-1; i>=0; i-- ) {
			Component component = myMenu.getComponent(i);
			
			if( component instanceof JMenu ) {
				JMenu menu = (JMenu) component;
				
				if( "Mode".equals(menu.getActionCommand()) ) {
					JPopupMenu menuMode = menu.getPopupMenu();
					
					// Only items whose action command is "Adaptative" or "Normale" change. Any
					// other entry, or a non-JMenuItem component, is left alone.
					for( int j=menuMode.getComponentCount()-1; j>=0; j-- ) {
						Component compo = menuMode.getComponent(j);
						
						if( compo instanceof JMenuItem ) {
							JMenuItem item = (JMenuItem) compo;
							String actionCommand = item.getActionCommand();
							
							if( "Adaptative".equals(actionCommand) ) {
								item.setSelected(false);
								item.setEnabled(true);
							} else if( "Normale".equals(actionCommand) ) {
								item.setSelected(true);
								item.setEnabled(false);
							}
						}
					}
										
					// Stops after the first "Mode" submenu found from the end, so any earlier
					// submenu with the same command stays unchanged.
					break;
				}
			}
		}
	}
}
