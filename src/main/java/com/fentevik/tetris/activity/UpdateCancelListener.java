/*
 * Handles the update dialog's cancel button. Mode "1" means a forced update, so cancelling
 * finishes the loading screen. Any other mode, including null, opens HomeActivity after 1.5 s
 * through HomeDelayRunnable.
 */
package com.fentevik.tetris.activity;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * 更新取消监听类
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

	private final String mode;
	
	final LoadingActivity loadingActivity;

	UpdateCancelListener(LoadingActivity loadingActivity, String newMode) {
		this.loadingActivity = loadingActivity;
		mode = newMode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		if ("1".equals(mode)) {
			// 强行升级，玩家取消结束游戏
			loadingActivity.finish();
		} else {
			// 正常更新，跳转到家画面
			new Handler().postDelayed(new HomeDelayRunnable(this), 1500);
		}
	}
}
