package com.lorlatec.graphic.design.popup;

/**
 * b "Popup" menu object.<br>
 * b This is a common type of the popup menuitem<br>
 * e<br>
 * e<br>
 * */
public interface PopupMenuObject {
	// --------------------------------------------------------------------------
}

// --------------------------------------------------------------------------
