/*
 * Static wrappers around android.util.Log for the debug, error, warning, verbose and info levels,
 * each with and without a Throwable, all gated by the IS_LOG flag.
 */
package com.norvavel.pkgame.util;

import android.util.Log;

public class LogUtil {
	
	/**
	 * Because this is a compile-time constant, setting it to false lets the compiler drop every
	 * logging call body.
	 */
	private static final boolean IS_LOG = true;

	public static void Debug(String tag, String msg) {
		if (IS_LOG) {
			Log.d(tag, msg);
		}		
	}
	public static void Debug(String tag, String msg, Throwable tr) {
		if (IS_LOG) {
			Log.d(tag, msg, tr);
		}	
	}
	public static void Error(String tag, String msg) {
		if (IS_LOG) {
			Log.e(tag, msg);
		}	
	}
	public static void Error(String tag, String msg, Throwable tr) {
		if (IS_LOG) {
			Log.e(tag, msg, tr);
		}	
	}
	public static void Warn(String tag, String msg) {
		if (IS_LOG) {
			Log.w(tag, msg);
		}	
	}
	public static void Warn(String tag, String msg, Throwable tr) {
		if (IS_LOG) {
			Log.w(tag, msg, tr);
		}	
	}
	public static void Verbose(String tag, String msg) {
		if (IS_LOG) {
			Log.v(tag, msg);
		}	
	}
	public static void Verbose(String tag, String msg, Throwable tr) {
		if (IS_LOG) {
			Log.v(tag, msg, tr);
		}	
	}
	public static void Info(String tag, String msg) {
		if (IS_LOG) {
			Log.i(tag, msg);
		}	
	}
	public static void Info(String tag, String msg, Throwable tr) {
		if (IS_LOG) {
			Log.i(tag, msg, tr);
		}	
	}
}
