package com.library.impexp.format.emf.record.state;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.inter.TransformCoordonnates;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.PointL;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.Iterator;

/**
 * Records a move of the path's current point. Every transform below returns a new record and
 * leaves this one unchanged.
 */
public class MoveToEx extends Record implements RecordElementDraw {

	public RecordType type;
	public PointL offSet;
	public long size;

	public MoveToEx() {
		offSet = null;
		size = 0;
		type = RecordType.EMR_MOVETOEX;
	}

	/**
	 * Outside any element (a line drawn with no path), the move opens its own element with the
	 * current pen, as Polygon16 does, and returns it. Otherwise it joins the element currently
	 * being built and returns null.
	 */
	@Override
	public ElementDraw build(Context context, Iterator<Record> iterator) {
		if (context.elemDrawCurrent == null) {
			ElementDraw elem = new ElementDraw(context);
			context.elemDrawCurrent = elem;
			elem.listRecord.add(this);
			elem.pen = context.penCurrent;
			return elem;
		}
		// On ajoute l'enregistrement au dessin courant
		context.elemDrawCurrent.listRecord.add(this);

		return null;
	}

	/**
	 * Only an open GeneralPath receives the move; a null shape (the move opened the element)
	 * starts one. Any other shape comes back untouched.
	 */
	@Override
	public Shape createShape(Context context, TransformCoordonnates transformCoordonnates, Shape shape)
	{
		if (shape == null) {
			shape = new GeneralPath();
		}
		// Le dessin de la forme doit etre une forme ouverte utilisant la classe GenralPath
		if( shape != null && shape instanceof GeneralPath )
		{
			// On recupere le chemin pour deplacer le point courant
			GeneralPath path = (GeneralPath) shape;
			path.moveTo(	transformCoordonnates.getPosX(context.posXInMillimeter(offSet.x)),
							transformCoordonnates.getPosY(context.posYInMillimeter(offSet.y)));
		}
		return shape;
	}

	@Override
	public void extractToContext(Context context) {
		//pas besoin de remonter les information pour les objets graphiques
	}

	/**
	 * Scales the point about the center (cx, cy), which is first converted to record units. For
	 * example, x = 200 with center 100 and rate 1.5 gives (200 - 100) * 1.5 + 100 = 250. The int
	 * cast drops any fraction toward zero.
	 */
	@Override
	public RecordElementDraw homothety(Context context, double cx, double cy, double rateWH)
	{
		MoveToEx newMoveTo = new MoveToEx();
		newMoveTo.offSet = new PointL();
		newMoveTo.offSet.x = (int) ( ( offSet.x-context.posXToPoint(cx) ) * rateWH + context.posXToPoint(cx) );
		newMoveTo.offSet.y = (int) ( ( offSet.y-context.posYToPoint(cy) ) * rateWH + context.posYToPoint(cy) );
		return newMoveTo;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double cx, double cy, double ratX)
	{
		MoveToEx newMoveTo = new MoveToEx();
		newMoveTo.offSet = new PointL();
		newMoveTo.offSet.x = (int) ( ( offSet.x-context.posXToPoint(cx) ) * ratX + context.posXToPoint(cx) );
		newMoveTo.offSet.y = offSet.y;
		return newMoveTo;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double cx, double cy, double ratY)
	{
		MoveToEx newMoveTo = new MoveToEx();
		newMoveTo.offSet = new PointL();
		newMoveTo.offSet.x = offSet.x;
		newMoveTo.offSet.y = (int) ( ( offSet.y-context.posYToPoint(cy) ) * ratY + context.posYToPoint(cy) );
		return newMoveTo;
	}

	@Override
	public Shape initClipping(Context context, Shape shape)
	{
		if (shape == null) {
			shape = new GeneralPath();
		}
		// Le dessin de la forme doit etre une forme ouverte utilisant la classe GenralPath
		if( shape != null && shape instanceof GeneralPath )
		{
			// On recupere le chemin pour deplacer le point courant
			GeneralPath path = (GeneralPath) shape;
			// No coordinate transform is applied here. The point lands in hundredths of a
			// millimetre, so 2.5 mm becomes 250.
			path.moveTo(100.0 * context.posXInMillimeter(offSet.x), 100.0 * context.posYInMillimeter(offSet.y));
		}
		return shape;
	}

	/**
	 * The size field precedes the point in the byte stream, so the reads must stay in this order.
	 */
	@Override
	public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError, ParserEmfConvertError,
													   ParserEmfTypeError
	{
		size = currentFile.readUnsignedInt();
		offSet = new PointL();
		offSet.parse(currentFile);
	}

	@Override
	public RecordElementDraw rotate(Context context, double angle, double cx, double cy) {

		MoveToEx newMoveto = new MoveToEx();
		newMoveto.offSet = new PointL();
		newMoveto.offSet = rotate(context, offSet, angle, cx, cy);
		return newMoveto;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry symetry) {

		MoveToEx newMoveto = new MoveToEx();
		newMoveto.offSet = new PointL();
		newMoveto.offSet = symetry(context, symetry, offSet);
		return newMoveto;
	}

	@Override
	public RecordElementDraw translation(Context context, double x, double y) {

		MoveToEx newMoveto = new MoveToEx();
		newMoveto.offSet = new PointL();

		newMoveto.offSet.x = offSet.x + context.getMillToPoint(x);
		// y is negated before conversion, so a positive y shift lowers offSet.y.
		newMoveto.offSet.y = offSet.y + context.getMillToPoint(-y);

		return newMoveto;
	}
}
