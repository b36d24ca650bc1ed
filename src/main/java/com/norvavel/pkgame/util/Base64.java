/*
 * Both overloads only delegate. The flags form returns bytes, and its line wrapping and padding
 * are chosen by android.util.Base64 flags.
 */
package com.norvavel.pkgame.util;

/**
 * Base64编码: 字符串形式用Codec.Base64_encode(不换行), 带标志的形式用android.util.Base64.
 */
public class Base64 {
	public static String encode(byte[] data) {
		return Codec.Base64_encode(data);
	}

	public static byte[] encode(byte[] data, int flags) {
		return android.util.Base64.encode(data, flags);
	}
}
