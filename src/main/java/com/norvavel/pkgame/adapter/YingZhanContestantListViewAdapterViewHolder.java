/*
 * Holds the five views of one contestant row, kept as the row view's tag so recycled rows skip the
 * lookups by resource name.
 */
package com.norvavel.pkgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class YingZhanContestantListViewAdapterViewHolder {
	/**
	 * The adapter that created this holder, set once in the constructor.
	 */
	final YingZhanContestantListViewAdapter adapter;
	
	ImageView iconIv;
	ImageView isOwnerIv;
	ImageView battleStateIv;
	TextView battleStateTv;
	TextView nameTv;
	public YingZhanContestantListViewAdapterViewHolder(
			YingZhanContestantListViewAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	
}
