/*
 * A background service that polls a server for push messages, turns them into status-bar
 * notifications, and also posts a reminder that relaunches the app. onCreate runs init to load the
 * reminder settings, then schedules updateThread on a Handler. Every tick adds frequence to the
 * static time counter. Once that reaches m_MsgDelay, the tick starts a worker thread for
 * runGetMessageList and calls runclock. runGetMessageList sends the per-type versions kept in
 * preferences, and ParsePushInfo parses the reply, stores new versions, updates m_MsgDelay and
 * calls DoPushInfo. The static switch_push and awakenKey flags gate the two paths.
 */
package com.norvavel.pkgame.service.info;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.norvavel.pkgame.Apis;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import com.norvavel.pkgame.service.vo.LoginInfo;
import com.norvavel.pkgame.service.vo.PushInfo;
import com.norvavel.pkgame.service.vo.PushMsgType;
import com.norvavel.pkgame.service.vo.PushMsgValue;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Only started, never bound, and it keeps itself alive: onStart takes a wake lock and onDestroy
 * starts the service again.
 */
public class ParsePush extends Service {

	/**
	 * Type codes match the numeric "type" text of each msgtype in the reply and head each
	 * "type,version" pair in the msgvsn request string.
	 */
	public static final int MSGPUSH_MSGTYPE_UPDATE = 1;
	public static final int MSGPUSH_MSGTYPE_MESSAGE_PUBLIC = 2;
	public static final int MSGPUSH_MSGTYPE_PK = 3;
	public static final int MSGPUSH_MSGTYPE_PRIZES = 4;
	public static final int MSGPUSH_MSGTYPE_ACTIVITY = 5;
	public static final int MSGPUSH_MSGTYPE_MESSAGE_PRIVATE = 6;
	public static final int MSGPUSH_MSGTYPE_OTHERGAME = 7;

	/**
	 * Intent extra keys that DoPushInfo fills for PushInfomationActivity.
	 */
	static final String MSGPUSHINFO_TYPE = "msgpushinfotype";
	static final String MSGPUSHINFO_URL = "msgpushinfourl";
	static final String MSGPUSHINFO_PAGEDATA = "msgpushinfogamedata";
	static final String MSGPUSHINFO_PAGEID = "msgpushinfopageid";
	static final String MSGPUSHINFO_MSGID = "msgpushinfomsgid";

	/**
	 * Preference file and keys holding the last msgvsn seen per type. ParsePushInfo writes them
	 * and runGetMessageList reads them back, so the next request reports what the device already
	 * has.
	 */
	static final String MSGPUSHINFO_PREFS = "msgpushinfo";
	static final String MSGPUSHINFO_PREFS_PRIZE = "prizeinfovsn";
	static final String MSGPUSHINFO_PREFS_ACTIVITY = "activityvsn";
	static final String MSGPUSHINFO_PREFS_MESSAGE_PRIVATE = "messageprivatevsn";
	static final String MSGPUSHINFO_PREFS_MESSAGE_PUBLIC = "messagepublicvsn";
	static final String MSGPUSHINFO_PREFS_OTHERGAME = "othergamevsn";
	static final String MSGPUSHINFO_PREFS_UPDATE = "updatevsn";
	static final String MSGPUSHINFO_PREFS_PK = "pkvsn";

	/**
	 * Polling runs only while this is "1". init and every tick reload it from preferences, and
	 * parseUid can overwrite it from the server.
	 */
	public static String switch_push = "1";
	/**
	 * runclock is called only while this is "1"; init loads it from preferences with ">-<" as the
	 * default.
	 */
	public static String awakenKey = "0";
	public static String test = "1";
	/**
	 * Milliseconds between polls, 30 minutes by default. A non-empty reqtime in a reply replaces
	 * it and is read as milliseconds.
	 */
	long m_MsgDelay = 1000 * 60 * 30;
	/**
	 * Milliseconds counted since the last poll. It is static, so onCreate resets it for a new
	 * service instance.
	 */
	static long time = 0;
	private PushInfo m_PushInfo;
	private String m_ReqMsgVsn;
	String m_Uid;
	/**
	 * Hour window for the reminder, start inclusive and end exclusive. Both stay 0 unless
	 * configured, and then no hour passes the check in runclock.
	 */
	private int m_PushStartTime;
	private int m_PushEndTime;
	private int m_Interval = 24;// 小时, init中换算为毫秒
	private NotificationManager m_NotiManager;
	/**
	 * Launcher icon of the app, fetched once by runclock; -1 means not fetched yet.
	 */
	private int m_IconId = -1;
	/**
	 * Copy of the "start" timestamp that runclock reads from preferences on each call.
	 */
	private long start = 0;
	private String m_AwakenGameString;
	private String m_AwakenGameTitel;
	public static String size = "h";

	/**
	 * Created once by runclock with request code 0 and reused for every reminder.
	 */
	private PendingIntent m_InformationPendIntent = null;
	private PowerManager.WakeLock mWakeLock;

	/**
	 * The null check keeps at most one lock. A second onStart does not acquire again while the
	 * first lock is held.
	 */
	private void acquireWakeLock() {
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE, "ParsePush");
			if (mWakeLock != null) {
				mWakeLock.acquire();
			}
		}
	}

	/**
	 * Clearing the field lets a later onStart create and acquire a fresh lock.
	 */
	private void releaseWakeLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	/**
	 * Builds a welcome request by string concatenation, adding the stored uid, version, ids and
	 * device identifiers, then passes the reply stream straight to parseUid.
	 */
	private void getUid() {
		String requestXml = "";

		HttpGetPush httpGet = new HttpGetPush();

		requestXml += "<xml>";
		requestXml += "<a>getwelcomev06</a>";
		requestXml += "<cmd>getwelcomev06</cmd>";
		requestXml += new StringBuilder().append("<uid>").append(Apis.Uid)
				.append("</uid><sdkvsn>").append(Apis.PKGAME_VERSION)
				.append("</sdkvsn><from>").toString();
		requestXml += "</from><cpid>" + Apis.cpid + "</cpid>";
		requestXml += "<gid>" + Apis.gid + "</gid><qid>" + Apis.qid + "</qid>";
		requestXml += "<imei>" + Apis.getInstance().getIMEI() + "</imei><from>";
		requestXml += "</from><imsi>" + Apis.getInstance().getIMSI()
				+ "</imsi><mobtype>01</mobtype>";
		requestXml += "</xml>";
		InputStream iStream = httpGet.GetRequest(URL, requestXml);
		parseUid(iStream);
	}

	/**
	 * Pull-parses a reply whose root must be <xml>. Its lasting effects are m_Uid, switch_push and
	 * Apis.area; the LoginInfo object stays local. Any exception, including a wrong root, is
	 * printed and stops parsing, and values already set remain.
	 */
	private void parseUid(InputStream stream) {
		try {
			XmlPullParser parser = new KXmlParser();
			parser.setInput(stream, null);
			parser.nextTag();
			String name = parser.getName();
			if (name == null || !name.equals("xml")) {
				throw new IllegalArgumentException("xml root node error.");
			}
			LoginInfo loginInfo = new LoginInfo();
			parser.require(XmlPullParser.START_TAG, null, "xml");
			// Each child is consumed whole by nextText, so nextTag returns END_TAG only at the
			// closing root. The parser then expects the document to end.
			do {
				if (parser.nextTag() == XmlPullParser.END_TAG) {
					parser.require(XmlPullParser.END_TAG, null, "xml");
					parser.next();
					parser.require(XmlPullParser.END_DOCUMENT, null, null);
					return;
				}
				name = parser.getName();
				if (name != null && name.equals("st")) {
					parser.require(XmlPullParser.START_TAG, null, "st");
					loginInfo.setSt(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "st");
				} else if (name != null && name.equals("greet")) {
					parser.require(XmlPullParser.START_TAG, null, "greet");
					loginInfo.setGreet(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "greet");
				} else if (name != null && name.equals("uid")) {
					parser.require(XmlPullParser.START_TAG, null, "uid");
					loginInfo.setUid(parser.nextText());
					m_Uid = loginInfo.getUid();
					parser.require(XmlPullParser.END_TAG, null, "uid");
				} else if (name != null && name.equals("ishaspush")) {
					parser.require(XmlPullParser.START_TAG, null, "ishaspush");
					loginInfo.setpushFlag(parser.nextText());
					switch_push = loginInfo.getPushFlag();
					parser.require(XmlPullParser.END_TAG, null, "ishaspush");
				} else if (name != null && name.equals("msg")) {
					parser.require(XmlPullParser.START_TAG, null, "msg");
					loginInfo.setMsg(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "msg");
				} else if (name != null && name.equals("area")) {
					parser.require(XmlPullParser.START_TAG, null, "area");
					Apis.area = parser.nextText();
					parser.require(XmlPullParser.END_TAG, null, "area");
				} else if (name != null && name.equals("msginfo")) {
					parser.require(XmlPullParser.START_TAG, null, "msginfo");
					loginInfo.setMsgInfo(parser.nextText());
					parser.require(XmlPullParser.END_TAG, null, "msginfo");
				} else {
					// Unknown elements are skipped with nextText. That works only for text-only
					// content; a nested element throws and ends the parse.
					parser.nextText();
				}
			} while (true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the stream on every exit, including the normal return from
			// inside the loop.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the flags and the reminder settings. The first run copies the reminder settings from
	 * the bundled properties into preferences, and later runs read them back from preferences.
	 */
	private void init() {
		try {

			m_Uid = getSharedPreferences("uid", MODE_PRIVATE).getString("uid",
					"");

			// A missing key gives "0", so polling stays off until something stores "1".
			switch_push = getSharedPreferences("pkgame_switch_push",
					MODE_PRIVATE).getString("pkgame_switch_push", "0");

			awakenKey = getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE)
					.getString("pkpay_awaken_game_key", ">-<");

			m_NotiManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);

			Properties properties = new Properties();

			try {
				// If the asset is missing, the error is printed and the properties stay empty, so
				// every getProperty default below applies.
				properties.load(getAssets().open("tompkgame.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}

			m_AwakenGameString = getSharedPreferences("pkpay_awaken_game",
					MODE_PRIVATE).getString("pkpay_awaken_game_string",
					"000000");

			// "000000" is the default that marks "nothing stored yet". Once the branch stores
			// awakengamestring, even an empty one, later starts take the else branch.
			if (m_AwakenGameString.equals("000000")) {

				// Value in hours, for example "12". A value that is not a number throws
				// NumberFormatException, and that skips the rest of init.
				String awakengameround = properties.getProperty("awakengameround", ">-<");
				if (!awakengameround.equals(">-<")) {
					m_Interval = Integer.parseInt(awakengameround);
				}

				String strAwakengametime = properties.getProperty("awakengametime", "");

				// 没有"-"时按未设置(">-<")处理
				int dash = strAwakengametime.indexOf("-");
				String awakengametimebegin = dash < 0 ? ">-<" : strAwakengametime.substring(0,
						dash);
				if (!awakengametimebegin.equals(">-<")) {
					m_PushStartTime = Integer.parseInt(awakengametimebegin);
				}

				String awakengametimeend = dash < 0 ? ">-<" : strAwakengametime.substring(
						dash + 1,
						strAwakengametime.length());
				if (!awakengametimeend.equals(">-<")) {
					m_PushEndTime = Integer.parseInt(awakengametimeend);
				}

				m_AwakenGameString = properties.getProperty("awakengamestring", "");
				m_AwakenGameTitel = properties.getProperty("awakengametitel", "");

				// Persists what was just resolved, as text, one commit per key, so the else branch
				// can parse it on later starts.
				getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
						.putString("pkpay_awaken_game_round", m_Interval + "")
						.commit();
				getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
						.putString("pkpay_awaken_game_time_begin",
								m_PushStartTime + "").commit();
				getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
						.putString("pkpay_awaken_game_time_end",
								m_PushEndTime + "").commit();
				getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
						.putString("pkpay_awaken_game_string",
								m_AwakenGameString).commit();
				getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
						.putString("pkpay_awaken_game_titel",
								m_AwakenGameTitel).commit();

			} else {

				// These keys were written as numbers in text form, so ">-<" appears only when a
				// key is absent, and the field then keeps its value.
				String stg_awakengametimebegin = getSharedPreferences(
						"pkpay_awaken_game", MODE_PRIVATE).getString(
						"pkpay_awaken_game_time_begin", ">-<");
				if (!stg_awakengametimebegin.equals(">-<")) {
					m_PushStartTime = Integer
							.parseInt(stg_awakengametimebegin);
				}

				String stg_awakengametimeend = getSharedPreferences(
						"pkpay_awaken_game", MODE_PRIVATE).getString(
						"pkpay_awaken_game_time_end", ">-<");
				if (!stg_awakengametimeend.equals(">-<")) {
					m_PushEndTime = Integer.parseInt(stg_awakengametimeend);
				}

				m_AwakenGameString = getSharedPreferences("pkpay_awaken_game",
						MODE_PRIVATE).getString("pkpay_awaken_game_string",
						">-<");

				m_AwakenGameTitel = getSharedPreferences("pkpay_awaken_game",
						MODE_PRIVATE).getString("pkpay_awaken_game_titel",
						">-<");

				// The fallback is the current m_Interval as text ("24" unless changed), so a
				// missing key keeps that value.
				String stg_awakengameround = getSharedPreferences(
						"pkpay_awaken_game", MODE_PRIVATE).getString(
						"pkpay_awaken_game_round", m_Interval + "");

				if (!stg_awakengameround.equals(">-<")) {
					m_Interval = Integer.parseInt(stg_awakengameround);
				}

			}

			// Converts hours to milliseconds once per init: 24 becomes 86,400,000. From here on,
			// m_Interval holds milliseconds.
			m_Interval = m_Interval * 60 * 60 * 1000;

		} catch (NumberFormatException e) {
			// A parse failure above aborts init at that point, including this conversion, and
			// leaves the remaining fields as they were.
			e.printStackTrace();
		}

	}

	/**
	 * Posts one notification per message of every type in m_PushInfo, except the other-game type.
	 * ParsePushInfo must have filled the types list, and each type string must parse as an int.
	 */
	public void DoPushInfo() {
		for (int i = 0; i < m_PushInfo.GetPushMsgTypesList().size(); ++i) {
			for (int j = 0; j < ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
					.GetPushMsgValueList().size(); ++j) {
				if (Integer.parseInt(((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
						.GetPushMsgTypeType()) != MSGPUSH_MSGTYPE_OTHERGAME) {
					// The icon is resolved by resource name at runtime; getIdentifier returns 0
					// when no such drawable exists.
					int icon = getResources().getIdentifier("icon_notify",
							"drawable", getPackageName());
					CharSequence tickerText = "您有PKgame新消息: "
							+ ((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j))
									.GetPushMsgInfo();// 状态栏的提示文字
					long when = System.currentTimeMillis();
					Notification notification = new Notification(icon,
							tickerText, when);
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
					notification.defaults |= Notification.DEFAULT_LIGHTS;
					// Extras copy the message's type, url, page data, page id and id for the
					// activity that opens on tap.
					Intent pushIntent = new Intent(this, PushInfomationActivity.class);
					pushIntent.putExtra(
							MSGPUSHINFO_TYPE,
							((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgTypeType());
					pushIntent.putExtra(
							MSGPUSHINFO_URL,
							((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j))
									.GetPushMsgUrl());
					pushIntent.putExtra(
							MSGPUSHINFO_PAGEDATA,
							((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j))
									.GetPushMagPageData());
					pushIntent.putExtra(
							MSGPUSHINFO_PAGEID,
							((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j))
									.GetPushMagPageId());
					pushIntent.putExtra(
							MSGPUSHINFO_MSGID,
							((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j))
									.GetPushMsgID());

					// A service is not an activity context, so starting an activity from it needs
					// NEW_TASK.
					pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// 每条消息用自己的请求码, 以免后一条的附加信息覆盖前一条
					PendingIntent contentIntent = PendingIntent.getActivity(
							this, pushIntent.getIntExtra(MSGPUSHINFO_MSGID, 0), pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification
							.setLatestEventInfo(
									this,
									((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
											.GetPushMsgTypesName(),
									((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
											.GetPushMsgValueList().get(j))
											.GetPushMsgInfo(), contentIntent);
					// The message id is also the notification id, so a later message with the same
					// id replaces the earlier notification instead of adding one.
					m_NotiManager
							.notify(((PushMsgValue) ((PushMsgType) m_PushInfo.GetPushMsgTypesList().get(i))
									.GetPushMsgValueList().get(j)).GetPushMsgID(),
									notification);
				}
			}
		}
	}

	/**
	 * Parses the reply with DOM. When st is "1", only reqtime is read and the poll delay updated.
	 * Otherwise the msgpush block is read into types and messages, versions are saved, and
	 * notifications are posted. Any missing element or bad number throws, is printed at the end,
	 * and skips every later step.
	 */
	public void ParsePushInfo(InputStream stream) {
		m_PushInfo = new PushInfo();

		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;

		try {
			builder = dbfactory.newDocumentBuilder();
			Document doc = builder.parse(stream);
			Element docElement = doc.getDocumentElement();
			// getElementsByTagName searches all descendants, so this is the first st anywhere in
			// the document.
			Element Elementst = (Element) docElement.getElementsByTagName("st")
					.item(0);
			String st = Elementst.getChildNodes().item(0).getNodeValue();

			if (st.equals("1")) {
				Element ElementReqTime = (Element) docElement
						.getElementsByTagName("reqtime").item(0);
				String sReqTime = ElementReqTime.getChildNodes().item(0)
						.getNodeValue();
				m_PushInfo.SetReqTime(sReqTime);
				if (sReqTime != null && sReqTime.length() > 0)
					m_MsgDelay = Long.parseLong(sReqTime);
			} else {

				Element ElementMsgPush = (Element) docElement
						.getElementsByTagName("msgpush").item(0);
				Element Elementac = (Element) ElementMsgPush
						.getElementsByTagName("ac").item(0);
				String sAc = Elementac.getChildNodes().item(0).getNodeValue();

				if (sAc != null) {

					// The ac value is the total message count. Zero skips reading the types and,
					// later, posting notifications.
					m_PushInfo.SetPushMsgSize(Integer.parseInt(sAc));

					if (m_PushInfo.GetPushMsgSize() > 0) {
						Element ElementReqTime = (Element) ElementMsgPush
								.getElementsByTagName("reqtime").item(0);
						String sReqTime = ElementReqTime.getChildNodes()
								.item(0).getNodeValue();
						m_PushInfo.SetReqTime(sReqTime);
						if (sReqTime != null && sReqTime.length() > 0)
							m_MsgDelay = Long.parseLong(sReqTime);
						Element ElementViewTime = (Element) ElementMsgPush
								.getElementsByTagName("reqtime").item(0);
						String sViewTime = ElementViewTime.getChildNodes()
								.item(0).getNodeValue();
						m_PushInfo.SetViewTime(sViewTime);

						// Every msgtype descendant becomes one PushMsgType. Its type text is set
						// before its messages are read, because the message loop branches on it.
						NodeList MsgTypeList = ElementMsgPush
								.getElementsByTagName("msgtype");

						List<PushMsgType> TypeList = new ArrayList<PushMsgType>();
						for (int i = 0; i < MsgTypeList.getLength(); ++i) {
							Element MsgType = (Element) MsgTypeList.item(i);
							PushMsgType pmt = new PushMsgType();
							Element Elementiac = (Element) MsgType
									.getElementsByTagName("ac").item(0);
							String siAc = Elementiac.getChildNodes().item(0)
									.getNodeValue();
							pmt.SetPushMsgTypesSize(Integer.parseInt(siAc));
							Element Elementtype = (Element) MsgType
									.getElementsByTagName("type").item(0);
							pmt.SetPushMsgTypeType(Elementtype.getChildNodes()
									.item(0).getNodeValue());
							Element Elementtname = (Element) MsgType
									.getElementsByTagName("tname").item(0);
							pmt.SetpushMsgTypesName(Elementtname
									.getChildNodes().item(0).getNodeValue());
							Element Elementmsgvsn = (Element) MsgType
									.getElementsByTagName("msgvsn").item(0);
							pmt.SetPushMsgVsn(Elementmsgvsn.getChildNodes()
									.item(0).getNodeValue());

							NodeList msgList = MsgType.getElementsByTagName("msg");
							List<PushMsgValue> pmvl = new ArrayList<PushMsgValue>();
							// msg descendants of this type become PushMsgValue entries in document
							// order.
							for (int j = 0; j < msgList.getLength(); ++j) {
								Element msgElement = (Element) msgList.item(j);
								PushMsgValue pmv = new PushMsgValue();
								NodeList childNodes = msgElement.getChildNodes();

								// Only direct children are examined. Text nodes between elements
								// have names like "#text", which match no branch.
								for (int k = 0; k < childNodes.getLength(); ++k) {
									Node child = childNodes.item(k);
									String nodeName = child.getNodeName();
									// The id must be an integer; otherwise the exception aborts
									// the whole parse.
									if (nodeName.equals("id")) {
										pmv.SetPushMsgID(Integer.parseInt(child
												.getFirstChild().getNodeValue()));
									} else if (nodeName.equals("msginfo")) {
										pmv.SetPushMsgInfo(child
												.getFirstChild().getNodeValue());
									} else if (nodeName.equals("isfp")) {
										pmv.SetPushMsgisFp(child.getFirstChild()
												.getNodeValue());
									} else if (nodeName.equals("ptime")) {
										pmv.SetPushMsgpTime(child
												.getFirstChild().getNodeValue());
									} else if (nodeName.equals("etime")) {
										pmv.SetpushMsgeTime(child
												.getFirstChild().getNodeValue());
									} else if (nodeName.equals("pageid")) {
										// pageid is kept only for the PK type, msgurl only for
										// update and other-game types, and data only for the
										// other-game type.
										if (Integer.parseInt(pmt
												.GetPushMsgTypeType()) == MSGPUSH_MSGTYPE_PK) {
											pmv.SetPushMagPageId(child
													.getFirstChild()
													.getNodeValue());
										}
									} else if (nodeName.equals("msgurl")) {
										if (Integer.parseInt(pmt
												.GetPushMsgTypeType()) == MSGPUSH_MSGTYPE_UPDATE
												|| Integer.parseInt(pmt
														.GetPushMsgTypeType()) == MSGPUSH_MSGTYPE_OTHERGAME) {
											pmv.SetpushMsgUrl(child
													.getFirstChild()
													.getNodeValue());
										}
									} else if (nodeName.equals("data")) {
										if (Integer.parseInt(pmt
												.GetPushMsgTypeType()) == MSGPUSH_MSGTYPE_OTHERGAME) {
											pmv.SetPushMagPageData(child
													.getFirstChild()
													.getNodeValue());
										} else if (Integer.parseInt(pmt
												.GetPushMsgTypeType()) == MSGPUSH_MSGTYPE_UPDATE) {
											// For update messages, the server's data is replaced
											// by a fragment built from this app's label and
											// package name.
											String str = "<gamename>"
													+ getPackageManager()
															.getApplicationLabel(
																	getApplicationInfo())
													+ "</gamename><gamepkg>"
													+ getPackageName()
													+ "</gamepkg>";
											pmv.SetPushMagPageData(str);
										}
									}
								}

								pmvl.add(pmv);
							}
							pmt.SetPushMsgValueList(pmvl);
							TypeList.add(pmt);
						}

						m_PushInfo.SetPushMsgTypesList(TypeList);
					}
					// A type's msgvsn is saved under its own key only when it carried at least one
					// message, so types without messages keep their previous version. Codes
					// outside the seven constants are not saved.
					for (PushMsgType type : (List<PushMsgType>) m_PushInfo.GetPushMsgTypesList()) {
						if (type != null) {
							if (type.GetPushMsgValueList() != null
									&& type.GetPushMsgValueList().size() > 0) {
								if (MSGPUSH_MSGTYPE_PRIZES == Integer.parseInt(type
										.GetPushMsgTypeType())) {
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_PRIZE,
													type.GetPushMsgVsn())
											.commit();
								}else if(MSGPUSH_MSGTYPE_UPDATE == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_UPDATE,
													type.GetPushMsgVsn())
											.commit();
								}else if(MSGPUSH_MSGTYPE_PK == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_PK,
													type.GetPushMsgVsn())
											.commit();
								}else if(MSGPUSH_MSGTYPE_OTHERGAME == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_OTHERGAME,
													type.GetPushMsgVsn())
											.commit();									
								}else if(MSGPUSH_MSGTYPE_ACTIVITY == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_ACTIVITY,
													type.GetPushMsgVsn())
											.commit();
								}else if(MSGPUSH_MSGTYPE_MESSAGE_PRIVATE == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_MESSAGE_PRIVATE,
													type.GetPushMsgVsn())
											.commit();
								}else if(MSGPUSH_MSGTYPE_MESSAGE_PUBLIC == Integer.parseInt(type
										.GetPushMsgTypeType())){
									getSharedPreferences(MSGPUSHINFO_PREFS,
											Context.MODE_PRIVATE)
											.edit()
											.putString(
													MSGPUSHINFO_PREFS_MESSAGE_PUBLIC,
													type.GetPushMsgVsn())
											.commit();
								}
							}
						}
					}
				}

				if (m_PushInfo.GetPushMsgSize() > 0) {
					// Versions are already committed at this point, and a failure while posting
					// notifications is caught here, so they stay saved.
					try {
						DoPushInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The endpoint for both the welcome request and the message request.
	 */
	public static String URL = "http://pkgame.example/cogame/v06/op.jsp";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Creates the Handler on the thread running onCreate, the main thread for a service, so every
	 * tick runs there. The first tick comes 10 seconds after creation.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		time = 0;
		init();
		m_Handler = new Handler();
		String simpletext = getSharedPreferences("text", MODE_PRIVATE)
				.getString("text", "");
		// Appends a marker to the "text" preference; updateThread and runGetMessageList append to
		// the same value.
		getSharedPreferences("text", MODE_PRIVATE).edit()
				.putString("text", simpletext + "onCreate,").commit();
		// updateThread is set by its field initializer, which runs before onCreate, so this branch
		// is always taken.
		if (updateThread != null) {
			m_Handler.postDelayed(updateThread, 10 * 1000);
			return;
		}
	}

	@Override
	public void onDestroy() {
		releaseWakeLock();
		// Starting itself again from onDestroy makes the system create a new instance, which runs
		// onCreate and resets time.
		startService(new Intent(this, ParsePush.class));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		acquireWakeLock();
	}

	/**
	 * Runs on a worker thread started by updateThread. Nothing is sent while the stored uid is
	 * empty.
	 */
	public void runGetMessageList() {
		m_Uid = getSharedPreferences("uid", MODE_PRIVATE).getString("uid", "");

		String simpletext = getSharedPreferences("text", MODE_PRIVATE)
				.getString("text", "");
		getSharedPreferences("text", MODE_PRIVATE).edit()
				.putString("text", simpletext + "uid=" + m_Uid).commit();

		if (m_Uid.length() == 0) {

		} else {
			// Pairs are "type,version" joined by "|". For example, a stored prize version "12" and
			// PK version "3" give "1,6.1.3|4,12|3,3". Blank entries are skipped through trim, but
			// values are appended untrimmed.
			m_ReqMsgVsn = "1" + "," + PKGAME_VERSION;

			String prizeVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_PRIZE, "");
			String activityVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_ACTIVITY,
					"");
			String messagePrivateVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_MESSAGE_PRIVATE,
					"");
			String messagePublicVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_MESSAGE_PUBLIC,
					"");
			String otherGameVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_OTHERGAME,
					"");
			String pkVsn = getSharedPreferences(
					MSGPUSHINFO_PREFS,
					Context.MODE_PRIVATE).getString(MSGPUSHINFO_PREFS_PK,
					"");
			if (prizeVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_PRIZES + ","
						+ prizeVsn;
			}
			if (activityVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_ACTIVITY + ","
						+ activityVsn;
			}
			if (messagePrivateVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_MESSAGE_PRIVATE + ","
						+ messagePrivateVsn;
			}
			if (messagePublicVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_MESSAGE_PUBLIC + ","
						+ messagePublicVsn;
			}
			if (otherGameVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_OTHERGAME + ","
						+ otherGameVsn;
			}
			if (pkVsn.trim().length() != 0) {
				m_ReqMsgVsn += "|" + MSGPUSH_MSGTYPE_PK + ","
						+ pkVsn;
			}

			String requestXml = "";
			HttpGetPush httpGet = new HttpGetPush();
			requestXml += "<xml>";
			requestXml += "<a>getmsgpushinfov06</a>";
			requestXml += "<cmd>getmsgpushinfov06</cmd>";
			requestXml += "<uid>" + m_Uid + "</uid>";
			requestXml += "<msgvsn>" + m_ReqMsgVsn + "</msgvsn>";
			requestXml += "<size>" + size + "</size>";
			requestXml += "</xml>";

			// The network call blocks, which is why it runs off the main thread. The reply goes
			// straight to ParsePushInfo.
			InputStream is = httpGet.GetRequest(URL, requestXml);
			ParsePushInfo(is);
		}
	}

	/**
	 * Sent as the version of type 1, the first pair of every msgvsn string.
	 */
	String PKGAME_VERSION = "6.1.3";
	/**
	 * One tick every 5 minutes; with the default 30-minute m_MsgDelay, a poll happens on every
	 * sixth tick.
	 */
	long frequence = 1000 * 60 * 5;// 刷新频率

	Handler m_Handler;

	/**
	 * Reloads uid and switch_push on every tick, so changes stored elsewhere in the app take
	 * effect without restarting the service.
	 */
	Runnable updateThread = new Runnable() {
		public void run() {
			m_Uid = getSharedPreferences("uid", MODE_PRIVATE).getString("uid",
					"");
			switch_push = getSharedPreferences("pkgame_switch_push",
					MODE_PRIVATE).getString("pkgame_switch_push", "0");

			String text = getSharedPreferences("text", MODE_PRIVATE)
					.getString("text", "");

			getSharedPreferences("text", MODE_PRIVATE).edit()
					.putString("text", text + "run,").commit();

			// Example: ticks add 300,000, and the sixth tick reaches 1,800,000, which meets the
			// default delay. With polling off, time is never reset, so every later tick calls
			// runclock.
			time += frequence;
			if (time >= m_MsgDelay) {
				try {
					if (switch_push.equals("1")) {
						// 网络请求不能在主线程中进行
						new Thread() {
							public void run() {
								runGetMessageList();
							}
						}.start();
						// The counter restarts as soon as the thread is launched, not when the
						// reply arrives. A new m_MsgDelay from that reply applies from the next
						// comparison.
						time = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (awakenKey.equals("1")) {
						runclock();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The reschedule runs after both guarded blocks, so a failing poll or reminder does
			// not stop the loop.
			m_Handler.postDelayed(updateThread, frequence);
		}
	};

	/**
	 * The first call only records a start time in preferences. Later calls post the reminder once
	 * more than m_Interval milliseconds have passed and the current hour is inside the window.
	 * Example: a 24-hour interval with window 9-21 fires at 20:30 the next day but waits if it is
	 * 21:05. A window crossing midnight, such as 22-6, matches no hour.
	 */
	public void runclock() {

		start = getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE)
				.getLong("start", 0);
		long now = System.currentTimeMillis();
		if (start == 0) {
			getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE).edit()
					.putLong("start", now).commit();
		} else {
			if (now - start > m_Interval) {

				// The "HH" pattern yields 00 to 23 in the default time zone, so the window is set
				// in local hours.
				SimpleDateFormat formatter = new SimpleDateFormat("HH");
				Date curDate = new Date(System.currentTimeMillis());
				String hourText = formatter.format(curDate);
				int hour = -1;
				if (hourText != null) {
					hour = Integer.parseInt(hourText);
				}

				if (hour >= m_PushStartTime && hour < m_PushEndTime) {

					PackageManager pm = this.getPackageManager();
					ApplicationInfo appInfo = this.getApplicationInfo();
					Intent appIntent = pm.getLaunchIntentForPackage(this
							.getPackageName());

					// The icon and the pending intent are cached in fields and live as long as
					// this service instance.
					if (m_IconId == -1) {
						m_IconId = appInfo.icon;
					}
					if (m_InformationPendIntent == null) {
						m_InformationPendIntent = PendingIntent.getActivity(
								this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

					Notification n = new Notification();

					n.flags |= Notification.FLAG_AUTO_CANCEL;
					n.icon = m_IconId;
					n.tickerText = m_AwakenGameString;
					n.when = 0;
					n.setLatestEventInfo(this, m_AwakenGameTitel,
							m_AwakenGameString, m_InformationPendIntent);
					// Fixed id 0, so each reminder replaces the previous one.
					notificationManager.notify(0, n);

					// The timer restarts only after a reminder is actually shown. Outside the
					// window, start stays put, so the reminder fires on the first tick inside the
					// window.
					getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE)
							.edit().putLong("start", System.currentTimeMillis()).commit();

				}

			}
		}

	}

	/**
	 * These public names equal the preference names that init and runclock use as literals, so a
	 * change must be made in both places.
	 */
	public final static String AWAKEN_GAME = "pkpay_awaken_game";
	public final static String AWAKEN_GAME_KEY = "pkpay_awaken_game_key";
	public final static String AWAKEN_GAME_ROUND = "pkpay_awaken_game_round";
	public final static String AWAKEN_GAME_TIME_BEGIN = "pkpay_awaken_game_time_begin";
	public final static String AWAKEN_GAME_TIME_END = "pkpay_awaken_game_time_end";
	public final static String AWAKEN_GAME_STRING = "pkpay_awaken_game_string";
	public final static String AWAKEN_GAME_TITEL = "pkpay_awaken_game_titel";
}
