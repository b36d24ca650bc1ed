/*
 * Helpers for reading binary data: little-endian ints, zero-terminated strings and raw byte blocks
 * from a DataInputStream, plus reading a whole text stream into one string.
 */
package com.norvavel.pkgame.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class BinaryUtil {
	
	/**
	 * Assembles four bytes from offset, lowest first; the masks drop the sign extension each byte
	 * gets when it is promoted to int. Example: bytes 01 FF 00 00 give 0x0000FF01 = 65281.
	 */
	public static final int bytesToIntLittleEndian(byte[] buffer, int offset) {
		return (0xff & buffer[offset])
				| (0xff00 & ((buffer[offset + 1]) << 8))
				| (0xff0000 & ((buffer[offset + 2]) << 16))
				| (0xff000000 & ((buffer[offset + 3]) << 24));
	}

	/**
	 * Lines are joined with no separator; is is closed in every case, and on a read error the text
	 * read so far is returned.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/** Reads a string from the buffer. */
	public static final String readBufferString(byte[] buf, int offset,
			int length) throws UnsupportedEncodingException {

		// stop at the first zero byte within length
		int terminator = 0;
		while (terminator < length && buf[offset + terminator] != 0) {
			++terminator;
		}

		String returnValue;
		try {
			returnValue = new String(buf, offset, terminator, "UTF-8");
		} catch (RuntimeException ignored) {
			// fall back to the platform charset
			returnValue = new String(buf, offset, terminator);
		}
		return returnValue;
	}

	/**
	 * Reads exactly four bytes, throwing EOFException if the stream ends first, and decodes them
	 * little-endian, unlike DataInputStream.readInt.
	 */
	public static final int readDisInt(DataInputStream dis) throws IOException {
		byte[] b = new byte[4];
		dis.readFully(b);
		return bytesToIntLittleEndian(b, 0);
	}

	public static final String readDisString(DataInputStream dis, int len)
			throws IOException {
		byte[] b = new byte[len];
		dis.readFully(b);
		return readBufferString(b, 0, b.length);
	}

	public static final byte[] readLength(DataInputStream dis, int len)
			throws IOException {
		byte[] b = new byte[len];
		dis.readFully(b);
		return b;
	}

}
