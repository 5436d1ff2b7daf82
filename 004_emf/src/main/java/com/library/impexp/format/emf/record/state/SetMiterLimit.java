/*
 * Reads a miter-limit record into size and miterLimit. extractToContext leaves the Context
 * untouched, so the limit stays only on this object.
 */
package com.library.impexp.format.emf.record.state;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class SetMiterLimit extends Record {

    public RecordType type;
    public long miterLimit;
    public long size;

    public SetMiterLimit() {
        miterLimit = 0;
        size = 0;
        type = RecordType.EMR_SETMITERLIMIT;
    }

    /**
     * Empty on purpose: no later record or drawing reads this limit through the Context.
     */
    @Override
    public void extractToContext(Context context) {

    }

    @Override
    public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {

        size = currentFile.readUnsignedInt();

        // The limit follows the size word and is kept as read, with no range check.
        miterLimit = currentFile.readUnsignedInt();

    }

}
