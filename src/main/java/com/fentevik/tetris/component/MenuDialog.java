/*
 * In-game menu dialog that forwards button clicks to a DialogCallback: both close controls and any
 * key call onClose, retry calls onConfirm, exit calls onCancel and dismisses, and settings opens a
 * SettingsDialog built in onCreate. setListener must be called before the dialog receives input,
 * because every path uses the listener without a null check.
 */
package com.fentevik.tetris.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.event.DialogCallback;

public final class MenuDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private DialogCallback listener;
	/**
	 * Created in onCreate, so it exists before any button click can reach onClick.
	 */
	private SettingsDialog settingsDialog;

	public MenuDialog(Context context) {
		super(context,R.style.dialogStyle);
		this.context = context;
	}
	private static void makeBold(Button button){
		button.getPaint().setFakeBoldText(true);
	}
	public final void setListener(DialogCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_menu_close:
		case R.id.btn_close:
			listener.onClose(this);
			break;
		case R.id.btn_settings:
			settingsDialog.show();
			break;
		case R.id.btn_menu_retry:
			listener.onConfirm(this);
			break;
		case R.id.btn_menu_exit:
			listener.onCancel();
			// Only exit dismisses here; close and retry hand this dialog to the callback without
			// dismissing it.
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before the findViewById calls below, which would otherwise find
		// no views.
		super.setContentView(R.layout.dialog_game_menu);
		this.settingsDialog = new SettingsDialog(context);
		ImageView closeView = (ImageView) findViewById(R.id.img_menu_close);
		Button closeGameButton = (Button) findViewById(R.id.btn_close);
		Button retryButton = (Button) findViewById(R.id.btn_menu_retry);
		Button settingsButton = (Button) findViewById(R.id.btn_settings);
		Button exitButton = (Button) findViewById(R.id.btn_menu_exit);
		makeBold(closeGameButton);
		makeBold(retryButton);
		makeBold(settingsButton);
		makeBold(exitButton);
		closeView.setOnClickListener(this);
		closeGameButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	// any key closes the menu
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		this.listener.onClose(this);
		return true;
	}
}
