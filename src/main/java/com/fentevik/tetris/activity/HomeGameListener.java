/*
 * Adapts the platform GameListener. onStartGame posts a StartLevelRunnable to HomeActivity's
 * handler, so the level screen opens on that handler's thread rather than on the callback's.
 */
package com.fentevik.tetris.activity;

import com.norvavel.pkgame.service.GameListener;

/**
 * 平台控制处理类
 */

final class HomeGameListener implements GameListener {
	
	final HomeActivity homeActivity;

	HomeGameListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public final void onStartGame() {
		// 用handler处理
		homeActivity.handler.post(new StartLevelRunnable(this));
	}
}
