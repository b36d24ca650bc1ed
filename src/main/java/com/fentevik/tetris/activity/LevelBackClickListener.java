/*
 * Back button handler for the level screen. It finishes LevelActivity, but only when the clicked
 * view's id is R.id.mapback.
 */
package com.fentevik.tetris.activity;

import android.view.View;

import com.fentevik.tetris.R;

 final class LevelBackClickListener implements View.OnClickListener {

	private final LevelActivity levelActivity;

	LevelBackClickListener(LevelActivity newActivity) {
		levelActivity = newActivity;
	}

	/**
	 * 关闭画面
	 */
	@Override
	public final void onClick(View v) {
		// 返回键
		if (R.id.mapback == v.getId()) {
			// 结束Activity(退出)
			levelActivity.finish();
		}

	}

}
