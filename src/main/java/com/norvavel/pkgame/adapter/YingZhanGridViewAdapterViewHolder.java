/*
 * Holds the five views of one grid cell, stored as the cell view's tag so recycled cells reuse the
 * lookups.
 */
package com.norvavel.pkgame.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class YingZhanGridViewAdapterViewHolder {
	/**
	 * The adapter that created this holder, set once in the constructor.
	 */
	final YingZhanGridViewAdapter adapter;
	
	ImageView iconIv;
	ImageView personIv;
	ImageView flagIv;
	TextView nameTv;
	FrameLayout frame;
	public YingZhanGridViewAdapterViewHolder(YingZhanGridViewAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	
}
