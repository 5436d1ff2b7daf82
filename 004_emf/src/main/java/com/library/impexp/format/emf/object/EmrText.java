package com.library.impexp.format.emf.object;

import com.library.impexp.format.emf.record.PointL;
import com.library.impexp.format.emf.record.RectL;

/**
 * The EMR_TEXT structure contains the characters of the string and their
 * horizontal offsets from the reference point.<br>
 * MS-EMF only
 * 
 * @see MetaFileEmf
 */
public class EmrText {
    
        public RectL rectangle = null;
        public PointL reference = null;
        public int chars = 0;
        public int options = 0;
        
        /**
         * Both arrays stay null until filled elsewhere; chars is the count of characters in the
         * string.
         */
        public char[] outputString = null;
        public int[] outputDx = null;
        
        /** Offset of String from the beginning of the record */
        public int offString = 0;
        public int offDx = 0;
}
