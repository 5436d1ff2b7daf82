/*
 * Reads a polygon fill-mode record: the size word, then a word that getPolyFillMode turns into
 * ALTERNATE or WINDING. The mode is kept only in polygonFillMode, since extractToContext writes
 * nothing to the Context.
 */
package com.library.impexp.format.emf.record.state;

import com.library.impexp.format.emf.enumeration.PolyFillMode;
import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class SetPolyFillMode extends Record {

    public RecordType type;
    public PolyFillMode polygonFillMode;
    public long size;

    public SetPolyFillMode() {
        polygonFillMode = null;
        size = 0;
        type = RecordType.EMR_SETPOLYFILLMODE;
    }

    /**
     * Left empty, so a fill-mode record changes no shared drawing state.
     */
    @Override
    public void extractToContext(Context context) {

    }

    @Override
    public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError,
    											   	   ParserEmfConvertError,
    											   	   ParserEmfTypeError {

        // The size word precedes the mode word and must be consumed first.
        size = currentFile.readUnsignedInt();

        polygonFillMode = getPolyFillMode(currentFile);
    }

    private PolyFillMode getPolyFillMode(ParseEmfFile currentFile) throws  ParserEmfReadByteError,
                                                                           ParserEmfConvertError,
                                                                           ParserEmfTypeError
    {
        PolyFillMode mode = null;
        long mapModeData = currentFile.readUnsignedInt();
        // Only the values of ALTERNATE and WINDING are accepted. Any other word throws
        // ParserEmfTypeError before mode is returned, so the result is never null.
        if( mapModeData == PolyFillMode.ALTERNATE.getValue() )
            mode = PolyFillMode.ALTERNATE;
        else if( mapModeData == PolyFillMode.WINDING.getValue() )
            mode = PolyFillMode.WINDING;
        else
            throw new ParserEmfTypeError();

        return mode;
    }
}
