/*
 * Static helpers for the game. They map piece types and level names to drawables and numbers, and
 * draw a random integer. They also run a synchronous XML query against GameConstants.serverUrl and
 * keep boolean settings in the default SharedPreferences.
 */
package com.fentevik.tetris.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fentevik.tetris.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppUtils {

	/**
	 * Types 0 to 18 are piece ids from GameConstants.pieces, and each rotation cycle there gets
	 * one colour: 3 to 6 green, 11 to 14 purple, 15 and 16 red, 17 and 18 blue. Any other type
	 * returns 0, which is not a resource id.
	 */
	public static int getBlockIcon(int type) {
		switch (type) {
		case 11:
		case 12:
		case 13:
		case 14:
			return R.drawable.blockpurple;
		case 15:
		case 16:
			return R.drawable.blockred;
		case 17:
		case 18:
			return R.drawable.blockblue;
		case 1:
		case 2:
			return R.drawable.blockyellow;
		case 0:
		case 3:
		case 4:
		case 5:
		case 6:
			return R.drawable.blockgreen;
		case 7:
		case 8:
		case 9:
		case 10:
			return R.drawable.blockyellow;
		}
		return 0;
	}
	
	/**
	 * 随机生成一个0~n的随机数（包含0和n）
	 */
	public static int randomInt(int num) {
		// Rounding gives 0..num inclusive, but each end gets half a share: for num 2, [0,0.5)
		// gives 0, [0.5,1.5) gives 1 and [1.5,2) gives 2.
		return (int) Math.round(Math.random() * (num - 0) + 0);
	}

	/**
	 * The ten names map to 1 through 10 in order; null or any other string returns 0, since equals
	 * is called on the literal.
	 */
	public static int levelNameToNumber(String levelName) {
		int level = 0;
		if("一级".equals(levelName)){
			level = 1;
		}else if("二级".equals(levelName)){
			level = 2;
		}else if("三级".equals(levelName)){
			level = 3;
		}else if("四级".equals(levelName)){
			level = 4;
		}else if("五级".equals(levelName)){
			level = 5;
		}else if("六级".equals(levelName)){
			level = 6;
		}else if("七级".equals(levelName)){
			level = 7;
		}else if("八级".equals(levelName)){
			level = 8;
		}else if("九级".equals(levelName)){
			level = 9;
		}else if("十级".equals(levelName)){
			level = 10;
		}
		return level;
	}

	/**
	 * 向服务器获取数据
	 */
	public static HashMap queryServer(ArrayList params) {
		HashMap info = new HashMap();
		HttpClient client = new DefaultHttpClient();
		// Connection timeout of 3 seconds.
		client.getParams().setParameter("http.connection.timeout",3000);
		StringBuilder url = new StringBuilder(GameConstants.serverUrl);
		// Each pair is appended as name=value& without encoding, and the trailing & is then
		// removed; with no params the bare server URL is used. The cast runs before the try, so a
		// non-BasicNameValuePair element throws to the caller.
		if (params != null && !params.isEmpty()) {
			url.append('?');
			for (Object object : params) {
				BasicNameValuePair pair = (BasicNameValuePair) object;
				url.append(pair.getName()).append('=').append(
						pair.getValue()).append('&');
			}
			url.deleteCharAt(url.length() - 1);
		}
		HttpGet request = new HttpGet(url.toString());
		Log.e("HttpUtil", "服务器地址:" + url.toString());

		try {
			HttpResponse httpResponse = client.execute(request);
			HttpEntity entity = null;
			// On any status other than 200, entity stays null, so getContent throws and the catch
			// returns null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				entity = httpResponse.getEntity();
			}
			InputStream is = entity.getContent();
			XmlPullParserFactory pullFactory = XmlPullParserFactory
					.newInstance();
			pullFactory.setNamespaceAware(true);
			XmlPullParser parser = pullFactory.newPullParser();
			if (is != null) {
				parser.setInput(is, "utf-8");

				int eventType = parser.getEventType();
				// Only the text of status, mode and url is kept; nextText moves the parser to the
				// matching end tag, and a repeated tag overwrites the earlier value.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) { // 文档开始
					case XmlPullParser.START_DOCUMENT:
						break;

					// 文档结束
					case XmlPullParser.END_DOCUMENT:
						break;

					// 开始
					case XmlPullParser.START_TAG: {
						String name = parser.getName();
						if ("status".equals(name)) {
							info.put(name, parser.nextText());
						} else if ("version".equals(name)) {
						}
						if ("mode".equals(name)) {
							info.put(name, parser.nextText());
						} else if ("url".equals(name)) {
							info.put(name, parser.nextText());
						}
					}
						break;

					// 结束
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
					}
					eventType = parser.next();
				}
			} else {
				info = null;
			}

		} catch (Exception e) {
			Log.e("info", String.valueOf(e.getMessage()));
			// Any network or parse error makes the whole result null, so callers must treat null
			// as failure.
			info = null;
		}

		return info;
	}

	public static void saveBooleanSetting(Context context, String name,
			boolean value) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static boolean getBooleanSetting(Context context,
			String name) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing key reads as true, so every setting starts out on.
		return settings.getBoolean(name, true); 
	}
	
}
