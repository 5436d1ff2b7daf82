package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Load header information
 */
public class HeaderLoaderXml extends LoaderXml {

	/**
	 * Header information
	 */
	private final FileHeader header = new FileHeader();

	/**
	 * Action listener
	 */
	private ActionListenerBase myActionListener = null;

	/**
	 * New document
	 */
	private Document newDocument = null;

	/**
	 * Header information getter
	 * 
	 * @return Header information
	 */
	public FileHeader getHeader() {
		// One header object lives for the whole loader and each load() writes into it again, so a
		// reference taken earlier sees later loads.
		return header;
	}

	/**
	 * Load header
	 * 
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	public void load() throws LoadXmlFileException {
		// Loading the header
		loadHeader();
	}

	/**
	 * Action listener setter
	 * 
	 * @param myActionListener
	 *            Action listener
	 */
	public void setMyActionListener(ActionListenerBase myActionListener) {
		// Must be set before load(): every failure path logs through this listener before
		// throwing.
		this.myActionListener = myActionListener;
	}

	/**
	 * New document setter
	 * 
	 * @param newDocument
	 *            New document
	 */
	public void setNewDocument(Document newDocument) {
		this.newDocument = newDocument;
	}

	/**
	 * Load the paper format node
	 * 
	 * @param elementHeader
	 *            Element "header"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	private void loadFormat(Element elementHeader) throws LoadXmlFileException {
		Element elementFormat = null;

		elementFormat = findNode(elementHeader, "format", false);
		if (elementFormat != null) {
			String format = UtilsLoaderXml.loadString(elementFormat, "name", myActionListener);
			double width = UtilsLoaderXml.loadDouble(elementFormat, "width", myActionListener);
			double height = UtilsLoaderXml.loadDouble(elementFormat, "height", myActionListener);
			String oriTxt = UtilsLoaderXml.loadString(elementFormat, "orientation", myActionListener);
			// The comparison ignores case. Any other text, including a misspelt portrait value, is
			// stored as 2.
			int orientation = oriTxt.equalsIgnoreCase("FORMAT_PORTRAIT") ? 1 : 2;
			header.setFormat(format);
			header.setFormatWidth(width);
			header.setFormatHeight(height);
			header.setFormatOrientation(orientation);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [format]");
			// Logged as an error before the exception, so the listener sees the failure even if
			// the caller drops the exception.
			myActionListener.log(msg, "Error");
			throw new LoadXmlFileException(msg);
		}
	}

	/**
	 * Load the frame node
	 * 
	 * @param elementHeader
	 *            Element "header"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	@SuppressWarnings("unchecked")
	private void loadFrame(Element elementHeader) throws LoadXmlFileException {
		Element elementFrame = null;

		elementFrame = findNode(elementHeader, "frame", false);
		if (elementFrame != null) {
			boolean activate = UtilsLoaderXml.loadBoolean(elementFrame, "active", myActionListener);
			String typeS = UtilsLoaderXml.loadString(elementFrame, "type", myActionListener);
			// Same rule as orientation: only "FRAME_ALONE" (any case) gives 1, everything else
			// gives 2.
			int type = typeS.equalsIgnoreCase("FRAME_ALONE") ? 1 : 2;
			header.setFrame(activate);
			header.setFrameTYpe(type);

			// Load values for cartridge
			List<Element> listValues = new ArrayList<Element>();
			findNodes(listValues, elementFrame, "*", activate);
			// One string per node found, empty values allowed, so the list length follows the node
			// count.
			List<String> cartridgeValues = new ArrayList<String>();
			int nb = listValues.size();
			for (int i = 0; i < nb; i++) {
				cartridgeValues.add(UtilsLoaderXml.loadStringEmptyIsPossible(listValues.get(i), "value"));
			}
			header.setCartridgeValues(cartridgeValues);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [frame]");
			myActionListener.log(msg, "Error");
			throw new LoadXmlFileException(msg);
		}
	}

	/**
	 * Load the header node
	 * 
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	@SuppressWarnings("unchecked")
	private void loadHeader() throws LoadXmlFileException {
		Element elementDocument = findNode(newDocument, "document", false);

		// Loading header values

		List<Element> listX = new ArrayList<Element>();
		// Exactly one header node under "document" is accepted; none or several both log and
		// throw. Version, format and frame are required, while unit and scale fall back to
		// defaults. If a later step throws, values from earlier steps stay in the header.
		findNodes(listX, elementDocument, "header", false);
		Element elementHeader = null;
		// Only one header
		if (listX.size() == 1) {
			// Header
			elementHeader = listX.get(0);
			// Version
			loadVersion(elementHeader);
			// Unit
			loadUnit(elementHeader);
			// Scale
			loadScale(elementHeader);
			// Format
			loadFormat(elementHeader);
			// Frame
			loadFrame(elementHeader);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [header]");
			myActionListener.log(msg, "Error");
			throw new LoadXmlFileException(msg);
		}
	}

	/**
	 * Load the scale node
	 * 
	 * @param elementHeader
	 *            Element "header"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	private void loadScale(Element elementHeader) throws LoadXmlFileException {
		Element elementScale = null;

		elementScale = findNode(elementHeader, "scale", false);
		if (elementScale != null) {
			int num = UtilsLoaderXml.loadInteger(elementScale, "num", myActionListener);
			int den = UtilsLoaderXml.loadInteger(elementScale, "den", myActionListener);
			header.setScaleNum(num);
			header.setScaleDen(den);
		} else {
			// By default :
			header.setScaleNum(1);
			header.setScaleDen(1);
		}
	}

	/**
	 * Load the unit node
	 * 
	 * @param elementHeader
	 *            Element "header"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	private void loadUnit(Element elementHeader) throws LoadXmlFileException {
		Element elementUnit = null;

		elementUnit = findNode(elementHeader, "unit", false);
		// A missing unit node resets the unit to "mm" instead of leaving it, since the header may
		// hold a value from an earlier load.
		if (elementUnit != null) {
			String unit = UtilsLoaderXml.loadString(elementUnit, "value", myActionListener);
			header.setUnit(unit);
		} else {
			// By default :
			header.setUnit("mm");
		}
	}

	/**
	 * Load the version node
	 * 
	 * @param elementHeader
	 *            Element "header"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	private void loadVersion(Element elementHeader) throws LoadXmlFileException {
		Element elementVersion = null;

		elementVersion = findNode(elementHeader, "version", false);
		if (elementVersion != null) {
			String version = UtilsLoaderXml.loadString(elementVersion, "value", myActionListener);
			header.setVersion(version);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [version]");
			myActionListener.log(msg, "Error");
			throw new LoadXmlFileException(msg);
		}
	}
}
