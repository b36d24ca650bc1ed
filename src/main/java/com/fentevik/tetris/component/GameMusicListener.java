/*
 * Saves the game-music checkbox state under "setting_game_music" through the owning
 * SettingsDialog's context. Unlike the background-sound switch, it causes no immediate playback
 * change.
 */
package com.fentevik.tetris.component;

import android.widget.CompoundButton;

import com.fentevik.tetris.data.AppUtils;

final class GameMusicListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsDialog dialog;
	
	GameMusicListener(SettingsDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			AppUtils.saveBooleanSetting(dialog.context,"setting_game_music",true);
		} else {
			AppUtils.saveBooleanSetting(dialog.context,"setting_game_music",false);
		}
	}
	
}
