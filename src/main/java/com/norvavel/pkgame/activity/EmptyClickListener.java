/*
 * A click listener that does nothing, passed to the help dialog layout as its second click
 * handler.
 */
package com.norvavel.pkgame.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final HelpClickListener listener;

	EmptyClickListener(final HelpClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final View v) {

	}
}
