/*
 * Groups the five views of one ranking row so getView fills them after a single round of lookups.
 */
package com.norvavel.pkgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopPlayerPkSequenceAdatperViewHolder {
	/**
	 * Set once by the constructor to the adapter that made this holder.
	 */
	final TopPlayerPkSequenceAdatper adapter;
	ImageView iconIv;
	ImageView winIv;
	TextView rankTv;
	TextView winTimesTv;
	TextView nameTv;
	
	public TopPlayerPkSequenceAdatperViewHolder(
			TopPlayerPkSequenceAdatper adapter) {
		super();
		this.adapter = adapter;
	}
	
	
}
