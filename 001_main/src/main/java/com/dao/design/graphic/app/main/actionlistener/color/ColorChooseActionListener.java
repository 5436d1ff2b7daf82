/*
 * Opens a modal colour chooser that starts on the document's current colour. Once the dialog
 * closes, the chosen colour goes to the two apply buttons of the shared colour toolbar and then
 * back into the document data. The chooser runs from init, after the base initialisation, so init
 * does not return until the user closes the dialog. log and printAction send text to the watch
 * pane and the status-bar label.
 */
package com.dao.design.graphic.app.main.actionlistener.color;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.ColorChooserDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.lorlatec.graphic.design.action.listener.base.color.ColorChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class ColorChooseActionListener extends ColorChooseBaseActionListener {
	
	private JLabel							stateBarLabel = null;
	
	private JStyleTextScrollPane 			stateWatchPane = null;
	
	public ColorChooseActionListener( JLabel stateBarLabel , JStyleTextScrollPane stateWatchPane ,
			ClientDocumentPanel clientDocumentPanel , DocumentData documentData ) {
		
		super( clientDocumentPanel , documentData );
		
		this.stateBarLabel = stateBarLabel;
		
		this.stateWatchPane = stateWatchPane;
	}
	
	/**
	 * The dialog opens only after super.init() has returned.
	 */
	public void init() {
		
		super.init();

		treat();
	}
	
	public void log( String message , String type ) {
		
		this.stateWatchPane.appendStyledLineText( message , type );
	}
	
	public void printAction( String message ) {
		
		this.stateBarLabel.setText( message );
	}
	
	public void treat() {
		
		DocumentData documentData = this.getDocumentData();
		
		Color color = documentData.getCurrentColor();
		
		ColorChooserDialog colorChooserDialog = new ColorChooserDialog( color );
		
		// The dialog is modal: setVisible blocks until it closes, and the colour is read
		// afterwards. Cancel puts the chooser back on the document's current colour.
		JDialog colorDialog = JColorChooser.createDialog( null , TranslationGeneric
				.getInstance().translation( "Choix de la couleur courante" )
				, true , colorChooserDialog , null , new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						colorChooserDialog.setColor( documentData.getCurrentColor() );
					}
				} );
		
		colorDialog.setVisible( true );
		
		// Example: the current colour is red and the user picks blue, then OK, so blue is read
		// here. If the user presses Cancel instead, the chooser is reset to red, so the buttons
		// are repainted red and the document keeps red.
		color = colorChooserDialog.getColor();
		
		// The toolbar comes from the application singleton, not from the constructor arguments.
		// Both of its buttons are updated before the document colour is stored.
		JColorToolBar colorToolBar = ZalroLorSingleton.getInstance().getColorToolBar();
		
		colorToolBar.changeColorApplyButton( color );
		
		colorToolBar.changeColorApplyInsideButton( color );
		
		documentData.setCurrentColor( color );
	}
	
}
