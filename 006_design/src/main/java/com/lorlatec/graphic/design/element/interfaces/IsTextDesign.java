package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.data.DocumentData;

/**
 * Interface to manage the text modification to the design element object
 * 
 */
public interface IsTextDesign extends IsInterfaceSelectedDesign {

	/**
	 * Method to set the align to left
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textAlignLeft(final DocumentData objectsProperties);

	/**
	 * Method to set the align to right
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textAlignRight(final DocumentData objectsProperties);

	/**
	 * Method to set the align to center
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textAlignCenter(final DocumentData objectsProperties);

	/**
	 * Method to set the align to justify
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textAlignJustify(final DocumentData objectsProperties);

	/**
	 * Method to set the bold to the text
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textBold(final DocumentData objectsProperties);

	/**
	 * Method to set the italic to the text
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textItalic(final DocumentData objectsProperties);

	/**
	 * Method to set the underline to the text
	 * 
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void textUnderline(final DocumentData objectsProperties);

	/**
	 * Method to set the font Name
	 * 
	 * @param fontName
	 *            of the text
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void setFont(final DocumentData objectsProperties, final String fontName);

	/**
	 * Method to set the size Font
	 * 
	 * @param fontSize
	 *            of the font size
	 * @param objectsProperties
	 *            object properties
	 */
	public abstract void setSizeFont(final DocumentData objectsProperties, final double fontSize);

}
