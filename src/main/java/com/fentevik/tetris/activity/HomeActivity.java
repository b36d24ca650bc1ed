/*
 * Main menu: routes its buttons to the level list, the about screen, the ranking hall through
 * Apis, the settings dialog and an exit dialog. TetrisService is started in onCreate, bound in
 * onStart through the static serviceConnection, and unbound in onStop. onCancel stops the service
 * through the static serviceBinder when one is set, then finishes. The back key opens the exit
 * dialog rather than leaving directly.
 */
package com.fentevik.tetris.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.fentevik.tetris.R;
import com.fentevik.tetris.component.GameDialog;
import com.fentevik.tetris.component.SettingsDialog;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.event.DialogCallback;
import com.fentevik.tetris.service.ServiceBinder;
import com.fentevik.tetris.service.TetrisService;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
		DialogCallback {
	/**
	 * 服务绑定
	 */
	public static ServiceBinder serviceBinder = null;

	/** 服务连接 */
	public static ServiceConnection serviceConnection = new HomeServiceConnection();

	/** 开始按钮 */
	private Button playButton;

	/** 退出按钮 */
	private Button exitButton;

	/** 排行按钮 */
	private Button pkHallButton;

	/** 设置按钮 */
	private Button settingsButton;

	/** 关于按钮 */
	private Button aboutButton;

	/** 帮助设置对象 */
	private SettingsDialog settingsDialog;

	/** 退出对话框对象 */
	private GameDialog exitDialog;

	Handler handler = new Handler();


	/**
	 * 关闭对话框
	 */
	public final void onClose(Dialog dialog) {
		dialog.dismiss();
	}

	/**
	 * Confirm does nothing here. Only close and cancel act.
	 */
	public final void onConfirm(Dialog dialog) {
	}

	/**
	 * 退出时调用结束服务
	 */
	public final void onCancel() {
		// Without a binder the service is neither stopped nor sent stopService, but the activity
		// still finishes.
		if (HomeActivity.serviceBinder != null) {
			HomeActivity.serviceBinder.stop();
			stopService(new Intent(this, TetrisService.class));
		}
		finish();
	}

	/**
	 * 主界面点击响应
	 */
	@Override
	public void onClick(View view) {
		// One Intent serves the two activity launches. The rank case passes its own fresh empty
		// Intent to goPkHall.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.play:
			intent.setClass(this, LevelActivity.class);
			startActivity(intent);
			break;
		case R.id.rank:
			Apis.getInstance().goPkHall(HomeActivity.this, "c12", new Intent());
			break;
		case R.id.quit:
			exitDialog.show();
			break;
		case R.id.settings:
			settingsDialog.show();
			break;
		case R.id.about:
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 创建Activity
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 根据屏幕尺寸选择布局
		try {
			int screenHeight = GameConstants.screenHeight;
			int screenWidth = GameConstants.screenWidth;
			// Only an exact 240x320 screen gets the main layout; every other size uses index.
			if (screenHeight == 320 && screenWidth == 240) {
				setContentView(R.layout.main);
			} else {
				setContentView(R.layout.index);
			}
			TextView text = (TextView) findViewById(R.id.sort);
			// At a height of 1280 or more, the sort text is forced to 100 pixels tall.
			if (GameConstants.screenHeight >= 1280) {
				text.getLayoutParams().height = 100;
			}
			playButton = (Button) findViewById(R.id.play);
			playButton.setOnClickListener(this);
			pkHallButton = (Button) findViewById(R.id.rank);
			pkHallButton.setOnClickListener(this);
			settingsButton = (Button) findViewById(R.id.settings);
			settingsButton.setOnClickListener(this);
			exitButton = (Button) findViewById(R.id.quit);
			exitButton.setOnClickListener(this);
			aboutButton = (Button) findViewById(R.id.about);
			aboutButton.setOnClickListener(this);
			// Both dialogs are built once here and reused on every show.
			settingsDialog = new SettingsDialog(this);
			exitDialog = new GameDialog(this);
			exitDialog.setCallback(this);
			Log.i("MediaService", "onCreate");
			/** 开始服务 */
			startService(new Intent(this, TetrisService.class));

			// Registers a HomeGameListener holding this activity with the Apis singleton.
			Apis.getInstance().setGameListener(new HomeGameListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 销毁Activity
	 */
	protected void onDestroy() {
		super.onDestroy();
		playButton = null;
		pkHallButton = null;
		settingsButton = null;
		exitButton = null;
		aboutButton = null;
		settingsDialog = null;
		exitDialog = null;
		// Clears the shared binder, so a later onCancel skips stopping the service.
		HomeActivity.serviceBinder = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is reported as handled. Back opens the exit dialog instead of finishing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog.show();
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("MediaService", "onStart");
		// onStart runs after onCreate, so the service has already
		// been started by the time it is bound.
		bindService(new Intent(this, TetrisService.class),
				HomeActivity.serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the binding made in onStart, also when quitting after onCancel.
		unbindService(HomeActivity.serviceConnection);
	}
}
