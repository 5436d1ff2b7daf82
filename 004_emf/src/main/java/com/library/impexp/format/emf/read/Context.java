/*
 * Holds the state shared by one decode. DecodeRecord fills it through every record's
 * extractToContext before any ElementDraw is built, and records read it back while building and
 * drawing. It also converts between record coordinates in hundredths of a millimetre and
 * millimetres measured from a centred origin.
 */
package com.library.impexp.format.emf.read;

import com.library.impexp.format.emf.enumeration.MapMode;
import com.library.impexp.format.emf.inter.RecordObjectSelected;
import com.library.impexp.format.emf.record.RectL;
import com.library.impexp.format.emf.record.SizeL;
import com.library.impexp.format.emf.record.creation.CreateBrushIndirect;

/**
 * Context Current
 * 
 * @see MetaFileEmf
 */
public class Context {

	public RecordObjectSelected[] tabObject = new RecordObjectSelected[10];
	public int tabObjectSize=0;
	public CreateBrushIndirect brushCurrent=null;
	public RecordObjectSelected penCurrent=null;
	public ElementDraw elemDrawCurrent=null;
	public SizeL extent=null;
	public SizeL extentDevice=null;
	public MapMode mode=null;
	public RectL clipInPixelDevice=null;
	public RectL clipImageInMillimeters=null;
	
	/**
	 * Scales millimetres to hundredths, truncating toward zero: 1.239 gives 123.
	 */
	public int getMillToPoint(double dis){
		return (int) (dis*100);
	}
	
	/**
	 * Coordinate 10500 gives -105.0 + 105.0 = 0.0 mm, so 10500 is the horizontal origin, and
	 * posXToPoint(0.0) returns 10500.
	 */
	public double posXInMillimeter(long coordonnate){
		return -105.0+coordonnate/100.0;
	}
	
	public int posXToPoint(double dis){
		return 10500+(int)(dis*100);
	}
	
	/**
	 * The Y axis is flipped: 14850 maps to 0.0 mm and larger coordinates give smaller values.
	 * posYToPoint inverts this, truncating the scaled distance toward zero.
	 */
	public double posYInMillimeter(long coordonnate){
		return 148.5-coordonnate/100.0;
	}
	
	public int posYToPoint(double dis){
		return 0+14850-(int)(dis*100);
	}
	
}
