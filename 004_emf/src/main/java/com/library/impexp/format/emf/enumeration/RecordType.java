/*
 * Enumerates enhanced metafile record types, each holding its numeric type code and, for the 21
 * constants that pass one, a prototype Record. A code is resolved by calling getRecord on any
 * constant, which returns the matching constant or null. Calling getObject on that result then
 * gives a clone of its prototype, or null when it has none. getRecord fills a per-constant HashMap
 * from code to constant on its first call, under that constant's lock. The map's keys and the
 * constructor codes are kept in step by hand.
 */
package com.library.impexp.format.emf.enumeration;

import com.library.impexp.format.emf.record.Record;
import com.library.impexp.format.emf.record.comment.Comment;
import com.library.impexp.format.emf.record.control.Eof;
import com.library.impexp.format.emf.record.control.Header;
import com.library.impexp.format.emf.record.creation.CreateBrushIndirect;
import com.library.impexp.format.emf.record.creation.ExtCreatePen;
import com.library.impexp.format.emf.record.drawing.FillPath;
import com.library.impexp.format.emf.record.drawing.LineTo;
import com.library.impexp.format.emf.record.drawing.PolyBezierTo16;
import com.library.impexp.format.emf.record.drawing.Polygon16;
import com.library.impexp.format.emf.record.drawing.StrokeAndFillPath;
import com.library.impexp.format.emf.record.manipulation.DeleteObject;
import com.library.impexp.format.emf.record.manipulation.SelectObject;
import com.library.impexp.format.emf.record.path.BeginPath;
import com.library.impexp.format.emf.record.path.CloseFigure;
import com.library.impexp.format.emf.record.path.EndPath;
import com.library.impexp.format.emf.record.state.MoveToEx;
import com.library.impexp.format.emf.record.state.SetMapMode;
import com.library.impexp.format.emf.record.state.SetMiterLimit;
import com.library.impexp.format.emf.record.state.SetPolyFillMode;
import com.library.impexp.format.emf.record.state.SetViewportExtEx;
import com.library.impexp.format.emf.record.state.SetWindowExtEx;

import java.util.HashMap;

public enum RecordType {

    /**
     * Constants appear in alphabetical order, not by code. The first argument is the record type
     * code, and the second is the prototype that getObject clones, or null where no prototype is
     * supplied.
     */
    EMR_ABORTPATH(68, null),
    EMR_ALPHABLEND(114, null), EMR_ANGLEARC(41, null),
    EMR_ARC(45, null), EMR_ARCTO(55, null),
    /**
     * Prototype arguments such as new BeginPath() are constructed once, when the enum class
     * initializes; later instances come from the clone call in getObject.
     */
    EMR_BEGINPATH(59, new BeginPath()), EMR_BITBLT(76, null),
    EMR_CHORD(46, null), EMR_CLOSEFIGURE(61, new CloseFigure()),
    EMR_COLORCORRECTPALETTE(111, null), EMR_COLORMATCHTOTARGETW(121, null),
    EMR_COMMENT(70, new Comment()),
    EMR_CREATEBRUSHINDIRECT(39, new CreateBrushIndirect()),
    EMR_CREATECOLORSPACE(99, null), EMR_CREATECOLORSPACEW(122, null),
    EMR_CREATEDIBPATTERNBRUSHPT(94, null), EMR_CREATEMONOBRUSH(93, null),
    EMR_CREATEPALETTE(49, null), EMR_CREATEPEN(38, null),
    EMR_DELETECOLORSPACE(101, null), EMR_DELETEOBJECT(40, new DeleteObject()),
    EMR_DRAWESCAPE(105, null), EMR_ELLIPSE(42, null),
    EMR_ENDPATH(60, new EndPath()),
    EMR_EOF(14, new Eof()), EMR_EXCLUDECLIPRECT(29, null),
    EMR_EXTCREATEFONTINDIRECTW(82, null), EMR_EXTCREATEPEN(95, new ExtCreatePen()),
    EMR_EXTESCAPE(106, null), EMR_EXTFLOODFILL(53, null),
    EMR_EXTSELECTCLIPRGN(75, null), EMR_EXTTEXTOUTA(83, null),
    EMR_EXTTEXTOUTW(84, null), EMR_FILLPATH(62, new FillPath()),
    EMR_FILLRGN(71, null), EMR_FLATTENPATH(65, null),
    EMR_FORCEUFIMAPPING(109, null), EMR_FRAMERGN(72, null),
    EMR_GLSBOUNDEDRECORD(103, null), EMR_GLSRECORD(102, null),
    EMR_GRADIENTFILL(118, null), EMR_HEADER(1, new Header()),
    EMR_INTERSECTCLIPRECT(30, null), EMR_INVERTRGN(73, null),
    EMR_LINETO(54, new LineTo()), EMR_MASKBLT(78, null),
    EMR_MODIFYWORLDTRANSFORM(36, null), EMR_MOVETOEX(27, new MoveToEx()),
    EMR_NAMEDESCAPE(110, null), EMR_OFFSETCLIPRGN(26, null),
    EMR_PAINTRGN(74, null), EMR_PIE(47, null),
    EMR_PIXELFORMAT(104, null), EMR_PLGBLT(79, null),
    EMR_POLYBEZIER(2, null), EMR_POLYBEZIER16(85, null),
    EMR_POLYBEZIERTO(5, null), EMR_POLYBEZIERTO16(88, new PolyBezierTo16()),
    EMR_POLYDRAW(56, null), EMR_POLYDRAW16(92, null),
    EMR_POLYGON(3, null), EMR_POLYGON16(86, new Polygon16()),
    EMR_POLYLINE(4, null), EMR_POLYLINE16(87, null),
    EMR_POLYLINETO(6, null), EMR_POLYLINETO16(89, null),
    EMR_POLYPOLYGON(8, null), EMR_POLYPOLYGON16(91, null),
    EMR_POLYPOLYLINE(7, null), EMR_POLYPOLYLINE16(90, null),
    EMR_POLYTEXTOUTA(96, null), EMR_POLYTEXTOUTW(97, null),
    EMR_REALIZEPALETTE(52, null), EMR_RECTANGLE(43, null),
    EMR_RESIZEPALETTE(51, null), EMR_RESTOREDC(34, null),
    EMR_ROUNDRECT(44, null), EMR_SAVEDC(33, null),
    EMR_SCALEVIEWPORTEXTEX(31, null), EMR_SCALEWINDOWEXTEX(32, null),
    EMR_SELECTCLIPPATH(67, null), EMR_SELECTOBJECT(37, new SelectObject()),
    EMR_SELECTPALETTE(48, null), EMR_SETARCDIRECTION(57, null),
    EMR_SETBKCOLOR(25, null), EMR_SETBKMODE(18, null),
    EMR_SETBRUSHORGEX(13, null), EMR_SETCOLORADJUSTMENT(23, null),
    EMR_SETCOLORSPACE(100, null), EMR_SETDIBITSTODEVICE(80, null),
    EMR_SETICMMODE(98, null), EMR_SETICMPROFILEA(112, null),
    EMR_SETICMPROFILEW(113, null), EMR_SETLAYOUT(115, null),
    EMR_SETLINKEDUFIS(119, null), EMR_SETMAPMODE(17, new SetMapMode()),
    EMR_SETMAPPERFLAGS(16, null), EMR_SETMETARGN(28, null),
    EMR_SETMITERLIMIT(58, new SetMiterLimit()), EMR_SETPALETTEENTRIES(50, null),
    EMR_SETPIXELV(15, null), EMR_SETPOLYFILLMODE(19, new SetPolyFillMode()),
    EMR_SETROP2(20, null), EMR_SETSTRETCHBLTMODE(21, null),
    EMR_SETTEXTALIGN(22, null), EMR_SETTEXTCOLOR(24, null),
    EMR_SETTEXTJUSTIFICATION(120, null),
    EMR_SETVIEWPORTEXTEX(11, new SetViewportExtEx()),
    EMR_SETVIEWPORTORGEX(12, null), EMR_SETWINDOWEXTEX(9, new SetWindowExtEx()),
    EMR_SETWINDOWORGEX(10, null), EMR_SETWORLDTRANSFORM(35, null),
    EMR_SMALLTEXTOUT(108, null), EMR_STRETCHBLT(77, null),
    EMR_STROKEANDFILLPATH(63, new StrokeAndFillPath()), EMR_STROKEPATH(64, null),
    /**
     * EMR_UNDEFINE carries code 0, but initTable never registers it, so getRecord(0) returns null
     * rather than this constant.
     */
    EMR_TRANSPARENTBLT(116, null), EMR_UNDEFINE(0, null),
    EMR_WIDENPATH(66, null);

    /**
     * Record type code passed to the constructor; every constant supplies one, so the 0
     * initializer never survives construction.
     */
    private long value = 0l;
    /**
     * Prototype held for the life of the constant and handed out only through getObject's clone;
     * it stays null for types declared with null.
     */
    private Record object = null;
    /**
     * Maps each registered code to its constant. Because this is an instance field, every constant
     * owns a separate map, filled independently the first time getRecord is called on that
     * constant.
     */
    private final HashMap<Long, RecordType> table = new HashMap<Long, RecordType>();
    /**
     * Marks whether this constant's table has been filled; it is read and written only inside the
     * synchronized getRecord, so the lock orders every access to it.
     */
    private boolean initTable = false;

    /**
     * Stores the code and keeps the prototype reference exactly as given, without cloning it.
     */
    private RecordType(long value, final Record object) {
        this.value = value;
        this.object = object;
    }

    /**
     * Returns object.clone(), never the prototype field itself. For constants built with null,
     * this returns null.
     */
    public Record getObject() throws CloneNotSupportedException {
        // A CloneNotSupportedException from the prototype's clone propagates to the caller
        // unchanged.
        return object == null ? null : object.clone();
    }

    /**
     * Looks up the constant whose code equals recordValue, whichever constant it is called on:
     * EMR_HEADER.getRecord(54) and EMR_EOF.getRecord(54) both yield EMR_LINETO. Codes absent from
     * the table, such as 0, 69, 81, 107, 117, negatives or anything above 122, return null, so a
     * result must be checked before calling getObject on it. The lock is on the receiving
     * constant, so concurrent first calls on that constant cannot see a half-filled map.
     */
    public synchronized RecordType getRecord(final long recordValue) {
        // the lookup table is filled on first use
        if (!initTable) {
            initTable();
            // The flag is set only after initTable returns, and both steps run under the lock, so
            // a thread entering later sees the complete map and skips refilling it.
            initTable = true;
        }
        // Boxing recordValue into a new Long still matches the stored keys, because HashMap
        // compares keys with equals, which for Long compares the numeric value.
        return this.table.get(new Long(recordValue));
    }

    public long getValue() {
        return value;
    }

    /**
     * Registers every constant except EMR_UNDEFINE under its code, written as literals rather than
     * read from getValue. A new constant or a changed code must therefore be mirrored here, or
     * getRecord will miss it or return the wrong constant. Keys run from 1 to 122, with gaps at
     * 69, 81, 107 and 117, where no constant exists.
     */
    private void initTable() {
        // Entry order has no effect on HashMap lookups. What matters is that each key equals the
        // code given to its constant, e.g. 54 below and EMR_LINETO(54, ...) above.
        table.put(new Long(1), EMR_HEADER);
        table.put(new Long(2), EMR_POLYBEZIER);
        table.put(new Long(3), EMR_POLYGON);
        table.put(new Long(4), EMR_POLYLINE);
        table.put(new Long(5), EMR_POLYBEZIERTO);
        table.put(new Long(6), EMR_POLYLINETO);
        table.put(new Long(7), EMR_POLYPOLYLINE);
        table.put(new Long(8), EMR_POLYPOLYGON);
        table.put(new Long(9), EMR_SETWINDOWEXTEX);
        table.put(new Long(10), EMR_SETWINDOWORGEX);
        table.put(new Long(11), EMR_SETVIEWPORTEXTEX);
        table.put(new Long(12), EMR_SETVIEWPORTORGEX);
        table.put(new Long(13), EMR_SETBRUSHORGEX);
        table.put(new Long(14), EMR_EOF);
        table.put(new Long(15), EMR_SETPIXELV);
        table.put(new Long(16), EMR_SETMAPPERFLAGS);
        table.put(new Long(17), EMR_SETMAPMODE);
        table.put(new Long(18), EMR_SETBKMODE);
        table.put(new Long(19), EMR_SETPOLYFILLMODE);
        table.put(new Long(20), EMR_SETROP2);
        table.put(new Long(21), EMR_SETSTRETCHBLTMODE);
        table.put(new Long(22), EMR_SETTEXTALIGN);
        table.put(new Long(23), EMR_SETCOLORADJUSTMENT);
        table.put(new Long(24), EMR_SETTEXTCOLOR);
        table.put(new Long(25), EMR_SETBKCOLOR);
        table.put(new Long(26), EMR_OFFSETCLIPRGN);
        table.put(new Long(27), EMR_MOVETOEX);
        table.put(new Long(28), EMR_SETMETARGN);
        table.put(new Long(29), EMR_EXCLUDECLIPRECT);
        table.put(new Long(30), EMR_INTERSECTCLIPRECT);
        table.put(new Long(31), EMR_SCALEVIEWPORTEXTEX);
        table.put(new Long(32), EMR_SCALEWINDOWEXTEX);
        table.put(new Long(33), EMR_SAVEDC);
        table.put(new Long(34), EMR_RESTOREDC);
        table.put(new Long(35), EMR_SETWORLDTRANSFORM);
        table.put(new Long(36), EMR_MODIFYWORLDTRANSFORM);
        table.put(new Long(37), EMR_SELECTOBJECT);
        table.put(new Long(38), EMR_CREATEPEN);
        table.put(new Long(39), EMR_CREATEBRUSHINDIRECT);
        table.put(new Long(40), EMR_DELETEOBJECT);
        table.put(new Long(41), EMR_ANGLEARC);
        table.put(new Long(42), EMR_ELLIPSE);
        table.put(new Long(43), EMR_RECTANGLE);
        table.put(new Long(44), EMR_ROUNDRECT);
        table.put(new Long(45), EMR_ARC);
        table.put(new Long(46), EMR_CHORD);
        table.put(new Long(47), EMR_PIE);
        table.put(new Long(48), EMR_SELECTPALETTE);
        table.put(new Long(49), EMR_CREATEPALETTE);
        table.put(new Long(50), EMR_SETPALETTEENTRIES);
        table.put(new Long(51), EMR_RESIZEPALETTE);
        table.put(new Long(52), EMR_REALIZEPALETTE);
        table.put(new Long(53), EMR_EXTFLOODFILL);
        table.put(new Long(54), EMR_LINETO);
        table.put(new Long(55), EMR_ARCTO);
        table.put(new Long(56), EMR_POLYDRAW);
        table.put(new Long(57), EMR_SETARCDIRECTION);
        table.put(new Long(58), EMR_SETMITERLIMIT);
        table.put(new Long(59), EMR_BEGINPATH);
        table.put(new Long(60), EMR_ENDPATH);
        table.put(new Long(61), EMR_CLOSEFIGURE);
        table.put(new Long(62), EMR_FILLPATH);
        table.put(new Long(63), EMR_STROKEANDFILLPATH);
        table.put(new Long(64), EMR_STROKEPATH);
        table.put(new Long(65), EMR_FLATTENPATH);
        table.put(new Long(66), EMR_WIDENPATH);
        table.put(new Long(67), EMR_SELECTCLIPPATH);
        table.put(new Long(68), EMR_ABORTPATH);
        // Code 69 is skipped because no constant declares it, so getRecord(69) returns null.
        table.put(new Long(70), EMR_COMMENT);
        table.put(new Long(71), EMR_FILLRGN);
        table.put(new Long(72), EMR_FRAMERGN);
        table.put(new Long(73), EMR_INVERTRGN);
        table.put(new Long(74), EMR_PAINTRGN);
        table.put(new Long(75), EMR_EXTSELECTCLIPRGN);
        table.put(new Long(76), EMR_BITBLT);
        table.put(new Long(77), EMR_STRETCHBLT);
        table.put(new Long(78), EMR_MASKBLT);
        table.put(new Long(79), EMR_PLGBLT);
        table.put(new Long(80), EMR_SETDIBITSTODEVICE);
        // No constant uses code 81, so the keys jump from 80 to 82 here.
        table.put(new Long(82), EMR_EXTCREATEFONTINDIRECTW);
        table.put(new Long(83), EMR_EXTTEXTOUTA);
        table.put(new Long(84), EMR_EXTTEXTOUTW);
        table.put(new Long(85), EMR_POLYBEZIER16);
        table.put(new Long(86), EMR_POLYGON16);
        table.put(new Long(87), EMR_POLYLINE16);
        table.put(new Long(88), EMR_POLYBEZIERTO16);
        table.put(new Long(89), EMR_POLYLINETO16);
        table.put(new Long(90), EMR_POLYPOLYLINE16);
        table.put(new Long(91), EMR_POLYPOLYGON16);
        table.put(new Long(92), EMR_POLYDRAW16);
        table.put(new Long(93), EMR_CREATEMONOBRUSH);
        table.put(new Long(94), EMR_CREATEDIBPATTERNBRUSHPT);
        table.put(new Long(95), EMR_EXTCREATEPEN);
        table.put(new Long(96), EMR_POLYTEXTOUTA);
        table.put(new Long(97), EMR_POLYTEXTOUTW);
        table.put(new Long(98), EMR_SETICMMODE);
        table.put(new Long(99), EMR_CREATECOLORSPACE);
        table.put(new Long(100), EMR_SETCOLORSPACE);
        table.put(new Long(101), EMR_DELETECOLORSPACE);
        table.put(new Long(102), EMR_GLSRECORD);
        table.put(new Long(103), EMR_GLSBOUNDEDRECORD);
        table.put(new Long(104), EMR_PIXELFORMAT);
        table.put(new Long(105), EMR_DRAWESCAPE);
        table.put(new Long(106), EMR_EXTESCAPE);
        // Code 107 has no constant and no entry, so a lookup of 107 returns null.
        table.put(new Long(108), EMR_SMALLTEXTOUT);
        table.put(new Long(109), EMR_FORCEUFIMAPPING);
        table.put(new Long(110), EMR_NAMEDESCAPE);
        table.put(new Long(111), EMR_COLORCORRECTPALETTE);
        table.put(new Long(112), EMR_SETICMPROFILEA);
        table.put(new Long(113), EMR_SETICMPROFILEW);
        table.put(new Long(114), EMR_ALPHABLEND);
        table.put(new Long(115), EMR_SETLAYOUT);
        table.put(new Long(116), EMR_TRANSPARENTBLT);
        // Code 117 is absent from both the constant list and this map.
        table.put(new Long(118), EMR_GRADIENTFILL);
        table.put(new Long(119), EMR_SETLINKEDUFIS);
        table.put(new Long(120), EMR_SETTEXTJUSTIFICATION);
        table.put(new Long(121), EMR_COLORMATCHTOTARGETW);
        // This is the highest registered code, so getRecord with any larger value finds no entry.
        table.put(new Long(122), EMR_CREATECOLORSPACEW);
    }
}
