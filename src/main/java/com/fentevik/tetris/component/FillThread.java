package com.fentevik.tetris.component;

import android.os.Message;
import android.util.Log;

import com.fentevik.tetris.data.AppUtils;

final class FillThread extends Thread {
	final GameScreen screen;
	
	FillThread(GameScreen screen){
		this.screen = screen;
	}
	
	// fills the whole board row by row from the bottom, then asks the handler to reset
	@Override
	public final void run() {
		// With state 0, the handler's tick stops moving the block while the board fills.
		screen.state = 0;
		GameScreen.clearGrid();
		for (int i = GameScreen.rows - 1; i >= 0; i--) {
			// One icon is chosen per row, so every cell in a row gets the same color.
			int icon = AppUtils.getBlockIcon(AppUtils
					.randomInt(18));
			for (int j = GameScreen.columns - 1; j >= 0; j--) {
				try {
					Log.i("fillAll", "i*j:" + i * j);
					// The colour comes first: a frame drawn in between must not find a filled cell without one.
					GameScreen.colors[i][j] = icon;
					GameScreen.cells[i][j] = 1;
					sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			sleep(5);
			// Pending tick, fill and elimination messages are dropped, so the reset message below
			// is the only one left queued.
			screen.handler.removeMessages(110);
			screen.handler.removeMessages(112);
			screen.handler.removeMessages(113);
			screen.handler.sendMessage(Message.obtain(screen.handler,
					112));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
