/*
 * Computes the MD5 digest of the string given to the constructor and returns it as 32 lowercase
 * hex digits.
 */
package com.norvavel.pkgame.util;

import java.security.MessageDigest;

public class MD5 {
	private String inStr;
	private MessageDigest md5;

	public MD5(String inStr) {
		this.inStr = inStr;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String compute() {
		char[] charArray = inStr.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			// Each char keeps only its low eight bits.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			// Pads bytes below 16 with a zero so each byte yields two digits; for example, 0x0a
			// becomes 0a.
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();

	}
}
