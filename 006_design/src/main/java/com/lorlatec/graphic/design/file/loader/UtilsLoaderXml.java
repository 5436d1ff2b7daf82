/*
 * Static helpers that read typed values from attributes of a DOM element for the XML loaders. The
 * required-value readers go through loadString, which rejects an empty attribute, then parse or
 * match the text. On any failure they build a translated message, log it as "Error" when a
 * listener is given, and throw LoadXmlFileException. The overloads that take a default read
 * through loadStringEmptyIsPossible, return the default for an empty attribute, and let parse
 * errors escape unchecked.
 */
package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;

import org.w3c.dom.Element;

class UtilsLoaderXml {

	// Expects three 3-digit components, each separated by one character.
	public static Color getStringToColor(String strW) {
		int r = 0;
		int g = 0;
		int b = 0;

		// Digits sit at indexes 0-2, 4-6 and 8-10, and the characters at 3 and 7 are not checked.
		// For example, "255,128,000" gives r=255, g=128, b=0. A non-digit makes parseInt throw
		// NumberFormatException, and a component above 255 makes the Color constructor throw
		// IllegalArgumentException.
		if (strW.length() == 11) {
			char r1 = strW.charAt(0);
			char r2 = strW.charAt(1);
			char r3 = strW.charAt(2);
			r = Integer.parseInt("" + r1 + r2 + r3);

			char g1 = strW.charAt(4);
			char g2 = strW.charAt(5);
			char g3 = strW.charAt(6);
			g = Integer.parseInt("" + g1 + g2 + g3);

			char b1 = strW.charAt(8);
			char b2 = strW.charAt(9);
			char b3 = strW.charAt(10);
			b = Integer.parseInt("" + b1 + b2 + b3);
		} else {
			// Any other length, such as "255,0,0", fails here with a NumberFormatException that
			// has no message; loadColor catches it as an IllegalArgumentException.
			throw new NumberFormatException();
		}
		return (new Color(r, g, b));
	}

	static boolean loadBoolean(Element elementTmp, String strW, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		boolean result = false;
		String strRoundUpElbw = elementTmp.getAttribute(strW);
		// getAttribute returns an empty string for an absent attribute, so missing and empty are
		// both reported as undefined.
		if (strRoundUpElbw.isEmpty()) {
			String msg = TranslationGeneric.getInstance().translation("L'attribut [") + strW
					+ TranslationGeneric.getInstance().translation("] n'est pas défini.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		} else if (strRoundUpElbw.equalsIgnoreCase("True")) {
			result = true;
		} else if (strRoundUpElbw.equalsIgnoreCase("False")) {
			result = false;
		} else {
			String msg = TranslationGeneric.getInstance().translation("La valeur [") + strRoundUpElbw
					+ TranslationGeneric.getInstance().translation("] n'est pas défini.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static Color loadColor(Element elementTmp, String strW, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		Color result = null;
		String strElbm = null;
		try {
			strElbm = elementTmp.getAttribute(strW);
			// An empty or absent attribute is not an error here: the method returns null and the
			// caller has to handle it.
			if (!strElbm.isEmpty()) {
				result = UtilsLoaderXml.getStringToColor(strElbm);
			}
		} catch (IllegalArgumentException e) {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas une couleur.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static DecorationType loadDecoration(Element elementTmp, String xmlParam, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		DecorationType result = null;
		String strElbm = UtilsLoaderXml.loadString(elementTmp, xmlParam, actionListenerBase);
		// Names are compared case-sensitively, so "flow" is rejected. An empty attribute never
		// gets here because loadString has already thrown.
		if (strElbm.equals("FLOW")) {
			result = DecorationType.FLOW;
		} else if (strElbm.equals("POINT")) {
			result = DecorationType.POINT;
		} else {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un Decoration.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static Design loadDesign(Element elementTmp, String xmlParam, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		Design result = null;
		String strElbm = UtilsLoaderXml.loadString(elementTmp, xmlParam, actionListenerBase);
		// Only these five exact uppercase names map to a Design; any other text is logged and
		// throws.
		if (strElbm.equals("CENTER")) {
			result = Design.CENTER;
		} else if (strElbm.equals("CENTER_LEFT")) {
			result = Design.CENTER_LEFT;
		} else if (strElbm.equals("CENTER_RIGHT")) {
			result = Design.CENTER_RIGHT;
		} else if (strElbm.equals("LEFT")) {
			result = Design.LEFT;
		} else if (strElbm.equals("RIGHT")) {
			result = Design.RIGHT;
		} else {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un Design.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static double loadDouble(Element elementTmp, String strW, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		double result = 0.0;
		String strElbm = null;
		try {
			// A missing attribute throws LoadXmlFileException from loadString, which this catch
			// does not intercept. Only unparsable text such as "1,5" reaches the message below.
			strElbm = UtilsLoaderXml.loadString(elementTmp, strW, actionListenerBase);
			result = Double.parseDouble(strElbm);
		} catch (NumberFormatException e) {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un nombre.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static double loadDouble(Element elementTmp, String strW, double defaultValue) {
		double result = defaultValue;
		String strElbm = null;

		strElbm = UtilsLoaderXml.loadStringEmptyIsPossible(elementTmp, strW);
		// An empty attribute gives defaultValue. Non-numeric text throws an unchecked
		// NumberFormatException that is neither logged nor wrapped.
		if (strElbm != null && !strElbm.isEmpty()) {
			result = Double.parseDouble(strElbm);
		}
		return result;
	}

	static int loadInteger(Element elementTmp, String strW, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		int result = 0;
		String strElbm = null;
		try {
			strElbm = UtilsLoaderXml.loadString(elementTmp, strW, actionListenerBase);
			// parseInt accepts only an optional sign and digits, so "1.5", or " 12" with a leading
			// space, is reported as not a number.
			result = Integer.parseInt(strElbm);
		} catch (NumberFormatException e) {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un nombre.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	static int loadInteger(Element elementTmp, String strW, int defaultValue) {
		int result = defaultValue;
		String strElbm = null;

		strElbm = UtilsLoaderXml.loadStringEmptyIsPossible(elementTmp, strW);
		// Same contract as the double overload: empty gives defaultValue, and bad text throws
		// NumberFormatException unchecked.
		if (strElbm != null && !strElbm.isEmpty()) {
			result = Integer.parseInt(strElbm);
		}

		return result;
	}

	static Sens loadSens(Element elementTmp, String xmlParam, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		Sens result = null;
		String strElbm = UtilsLoaderXml.loadString(elementTmp, xmlParam, actionListenerBase);
		// Only the exact uppercase texts INVERS and NORMAL are accepted.
		if (strElbm.equals("INVERS")) {
			result = Sens.INVERS;
		} else if (strElbm.equals("NORMAL")) {
			result = Sens.NORMAL;
		} else {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un Sens.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	/**
	 * Every required reader in this class calls this first. An absent or empty attribute is
	 * therefore reported as undefined and logged here, and callers never receive an empty string.
	 */
	static String loadString(Element elementTmp, String xmlParam, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		String result = elementTmp.getAttribute(xmlParam);
		if (result.isEmpty()) {
			String msg = TranslationGeneric.getInstance().translation("L'attribut [") + xmlParam
					+ TranslationGeneric.getInstance().translation("] n'est pas défini.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}

	/**
	 * Returns the raw text with no check. An absent attribute comes back as an empty string, which
	 * the default-value overloads test for.
	 */
	static String loadStringEmptyIsPossible(Element elementTmp, String xmlParam) {
		return elementTmp.getAttribute(xmlParam);
	}

	static Value loadValueType(Element elementTmp, String xmlParam, ActionListenerBase actionListenerBase)
			throws LoadXmlFileException {
		Value result = null;
		String strElbm = UtilsLoaderXml.loadString(elementTmp, xmlParam, actionListenerBase);
		// Exactly three uppercase texts are accepted; any other text is logged and throws.
		if (strElbm.equals("TOLERENCE")) {
			result = Value.TOLERENCE;
		} else if (strElbm.equals("ADJUST")) {
			result = Value.ADJUST;
		} else if (strElbm.equals("NOMINAL")) {
			result = Value.NOMINAL;
		} else {
			String msg = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + strElbm
					+ TranslationGeneric.getInstance().translation("] ne représente pas un Value.");
			if (actionListenerBase != null) {
				actionListenerBase.log(msg, "Error");
			}
			throw new LoadXmlFileException(msg);
		}
		return result;
	}
}
