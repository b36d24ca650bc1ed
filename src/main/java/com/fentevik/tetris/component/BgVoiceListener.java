/*
 * Saves the background-sound checkbox under "setting_bg_voice" and starts or pauses playback
 * through the static HomeActivity.serviceBinder. When that binder is null, only the saved value
 * changes.
 */
package com.fentevik.tetris.component;

import android.widget.CompoundButton;

import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.data.AppUtils;

final class BgVoiceListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsDialog dialog;
	
	BgVoiceListener(SettingsDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			AppUtils.saveBooleanSetting(dialog.context,"setting_bg_voice",true);
			if(HomeActivity.serviceBinder != null){
				HomeActivity.serviceBinder.play();
			}
		} else {
			AppUtils.saveBooleanSetting(dialog.context,"setting_bg_voice",false);
			if(HomeActivity.serviceBinder != null){
				HomeActivity.serviceBinder.pause();
			}
		}
	}
	
}
