/*
 * Stores the bound service's binder in the static HomeActivity.serviceBinder and starts audio
 * playback as soon as the connection is made.
 */
package com.fentevik.tetris.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fentevik.tetris.service.ServiceBinder;

/**
 *后台服务绑定类
 */
final class HomeServiceConnection implements ServiceConnection {

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// The cast requires the service to return a ServiceBinder; any other binder type throws
		// ClassCastException.
		HomeActivity.serviceBinder = (ServiceBinder) service;
		// 开始播放音频
		HomeActivity.serviceBinder.play();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {

	}

}
