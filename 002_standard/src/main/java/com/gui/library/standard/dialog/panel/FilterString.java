/*
 * Document that accepts an insertion whole or drops it silently. Every character must be in the
 * allowed set, and optional rules then limit where a minus and a decimal separator may go.
 */
package com.gui.library.standard.dialog.panel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class FilterString extends PlainDocument{

	private static final long serialVersionUID = 1L;
	 
	protected String acceptedChars = null;
	
	protected boolean negativeAccepted = false;
	
	protected boolean pointAccepted = false;
	
	public FilterString(final String acceptedChars){
		this.acceptedChars = acceptedChars;
	}
	
	@Override
	public void insertString(int offset, String str, AttributeSet attributes) throws BadLocationException{
		if(str == null)
			return;
		for(int i = 0; i < str.length(); i++)
			if(acceptedChars.indexOf(String.valueOf(str.charAt(i))) == -1)
				return;
		
		if (negativeAccepted){
			// Empty branches accept. A minus passes only as the first character of text inserted
			// at offset 0, so typing "-" after "12" is dropped.
			if (str.indexOf("-") == -1) {
			}
			else if (str.indexOf("-") == 0 && offset == 0){
			}
			else { 
				return;
			}
		}
		
		if (pointAccepted){
			// Typing "." at offset 0 is refused. Typing "." at offset 2 of "12" passes this test
			// and is kept only because "12" has no separator yet.
			if (str.indexOf(".") == -1 && str.indexOf(",") == -1){
			}
			else if ( 	!((str.indexOf(".") == 0 || str.indexOf(",") == 0) && offset == 0) && 
						( (str.length() == 1) || (str.indexOf(".") != str.length() - 1) || offset != str.length() - 1) &&
						( (str.length() == 1) || (str.indexOf(",") != str.length() - 1) || offset != str.length() - 1) ){
				// only one decimal separator in the whole text
				if (getText(0, getLength()).indexOf(".") == -1 && getText(0, getLength()).indexOf(",") == -1){
				}
				else{
				return;
				}
			}
			else{
				return;
			}
		}
		
		super.insertString(offset, str, attributes);
	}

	public void setNegativeAccepted(boolean negativeAccepted) {
		this.negativeAccepted = negativeAccepted;
		acceptedChars = acceptedChars+"-";
	}
	
	public void setPointAccepted(boolean t){
		this.pointAccepted = t;
		acceptedChars = acceptedChars+".,";
	}
}
