package com.norvavel.pkgame.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 游戏列表界面的handler类，目前不处理任何消息
 * 
 */
class GamelistMessageHandler extends Handler {

	final GamelistActivity activity;

	GamelistMessageHandler(GamelistActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Every message is ignored; uiHandler exists only as a non-null Handler.
	 */
	@Override
	public void handleMessage(Message msg) {
	}
}
