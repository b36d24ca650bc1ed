/*
 * Reads the active network from ConnectivityManager. A missing service, no active network, or a
 * network that is still connecting all give 0, and any connected type other than WiFi, not only
 * mobile, gives 2.
 */
package com.norvavel.pkgame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class WifiUtil {
	/** 0 无网络, 1 WIFI, 2 其他(移动)网络 */
	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
