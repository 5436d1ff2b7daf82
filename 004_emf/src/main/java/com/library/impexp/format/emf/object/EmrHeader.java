package com.library.impexp.format.emf.object;

import com.library.impexp.format.emf.enumeration.FormatSignature;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.RectL;
import com.library.impexp.format.emf.record.SizeL;

/**
 * The EMR_HEADER record is required and MUST be the first record in the
 * metafile. <br>
 * The metafile header contains a bounding rectangle, information about the
 * generator of the metafile, resolution information, and the file size. <br>
 * MS-EMF Appendix A
 * @see MetaFileEmf
 */
public class EmrHeader {

    /**
     * An inclusive-inclusive RectL enumeration that defines the bounds in
     * device units of the smallest rectangle that can be drawn around the
     * smallest part of the picture. The value of this member MUST NOT be NULL.
     */
    public RectL bounds = null;

    /**
     * Size in bytes of the enhanced metafile.
     */
    public long bytes = 0;

    /**
     * The size of the device the graphics output is intended for in pixels.
     */
    public SizeL device = null;

    /**
     * A bounding rectangle in .01 (hundredths of a millimeter) units, which is
     * defined using an inclusive-inclusive RectL enumeration; this rectangle is
     * determined by the creator of the metafile.
     */
    public RectL frame = null;

    /**
     * Number of graphics objects used in metafile.
     */
    public int handles = 0;

    /**
     * The size of the reference device in millimeters.
     */
    public SizeL millimeters = null;

    /**
     * Length of the file description
     */
    public long nDescription = 0;

    /**
     * Number of entries in the EMF palette
     */
    public long nPalEntries = 0;

    /**
     * Offset of the file description
     */
    public long offDescription = 0;

    /**
     * Number of metafile records in the metafile
     */
    public long records = 0;

    /**
     * Record signature. MUST be ENHMETA_SIGNATURE
     */
    public FormatSignature recordSignature = FormatSignature.ENHMETA_SIGNATURE;

    /**
     * Reserved data
     */
    public int reserved = 0;

    /**
     * Version of metafile format. <br>
     * This member MUST be set to 0x00010000 in EMH_HEADER
     */
    public long version = 0x00010000;

    public EmrHeader(ParseEmfFile parser) {
        this.parser = parser;
    }

    /**
     * Reads from the parser's current position. The order mirrors the byte layout of the header,
     * so it must not be rearranged; every read advances the parser. Fields keep their defaults
     * until this runs, and version is stored as read, without a check.
     */
    public void parse() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        bounds = new RectL();
        bounds.parse(parser);
        frame = new RectL();
        frame.parse(parser);
        recordSignature = getRecordSignature();
        version = parser.readUnsignedInt();
        bytes = parser.readUnsignedInt();
        records = parser.readUnsignedInt();
        // handles and reserved are 16-bit fields; all other scalar fields here are 32-bit.
        handles = parser.readUnsignedShort();
        reserved = parser.readUnsignedShort();
        nDescription = parser.readUnsignedInt();
        offDescription = parser.readUnsignedInt();
        nPalEntries = parser.readUnsignedInt();
        device = new SizeL();
        device.parse(parser);
        millimeters = new SizeL();
        millimeters.parse(parser);
    }

    private ParseEmfFile parser = null;

    /**
     * Consumes four bytes. Only the two listed signatures are accepted; any other value throws
     * ParserEmfTypeError before later fields are read.
     */
    private FormatSignature getRecordSignature() throws ParserEmfReadByteError, ParserEmfConvertError,
            ParserEmfTypeError {
        FormatSignature recordSignature = null;
        long tabtest = parser.readUnsignedInt();
        if (tabtest == FormatSignature.ENHMETA_SIGNATURE.getValue()) {
            recordSignature = FormatSignature.ENHMETA_SIGNATURE;
        } else if (tabtest == FormatSignature.EPS_SIGNATURE.getValue()) {
            recordSignature = FormatSignature.EPS_SIGNATURE;
        } else {
            throw new ParserEmfTypeError();
        }
        return recordSignature;
    }
}
