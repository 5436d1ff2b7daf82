/*
 * Reads a brush description in a fixed order, since each read advances the parser: first a 32-bit
 * style, then a ColorRef, then a 32-bit hatch.
 */
package com.library.impexp.format.emf.object;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.ColorRef;

public class EmrLogBrushEx {

    public ColorRef color = null;
    public long brushHatch = 0;
    public long brushStyle = 0;

    public void parse(ParseEmfFile parser) throws ParserEmfReadByteError, ParserEmfConvertError,
            ParserEmfTypeError {
        brushStyle = parser.readUnsignedInt();
        // A fresh ColorRef is made on each parse, so a reference taken to an earlier colour is not
        // overwritten.
        color = new ColorRef();
        color.parse(parser);
        brushHatch = parser.readUnsignedInt();
    }
}
