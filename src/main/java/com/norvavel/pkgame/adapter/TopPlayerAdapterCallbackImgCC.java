/*
 * Sets the drawable that AsyncImage delivers after a remote load on the ImageView given at
 * construction.
 */
package com.norvavel.pkgame.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.norvavel.pkgame.synimage.AsyncImage;

class TopPlayerAdapterCallbackImgCC implements AsyncImage.ImageCallBack {

	final TopPlayerAdapter adapter;

	@Override
	public void loadimageback(Drawable drawable) {
			this.imageView.setImageDrawable(drawable);
		
	}

	/**
	 * Fixed per callback, so the image goes to the view the row had when the load started.
	 */
	private ImageView imageView;
	public TopPlayerAdapterCallbackImgCC(TopPlayerAdapter adapter,ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

}
