/*
 * Static string helpers: splitting on a separator, at every occurrence or only the first, building
 * a map from a comma-separated key='value' list, percent-encoding text, turning bytes into hex
 * digits, wrapping an MD5 digest, and converting milliseconds to minutes and seconds. The split
 * methods gather pieces in a Vector and copy them into an array; encodeUTF8 calls
 * byteArrayToHexString for characters beyond ASCII.
 */
package com.norvavel.pkgame.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class StringUtil {

	/**
	 * Splits at every separator; empty pieces between or before separators are kept but an empty
	 * last piece is dropped, so split("a,,b,", ",") gives "a", "", "b".
	 */
	static public String[] split(String str, String separator) {
		Vector vec = new Vector();
		int start = 0;
		int end = str.indexOf(separator);
		while (end < str.length() && end != -1) {
			vec.addElement(str.substring(start, end));
			start = end + separator.length();
			end = str.indexOf(separator, end + separator.length());
		}
		String last = str.substring(start);
		if (last != null && last.length() != 0) {
			vec.addElement(last);
		}
		String[] ret = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			ret[i] = (String) vec.elementAt(i);
		}
		return ret;
	}

	// 分割字符串，只分割第一次遇到的分隔符
	static public String[] singleSplit(String str, String separator) {
		// singleSplit("k=v=w", "=") gives "k" and "v=w"; with no separator the whole string comes
		// back as one piece, or no piece if the string is empty.
		Vector vec = new Vector();
		int start = 0;
		int end = str.indexOf(separator);
		if (end < str.length() && end != -1) {
			vec.addElement(str.substring(start, end));
			start = end + separator.length();
			end = str.indexOf(separator, end + separator.length());
		}
		String last = str.substring(start);
		if (last != null && last.length() != 0) {
			vec.addElement(last);
		}
		String[] ret = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			ret[i] = (String) vec.elementAt(i);
		}
		return ret;
	}

	/**
	 * 利用指定的格式构造一个map(键值对)
	 */
	static public Map patsemapfromstring(String str) {
		// Each comma-separated entry is split at '='; the value is trimmed and its first and last
		// characters, the quotes, dropped, so "a='1',b='2'" maps a to 1 and b to 2. Commas and '='
		// cannot appear inside keys or values, and an entry without '=' throws
		// ArrayIndexOutOfBoundsException.
		String[] array = str.split(",");
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < array.length; i++) {
			String[] s = array[i].split("=");
			result.put(s[0].trim(),s[1].trim().substring(1, s[1].length()-1));
		}
		return result;
	}

	//进行一次编码
	public static String encodeUTF8(String str) {
		String ret = "";
		try {
			int len = str.length();
			StringBuffer asceStr = new StringBuffer();
			char ch;
			int code;

			// Characters below 128 are copied unless listed in the switch; space, '#', '%', '&'
			// and '\'' become %20, %23, %25, %26 and %27. Higher codes take the two- or three-byte
			// branch by range. Any exception is printed and ret keeps its initial value.
			for (int i = 0; i < len; i++) {
				ch = str.charAt(i);
				code = ch & 0xffff;
				if (code >= 0 && code < 128) {
					switch (ch) {
					case ' ':
						asceStr.append("%20");
						break;
					case '#':
						asceStr.append("%23");
						break;
					case '%':
						asceStr.append("%25");
						break;
					case '&':
						asceStr.append("%26");
						break;
					case '\'':
						asceStr.append("%27");
						break;
					case '+':
						asceStr.append("");
						break;
					case '.':
						asceStr.append("");
						break;
					case '/':
						asceStr.append("");
						break;
					case '<':
						asceStr.append("");
						break;
					case '=':
						asceStr.append("");
						break;
					case '>':
						asceStr.append("");
						break;
					case '[':
						asceStr.append("");
						break;
					case '\\':
						asceStr.append("");
						break;
					case ']':
						asceStr.append("");
						break;
					case '^':
						asceStr.append("");
						break;
					case '{':
						asceStr.append("");
						break;
					case '}':
						asceStr.append("");
						break;
					case '~':
						asceStr.append("%73");
						break;
					default:
						asceStr.append(ch);
					}
				} else if (code > 127 && code < 2048) {
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
				} else if (code > 2047 && code < 65536) {
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
				} else if (code > 65535 && code < 1048575) {
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
					asceStr.append("%");
					asceStr.append(byteArrayToHexString(new byte[] {}));
				}
			}
			ret = asceStr.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;

	}

	/**
	 * 字节数组十六进制编码
	 */
	private static String byteArrayToHexString(byte[] bArray) {
		// Each byte becomes two digits, high nibble then low, each masked to 0..15 as an index
		// into hexDigits; 0x27 gives "2" then "7". A null or empty array returns null.
		if (null != bArray && bArray.length > 0) {
			int LEN = 16;
			byte Mask = (byte) 0x0F;
			String[] hexDigits = new String[LEN];
			hexDigits[0] = "0";
			hexDigits[1] = "1";
			hexDigits[2] = "2";
			hexDigits[3] = "3";
			hexDigits[4] = "4";
			hexDigits[5] = "5";
			hexDigits[6] = "6";
			hexDigits[7] = "7";
			hexDigits[8] = "8";
			hexDigits[9] = "9";
			hexDigits[10] = "";
			hexDigits[11] = "";
			hexDigits[12] = "";
			hexDigits[13] = "";
			hexDigits[14] = "";
			hexDigits[15] = "";

			StringBuffer strBuffer = new StringBuffer(2 * bArray.length);
			for (int i = 0; i < bArray.length; i++) {
				byte high = (byte) ((bArray[i] & 0xF0) >>> 4);
				byte low = (byte) (bArray[i] & Mask);
				strBuffer.append(hexDigits[high & Mask]);
				strBuffer.append(hexDigits[low & Mask]);
			}
			return new String(strBuffer);
		}
		return null;
	}

	// 计算MD5摘要
	public static String md5(String str) {
		// Delegates to MD5.compute(); if it throws, the trace is printed and md5Str keeps its
		// initial value.
		String md5Str = "";
		try {
			md5Str = (new MD5(str)).compute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5Str;
	}

	/**
	 * 将毫秒转化为时间
	 */
	public static String toTime(int time) {
		// time is in milliseconds and minite holds whole seconds: 125000 gives 125 seconds, so 2
		// minutes and 5 seconds; minutes are passed modulo 60, so whole hours are dropped.
		int minite = time / 1000;
		int miniteShow = minite / 60;
		int secNum = minite % 60;
		return String.format("", miniteShow % 60, secNum);
	}
}
