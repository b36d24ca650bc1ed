/*
 * Builds requests for the game server and hands them to ConnectionManager as Resource objects;
 * every call returns at once and results arrive later through the listener. Most public methods
 * assemble an XML body holding a command name, Apis.Uid and the device config string, then call a
 * private addTask overload, which sets method POST, the body as a "Request-Body" property, a
 * request key and type REMOTE. The request key, such as "901010", is what the listener receives
 * back to tell replies apart. The download, image and local-open methods build a Resource directly
 * with other types and no body. Field values are placed between tags as given unless a method
 * escapes them.
 */
package com.norvavel.pkgame.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.net.UrlUtil;
import com.norvavel.pkgame.service.vo.GuessParameter;
import com.norvavel.pkgame.util.TextUtil;
import com.norvavel.pkgame.util.Tools;

/**
 * This class packaged connection details.This service can be used to request remote webservice and
 * connect local document to package resource.
 * <p>
 * 
 * This class contains the interfaces of login, get and set user's information, course
 * related information, etc..
 * 
 */
public class MobileEduService {
	/** Unique instance */
	private static MobileEduService instance;
	/**
	 * Shared singleton that queues every Resource built here.
	 */
	private ConnectionManager connManager;
	/**
	 * Device fields built once in the constructor and appended to most request bodies; later
	 * changes to IMEI or IMSI in Apis are not seen here.
	 */
	String config;

	/** private-construct */
	private MobileEduService() {
		String imei = Apis.getInstance().getIMEI();
		String imsi = Apis.getInstance().getIMSI();
		// For example IMEI "A" and IMSI "B" give "<imei>A</imei><imsi>B</imsi><sdkvsn>" followed
		// by Apis.PKGAME_VERSION and "</sdkvsn>".
		config = "<imei>" + imei + "</imei>" + "<imsi>" + imsi + "</imsi>" + "<sdkvsn>"
				+ Apis.PKGAME_VERSION + "</sdkvsn>";
		// Fetching the manager here also starts its worker threads if this is the first use.
		connManager = ConnectionManager.getInstance();
	}

	/**
	 * Fullest overload; the other three end up with the same fields except that this one also
	 * stores a Context on the Resource, and queryMessages is its only caller here.
	 */
	private void addTask(String key, ConsumerDataListener listener,
			String url, int resourceType, int progressStyle, String requestBody,
			Context context) {
		// The listener goes into the Resource, which is how the task later reports progress,
		// results and errors back to the caller.
		Resource resource = new Resource(listener);
		resource.setContext(context);
		resource.setRequestKey(key);
		resource.setUrl(url);
		resource.setResourceType(resourceType);
		resource.setProgressStyle(progressStyle);
		// All requests sent through these overloads use POST with the body carried as the
		// "Request-Body" property; how the connection writes that property is up to the task and
		// connection classes.
		resource.setRequestMethod("POST");
		resource.setRequestProperties("Request-Body", requestBody);
		connManager.addTask(resource);
	}

	/**
	 * add task to connManager.
	 * 
	 * @param key
	 * @param listener
	 * @param url
	 * @param resourceType
	 * @param progressStyle
	 * @param requestBody
	 */
	private void addTask(String key, ConsumerDataListener listener,
			String url, int resourceType, int progressStyle, String requestBody) {
		// Same as the Context overload above but leaves the Resource's context unset.
		Resource resource = new Resource(listener);
		resource.setRequestKey(key);
		resource.setUrl(url);
		resource.setResourceType(resourceType);
		resource.setProgressStyle(progressStyle);
		resource.setRequestMethod("POST");
		resource.setRequestProperties("Request-Body", requestBody);
		connManager.addTask(resource);
	}

	/**
	 * 
	 * @param key
	 * @param listener
	 * @param url
	 * @param progressStyle
	 * @param requestBody
	 */
	private void addTask(String key, ConsumerDataListener listener,
			String url, int progressStyle, String requestBody) {
		// REMOTE makes ConnectionManager build an EduRemoteTask with a protocol-matched
		// connection.
		addTask(key, listener, url, Apis.REMOTE, progressStyle,
				requestBody);
	}

	/**
	 * Shortest overload: chains to NORMAL_PROGRESS and then to type REMOTE, the usual path for a
	 * plain command.
	 */
	private void addTask(String key, ConsumerDataListener listener,
			String url, String requestBody) {
		addTask(key, listener, url, ProgressListener.NORMAL_PROGRESS,
				requestBody);
	}

	/***********************************************************************************************/
	/*****************************************PrivateMethod*******************************************/
	/***********************************************************************************************/
	public static MobileEduService getInstance() {
		// Lazily created single instance; its constructor reads IMEI and IMSI from Apis, so Apis
		// must be ready before the first call.
		if (instance == null) {
			instance = new MobileEduService();
		}
		return instance;
	}

	/**
	 * produce HTTP request.
	 * 
	 * @param path
	 * @return string
	 */
	private String getRequestHttp(String path) {
		// Most methods pass "" and so post to the base request URL from Apis, telling commands
		// apart only by the body.
		return Apis.getInstance().getRequestUrl(path);
	}
	
	/**
	 * 构造Body公共参数信息<br>
	 * 
	 * @return StringBuffer
	 */
	private StringBuffer handleCommonParams() {
		// Returns an empty buffer, so each body starts with whatever the caller appends and common
		// fields are added per method.
		return new StringBuffer("");
	}

	/**************************************END**********************************************/
	/***********************************************************************************************/
	/*****************************************Public Service Interface ******************************/
	/***********************************************************************************************/

	/**
	 * 开启多媒体课件<br>
	 */
	public void openCourse()
	{

	}

	/**
	 * Requests the welcome data for the current user.
	 * 
	 * @param listener Interface java class.
	 */
	public void doLogin(ConsumerDataListener listener)
	{
		StringBuffer requestBody = handleCommonParams();
		// Login body carries IMEI and IMSI as separate tags instead of the config string, plus
		// mobtype "01" and the device model from Build.MODEL.
		requestBody.append("<xml>").append("<a>getwelcomev06</a>").
				append("<cmd>getwelcomev06</cmd>").append("<uid>").append(Apis.Uid + "</uid>").append("<sdkvsn>").
				append(Apis.PKGAME_VERSION + "</sdkvsn>").append("<from>").append("</from>").append("<cpid>").
				append(Apis.cpid + "</cpid>").append("<gid>").append(Apis.gid + "</gid>").append("<qid>").
				append(Apis.qid + "</qid>").append("<imei>").append(Apis.getInstance().getIMEI() + "</imei>").
				append("<from>").append("</from>").append("<imsi>").append(Apis.getInstance().getIMSI() + "</imsi>")
				.append("<mobtype>").append("01</mobtype>").append("<mobileSeries>").append(Build.MODEL + "</mobileSeries>");

		requestBody.append("</xml>");

		// Posted to the LOGIN_ACTION path with key 901010 and the normal progress style.
		addTask("901010", listener, UrlUtil.encodeUrl(getRequestHttp(Apis.LOGIN_ACTION)), requestBody.toString());
	}

	/**
	 * Requests the game download list.
	 * 
	 * @param listener Interface java class.
	 * @param from the <from> value
	 */
	public void GetGamelistInfo(ConsumerDataListener listener, String from)
	{
		StringBuffer requestBody = handleCommonParams();
		// Unlike doLogin, this body takes the caller's from value and also appends the config
		// string, with size "h", gtype 0 and page 1 fixed.
		requestBody.append("<xml>").append("<a>getgamedownlistv06</a>").
				append("<cmd>getgamedownlistv06</cmd>").append("<uid>").append(Apis.Uid + "</uid>").append("<sdkvsn>").
				append(Apis.PKGAME_VERSION + "</sdkvsn>").append("<from>").append(from + "</from>").append("<cpid>").
				append(Apis.cpid + "</cpid>").append("<gid>").append(Apis.gid + "</gid>").append("<qid>").
				append(Apis.qid + "</qid>").append("<imei>").append(Apis.getInstance().getIMEI() + "</imei>").
				append("<size>").append("h</size>")
				.append("<gtype>").append("0</gtype>")
				.append("<pn>").append("1</pn>")
				.append(("<imsi>") + Apis.getInstance().getIMSI() + "</imsi>")
				.append(("<mobtype>") + "01</mobtype>")
				.append(config)
				.append("</xml>");

		// Uses the same LOGIN_ACTION path as doLogin but key 902030, so the listener can tell the
		// two replies apart.
		addTask("902030", listener, UrlUtil.encodeUrl(getRequestHttp(Apis.LOGIN_ACTION)), requestBody.toString());
	}

	/**
	 * Queues a course file download; with no url the address is built from cwid and offset,
	 * otherwise url is taken as a path under Apis.URL.
	 */
	public void doDownloadCourse(ConsumerDataListener listener, String url, String cwid, String offset)
	{
		String requestUrl = null;
		// Both null and "" choose the built query-string form.
		if (url == null || url.length() == 0) {
			StringBuffer requestBody = handleCommonParams();
			// These parameters are appended straight after the URL for "cwDownload.action". For
			// example, cwid "12" and offset "0" give
			// "...&cwid=12&offset=0&payid=&rootid=...&securekey=...".
			requestBody.append("&cwid=" + cwid);
			requestBody.append("&offset=" + offset);
			requestBody.append("&payid=");
			requestBody.append("&rootid=" + Apis.getInstance().getRootid());
			// The secure key is derived by TextUtil from the user id followed by the IMEI.
			requestBody.append("&securekey=" + TextUtil.getSecureKey(Apis.getInstance().getUid() + Apis.getInstance().getIMEI()));

			requestUrl = getRequestHttp("cwDownload.action") + requestBody.toString();
			requestUrl = UrlUtil.encodeUrl(requestUrl);
		} else {
			// The given url is joined straight onto Apis.URL, so it must not already be absolute.
			url = Apis.URL + url;
			requestUrl = UrlUtil.encodeUrl(url);
		}
		// Unlike the addTask overloads, no request method or body is set on this Resource.
		Resource resource = new Resource(listener);
		resource.setUrl(requestUrl);
		resource.setRequestKey("901070");
		// DOWNLOAD routes to DownloadTask.
		resource.setResourceType(Apis.DOWNLOAD);

		// The saved file is named from cwid, for example "12" gives "12.scw"; a null cwid gives
		// "null.scw".
		resource.setDownFileName(cwid + ".scw");
		connManager.addTask(resource);
	}


	public void openCourseware(ConsumerDataListener listener, Object data, String securekey)
	{
		// Type LOCALE yields an OpenTask that carries data. No URL or connection is involved.
		Resource resource = new Resource(listener);
		// Key 901080 is how the listener recognises the result of this local open.
		resource.setRequestKey("901080");
		resource.setResourceType(Apis.LOCALE);
		resource.setObject(data);
		connManager.addTask(resource);
	}

	/**
	 * 开启图片按url方式<br>
	 * 
	 * @param listener Listener, when task local catch exception or receive result, this method will call back.
	 * @param url
	 */
	public void openHttpImage(ConsumerDataListener listener, String url)
	{
		// The URL is used as given, without UrlUtil.encodeUrl, and HTTPIMAGE routes to DownloadTask.
		Resource resource = new Resource(listener);
		resource.setRequestKey("901090");
		resource.setResourceType(Apis.HTTPIMAGE);
		resource.setUrl(url);
		connManager.addTask(resource);
	}

	/**
	 * Reports a download reward with the given gold value, key 903001.
	 */
	public void doDownloadFinish(ConsumerDataListener listener, String gold) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>downloadawardv06</a>")
                .append("<cmd>downloadawardv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<gold>" + gold + "</gold>")
                .append(this.config)
                .append("</xml>");
        addTask("903001", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * Asks for a batch of opponents with num fixed at 6, key 902011.
	 */
	public void changePkGauntlet(ConsumerDataListener listener) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getbattlemembersv06</a>")
                .append("<cmd>getbattlemembersv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append(this.config)
                .append("<num>6</num>")
                .append("</xml>");
        addTask("902011", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * Battle request list for the given from value, key 901110.
	 */
	public void queryPkApply(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getvsbattlelistv06</a>")
                .append("<cmd>getvsbattlelistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append(from + "</from>")
                .append(this.config)
                .append("</xml>");
        addTask("901110", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * Builds the same pktopboardv06 body and uses the same key 903004 as queryPKTopBoard.
	 */
	public void queryPkSequence(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>pktopboardv06</a>")
                .append("<cmd>pktopboardv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<from>").append(from + "</from>")
                .append(this.config)
                .append("</xml>");
        addTask("903004", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * context must not be null, since it is used to read SharedPreferences and is also stored on
	 * the Resource.
	 */
	public void queryMessages(ConsumerDataListener listener, String from,Context context) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getmsglistv06</a>")
                .append("<cmd>getmsglistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<msgvsn>"+ context.getSharedPreferences("pkgame_shared", Context.MODE_PRIVATE)
                        .getString("message_messagelist_msgvsn", "2,0#0|3,0#0|4,0#0|5,0#0|6,0#0")+"</msgvsn>")
                .append("<cpid>").append(Apis.cpid + "</cpid>")
                .append("<gid>").append(Apis.gid + "</gid>")
                .append("<qid>").append(Apis.qid + "</qid>")
                .append("<from>").append(from)
                .append("</from>").append("<size>" + Apis.size + "</size>")
                .append("<entry>A</entry>")
                .append("</xml>");
        // Uses the Context overload so the task can reach the same Context later.
        addTask("903002", listener, UrlUtil.encodeUrl(getRequestHttp("")), Apis.REMOTE, ConsumerDataListener.NORMAL_PROGRESS,requestBody.toString(),context);
	}

	/**
	 * Message detail request; unlike queryMessages it sends a fixed msgvsn literal instead of a
	 * stored one.
	 */
	public void queryMessagesDetails(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getmsginfov06</a>")
                .append("<cmd>getmsginfov06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<msgvsn>2,939877#1388632372279</msgvsn>")
                .append("<from>").append(from)
                .append("</from>").append("<size>" + Apis.size + "</size>")
                .append("<entry>A</entry>")
                .append("</xml>");
        // Passes REMOTE and NORMAL_PROGRESS explicitly, which matches what the shorter overloads
        // would choose.
        addTask("903003", listener, UrlUtil.encodeUrl(getRequestHttp("")), Apis.REMOTE, ConsumerDataListener.NORMAL_PROGRESS,requestBody.toString());
	}

    public void doDrmCheck(ConsumerDataListener listener, String rightId) {
    }

	/**
	 * pn and ps are paging values inserted as given; progressStyle only picks the indicator the
	 * listener shows.
	 */
	public void queryGuessListData(ConsumerDataListener listener, String from,String pn,String ps,int progressStyle) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getguesslistv06</a>")
                .append("<cmd>getguesslistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>")
                .append(from)
                .append("</from>")
                .append("<size>h</size>")
                .append("<pn>")
                .append(pn)
                .append("</pn>")
                .append("<ps>")
                .append(ps)
                .append("</ps>")
                .append("</xml>");
          // Key 901170 with the caller's progress style, e.g. LIST_PROGRESS for a list refresh.
          addTask("901170", listener, UrlUtil.encodeUrl(getRequestHttp("")), progressStyle,requestBody.toString());
	}
	/**
	 * Top board request with key 903000; the body ends by closing from and xml in one string.
	 */
	public void queryTopBoard(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<cmd>topboardv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>").append(from + "</from></xml>");
        addTask("903000", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * progressStyle is not a request field. from is fixed at 7.
	 */
	public void queryPkJingCaiHistoryList(ConsumerDataListener listener, int pn,int ps,int progressStyle) {
        // pn and ps are ints written as decimal text, so pn 2 and ps 10 give
        // "<pn>2</pn><ps>10</ps>".
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>guesshistorylistv06</a>")
                .append("<cmd>guesshistorylistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append("7</from>")
                .append(this.config)
         		.append("<pt>1</pt>")
         		.append("<pn>" + pn +"</pn>")
         		.append("<ps>" + ps +"</ps>")
                .append("</xml>");
        addTask("901150", listener, UrlUtil.encodeUrl(getRequestHttp("")), progressStyle,requestBody.toString());
	}

    /**
     * Uploads a new avatar: Tools.bitmapToString turns the bitmap into text that goes inside
     * <pic>, and the type is fixed as jpg.
     */
    public void updateUserIcon(ConsumerDataListener listener, Bitmap bitmap, String from) {
        String data = Tools.bitmapToString(bitmap);
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>"+"<a>uploaduserpicv06</a>"+"<cmd>uploaduserpicv06</cmd>"+"<uid>" + Apis.Uid+ "</uid>"+"<pic>" + data + "</pic>")
                .append("<type>jpg</type>")
                .append("<sdkvsn>" + Apis.PKGAME_VERSION + "</sdkvsn>")
                .append("<from>" + from + "</from>")
                .append(this.config)
                .append("</xml>");
        // Key 902040 with the normal progress style.
        addTask("902040",listener,UrlUtil.encodeUrl(getRequestHttp("")),requestBody.toString());
	}

    public void updateUserInfo(ConsumerDataListener listener, String nickname, String isname, String sex, String email,
                               String phone,String isemail,String  isphone,String from) {
        StringBuffer requestBody = handleCommonParams();
        // The nickname and email, typed by the user, are escaped for XML. The other values go
        // between tags as given; Java string concatenation turns a null one into the text "null".
        requestBody.append("<xml>")
                .append("<a>updateuserinfov06</a>")
                .append("<cmd>updateuserinfov06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<userinfo>")
                .append("<nickname>" + TextUtils.htmlEncode(nickname) + "</nickname>" +
                        "<mobile>" + phone + "</mobile>" +
                        "<sex>" + sex + "</sex>" +
                        "<email>" + TextUtils.htmlEncode(email) + "</email>" +
                        "<isupdatenickname>" + isname + "</isupdatenickname>" +
                        "<isupdateemail>" + isemail + "</isupdateemail>" +
                        "<isupdatemobile>" + isphone + "</isupdatemobile>")
                .append("</userinfo>")
                .append(this.config)
                .append("<from>")
                .append(from + "</from>")
                .append("</xml>");
        // Key 902020.
        addTask("902020",listener,UrlUtil.encodeUrl(getRequestHttp("")),requestBody.toString());
	}
	/**
	 * Despite being a query, it sends the submitbattlev06 command with num 6, key 902000.
	 */
	public void queryPkGauntlet(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>submitbattlev06</a>")
                .append("<cmd>submitbattlev06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append(from + "</from>")
                .append(this.config)
                .append("<num>6</num>")
                .append("</xml>");
        addTask("902000", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	public void submitPkGauntlet(ConsumerDataListener listener, String body) {
        // body is sent as it is, with no <xml> wrapper or config fields.
        addTask("902010", listener, UrlUtil.encodeUrl(getRequestHttp("")), body);
	}

	/**
	 * Battle result list for a caller-chosen from value, normal progress, key 901120.
	 */
	public void queryPkBattle(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getbattleresultlistv06</a>")
                .append("<cmd>getbattleresultlistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append(from + "</from>")
                .append(this.config)
                .append("</xml>");
        addTask("901120", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}
	
	/**
	 * Same command and key as queryPkBattle, but from is fixed at 7 and LIST_PROGRESS is used.
	 */
	public void  queryPkBattleForList(ConsumerDataListener listenerImpl) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getbattleresultlistv06</a>")
                .append("<cmd>getbattleresultlistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append("7"+ "</from>")
                .append(this.config)
                .append("</xml>");
        addTask("901120", listenerImpl, UrlUtil.encodeUrl(getRequestHttp("")), ConsumerDataListener.LIST_PROGRESS, requestBody.toString());
	}


    /**
     * Same body and key as queryPkSequence.
     */
    public void queryPKTopBoard(ConsumerDataListener listener, String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>pktopboardv06</a>")
                .append("<cmd>pktopboardv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>").append(from + "</from></xml>");
        addTask("903004", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
    }

	/**
	 * Guess detail for one guessid, key 901130.
	 */
	public void queryGuessData(ConsumerDataListener listener, String guessid,String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getguessdetailv06</a>")
                .append("<cmd>getguessdetailv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>" + from + "</from><size>h</size>")
                .append("<guessid>" + guessid + "</guessid>")
                .append("</xml>");
        addTask("901130", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
    }

	/**
	 * Submits a score; type, score, battleid and cost go between tags as given, key 901100.
	 */
	public void uploadGameScore(ConsumerDataListener listener, String score,String battleid,String cost,String type,String from) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>submitscorev06</a>")
                .append("<cmd>submitscorev06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>" + from + "</from>")
                .append("<type>" + type + "</type>" +
                        "<score>" + score + "</score>" +
                        "<battleid>" + battleid + "</battleid>" +
                        "<cost>" + cost + "</cost>")
                .append("</xml>");
        addTask("901100", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
    }

	/**
	 * guessType fills <type>. progressStyle is not a request field.
	 */
	public void queryPkJingCaiHistoryXiangqing(ConsumerDataListener listener, String battleid,String userguessid,String guessType,int progressStyle) {
        // Both pt and from are fixed; userguessid, battleid and guessType come from the caller.
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>guesshistorydetailv06</a>")
                .append("<cmd>guesshistorydetailv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append("<size>h</size>")
                .append("<from>").append("7</from>")
                .append("<pt>1</pt>")
                .append(this.config)
                .append("<userguessid>" + userguessid +"</userguessid>")
                .append("<battleid>" + battleid+ "</battleid>")
                .append("<type>" + guessType+ "</type>")
                .append("</xml>");
        addTask("901160", listener, UrlUtil.encodeUrl(getRequestHttp("")), progressStyle,requestBody.toString());
    }

	/**
	 * guessParameter must not be null, as each of its getters is called while the body is built.
	 */
	public void submitGuessResult(ConsumerDataListener listener, String from,GuessParameter guessParameter) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>userguessv06</a>")
                .append("<cmd>userguessv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>" + from + "</from>")
                .append("<battleid>" + guessParameter.getBattleid() + "</battleid>" +
                        "<battleitemid>" + guessParameter.getBattleiItemId() + "</battleitemid>" +
                        "<guessid>" + guessParameter.getGuessid() + "</guessid>" +
                        "<guessitemid>" + guessParameter.getGuessitemid() + "</guessitemid>" +
                        "<type>" + guessParameter.getType() + "</type>" +
                        "<guesssingle>" + guessParameter.getGuesssingle() + "</guesssingle>" +
                        "<usegold>" + guessParameter.getUsegold() + "</usegold>")
                .append("</xml>");
        // Key 901140.
        addTask("901140", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
    }

	/**
	 * size and pt come from static fields in Apis, read when the call is made; msgvsnStr goes in
	 * as given.
	 */
	public void queryPkHall(ConsumerDataListener listener, String from,String msgvsnStr) {
        StringBuffer requestBody = handleCommonParams();
        requestBody.append("<xml>")
                .append("<a>getbattlelistv06</a>")
                .append("<cmd>getbattlelistv06</cmd>")
                .append("<uid>").append(Apis.Uid + "</uid>")
                .append(this.config)
                .append("<from>").append(from)
                .append("</from>").append("<size>" + Apis.size + "</size>")
                .append("<pt>" + Apis.pt + "</pt>")
                .append("<msgvsn>" + msgvsnStr + "</msgvsn>")
                .append("</xml>");
        // Key 901020.
        addTask("901020", listener, UrlUtil.encodeUrl(getRequestHttp("")), requestBody.toString());
	}

	/**
	 * Local open like openCourseware: type LOCALE makes an OpenTask carrying data, key 901050,
	 * with no URL or connection.
	 */
	public void openCategoryList(ConsumerDataListener listener,Object data) {
		Resource resource = new Resource(listener);
		resource.setRequestKey("901050");
		resource.setResourceType(Apis.LOCALE);
		resource.setObject(data);
		connManager.addTask(resource);
	}
	private void setRequestHeader(Resource resource) {
	}

}
