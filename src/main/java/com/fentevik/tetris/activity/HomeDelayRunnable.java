/*
 * Runs as the delayed step after an optional update is declined. It opens HomeActivity from the
 * listener's LoadingActivity, then finishes the loading screen so Back does not return to it.
 */
package com.fentevik.tetris.activity;

import android.content.Intent;

 final class HomeDelayRunnable implements Runnable {
	private final UpdateCancelListener listener;

	HomeDelayRunnable(UpdateCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(listener.loadingActivity, HomeActivity.class);
		// 显示Activity
		listener.loadingActivity.startActivity(intent);
		// 结束Activity(退出)
		listener.loadingActivity.finish();
	}

}
