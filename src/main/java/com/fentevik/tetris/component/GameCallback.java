/*
 * On each change notification, draws a random tetromino from BlockPicker and posts it to the
 * EventManager singleton.
 */
package com.fentevik.tetris.component;

import com.fentevik.tetris.dispatch.EventManager;
import com.fentevik.tetris.event.ChangeListener;

final class GameCallback implements ChangeListener {
	final GameScreen screen;
	
	GameCallback(GameScreen screen){
		this.screen = screen;
	}
	
	@Override
	public final void onChanged() {
		EventManager.getInstance().post(BlockPicker.pickBlock());
	}
}
