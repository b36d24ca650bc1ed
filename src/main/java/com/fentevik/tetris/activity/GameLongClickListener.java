/*
 * A long press on a game control drops the current piece through gameScreen.drop() and plays the
 * dropping sound.
 */
package com.fentevik.tetris.activity;

import android.view.View;

import com.fentevik.tetris.R;
import com.fentevik.tetris.data.SoundPlayer;

/**
 * 游戏操作长按事件处理类
 */

final class GameLongClickListener implements View.OnLongClickListener {

	private final GameActivity gameActivity;

	GameLongClickListener(GameActivity newActivity) {
		gameActivity = newActivity;
	}

	/**
	 * 长按向下加速移动
	 */
	@Override
	public final boolean onLongClick(View v) {
		// 向下加速移动
		gameActivity.gameScreen.drop();
		// 移动音效
		SoundPlayer.getInstance(gameActivity).playSound(R.raw.dropping);
		// Returning true consumes the long press, so the view's normal click does not also fire.
		return true;
	}
	
}
