/*
 * Handlers that GameDialog calls for its close, confirm, cancel and key events.
 */
package com.fentevik.tetris.event;

import android.app.Dialog;

public interface DialogCallback {

	void onClose(Dialog dialog);
	
	void onConfirm(Dialog dialog);

	void onCancel();
}
