/*
 * Reacts to the Wi-Fi state-change broadcast by asking Apis to recheck the network proxy. The
 * recheck runs when Wi-Fi is enabled or enabling, and also when Wi-Fi is off or no WifiManager is
 * available.
 */
package com.norvavel.pkgame.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.norvavel.pkgame.Apis;

public class WIFIChangedReceiver extends BroadcastReceiver {
	public static final String WIFI_ACTION = "android.net.wifi.WIFI_STATE_CHANGED";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ((action != null) && action.equals(WIFI_ACTION)) {
			Log.w("MobileEduApplication", "WIFIChangedReceiver Received Broadcast...");
			try {
				// Waits one second on the receiving thread so the Wi-Fi state can settle before it
				// is read; an interrupt only ends the wait early.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			try {
				boolean isChanged = false;
				if (null != wifiManager && wifiManager.isWifiEnabled()) {
					int wifiState = wifiManager.getWifiState();
					switch (wifiState) {
					case WifiManager.WIFI_STATE_ENABLED:
					case WifiManager.WIFI_STATE_ENABLING:
						isChanged = true;
						break;
					default:
						isChanged = false;
						break;
					}
				} else {
					// Wi-Fi being off, or no WifiManager, also counts as a change, so the proxy is
					// rechecked in that case too.
					isChanged = true;
				}
				if (isChanged) {
					Apis.getInstance().checkNetProxy();
				}
			} catch (Exception e) {
				Log.e(Apis.class.getName(), e.toString());
			}
		}
	}
}
