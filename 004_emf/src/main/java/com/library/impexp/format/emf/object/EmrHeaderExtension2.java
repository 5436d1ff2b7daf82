package com.library.impexp.format.emf.object;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * An EMR_HEADEREXTENSION2 structure specifies metadata that describes the
 * size of the picture frame of the metafile in micrometers. This information is
 * calculated based on the size of the metafile reference device.
 * 
 * @see MetaFileEmf
 */
public class EmrHeaderExtension2 {

    public long micrometersX = 0;
    public long micrometersY = 0;

    public void parse(ParseEmfFile parser) throws ParserEmfReadByteError, ParserEmfConvertError,
            ParserEmfTypeError {
        // Two unsigned 32-bit values, X first, read from the current position.
        micrometersX = parser.readUnsignedInt();
        micrometersY = parser.readUnsignedInt();
    }
}
