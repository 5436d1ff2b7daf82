package com.library.impexp.format.emf.read;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.record.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads little-endian values one after another from buffer. Every read advances posCurrent, so the
 * order of calls must match the byte layout.
 */
public class ParseEmfFile {

    /** Byte's buffer. */
    public byte[] buffer = null;
    
    /** Current position in the byte's buffer. */
    private int posCurrent = 0;
    
    /** List of the records in the EMF file. */
    private final List<Record> recordList = new ArrayList<Record>();

    /**
     * Getter of the liost of the records.
     *
     * @return the list of records
     */
    public List<Record> getRecordList() {
        return recordList;
    }

    /**
     * Move to the next position.
     *
     * @param nbByte The number of bytes to jump from the current position
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     */
    public void jump(final int nbByte) throws ParserEmfReadByteError {
        readByte(nbByte);
    }

    /**
     * Move to the next position.
     *
     * @param posNext The position next of file
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     */
    public void jumpTo(final long posNext) throws ParserEmfReadByteError {
        // posNext is an absolute offset in buffer, and only the distance from posCurrent is
        // skipped.
        if (posNext < posCurrent) {
            throw new ParserEmfReadByteError();
        }
        jump((int) (posNext - posCurrent));

    }

    /**
     * Parse EMF file and create liste of records.
     * 
     * @throws ParserEmfError Parse error
     */
    public void parse() throws ParserEmfError {
        try {
            // The record type is read at posCurrent on each pass. Each record's parse must consume
            // exactly its own bytes, or the next type read starts in the wrong place.
            while (posCurrent < buffer.length) {
                // Creating the record object may throw CloneNotSupportedException, which becomes a
                // ParserEmfError below.
                Record record = readType().getObject();
                record.parse(this);
                recordList.add(record);
            }
        } catch (CloneNotSupportedException e) {
            throw new ParserEmfError();
        }
    }

    /**
     * Read a byte and convert in integer.
     *
     * @return the numeric value
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in integer value
     * @throws ParserEmfTypeError Un type unknown
     */
    public int readByte() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        // The result is in 0..255 because convertToInt treats the byte as unsigned.
        byte[] buf = readByte(1);
        return convertToInt(buf);
    }

    /**
     * Read and return a signed integer.
     *
     * @return the signed integer
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in signed integer value
     * @throws ParserEmfTypeError Un type unknown
     */
    public int readSignedInt() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        // Four bytes fill all 32 bits, so the int cast yields two's complement. For example, FF FF
        // FF FF gives -1.
        byte[] buffer = readByte(4);
        return convertToInt(buffer);
    }

    /**
     * Read and return a signed short.
     *
     * @return the signed integer
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in signed short value
     * @throws ParserEmfTypeError Un type unknown
     */
    public int readSignedShort() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        // The two bytes are first read as 0..65535 and then folded into the signed range, so
        // 0xFFFE (65534) gives -2.
        int ret = convertToInt(readByte(2));

        if (ret > Short.MAX_VALUE) {
            ret = ret - 65536;
        }
        return ret;
    }

    /**
     * Read table char of 2byte (UTF-16).
     *
     * @param nb number of chars to read
     *
     * @return the table of char
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in integer value
     */
    public char[] readTabChar(final int nb) throws ParserEmfReadByteError, ParserEmfConvertError {
        // The whole length is checked before any read, so a short buffer throws with posCurrent
        // unchanged and no char consumed.
        if (nb < 0 || (posCurrent + 2L * nb) > buffer.length) {
            throw new ParserEmfReadByteError();
        }
        char[] tab = new char[nb];

        for (int i = 0; i < nb; ++i) {
            tab[i] = convertToChar(readByte(2));
        }

        return tab;
    }

    /**
     * Read and beturn a type record.
     *
     * @return the numeric value
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in integer value
     * @throws ParserEmfTypeError Un type unknown
     */
    public RecordType readType() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        // The type is read as an unsigned 32-bit value and then mapped to a RecordType.
        long type = readUnsignedInt();
        return RecordType.EMR_UNDEFINE.getRecord(type);
    }

    /**
     * Read and return an unsigned int.
     *
     * @return the unsigned int
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in integer value
     * @throws ParserEmfTypeError Un type unknown
     */
    public long readUnsignedInt() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        // A long keeps values above Integer.MAX_VALUE positive. For example, FF FF FF FF gives
        // 4294967295.
        return convertToLong(readByte(4));
    }

    /**
     * Read and return an unsigned short.
     *
     * @return the unsigned short
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in signed short value
     * @throws ParserEmfTypeError Un type unknown
     */
    public int readUnsignedShort() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
        return convertToInt(readByte(2));
    }

    /**
     * Convert byte array to a char.
     * 
     * @param tabByte Array of byte to convert
     * 
     * @return Char value convert
     * 
     * @throws ParserEmfConvertError If parser can't convert the bytes read in char value
     */
    private char convertToChar(final byte[] tabByte) throws ParserEmfConvertError {
        long sum = 0;
        int theByte = 0;

        if ((tabByte.length <= 0) || (tabByte.length > 2)) {
            throw new ParserEmfConvertError();
        }

        // conversion des octets en un caractère (little-endian)
        for (int i = 0; i < tabByte.length; i++) {
            theByte = tabByte[i];

            // Java bytes are signed, so adding 256 maps -1 back to 255.
            if (theByte < 0) {
                theByte = theByte + 256;
            }

            // The byte at index i is shifted by 8*i, so 0x34, 0x12 gives 0x1234.
            sum += ((long) theByte) << (i * 8);
        }
        return (char) sum;
    }

    /**
     * Convert byte array to a integer.
     * 
     * @param tabByte Array of byte to convert
     * 
     * @return Numeric value convert
     * 
     * @throws ParserEmfConvertError If parser can't convert the bytes read in integer value
     */
    private int convertToInt(final byte[] tabByte) throws ParserEmfConvertError {
        long sum = 0;
        int theByte = 0;

        if ((tabByte.length <= 0) || (tabByte.length > 4)) {
            throw new ParserEmfConvertError();
        }

        // conversion des octets en un nombre (de type int)
        for (int i = 0; i < tabByte.length; i++) {
            theByte = tabByte[i];

            if (theByte < 0) {
                theByte = theByte + 256;
            }

            sum += ((long) theByte) << (i * 8);
        }
        // The int cast keeps the low 32 bits, so four bytes with the top bit set give a negative
        // value.
        return (int) sum;
    }

    /**
     * Convert byte array to a long.
     * 
     * @param tabByte Array of byte to convert
     * 
     * @return Numeric value convert
     * 
     * @throws ParserEmfConvertError If parser can't convert the bytes read in long value
     */
    private long convertToLong(final byte[] tabByte) throws ParserEmfConvertError {
        long sum = 0;
        int theByte = 0;

        if ((tabByte.length <= 0) || (tabByte.length > 4)) {
            throw new ParserEmfConvertError();
        }

        // conversion des octets en un nombre (de type long)
        for (int i = 0; i < tabByte.length; i++) {
            theByte = tabByte[i];

            if (theByte < 0) {
                theByte = theByte + 256;
            }

            sum += ((long) theByte) << (i * 8);
        }
        return sum;
    }

    /**
     * Read a array of byte.
     *
     * @param nb Number byte to read
     *
     * @return the array of byte read
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     */
    private byte[] readByte(final int nb) throws ParserEmfReadByteError {
        byte[] buffReturn;

        // The bounds check happens before the copy, so on failure posCurrent is left unchanged.
        if (nb < 0 || nb > buffer.length - posCurrent) {
            throw new ParserEmfReadByteError();
        }
        buffReturn = new byte[nb];

        for (int i = 0; i < nb; ++i) {
            buffReturn[i] = buffer[posCurrent + i];
        }
        // Only a successful read advances the position.
        posCurrent += nb;
        return buffReturn;
    }
}
