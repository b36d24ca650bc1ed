/*
 * Posted by HomeGameListener onto HomeActivity's handler. It opens LevelActivity from
 * HomeActivity, which stays open beneath it.
 */
package com.fentevik.tetris.activity;

import android.content.Intent;

 final class StartLevelRunnable implements Runnable {
	/**
	 * 平台控制监听类
	 */
	private final HomeGameListener listener;

	StartLevelRunnable(HomeGameListener listener) {
		this.listener = listener;
	}

	/**
	 *调用等级画面
	 */
	@Override
	public final void run() {
		// 页面跳转（第一个参数是原始Context，第二个参数是要打开的类的Class实例）
		Intent intent = new Intent(listener.homeActivity, LevelActivity.class);
		// 显示Activity
		listener.homeActivity.startActivity(intent);
	}

}
