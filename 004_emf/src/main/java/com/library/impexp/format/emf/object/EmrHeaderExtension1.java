package com.library.impexp.format.emf.object;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * An EMR_HEADER_EXTENSION1 structure specifies additional metadata for the
 * metafile, including the pixel format of the metafile, whether the metafile
 * contains OpenGL drawing records, and which device created the metafile.
 * 
 * @see MetaFileEmf
 */
public class EmrHeaderExtension1 {

    public long bOpenGL = 0;
    public long cbPixelFormat = 0;
    public long offPixelFormat = 0;

    /**
     * Three unsigned 32-bit values read in this order; the field declaration order differs and
     * does not matter.
     */
    public void parse(ParseEmfFile parser) throws ParserEmfReadByteError, ParserEmfConvertError,
            ParserEmfTypeError {
        cbPixelFormat = parser.readUnsignedInt();
        offPixelFormat = parser.readUnsignedInt();
        bOpenGL = parser.readUnsignedInt();
    }
}
