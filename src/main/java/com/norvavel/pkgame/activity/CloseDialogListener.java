/*
 * Dismisses the dialog it was built with when its view is clicked, and is used as the help
 * dialog's close button.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final HelpClickListener listener;
	private final Dialog dialog;

	CloseDialogListener(final HelpClickListener listener,
			final Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();

	}
}
