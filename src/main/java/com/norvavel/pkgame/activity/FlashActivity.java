/*
 * Splash screen that stores the screen size in Apis, starts the login request, then opens the home
 * activity whose class name comes from a string resource. handlerDisplay, for a "901010" reply
 * with a non-empty uid, copies the uid, greeting, push flag and a wake key into Apis statics and
 * SharedPreferences and starts ParsePush. onError starts ParsePush only when the saved push switch
 * is "1". Both callbacks then run loadXmlConfig on a new thread through XmlConfigRunnable.
 */
package com.norvavel.pkgame.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.LoginInfo;

import java.io.IOException;
import java.util.Properties;

/**
 * 开机画面activity类 主要功能： 登陆验证，若登陆验证失败则thread寻找本地配置文件中的返回首页
 *
 */
public class FlashActivity extends BaseActivity {
	private Runnable checkXmlConfig = new XmlConfigRunnable(this);

	/*
	 * 资源名称转化id
	 */
	private int getResId(String name, String type) {
		return getApplication().getResources().getIdentifier(name, type,
				getApplication().getPackageName());
	}

	final void loadXmlConfig() throws ClassNotFoundException {
		// The cp_class_name resource must hold a fully qualified activity class name. An unknown
		// name makes Class.forName throw before startActivity, so the splash screen stays open.
		Apis.CP_MAINACTIVITY_NAME = getResources().getString(
				getResId("cp_class_name", "string"));
		// 配置启动
		Intent homepage = new Intent(FlashActivity.this,
				Class.forName(Apis.CP_MAINACTIVITY_NAME));
		startActivity(homepage);
		finish();
	}

	@Override
	public void showConnectionProgress(int message) {
	}

	public void closeConnectionProgress() {
	}

	/**
	 * 出错时启动配置的首页，并按推送开关启动推送服务
	 */
	@Override
	public void onError(String requestKey, Exception e) {
		new Thread(checkXmlConfig).start();
		// This reuses the switch saved by the last successful login. With no saved value, the
		// default "0" keeps the push service off.
		Apis.switch_push = getSharedPreferences("pkgame_switch_push", MODE_PRIVATE).getString("pkgame_switch_push","0");
		if (Apis.switch_push.equals("1")) {
			startService(new Intent(this, ParsePush.class));
		}
	}

	/**
	 * 
	 * 当显示数据时，判断requestkey来启动各自下一个界面
	 */
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (baseInfo != null) {
				if (baseInfo.getRequestKey().equals("901010")) {
					LoginInfo loginInfo = (LoginInfo) baseInfo;
					// Only a non-empty uid stores anything and starts the push service. A reply
					// without one still moves on through the thread started at the end.
					if (loginInfo.getUid() != null && loginInfo.getUid().length() > 0) {
						Apis.Uid = loginInfo.getUid();
						if (loginInfo.getGreet() != null
								&& !loginInfo.getGreet().equals("")) {
							Apis.Greet = loginInfo.getGreet();
						}
						getSharedPreferences("uid", MODE_PRIVATE).edit()
								.putString("uid", Apis.Uid)
								.commit();
						getSharedPreferences("pkgame_shared", MODE_PRIVATE).edit()
								.putString("ishasgamedownlist", loginInfo.getIshasgamedownlist())
								.commit();
						Apis.switch_push = loginInfo.getPushFlag();
						getSharedPreferences("pkgame_switch_push", MODE_PRIVATE).edit()
								.putString("pkgame_switch_push",Apis.switch_push)
								.commit();
						
						// ">-<" is the fallback that marks the wake key as not yet stored. On
						// first use, awakengamekey is copied from the tompkgame.properties asset
						// into these preferences.
						SharedPreferences awaken = getSharedPreferences("pkpay_awaken_game", MODE_PRIVATE);
						Apis.awakenKey = awaken.getString("pkpay_awaken_game_key",">-<");
						if(Apis.awakenKey.equals(">-<")){
							Properties pro = new Properties();
							try {
								pro.load(this.getAssets().open("tompkgame.properties"));
							} catch (IOException e) {
								// If the asset cannot be read, pro stays empty and getProperty
								// returns ">-<". That value is then stored, so the next login
								// tries the asset again.
								e.printStackTrace();
							}
							Apis.awakenKey = pro.getProperty("awakengamekey", ">-<");
							awaken.edit().putString("pkpay_awaken_game_key", Apis.awakenKey).commit();
						} 
						long start_system = System.currentTimeMillis();
						awaken.edit().putLong("start", start_system).commit();
						// 启动推送服务
						startService(new Intent(FlashActivity.this, ParsePush.class));
					} 
				} 
			}
			// This runs for every non-null result, whatever its request key, so the app leaves the
			// splash screen even when the reply is not the login one.
			new Thread(checkXmlConfig).start();
		}
	}

	/** 
	 * Called when the activity is first created. 
	 */  
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Apis.getInstance().setWidth(screenWidth);
        int screenheight = getWindowManager().getDefaultDisplay().getHeight();
        Apis.getInstance().setHeight(screenheight);
		MobileEduService.getInstance().doLogin(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
