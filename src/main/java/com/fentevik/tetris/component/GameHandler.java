package com.fentevik.tetris.component;

import android.os.Handler;
import android.os.Message;

/**
 * Messages are handled on the thread whose Looper this handler was created with.
 */
final class GameHandler extends Handler {
	final GameScreen screen;

	GameHandler(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// step the active block down while playing
		case 110:
			// Ticks that arrive while state is not RUNNING are dropped.
			if (screen.state == GameScreen.RUNNING) {
				screen.moveDown();
			}
			break;
		// rows were eliminated: remove them and update the game
		case 113:
			int count = msg.getData().getInt("count");
			int[] mark = msg.getData().getIntArray("mark");
			for (int i = 0; i < count; ++i) {
				// The offset grows by one per earlier row. For marks {19, 18} this calls removeRow(19)
				// twice.
				GameScreen.removeRow(mark[i] + i);
			}
			if (screen.gameListener != null) {
				screen.gameListener.onRowsEliminated();
			}
			GameScreen.resolveRewards(screen.context);
			if (screen.gameListener != null) {
				screen.gameListener.onRewardsResolved();
			}
			break;
		// the board was filled completely: reset the game
		case 112:
			// Fill settings and awards are reset before the screen, and the listener runs last, so
			// it sees the reset state.
			GameScreen.resetFillSettings();
			GameScreen.resetAwards();
			screen.reset();
			if (screen.gameListener != null) {
				screen.gameListener.onGameReset();
			}
			break;
		}
	}
}
