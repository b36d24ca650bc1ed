package com.fentevik.tetris.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceId {

	private static volatile DeviceId instance = null;
	private Context context;
	private String androidId;
	private String deviceInfo;
	private String uid;

	private DeviceId(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * Later calls return the first instance, and the context passed then is ignored.
	 */
	public static DeviceId getInstance(Context paramContext) {
		if (instance == null)
			synchronized (DeviceId.class) {
				instance = new DeviceId(paramContext);
			}
		return instance;
	}

	/**
	 * Hashes all but the last three characters with MD5 and appends those three unchanged. For
	 * "-1,-1,emulator001" the suffix is "001". With the flag set, characters 8 to 23 of the
	 * 32-char hex digest are kept, giving 16 hex chars plus "001".
	 */
	private static String encodeId(String paramString, Boolean paramBoolean) {
		String imei1 = "000";
		String str = null;
		String other = "";
		
		// For inputs of three characters or fewer, nothing is hashed and the suffix stays "000".
		if (paramString.length() > 2) {
			imei1 = paramString.substring(paramString.length() - 3, paramString.length());
			other = paramString.substring(0, paramString.length() - 3);
		}
		
		if ((other != null) && (!TextUtils.isEmpty(other))) {
			try {
				MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
				localMessageDigest.update(other.getBytes());
				
				byte[] arrayOfByte = localMessageDigest.digest();
				StringBuffer localStringBuffer = new StringBuffer("");
				for (int i = 0;; i++) {

					if (i >= arrayOfByte.length)
						break;
					int j = arrayOfByte[i];
					// Java bytes are signed, so this maps them to 0..255. Padding below 16 gives
					// each byte exactly two hex characters.
					if (j < 0)
						j += 256;
					if (j < 16)
						localStringBuffer.append("0");
					localStringBuffer.append(Integer.toHexString(j));
				}

				if (paramBoolean.booleanValue())
					str = localStringBuffer.toString().substring(8, 24);
				else
					str = localStringBuffer.toString();
			} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
				localNoSuchAlgorithmException.printStackTrace();
			}
		}
		return str + (imei1);
	}

	/**
	 * Builds "deviceId,subscriberId,androidId" with -1 for each missing part, then one 1/0 flag
	 * per part. When all three steps run, the last three characters are these flags, and encodeId
	 * keeps them unhashed.
	 */
	private String buildDeviceInfo() {
		String sign = "";
		StringBuffer localStringBuffer = new StringBuffer();
		
		try {
			String str1 = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			
			if (str1 != null) {
				localStringBuffer.append(str1);
				sign += "1";
			} else {
				localStringBuffer.append(-1);
				sign += "0";
			}
			
			localStringBuffer.append(",");
			
			String str2 = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
					.getSubscriberId();
			if (str2 != null) {
				localStringBuffer.append(str2);
				sign += "1";
			} else {
				localStringBuffer.append(-1);
				sign += "0";
			}

			localStringBuffer.append(",");
		} catch (SecurityException localSecurityException) {
			localSecurityException.printStackTrace();

		} catch (Exception localException) {
			localException.printStackTrace();
		}
		
		String str = getAndroidId();
		if ((str != null) && (!TextUtils.isEmpty(str))) {
			localStringBuffer.append(str);
			sign += "1";
		} else {
			localStringBuffer.append(-1);
			sign += "0";
		}

		return localStringBuffer.append(sign).toString();
	}

	private String getAndroidId() {
		if (this.androidId == null) {
			this.androidId = Settings.Secure.getString(
					this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return this.androidId;
	}

	/**
	 * Computes once and caches in uid. Later calls skip the hardware lookups.
	 */
	public final String getUid() {
		if (TextUtils.isEmpty(this.uid)) {
			if (this.deviceInfo == null) {
				if (this.androidId == null){
					this.androidId = getAndroidId();
				}
				// A null Android ID on model "sdk" is treated as an emulator and gets a fixed
				// identity string.
				boolean isEmulator = (this.androidId == null) && ("sdk".equalsIgnoreCase(Build.MODEL));
				
				if (isEmulator)
					this.deviceInfo = "-1,-1,emulator001";
				else {
					this.deviceInfo = buildDeviceInfo();
				}
			}

			if (TextUtils.isEmpty(this.deviceInfo))
				this.deviceInfo = "kong3_uid";

			this.uid = encodeId(this.deviceInfo, true);
		}
		return this.uid;
	}
}
