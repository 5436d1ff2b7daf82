/*
 * Reads a viewport-extent record, a size word followed by a SizeL, and publishes that extent as
 * context.extentDevice.
 */
package com.library.impexp.format.emf.record.state;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;
import com.library.impexp.format.emf.record.SizeL;

public class SetViewportExtEx extends Record {

    public RecordType type;
    public SizeL extent;
    public long size;

    public SetViewportExtEx() {
        extent = null;
        size = 0;
        type = RecordType.EMR_SETVIEWPORTEXTEX;
    }

    @Override
    public void extractToContext(Context context) {

        // The SizeL reference itself is stored, not a copy, and if parse has not run yet, null is
        // stored instead.
        context.extentDevice = extent;
    }

    @Override
    public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {

        size = currentFile.readUnsignedInt();
        // Each parse creates a new SizeL, so parsing again never alters an extent already handed
        // to a Context.
        extent = new SizeL();
        extent.parse(currentFile);
    }
}
