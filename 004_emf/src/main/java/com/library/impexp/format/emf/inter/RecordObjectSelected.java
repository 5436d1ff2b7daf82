package com.library.impexp.format.emf.inter;

import com.library.impexp.format.emf.read.Context;

/**
 * 
 * The objects that are selected in a playback device context (DC)
 * determine how the graphics records in the metafile appear on the
 * output device. <br>
 * See section 2.1.31.
 * 
 * @see MetaFileEmf
 */
public interface RecordObjectSelected {

    /**
     * Receives the shared playback context of the decoding pass.
     */
    public void selected(Context context);
}
