/*
 * Shows a confirmation dialog with the alert style and the confirm_dialog layout, and passes its
 * controls to a DialogCallback. The close icon and the confirm button both call onClose with the
 * dialog and leave closing it to the callback. Cancel calls onCancel and then dismisses the dialog
 * itself. Every key press also goes to onClose and is consumed. setCallback must be called before
 * the dialog gets any click or key.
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

//游戏对话框

public final class GameDialog extends Dialog implements android.view.View.OnClickListener {

	private DialogCallback callback;
	private Context context;

	public GameDialog(Context context) {
		super(context, R.style.alert);
		this.context = context;
	}

	private static void makeBold(Button button) {
		// Fake bold thickens the glyphs through the paint, so no bold typeface is needed.
		button.getPaint().setFakeBoldText(true);
	}

	public final void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.close:
		case R.id.confirm: {
			callback.onClose(this);
			break;
		}
		case R.id.cancel: {
			callback.onCancel();
			dismiss();
			break;
		}
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.confirm_dialog);
		ImageView close = (ImageView) findViewById(R.id.close);
		Button cancel = (Button) findViewById(R.id.cancel);
		Button confirm = (Button) findViewById(R.id.confirm);
		makeBold(cancel);
		makeBold(confirm);
		close.setOnClickListener(this);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		callback.onClose(this);
		return true;
	}
}
