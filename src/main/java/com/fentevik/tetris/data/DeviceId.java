/*
 * Builds one identifier per device from telephony IDs and the Android ID, then hashes it. getUid
 * caches the result in uid. On the first call it gathers deviceInfo, or a fixed value on an
 * emulator, and hands it to encodeId. encodeId MD5-hashes all but the last three characters, keeps
 * a 16-hex-digit slice and appends those three characters. The Android ID is read once and then
 * reused.
 */
package com.fentevik.tetris.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceId {

	/**
	 * Once set, later getInstance calls return it and ignore the Context they pass.
	 */
	private static volatile DeviceId instance = null;
	private Context context;
	private String androidId;
	private String deviceInfo;
	private String uid;

	private DeviceId(Context context) {
		this.context = context;
	}

	public static DeviceId getInstance(Context context) {
		if (instance == null)
			synchronized (DeviceId.class) {
				instance = new DeviceId(context);
			}
		return instance;
	}

	/**
	 * The last three characters stay in clear text and the rest is hashed. For "12345", suffix is
	 * "345" and other is "12", so the result is 16 hex digits of MD5("12") followed by "345".
	 */
	private static String encodeId(String info, Boolean shorten) {
		String suffix = "000";
		String hash = null;
		String other = "";
		
		if (info.length() > 2) {
			suffix = info.substring(info.length() - 3, info.length());
			other = info.substring(0, info.length() - 3);
		}
		
		if ((other != null) && (!TextUtils.isEmpty(other))) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(other.getBytes());
				
				byte[] bytes = digest.digest();
				StringBuffer hex = new StringBuffer("");
				for (int i = 0;; i++) {

					if (i >= bytes.length)
						break;
					// Turns the signed byte into 0..255, so byte -1 becomes 255 and prints as
					// "ff".
					int j = bytes[i];
					if (j < 0)
						j += 256;
					// Pads values under 16, so 10 prints as "0a" and each of MD5's 16 bytes gives
					// two digits, 32 in all.
					if (j < 16)
						hex.append("0");
					hex.append(Integer.toHexString(j));
				}

				// Characters 8 to 23 are the middle 16 of the 32 hex digits.
				if (shorten.booleanValue())
					hash = hex.toString().substring(8, 24);
				else
					hash = hex.toString();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return hash + (suffix);
	}

	/**
	 * Produces "deviceId,subscriberId,androidId" with -1 for each missing part, then one flag
	 * digit per part with no separator. With only an Android ID "a1b2", it returns
	 * "-1,-1,a1b2001", and encodeId keeps "001" as its suffix. If a telephony lookup throws, its
	 * parts and flags are missing.
	 */
	private String buildDeviceInfo() {
		String sign = "";
		StringBuffer info = new StringBuffer();
		
		try {
			String deviceId = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			
			if (deviceId != null) {
				info.append(deviceId);
				sign += "1";
			} else {
				info.append(-1);
				sign += "0";
			}
			
			info.append(",");
			
			String subscriberId = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
			if (subscriberId != null) {
				info.append(subscriberId);
				sign += "1";
			} else {
				info.append(-1);
				sign += "0";
			}

			info.append(",");
		} catch (SecurityException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String androidId = getAndroidId();
		if ((androidId != null) && (!TextUtils.isEmpty(androidId))) {
			info.append(androidId);
			sign += "1";
		} else {
			info.append(-1);
			sign += "0";
		}

		return info.append(sign).toString();
	}

	private String getAndroidId() {
		if (this.androidId == null) {
			this.androidId = Settings.Secure.getString(
					this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return this.androidId;
	}

	public final String getUid() {
		if (TextUtils.isEmpty(this.uid)) {
			if (this.deviceInfo == null) {
				if (this.androidId == null){
					this.androidId = getAndroidId();
				}
				// Treated as an emulator only when there is no Android ID and the model is "sdk".
				boolean isEmulator = (this.androidId == null) && ("sdk".equalsIgnoreCase(Build.MODEL));
				
				if (isEmulator)
					this.deviceInfo = "-1,-1,emulator001";
				else {
					this.deviceInfo = buildDeviceInfo();
				}
			}

			// Fallback so that encodeId always gets a non-empty string.
			if (TextUtils.isEmpty(this.deviceInfo))
				this.deviceInfo = "kong3_uid";

			this.uid = encodeId(this.deviceInfo, true);
		}
		return this.uid;
	}
}
