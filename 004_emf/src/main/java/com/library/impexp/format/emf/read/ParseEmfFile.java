/*
 * Reads an EMF byte buffer sequentially. readByte is the only method that moves posCurrent, and
 * every typed read goes through it and then through a little-endian conversion. parse reads a
 * type, lets the matching Record read its own body from this parser, and collects the record. It
 * skips a type with no record object by its declared size. setBuffer must come before parse.
 */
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
 * Parse a file in byte format Convert the byte
 * 
 * @see MetaFileEmf
 */
public class ParseEmfFile {

	/* Buffer containing the file */
	public byte[] buffer = null;

	/* Current Position into the buffer */
	private int posCurrent = 0;

	/* Buffer with the list of records */
	private final List<Record> recordList = new ArrayList<Record>();

	/** Obtiens la liste des records */
	public List<Record> getRecordList() {
		// Returns the live list that parse appends to, not a copy.
		return recordList;
	}

	/**
	 * Skipping goes through readByte, so it copies the skipped bytes and fails the same way on a
	 * negative count or one past the end.
	 */
	public void jump(int value)throws ParserEmfReadByteError{
		readByte(value);
	}	
	
	/**
	 * Moves to an absolute offset by skipping the difference; a target behind the current position
	 * gives a negative count and throws.
	 */
	public void jumpTo(long add)throws ParserEmfReadByteError{
		long value=add-this.posCurrent;
		jump((int)value);
	}	

	/**
	 * Reads records back to back until the buffer is consumed. Each record must read exactly its
	 * own bytes, or the next type is read from the wrong offset; a short buffer ends with
	 * ParserEmfReadByteError. A record with no parser is skipped by its size.
	 */
	public void parse() throws ParserEmfError {
		try {
			while (posCurrent < buffer.length) {
				RecordType type = readType();
				// A null type, or one with no record object, falls into the skip branch.
				Record record = (type == null) ? null : type.getObject();
				if (record == null) {
					// the size counts the type and the size already read
					long size = readUnsignedInt();
					// With size 20 and 12 bytes left, the 12 bytes are skipped and the loop ends;
					// size 4 is rejected because it is smaller than the 8 bytes already read.
					if (size < 8 || size - 8 > buffer.length - posCurrent) {
						throw new ParserEmfReadByteError();
					}
					jump((int) (size - 8));
					continue;
				}
				record.parse(this);
				recordList.add(record);
			}
		} catch (CloneNotSupportedException cloneNotSupportedException) {
			// Only creating or parsing the record can raise this; it is reported as a bare
			// ParserEmfError without a cause.
			throw new ParserEmfError();
		}
	}

	public int readByte() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		return convertToInt(readByte(1));
	}

	/**
	 * The (int) cast in convertToInt wraps values above 0x7FFFFFFF, which gives the signed
	 * reading: FF FF FF FF becomes 4294967295 and then -1.
	 */
	public int readSignedInt() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		return convertToInt(readByte(4));
	}

	public int readSignedShort() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		// Two's complement by hand: bytes FE FF give 65534, and subtracting 65536 gives -2.
		int res = convertToInt(readByte(2));
		if (res > 32767) {
			res = res - 65536;
		}
		return res;
	}

	public char[] readTabChar(final int size) throws ParserEmfReadByteError, ParserEmfConvertError{
		// The whole range of 2 * size bytes is checked up front with long arithmetic, so a short
		// buffer throws before any char is read.
		if (size < 0 || (posCurrent + 2L * size) > buffer.length) {
			throw new ParserEmfReadByteError();
		}
		char[] res = new char[size];
		for (int i = 0; i < size; i++) {
			res[i] = convertToChar(readByte(2));
		}
		return res;
	}

	public RecordType readType() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		long value = readUnsignedInt();
		// The 32-bit value is looked up through getRecord on EMR_UNDEFINE; parse handles a null
		// result by skipping the record.
		return RecordType.EMR_UNDEFINE.getRecord(value);
	}

	/**
	 * convertToLong keeps the full unsigned range: bytes 01 00 00 80 give 1 + 2147483648 =
	 * 2147483649.
	 */
	public long readUnsignedInt() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		return convertToLong(readByte(4));
	}
	
	public int readUnsignedShort() throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		return convertToInt(readByte(2));
	}

	/**
	 * posCurrent is not reset here, so a parser given a new buffer carries on from its old offset.
	 */
	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	/**
	 * Same little-endian assembly as convertToInt, limited to one or two bytes, giving one UTF-16
	 * code unit.
	 */
	private char convertToChar(final byte[] tab) throws ParserEmfConvertError {
		long res = 0;
		if ((tab.length > 0) && (tab.length <= 2)) {
			for (int i = 0; i < tab.length; i++) {
				long value = tab[i];
				if (value < 0) {
					value = value + 256;
				}
				res = res + (value << (i * 8));
			}
		} else {
			throw new ParserEmfConvertError();
		}
		return (char) res;
	}

	/**
	 * Little-endian: each byte is made unsigned by adding 256 when negative, then shifted left by
	 * 8 * i. Bytes 34 12 give 0x1234. Lengths outside 1 to 4 throw.
	 */
	private int convertToInt(final byte[] tab) throws ParserEmfConvertError {
		long res = 0;
		if ((tab.length > 0) && (tab.length <= 4)) {
			for (int i = 0; i < tab.length; i++) {
				long value = tab[i];
				if (value < 0) {
					value = value + 256;
				}
				res = res + (value << (i * 8));
			}
		} else {
			throw new ParserEmfConvertError();
		}
		return (int) res;
	}

	/**
	 * Same assembly as convertToInt, but returned as a long, so four bytes stay unsigned.
	 */
	private long convertToLong(final byte[] tab) throws ParserEmfConvertError {
		long res = 0;
		if ((tab.length > 0) && (tab.length <= 4)) {
			for (int i = 0; i < tab.length; i++) {
				long value = tab[i];
				if (value < 0) {
					value = value + 256;
				}
				res = res + (value << (i * 8));
			}
		} else {
			throw new ParserEmfConvertError();
		}
		return res;
	}

	private byte[] readByte(final int nbre) throws ParserEmfReadByteError {
		// The bound is written as a subtraction so that posCurrent + nbre cannot overflow; on
		// failure posCurrent does not move.
		if (nbre < 0 || nbre > buffer.length - posCurrent) {
			throw new ParserEmfReadByteError();
		}
		byte[] out = new byte[nbre];
		for (int i = 0; i < nbre; i++) {
			out[i] = buffer[posCurrent + i];
		}
		posCurrent = posCurrent + nbre;
		return out;
	}
}
