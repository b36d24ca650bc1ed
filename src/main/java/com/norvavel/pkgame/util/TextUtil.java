/*
 * Static string helpers that share no state: trimming names and spaces, cutting text between
 * markers, taking host and path parts of a URI, splitting and replacing text, formatting an
 * estimated end time as coloured HTML, and XOR-scrambling text into Base64. A few helpers build on
 * one another: replace uses split, setHttpProxy uses getRequestURI, and getEndTime uses
 * getNumbers.
 */
package com.norvavel.pkgame.util;

import android.text.Html;
import android.text.Spanned;
import android.text.format.Time;

import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	/**
	 * 去除文件名的后缀名
	 */
	public static String SplitPostfixName(String name){
		// A name with no dot, or whose only dot is at index 0, comes back unchanged; otherwise
		// everything from the last dot is cut, so "a.b.c" gives "a.b" and ".cfg" stays ".cfg".
		if( name == null || name.equals("") || name.indexOf(".") <= 0){
			return name;
		}
		return name.substring(0,name.lastIndexOf('.'));
	}
	
	/**
	 * 去除字符串中的空格符号，空字符串返回null
	 */
	public static String TrimSpace(String text){
		// Only the ' ' character is dropped, while tabs and other whitespace stay; empty input
		// gives null rather than "".
		if(text==null || text.equals("")){
			return null;
		}
		try {
			// Kept characters are packed into buf and then copied into an exact-length array, so
			// "a b c" becomes "abc".
			char[] buf = new char[text.length()];
			int len=0;
			for(int i = 0 ; i < text.length();i++){
				char c = text.charAt(i);
				if(c != ' '){
					buf[len++] = c;
				}
			}
			char[] alterbuf = new char[len];
			System.arraycopy(buf, 0, alterbuf, 0, len);
			buf = null;
			text = new String(alterbuf);
		} catch (Exception e) {
			// 出错时返回原字符串
		}
		return text;
	}
	
	/**
	 * 去掉最后一个空格及其后面的内容
	 */
	public static String cutSpace(String name) {

		// A string whose only space is at index 0 is returned whole; otherwise the last space and
		// the text after it go, so "a b c" gives "a b".
		if (name != null && !name.equals("") && name.indexOf(" ") > 0) {
			return name.substring(0, name.lastIndexOf(' '));
		} else {
			return name;
		}
	}

	/**
	 * 截取preflag与subflag之间的字符串
	 */
	public static String filterText(String document, String preflag, String subflag) {
		String command = document;
		// If preflag is absent the whole document is returned unchanged; subflag is searched only
		// in the text after preflag, so "x[b]c" with "[" and "]" yields "b".
		int start = command.indexOf(preflag);
		if (start != -1) {
			command = command.substring(start + preflag.length());
			int end = command.indexOf(subflag);
			command = command.substring(0, end);
		}
		return command;
	}

	public static CharSequence getEndTime(String endTime) {
		// 当前时间
		Time now = new Time();
		now.setToNow();
		int startHour = now.hour;
		int startMinute = now.minute;
		String minute = startMinute + "";
		// The minute is zero-padded to two digits, so 7 becomes "07".
		if (startMinute < 10) {
			minute = "0" + startMinute;
		}
		// The first digit run of endTime is added as hours to the current hour, and a sum of 24 or
		// more is shown as tomorrow with the hour taken modulo 24: at 22:05 with "3小时" the sum is
		// 25, shown as 1:05. An endTime ending in 时 with no digits makes getNumbers return "" and
		// Integer.parseInt throw NumberFormatException.
		if (endTime.endsWith("时")) {
			int endHour = Integer.parseInt(getNumbers(endTime)) + startHour;
			CharSequence endTimeCS = null;
			if(endHour >= 24){
				endTimeCS = Html
				.fromHtml("预计明日 "
						+ "<font color=\"#ee1e1e\">"
						+ (endHour%24)
						+ ":"
						+ minute
						+ "</font>"
						+ " 结束");
			}else{
				endTimeCS = Html
				.fromHtml("预计今天"
						+ "<font color=\"#ee1e1e\">" + (endHour%24) + ":"
						+ minute + "</font>" + " 结束");
			}
			return endTimeCS;
		} else {
			// 如果没有结束小时数
			return Html
					.fromHtml("预计明日 "
							+ "<font color=\"#ee1e1e\">"
							+ startHour
							+ ":"
							+ minute + ":"+minute
							+ "</font>" + " 结束");
		}

	}

	public static String getHost(String uri) {
		String host = "";
		uri = uri.substring(uri.indexOf("//") + 2);
		int end = uri.indexOf("/");
		if (end > 0) {
			host = uri.substring(0, end);
		} else {
			host = uri;
		}
		return host;
	}

	/**
	 * Only the first run of decimal digits is returned, so "ab12c34" gives "12"; the loop body
	 * returns on its first match, and "" means there were no digits.
	 */
	public static String getNumbers(String content) {
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			return matcher.group(0);
		}
		return "";
	}

	public static String getRequestURI(String uri) {
		uri = uri.substring(uri.indexOf("//") + 2);
		int start = uri.indexOf("/");
		return start < 0 ? "/" : uri.substring(start);
	}

	/**
	 * Each UTF-8 byte of content is XORed with a byte of the string that compute() returns for an
	 * MD5 built from a random long seeded with the current time in milliseconds. Each result byte
	 * is followed by the key byte it used, so n input bytes become 2n bytes before Base64.encode.
	 * Any exception is printed and null is returned.
	 */
	public static String getSecureKey(String content) {
		// 加密
		// 随机值
		long A = new Random(System.currentTimeMillis()).nextLong();

		// 以随机值计算MD5
		MD5 md = new MD5(A + "");

		// MD5[X]转换成二进制byte buffer
		byte[] md2 = md.compute().getBytes();
		try {
			// 需要加密的内容转换成byte buffer
			byte[] content2 = content.getBytes("utf-8");
			byte[] mb3 = new byte[content2.length * 2];

			// 异或加密，每个加密字节后面附上所用的密钥字节
			int j = 0;
			for (int i = 0; i < content2.length; i++) {
				mb3[i * 2] = (byte) (content2[i] ^ md2[j]);
				mb3[i * 2 + 1] = md2[j];
				j++;
				// j wraps around, so content longer than the key reuses key bytes from the start.
				j = j % md2.length;
			}
			return Base64.encode(mb3);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The pieces from split are rejoined with replaceStr between them. Because split adds no empty
	 * final piece, "a,b," with "," and ";" gives "a;b".
	 */
	public static String replace(String str, String findStr, String replaceStr) {
		String returnStr = null;
		String[] ret = split(str, findStr);
		if (ret != null && ret.length > 0) {
			returnStr = ret[0];
			for (int i = 0; i < ret.length - 1; i++) {
				returnStr += replaceStr + ret[i + 1];
			}
		} else {
			return returnStr;
		}
		return returnStr;
	}

	/**
	 * A null source or search gives null, and a null replacement counts as "".
	 */
	public static String replaceText(String inSource, String inSearch,
			String inNewStr) {
		String outStr = null;
		int outIdx = 0;

		if (inSource == null || inSearch == null) {
			return outStr;
		}

		int len = inSearch.length();

		if (inNewStr == null) {
			inNewStr = "";
		}

		// outIdx starts at minus the replacement length, so the first search begins at 0. Each
		// later search starts just past the inserted text, so the new text is never rescanned:
		// "aXbX" with "X" replaced by "YY" gives "aYYbYY".
		outIdx = 0 - inNewStr.length();
		outStr = inSource;

		while ((outIdx = outStr.indexOf(inSearch,
				outIdx + inNewStr.length())) >= 0) {
			String subText = "";
			if (outIdx > 0) {
				subText = outStr.substring(0, outIdx);
			}
			outStr = subText + inNewStr
					+ outStr.substring(outIdx + len, outStr.length());
		}
		return outStr;
	}
	
	/**
	 * 设置http代理
	 * @param uri 原地址
	 * @param proxy 代理主机
	 * @return 经代理的地址
	 */
	public static String setHttpProxy(String uri, String proxy){
		return "http://"+proxy+getRequestURI(uri);
	
	}

	public static String[] split(String original, String separator) {
		return split(original, separator, false);
	}

	public static String[] split(String original, String separator, boolean ifKeepSeparator) {
		Vector nodes = new Vector();
		// Parse parsedData and tokenize

		int index = original.indexOf(separator);
		// With no separator the whole string is the single element; otherwise the text before each
		// occurrence is stored, left to right.
		if (index == -1) {
			String[] result = new String[1];
			result[0] = original;
			return result;
		}
		int oldIndex = 0;
		while ((index < original.length()) && (index != -1)) {
			String node = original.substring(oldIndex, index);
			nodes.addElement(node);
			oldIndex = index + separator.length();
			index = original.indexOf(separator, index + separator.length());
		}
		// The text after the last separator is added only when the string does not end with the
		// separator, so "a,b," gives [a, b] while "a,b,c" gives [a, b, c]. With ifKeepSeparator
		// that last piece is prefixed with the separator, giving ",c".
		int len = original.length() - separator.length();
		index = original.indexOf(separator, len);
		if (index < 0) {
			if (ifKeepSeparator) {
				original = original.substring(oldIndex);
				original = separator + original;
			} else
				original = original.substring(oldIndex);
			nodes.addElement(original);
		}

		// Create splitArray and copy nodes
		String[] result = new String[nodes.size()];

		for (int i = 0; i < nodes.size(); i++) {
			result[i] = (String) nodes.elementAt(i);
		}
		nodes.removeAllElements();

		return result;
	}

	/**
	 * 按分隔符（不区分大小写）分割字符串
	 * 
	 * @param original
	 *            原字符串
	 * @param separator
	 *            分隔符
	 * @param ifKeepSeparator
	 *            为false时分隔符本身也作为一项加入结果
	 * @return java.util.Vector
	 */
	public static java.util.Vector splitStr(String original, String separator,
			boolean ifKeepSeparator) {
		java.util.Vector nodes = new java.util.Vector();

		// Matching compares upper-cased copies while substrings are cut from the original, so the
		// separator is found in any case. "aANDbandc" with "and" and false gives [a, AND, b, and,
		// c]; with true it gives [a, b, c].
		int index = original.toUpperCase().indexOf(separator.toUpperCase());
		String str = original;
		while (index != -1) {
			try {
				nodes.addElement(str.substring(0, index));

				if (!ifKeepSeparator) {
					String sepf = str.substring(index, separator.length()
							+ index);
					nodes.addElement(sepf);
				}

				str = str.substring(index + separator.length());
				index = str.toUpperCase().indexOf(separator.toUpperCase());
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		// The remainder after the last match is always appended, so no match yields a one-element
		// Vector.
		nodes.addElement(str);
		return nodes;
	}

}
