/*
 * Saves the vibration checkbox under "setting_shock" and, when it is turned on, vibrates for 100
 * ms as immediate feedback.
 */
package com.fentevik.tetris.component;

import android.content.Context;
import android.os.Vibrator;
import android.widget.CompoundButton;

import com.fentevik.tetris.data.AppUtils;

final class ShockListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsDialog dialog;
	
	ShockListener(SettingsDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			AppUtils.saveBooleanSetting(dialog.context,"setting_shock",true);
			// The system vibrator service is looked up each time the option is enabled rather than
			// cached.
			Vibrator vibrator = (Vibrator)dialog.context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(100);
		} else {
			AppUtils.saveBooleanSetting(dialog.context,"setting_shock",false);
		}
	}
	
}
