/*
 * Serves as the app's Application object and a process-wide hub of constants, shared static state
 * and helpers. onCreate stores the singleton and then runs init, which fills the channel, cp and
 * game ids from an asset properties file, prepares file directories, detects whether the mobile
 * APN needs an HTTP proxy, reads device ids and a saved uid, and creates the download manager and
 * image loader. Other code reaches this state through getInstance and the public static fields.
 * Helpers decode bitmaps with screen-size-dependent scaling and launch the PK hall and
 * score-upload activities with the new-task flag.
 */
package com.norvavel.pkgame;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.activity.UpLoadScoreAcitvity;
import com.norvavel.pkgame.io.FileAccessor;
import com.norvavel.pkgame.service.GameListener;
import com.norvavel.pkgame.service.download.DownloadFileManager;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.pkgame.synimage.AsyncImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Properties;

public class Apis extends Application {
	/** DownLoadManager
	 * */
	public static final int HTTPIMAGE = 426285;
	public static final int LOCALE = 622890;
	public static final int REMOTE = 557355;

	public static final String TAG = "MobileEduApplication";
	/**
	 * Assigned in onCreate, so getInstance returns null until the framework has created this
	 * Application.
	 */
	private static Apis instance;
	/** 下载进度 */
	public static final int DOWNLOAD = 491820;

	public static final int WHAT_SHOW_LIST_PROGRESS = 9992;
	public static final int WHAT_OPEN_COURSEWARE = 9993;
	public static final int WHAT_TOAST_INFO = 9994;
	public static final int WHAT_ALERT_INFO = 9995;
	public static final int WHAT_ALERT_ERROR = 9996;
	public static final int WHAT_DISPLAY_DATA = 9997;
	public static final int WHAT_CLOSE_PROGRESS = 9998;
	public static final int WHAT_SHOW_PROGRESS = 9999;
	public static String area;
	public static UserInfo userInfo;
	/** 离线缓存 */
	public static final String APP_DOWNLOAD_DIR = "/pkgame/";
	public static final String IMAGE_DIR = "/Images/";
	public static final String CACHE_DIR = "cache/";
	public static String CP_MAINACTIVITY_NAME = "com.norvavel.pkgame61demo.MainActivity";// cp主页名称
																					// 必改
	public static String PKGAME_VERSION = "6.1.3";
	
	/**
	 * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which fits in an int; a span of
	 * 25 days or more would overflow int arithmetic.
	 */
	public static int CACHE_DATE = 3 * 24 * 60 * 60 * 1000;
	public static String Greet = "欢迎来到竞技场";
	public final static String SERVICE_URL = "http://game-service.example/cogame/v04/op.jsp";
	/**
	 * Filled by initDB from the "uid" preferences file; this static is separate from the instance
	 * field uid behind getUid/setUid.
	 */
	public static String Uid = "";
	// 本地文件存放文件名
	public static final String XML_FILE_NAME = "TEXT";
	public static final String TEMP_FILE_POSTFIX = ".tmp";
	/**
	 * Defaults only; initConfig replaces cpid, gid and qid from the properties asset at startup.
	 */
	public static String cpid = "00";
	public static String gid = "1";
	public static String qid = "00";
	public static String size = "h";
	public static String pt = "01";
	public static String switch_push = "0";
	public static final String COURSE_CONTENT_ACTION = "courseInfo.action";

	public static final String DOWNLOAD_ACTION = "cwDownload.action";
	public static final String DRM_CHECK_ACTION = "drmCheck.action";
	public static final String CATEGORY_LIST_ACTION = "courseList.action";
	public static final String MYACCOUNT_ACTION = "myaccountInfo.action";
	public static final String TOPBOARD_ACTION = "";
	public static String LOGIN_ACTION = "";
	public static final String HALL_ACTION = "";
	public static String awakenKey = "0";// 唤醒页是否启动
	public static final String PKTOPBOARD_ACTION = "";
	public static final String UPLOAD_SCORE_ACTION = "";
	public static final String GUESS_ACTION = "";
	public static final String HALL_APPLY_ACTION = "";
	public static final String VERSION_UPDATED_ACTION = "checkupdate.action";
	public static final String MENU_UPDATE_ACTION = "menuRefresh.action";
	public static final String UPDATE_USERINFO_ACTION = "";
	public static final String GET_GAMELISTINFO_ACTION = "";
	/**
	 * getRequestUrl builds request addresses from this mutable URL, not from SERVICE_URL.
	 */
	public static String URL = "http://game-service.example/cogame/v06/op.jsp";

	public static final String LOCAL_PARSE_ERROR = "系统错误, 请稍侯再试。";
	public static final String LOCAL_NET_ERROR = "网络不给力，请检查一下网络吧! ";
	public static final String LOCAL_LOAD_ERROR = "资源加载错误,请重试!";

	public static final int NumPerPage = 15;

	public static final String FROM_PUSH = "#B";
	public static final String FROM_DAOHANG_DATING = "c04";
	public static final String FROM_DAOHANG_TIAOZHAN = "c05";
	public static final String FROM_DAOHANG_YINGZHAN = "c06";
	public static final String FROM_TIAOZHAN_DATING = "c07";
	public static final String FROM_DATING_YINGZHAN = "c08";
	public static final String FROM_PAIHANGBANG_DATING_LOGO = "c09";
	public static final String FROM_PAIHANGBANG_DANJI_SHANGCHUAN = "c10";
	public static final String FROM_TIAOZHAN_PAIHANGBANG = "c11";
	public static final String FROM_GAME_TO_DATING = "c12";
	public static final String FROM_GAME_JJC_ = "c13";
	public static final String FROM_SCJF_TO_DATING = "c14";

	/** 开始游戏 */
	public static final String FROM_START_GAME = "c00";
	/** 结束游戏 */
	public static final String FROM_END_GAME = "c01";
	/** 卸载游戏 */
	public final static String FROM_UNINSTALL_GAME = "c02";

	/* 竞技场 */
	public final static String FROM_JINGJICHANG = "c03";

	/* 分享到微信平台 */
	public final static String FROM_SHARE = "c33";
	/* 分享页面查看 */
	public final static String FROM_SHARE_VIEW = "c34";
	/* 短信营销 */
	public final static String FROM_SMS_PHONENUM = "c35";
	public final static String FROM_SMS_DOWNLOAD = "c36";
	/*icon流量入口*/
	public final static String FROM_ICON1 = "A";
	public final static String FROM_ICON2 = "B";
	/*计费点*/
	public final static String FROM_SMS_CMBILLING = "c48";
	
	public final static String FROM_SMS_CMBILLING_CP = "c50";

	public static final String SHARE_PREFERENCES_PKGAME_NAME = "pkgame_shared";
	private String cachedate = "0";
	/* 设备的串号 */
	private String IMEI = "";
	/* 设备的卡唯一码 */
	private String IMSI = "";
	/* 设备的登录号码 */

	private String MDN = "";
	/* 客户端型号 User-Agent */
	private String User_Agent = "";
	/* 客户端sdk版本号 */
	private String SDKVersion = "";
	/* 客户端OS版本号 */
	private String OSVersion = "";

	private String uid = "";

	/* 客户端接入点Access Point Name */
	private String APN = "cmnet";
	/**
	 * Default screen size used by decodeBitmap; with 480x800 left unchanged, every decodeBitmap
	 * call takes the scaling branch.
	 */
	private int width = 480;
	private int height = 800;

	private String rootid = "0";

	private String Pic_Ver = "";
	private String VIP = "NO";
	private String LANGUAGE = "zh";// 默认是中文

	private String Chan = "tencent";

	private String Popup = "1";

	private String updatedUrl = "";
	private String about = "";
	private String law = "";
	private String recommend = "";

	private boolean isProxy = false; // 当前网络类型是否为代理方式,默认不是

	private Proxy mProxy; // 当前http代理连接
	private ConnectivityManager cm; // 网络状态管理器
	private FileAccessor fileAccessor; // 文件读写类

	/* 下载文件管理器 */
	private DownloadFileManager gDownloadFileManager;

	public AsyncImage asyncImage;

	/**
	 * Shared static instances: any change made through one caller's reference is seen by every
	 * view that uses them.
	 */
	public static final LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	public static final LinearLayout.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	private GameListener gamelistener;
	
	public void startGame() {
		// Does nothing until setGameListener has supplied a listener; only one listener is held,
		// and each set replaces the previous one.
		if (gamelistener != null) {
			gamelistener.onStartGame();
		}
	}

	public void setGameListener(GameListener listener) {
		gamelistener = listener;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPic_Ver() {
		return Pic_Ver;
	}

	public void setPic_Ver(String pic_ver) {
		Pic_Ver = pic_ver;
	}

	public String getRootid() {
		return rootid;
	}

	public void setRootid(String rootid) {
		this.rootid = rootid;
	}

	public void setCacheDate(String number) {
		cachedate = number;
	}

	public String getCacheDate() {
		return cachedate;
	}

	private void getDeviceAttrs() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Null results are turned into "" so getIMEI and getIMSI never return null.
		IMEI = mTelephonyMgr.getDeviceId();
		IMEI = IMEI == null ? "" : IMEI;
		IMSI = mTelephonyMgr.getSubscriberId();
		IMSI = IMSI == null ? "" : IMSI;
	}

	public static Apis getInstance() {
		return instance;
	}

	/**
	 * Order matters: ids come from config before anything else, the FileAccessor must exist before
	 * getImageFullPath is used, and the image loader is created last.
	 */
	private void init() {
		initConfig();
		initFilePath();
		checkNetProxy();
		getDeviceAttrs();
		initDB();
		initDownManger();
		asyncImage = new AsyncImage();
	}
	
	
	private void initConfig() {
		Properties prop = new Properties();
		try (InputStream in = getAssets().open("tompkgame.properties")) {
			prop.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// getProperty falls back to the default only when a key is absent; a key present with an
		// empty value is replaced by the checks below. If the asset cannot be opened, prop stays
		// empty and all three defaults apply.
		qid = prop.getProperty("tompkgamechannelid", "00");
		cpid = prop.getProperty("tompkgamecpid", "00");
		gid = prop.getProperty("tompkgamegameid", "1");
		if (qid == null || qid.equals("")) {
			qid = "00";
		}
		if (cpid == null || cpid.equals("")) {
			cpid = "00";
		}
		if (gid == null || gid.equals("")) {
			gid = "1";
		}
	}

	private void initDB() {
		// Mode 0 is the private mode; a missing "uid" entry leaves Uid as "".
		SharedPreferences preferences = getSharedPreferences("uid", 0);
		Uid = preferences.getString("uid", "");
	}

	private void initDownManger() {
		gDownloadFileManager = new DownloadFileManager(getApplicationContext());
	}

	public DownloadFileManager getDownManger() {
		return gDownloadFileManager;
	}

	private void initFilePath() {
		// initDir runs right after construction so the directories exist before other init steps
		// or callers use the accessor.
		fileAccessor = new FileAccessor(this);
		fileAccessor.initDir(this);
	}

	/**
	 * 检查当前APN是否为代理方式
	 */
	public void checkNetProxy() {
		// 获取网络连接管理器

		if (cm == null)
			cm = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

		// 获取默认网络连接信息，不为null 即为可访问
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// With no active network, networkInfo is null, the getType call throws, and the catch
		// block sets isProxy to false while APN keeps its earlier value.
		try {

			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

				String extraInfo = networkInfo.getExtraInfo();
				// Only the extra-info values "cmwap", "cmnet" and "internet" change state; any
				// other value, or null, leaves isProxy and APN as they were. "internet" is mapped
				// to APN "cmnet".
				if (extraInfo != null
						&& extraInfo.equalsIgnoreCase("cmwap")) {

					isProxy = true;
					this.APN = "cmwap";
					String proxyHost = android.net.Proxy.getDefaultHost();
					int proxyPort = android.net.Proxy.getDefaultPort();
					// mProxy is assigned only here, and no branch of this method clears it, so it
					// keeps whatever an earlier call set.
					if (proxyHost != null) {
						InetSocketAddress proxyAddr = new InetSocketAddress(
								proxyHost, proxyPort);
						mProxy = new Proxy(Proxy.Type.HTTP, proxyAddr);
					}
				} else if (extraInfo != null
						&& extraInfo.equalsIgnoreCase("cmnet")) {
					isProxy = false;
					this.APN = "cmnet";
				} else if (extraInfo != null
						&& extraInfo.equalsIgnoreCase("internet")) {
					isProxy = false;
					this.APN = "cmnet";
				}
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				isProxy = false;
				this.APN = "cmnet";
			}

			Log.w(TAG, "Current Net Proxy:" + isProxy + ", APN:" + APN);
		} catch (Exception e) {

			isProxy = false;
			Log.e(TAG, e.toString());
		}
	}

	public boolean isProxy() {
		return isProxy;
	}

	public String getAPN() {
		return APN;
	}

	public Proxy getMProxy() {
		return mProxy;
	}

	public FileAccessor getFileAccessor() {
		return fileAccessor;
	}

	public void setFileAccessor(FileAccessor fileAccessor) {
		this.fileAccessor = fileAccessor;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set before init so code reached during init can already call getInstance.
		instance = this;
		init();
	}

	/**
	 * 获得全路径
	 * 
	 * @param filename 图片文件名
	 * @return 全路径名
	 */
	public String getImageFullPath(String filename) {
		// Plain concatenation; no separator is inserted between the image directory and the file
		// name.
		return fileAccessor.getImageDir() + filename;
	}

	public String getRequestUrl(String action) {
		// The action is appended directly with nothing in between, e.g. URL +
		// "checkupdate.action".
		return URL + action;
	}

	public String getIMEI() {
		return IMEI;
	}

	public String getIMSI() {
		return IMSI;
	}

	public String getMDN() {
		return MDN;
	}

	public String getUser_Agent() {
		return User_Agent;
	}

	public String getSDKVersion() {
		return SDKVersion;
	}

	public String getOSVersion() {
		return OSVersion;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getChan() {
		return Chan;
	}

	public void setChan(String chan) {
		Chan = chan;
	}

	public String getPopup() {
		return Popup;
	}

	public String getGreet() {
		return Greet;
	}

	public void setPopup(String popup) {
		Popup = popup;
	}

	public String getVIP() {
		return VIP;
	}

	public void setVIP(String vIP) {
		VIP = vIP;
	}

	public String getLANGUAGE() {
		return LANGUAGE;
	}

	public void setLANGUAGE(String lANGUAGE) {
		LANGUAGE = lANGUAGE;
	}

	public String getUpdatedUrl() {
		return updatedUrl;
	}

	public void setUpdatedUrl(String url) {
		this.updatedUrl = url;
	}

	/**
	 * 解码资源图片，大屏时缩放到固定尺寸
	 */
	public Bitmap decodeBitmap(int resId) {
		TypedValue value = new TypedValue();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = value.density;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId, opts);
		// Scales when the screen is exactly 480x800 or 480x854, or when width exceeds 480 or
		// height exceeds 854. For example, 720x1280 scales (width > 480), while 320x480 returns
		// the decoded bitmap unchanged.
		if ((getWidth() == 480 && (getHeight() == 800 || getHeight() == 854))
				|| getWidth() > 480 || getHeight() > 854) {
			// Resource images become 360x350, whatever their original aspect ratio.
			return scaleBitmap(bmp, 360, 350);
		} else {
			return bmp;
		}
	}

	/**
	 * 缩放图片
	 */
	Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		// A failed decode gives null, which is passed straight back.
		if (bitmap == null) {

			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Returns the same object when the size already matches, so callers must not assume they
		// received a new bitmap.
		if (w == width && h == height) {
			return bitmap;
		}

		// Width and height are scaled independently, e.g. 180x175 to 360x350 gives 2.0 and 2.0,
		// but 100x100 to 360x350 gives 3.6 and 3.5, which distorts the image.
		float scalew = width / w;
		float scaleh = height / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scalew, scaleh);
		// Filtering is off, so scaled pixels are sampled without smoothing.
		Bitmap scaleResult = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
				false);
		return scaleResult;
	}

	public Bitmap decodeBitmap(String filename) {
		TypedValue value = new TypedValue();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = value.density;
		// decodeFile returns null for a missing or undecodable file, and scaleBitmap then returns
		// null too.
		Bitmap bmp = BitmapFactory.decodeFile(filename, opts);
		if ((getWidth() == 480 && (getHeight() == 800 || getHeight() == 854))
				|| getWidth() > 480 || getHeight() > 854) {
			Log.i(TAG, "Width=" + getWidth() + ",Height=" + getHeight());
			// File images use a 120x120 target, unlike the 360x350 used for resources and byte
			// arrays.
			return scaleBitmap(bmp, 120, 120);
		} else {
			return bmp;
		}
	}

	public Bitmap decodeBitmap(byte[] array) {
		TypedValue value = new TypedValue();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = value.density;
		// array must be non-null, since its length is read before decoding.
		Bitmap bmp = BitmapFactory.decodeByteArray(array, 0, array.length, opts);
		if ((getWidth() == 480 && (getHeight() == 800 || getHeight() == 854))
				|| getWidth() > 480 || getHeight() > 854) {
			return scaleBitmap(bmp, 360, 350);
		} else {
			return bmp;
		}
	}

	public String getLaw() {
		return law;
	}

	public void setLaw(String law) {
		this.law = law;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	/**
	 * 获取版本号<br>
	 * 返回应用程序版本信息，该信息配置在AndroidManifest.xml文件中
	 * 
	 */
	public String getVersion() {
		// Returned when the package lookup fails.
		String value = "0.0.0";
		PackageManager pm = getPackageManager();

		try {
			value = pm.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
		}
		return value;
	}

	/**
	 * 启动PK大厅页面
	 * 
	 * @param cpActivityonClick
	 *            cp页面定义的启动类
	 *            未传入 from 时默认为 FROM_END_GAME
	 * */
	public void goPkHall(Context context, String cpActivityonClick, Intent intent) {
		// setClass overrides any target already in the caller's intent, while its other extras are
		// kept and sent along.
		intent.setClass(context, PkHallActivity.class);
		// Needed because startActivity is called on the Application context, not on an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("cpActivityonClick", cpActivityonClick);
		// An existing "from" extra is kept; only a missing one defaults to FROM_END_GAME.
		if (intent.getStringExtra("from") == null) {
			intent.putExtra("from", Apis.FROM_END_GAME);
		}
		startActivity(intent);
	}
	/**
	 * 启动成绩上传页面
	 * @param context
	 * @param score 上传的分数
	 */
	
	public void upLoadScore(Context context, int score) {
		// context only identifies the target component; the launch itself goes through this
		// Application's startActivity, so the new-task flag is required.
		Intent intent = new Intent(context, UpLoadScoreAcitvity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("score", score);
		startActivity(intent);
	}
	
	/**
	 * Plain counter with no bounds or persistence; it is lost when the process ends.
	 */
	private int battlycount = 0;

	public int getbattlycount() {
		
		return battlycount;
		
	}

	public void setbattlycount(int battlycount) {
		this.battlycount = battlycount;
	}

}
