/*
 * Click handler for the about screen's close button; it finishes the AboutActivity it was built
 * with.
 */
package com.fentevik.tetris.activity;

import android.view.View;

/**
 * 关于画面关闭按钮监听类
 */
final class AboutCloseListener implements View.OnClickListener {

	private final AboutActivity aboutActivity;

	AboutCloseListener(AboutActivity newActivity) {
		aboutActivity = newActivity;
	}

	/**
	 * 关闭画面
	 */
	@Override
	public final void onClick(View v) {
		aboutActivity.finish();

	}

}
