/*
 * A background thread that ticks once per second while gameScreen.gameOver is 0 and posts
 * countdown messages to gameActivity.handler. While gameState is nonzero it sends message 1. Once
 * it reads 0 it sends message 2 and exits, so it drives only the countdown.
 */
package com.fentevik.tetris.activity;

import android.os.Message;

/**
 * 游戏倒数计时器
 */
final class GameTimerThread extends Thread {
	private final GameActivity gameActivity;

	GameTimerThread(GameActivity newActivity) {
		gameActivity = newActivity;
	}

	@Override
	public final void run() {
		super.run();
		while (true) {
			// 游戏未结束
			if (gameActivity.gameScreen.gameOver == 0) {
				try {
					// 睡眠一秒钟
					Thread.sleep(1000L);
					// 倒数计时未结束
					if (GameActivity.gameState != 0) {
						// 删除事件集合
						gameActivity.handler.removeMessages(2);
						// Pending 1 and 2 messages are cleared first, so at most one countdown
						// message waits in the queue.
						gameActivity.handler.removeMessages(1);
						// 添加一个消息事件到事件集合
						gameActivity.handler.sendMessage(Message.obtain(gameActivity.handler, 1));
					}
					// 图片显示321全部完成
					else {
						// 开始游戏
						gameActivity.handler.removeMessages(2);
						gameActivity.handler.removeMessages(1);
						// 添加一个消息事件到事件集合
						gameActivity.handler.sendMessage(Message.obtain(gameActivity.handler, 2));
						// 开始消息已发送，结束计时
						break;
					}
				} catch (InterruptedException e) {
					// An interrupted sleep retries the tick without sending anything.
					continue;
				}
				continue;
			}
			break;
		}
	}
}
