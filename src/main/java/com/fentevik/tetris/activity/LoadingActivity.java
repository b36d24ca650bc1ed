/*
 * Startup screen. onCreate records the screen size in GameConstants, derives screenType, speed and
 * lines from it, then runs InitTask, which later opens HomeActivity or an update dialog. onPause
 * finishes this activity unless isNavigating is true.
 */
package com.fentevik.tetris.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;

import com.fentevik.tetris.R;
import com.fentevik.tetris.data.GameConstants;

/**
 * 开始画面
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * Written repeatedly by InitTask while it builds the update request; it ends up holding the
	 * last pair.
	 */
	BasicNameValuePair requestParam;

    /** 是否跳转 */
    private boolean isNavigating = false;

	/**
	 * 取得版本号，并保存版本名称
	 * 
	 * @return 版本号字符串
	 */
	final String getVersionCode() {
		// If an exception is thrown, both defaults stay: the result is "0" and
		// GameConstants.version becomes the empty string. With versionCode 12 the result is "12".
		String versionName = "";// 版本名称
		int versionCode = 0;// 版本号码
		try {
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);

			versionName = pi.versionName;
			versionCode = pi.versionCode;
			// 版本名空
			if (versionName == null || versionName.length() <= 0) {
				// An empty or null version name returns an empty code and leaves
				// GameConstants.version unchanged.
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		// 版本名称
		GameConstants.version = versionName;
		return versionCode + "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置开始画面为主画面
		setContentView(R.layout.loading);
		try {
			// 取得Meta数据
			// getApplicationInfo取得程序清单节点内容的应用程序信息
			getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 取得屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 窗口的宽度
		GameConstants.screenWidth = dm.widthPixels;
		// 窗口高度
		GameConstants.screenHeight = dm.heightPixels;
		// screenType is chosen mainly by height. Up to 320 gives 3, 321 to 480 gives 2 and 481 to
		// 960 gives 0. Above 960 gives 1, except exactly 720x1280, which gives 0; for example,
		// 1080 high gives 1.
		int screenWidth = GameConstants.screenWidth;
		int screenHigh = GameConstants.screenHeight;
		Log.i("getScreenResolution", "宽：" + GameConstants.screenWidth);
		Log.i("getScreenResolution", "高：" + GameConstants.screenHeight);
		// 屏幕分辨率类型
		if (screenHigh <= 320) {
			GameConstants.screenType = 3;
		} else if (screenHigh > 320 && screenHigh <= 480) {
			GameConstants.screenType = 2;
		} else if (screenHigh > 480 && screenHigh <= 800) {
			GameConstants.screenType = 0;
		} else if (screenHigh > 800 && screenHigh <= 854) {
			GameConstants.screenType = 0;
		} else if (screenHigh > 854 && screenHigh <= 960) {
			GameConstants.screenType = 0;
		} else if (screenHigh == 1280 && screenWidth == 720) {
			GameConstants.screenType = 0;
		} else if (screenHigh > 960) {
			GameConstants.screenType = 1;
		}
        // Reset on every create, so a later onPause finishes the screen unless isNavigating is set
        // to true first.
        isNavigating = false;
		// 设置游戏速度和行数
		if (GameConstants.screenWidth == 240 && GameConstants.screenHeight == 320) {
			// QVGA（240X320）
			GameConstants.speed = 0;
			// speed and lines are set only for these six exact resolutions. Any other size keeps
			// whatever GameConstants already held.
			GameConstants.lines = 12;
		} else if (GameConstants.screenWidth == 320 && GameConstants.screenHeight == 480) {
			// HVGA（320X480）
			GameConstants.speed = 0;
			// 行数
			GameConstants.lines = -3;
		} else if (GameConstants.screenWidth == 480 && GameConstants.screenHeight == 800) {
			// WVGA800（480X800）
			GameConstants.speed = 5;
			GameConstants.lines = 0;
		}

		else if (GameConstants.screenWidth == 480 && GameConstants.screenHeight == 854) {
			// WVGA854（480X854）
			GameConstants.speed = 5;
			GameConstants.lines = 0;
		} else if (GameConstants.screenWidth == 540 && GameConstants.screenHeight == 960) {
			// QHD（540X960）
			GameConstants.speed = 5;
			GameConstants.lines = 23;
		} else if (GameConstants.screenWidth == 720 && GameConstants.screenHeight == 1280) {
			// HD（720X1280）
			GameConstants.speed = 10;
			GameConstants.lines = 16;
		}
		// 开始加载主画面
		new InitTask(this).execute(this);

	}

    /**
     * With isNavigating false, any pause finishes this activity, including a home press or the
     * next screen starting on top.
     */
    @Override
    protected void onPause(){
        super.onPause();
        if (!isNavigating) {
            this.finish();
        }
    }
}
