/*
 * Reads a map-mode record and hands its mode to the shared Context. parse reads the size word and
 * then one unsigned word, which getMapMode matches against the MapMode constants. extractToContext
 * later copies the result into context.mode, so it must run after parse, or it stores null.
 */
package com.library.impexp.format.emf.record.state;

import com.library.impexp.format.emf.enumeration.MapMode;
import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class SetMapMode extends Record {

    public RecordType type;
    public MapMode mapMode;
    public long size;

    public SetMapMode() {
        mapMode = null;
        size = 0;
        type = RecordType.EMR_SETMAPMODE;
    }

    @Override
    public void extractToContext(Context context) {

        // Overwrites whatever mode an earlier record stored in the Context.
        context.mode = mapMode;
    }

    @Override
    public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {

        // The size word comes before the mode word, so it is read first to keep the stream aligned
        // for getMapMode.
        size = currentFile.readUnsignedInt();

        mapMode = getMapMode(currentFile);
    }

    private MapMode getMapMode(ParseEmfFile currentFile) throws  ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
    {
        MapMode mode = null;
        long mapModeData = currentFile.readUnsignedInt();
        // Each of the eight constants is compared by its numeric value in turn. A word matching
        // none of them throws ParserEmfTypeError, so mode is never null on return.
        if( mapModeData == MapMode.MM_ANISOTROPIC.getValue() )
            mode = MapMode.MM_ANISOTROPIC;
        else if( mapModeData == MapMode.MM_HIENGLISH.getValue() )
            mode = MapMode.MM_HIENGLISH;
        else if( mapModeData == MapMode.MM_HIMETRIC.getValue() )
            mode = MapMode.MM_HIMETRIC;
        else if( mapModeData == MapMode.MM_ISOTROPIC.getValue() )
            mode = MapMode.MM_ISOTROPIC;
        else if( mapModeData == MapMode.MM_LOENGLISH.getValue() )
            mode = MapMode.MM_LOENGLISH;
        else if( mapModeData == MapMode.MM_LOMETRIC.getValue() )
            mode = MapMode.MM_LOMETRIC;
        else if( mapModeData == MapMode.MM_TEXT.getValue() )
            mode = MapMode.MM_TEXT;
        else if( mapModeData == MapMode.MM_TWIPS.getValue() )
            mode = MapMode.MM_TWIPS;
        else
            throw new ParserEmfTypeError();

        return mode;
    }
}
