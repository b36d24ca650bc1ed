/*
 * Turns timer messages into the 3-2-1 countdown and the game start, on the thread the handler was
 * created on. Message 1 shows one countdown icon chosen by the shared static
 * GameActivity.gameState and then decrements it. Message 2 hides all icons, hands the next piece
 * to gameScreen and starts play.
 */
package com.fentevik.tetris.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.fentevik.tetris.dispatch.EventManager;

/**
 *游戏倒数计时事件处理类
 */
final class GameCountDownHandler extends Handler {

	private final GameActivity gameActivity;

	GameCountDownHandler(GameActivity newActivity) {
		gameActivity = newActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Each message 1 shows one frame and counts down once. gameState 3 shows firstIcon and
		// leaves 2, 2 shows secondIcon and leaves 1, and 1 shows thirdIcon and leaves 0. Any other
		// value changes no icon but is still decremented.
		case 1:
			// 图片显示顺序：321开始游戏
			switch (GameActivity.gameState) {
			case 1:
				// 图片未显示
				gameActivity.secondIcon.setVisibility(View.GONE);
				// 图片未显示
				gameActivity.firstIcon.setVisibility(View.GONE);
				// 图片显示
				gameActivity.thirdIcon.setVisibility(View.VISIBLE);
				break;
			case 2:
				// 图片未显示
				gameActivity.thirdIcon.setVisibility(View.GONE);
				// 图片未显示
				gameActivity.firstIcon.setVisibility(View.GONE);
				// 图片显示
				gameActivity.secondIcon.setVisibility(View.VISIBLE);
				break;
			case 3:
				Log.i("countDown1", "countDown1:" + gameActivity.thirdIcon);
				// 图片未显示
				gameActivity.thirdIcon.setVisibility(View.GONE);
				// 图片未显示
				gameActivity.secondIcon.setVisibility(View.GONE);
				// 图片显示
				gameActivity.firstIcon.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// 游戏状态-1
			GameActivity.gameState--;
			break;

		case 2:
			Log.i("GameScreen", "开始");
			// 倒数计时结束（图片未显示）
			gameActivity.secondIcon.setVisibility(View.GONE);
			// 倒数计时结束（图片未显示）
			gameActivity.firstIcon.setVisibility(View.GONE);
			// 倒数计时结束（图片未显示）
			gameActivity.thirdIcon.setVisibility(View.GONE);
			// 开始游戏显示
			gameActivity.gameScreen.nextShape = EventManager.getInstance().takePiece();
			// nextShape is set before start() so that a piece is ready when the game view begins.
			gameActivity.gameScreen.start();
			// 游戏状态0表示开始
			GameActivity.gameState = 0;
			// 游戏运行线程标
			GameActivity.running = true;
			// gameState 0 marks the countdown as over, and running is set to true last.
			break;
		}

	}

}
