/*
 * One static call builds the toast and shows it at once; the caller's context is used only to
 * reach the application context.
 */
package com.norvavel.pkgame.component;

import android.content.Context;
import android.widget.Toast;

/**
 * Static toast helper for callers that are not a BaseActivity. The application context keeps the
 * toast on screen after the calling activity finishes.
 */
public class CustomToast {

	/**
	 * duration is in milliseconds; Toast knows only its two lengths (about 2 s and 3.5 s), so
	 * anything longer than 2 s shows the long one.
	 */
	public static void showToast(Context context, String text, int duration) {
		// For example, 2000 gives the short length and 2001 the long one.
		Toast.makeText(context.getApplicationContext(), text,
				duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
