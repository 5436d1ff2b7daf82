/*
 * Reads a window-extent record into a SizeL and stores it as context.extent. SetViewportExtEx
 * fills context.extentDevice the same way, so together the two records supply the window and
 * device extents.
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

public class SetWindowExtEx extends Record {

    public RecordType type;
    public SizeL extent;
    public long size;

    public SetWindowExtEx() {
        extent = null;
        size = 0;
        type = RecordType.EMR_SETWINDOWEXTEX;
    }

    @Override
    public void extractToContext(Context context) {

        // Overwrites any extent stored earlier, and if parse has not run yet, null is stored.
        context.extent = extent;
    }

    @Override
    public void parse(ParseEmfFile currentFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {

        size = currentFile.readUnsignedInt();
        // A fresh SizeL is created, and its own parse then reads the extent's fields from the
        // stream.
        extent = new SizeL();
        extent.parse(currentFile);
    }
}
