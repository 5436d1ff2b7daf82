package com.lorlatec.graphic.design.file.loader;

import java.util.List;

/**
 * Header information of XML file
 */
public class FileHeader {

	/**
	 * Values linked to cartridge information parameters
	 */
	private List<String> cartridgeValues = null;

	/**
	 * Denominator for document/real scale
	 */
	private int den = 1;

	/**
	 * Paper format name
	 */
	private String format = "";

	/**
	 * Paper format height
	 */
	private double formatHeight = 0;

	/**
	 * Paper format orientation
	 */
	private int formatOrientation = 1;

	/**
	 * Paper format unit
	 */
	private String formatUnit = "mm";

	/**
	 * Paper format width
	 */
	private double formatWidth = 0;

	/**
	 * Flag of frame activation
	 */
	private boolean frameActive = false;

	/**
	 * Frame type
	 */
	private int frameType = 1;

	/**
	 * Numerator for document/real scale
	 */
	private int num = 1;

	/**
	 * Unit
	 */
	private String unit = "mm";

	/**
	 * Version
	 */
	private String version = "";

	/**
	 * Cartridge values getter
	 * 
	 * @return Values linked to cartridge information parameters
	 */
	public List<String> getCartridgeValues() {
		// Null until setCartridgeValues is called. The setter keeps the caller's list itself, so
		// later changes to that list show here.
		return cartridgeValues;
	}

	/**
	 * Paper format name getter
	 * 
	 * @return Paper format name
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Paper format height getter
	 * 
	 * @return Paper format height
	 */
	public double getFormatHeight() {
		return formatHeight;
	}

	/**
	 * Paper format orientation getter
	 * 
	 * @return Paper format orientation
	 */
	public int getFormatOrientation() {
		// 1 by default. The header loader stores 1 for "FORMAT_PORTRAIT" and 2 for any other text.
		return formatOrientation;
	}

	/**
	 * Paper format unit getter
	 * 
	 * @return Paper format unit
	 */
	public String getFormatUnit() {
		return formatUnit;
	}

	/**
	 * Paper format width getter
	 * 
	 * @return Paper format width
	 */
	public double getFormatWidth() {
		return formatWidth;
	}

	/**
	 * Frame type getter
	 * 
	 * @return Frame type
	 */
	public int getFrameType() {
		// 1 by default. The header loader stores 1 for "FRAME_ALONE" and 2 for any other text.
		return frameType;
	}

	/**
	 * Scale denominator getter
	 * 
	 * @return Scale denominator
	 */
	public int getScaleDen() {
		// The scale is num/den, both 1 by default and reset to 1 when the file has no scale node.
		// For a 1/50 scale, num is 1 and den is 50.
		return den;
	}

	/**
	 * Scale numerator getter
	 * 
	 * @return Scale numerator
	 */
	public int getScaleNum() {
		return num;
	}

	/**
	 * Unit getter
	 * 
	 * @return Unit
	 */
	public String getUnit() {
		// "mm" by default and when the file has no unit node. The paper format unit is separate
		// and only changes through its own setter.
		return unit;
	}

	/**
	 * Version getter
	 * 
	 * @return Version
	 */
	public String getVersion() {
		// Empty until loaded. The header loader throws instead of leaving it empty when the
		// version node is missing.
		return version;
	}

	/**
	 * Frame activation flag getter
	 * 
	 * @return Frame activation flag
	 */
	public boolean isFrameActive() {
		return frameActive;
	}

	/**
	 * Cartridge values setter
	 * 
	 * @param cartridgeValues
	 *            cartridge values
	 */
	public void setCartridgeValues(List<String> cartridgeValues) {
		this.cartridgeValues = cartridgeValues;
	}

	/**
	 * Paper format name setter
	 * 
	 * @param format
	 *            Paper format name
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Paper format height setter
	 * 
	 * @param formatHeight
	 *            Paper format height
	 */
	public void setFormatHeight(double formatHeight) {
		this.formatHeight = formatHeight;
	}

	/**
	 * Paper format orientation setter
	 * 
	 * @param formatOrientation
	 *            Paper format orientation
	 */
	public void setFormatOrientation(int formatOrientation) {
		this.formatOrientation = formatOrientation;
	}

	/**
	 * Paper format unit setter
	 * 
	 * @param formatUnit
	 *            Paper format unit
	 */
	public void setFormatUnit(String formatUnit) {
		this.formatUnit = formatUnit;
	}

	/**
	 * Paper format width setter
	 * 
	 * @param formatWidth
	 *            Paper format width
	 */
	public void setFormatWidth(double formatWidth) {
		this.formatWidth = formatWidth;
	}

	/**
	 * Frame activation flag setter
	 * 
	 * @param activate
	 *            Frame activation flag
	 */
	public void setFrame(boolean activate) {
		this.frameActive = activate;
	}

	/**
	 * Frame type setter
	 * 
	 * @param type
	 *            Frame type
	 */
	public void setFrameTYpe(int type) {
		this.frameType = type;
	}

	/**
	 * Scale denominator setter
	 * 
	 * @param den
	 *            Denominator
	 */
	public void setScaleDen(int den) {
		this.den = den;
	}

	/**
	 * Scale numerator setter
	 * 
	 * @param num
	 *            Numerator
	 */
	public void setScaleNum(int num) {
		this.num = num;
	}

	/**
	 * Unit setter
	 * 
	 * @param unit
	 *            Unit
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Version setter
	 * 
	 * @param version
	 *            XML file version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
}
