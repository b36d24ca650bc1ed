/*
 * Settings dialog whose three checkboxes mirror the saved boolean settings for background sound,
 * game music and vibration. Each change goes to its own listener, which saves the value. The
 * package-visible context field is what those listeners use to save and to reach system services.
 */
package com.fentevik.tetris.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.data.AppUtils;

public final class SettingsDialog extends Dialog implements View.OnClickListener {
	Context context;
	public SettingsDialog(Context context) {
		super(context,R.style.dialogStyle);
		this.context = context;
	}
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.img_settings_close:
			this.dismiss();
			break;
		}
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.dialog_game_settings);
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			this.dismiss();
			break;
		}
		// Returning true consumes every key, so keys other than back do nothing while the dialog
		// is open.
		return true;
	}
	@Override
	protected final void onStart() {
		super.onStart();
		ImageView closeView =  (ImageView)findViewById(R.id.img_settings_close);
		CheckBox checkBgVoice = (CheckBox)findViewById(R.id.check_bg_voice);
		CheckBox checkGameMusic = (CheckBox)findViewById(R.id.check_game_music);
		CheckBox checkShock = (CheckBox)findViewById(R.id.check_shock);
		// Checkbox states are loaded before the listeners are attached, so restoring them neither
		// saves back nor vibrates. The listeners are re-created on every onStart.
		closeView.setOnClickListener(this);
		checkBgVoice.setChecked(AppUtils.getBooleanSetting(this.getContext(), "setting_bg_voice"));
		checkGameMusic.setChecked(AppUtils.getBooleanSetting(this.getContext(), "setting_game_music"));
		checkShock.setChecked(AppUtils.getBooleanSetting(this.getContext(), "setting_shock"));
		checkBgVoice.setOnCheckedChangeListener(new BgVoiceListener(this));
		checkGameMusic.setOnCheckedChangeListener(new GameMusicListener(this));
		checkShock.setOnCheckedChangeListener(new ShockListener(this));
	}	
}
