package com.library.impexp.format.emf.read;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ReadEmfFile {

    /* Tab containing the file */
    private byte[] tabCharFile = null;

    /** Obtiens la zone Memoire contenant le fichier */
    public byte[] getTabByteFile() {
        return tabCharFile;
    }

    /* Lit le fichier; ignore les fichiers trop grands pour un tableau */
    public void read(final File file) throws IOException {

        // An unreadable file leaves the buffer null, and no exception is thrown.
        if (file.canRead()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                long temp = file.length();
                // Files longer than the int range fail this check and also leave the buffer null.
                int size = (int) temp;
                if (size == temp) {
                    tabCharFile = new byte[size];
                    fin.read(tabCharFile, 0, size);
                }
            } finally {
                // The stream is closed even if the read throws.
                if (fin != null) {
                    fin.close();
                }
            }
        }
    }
}
