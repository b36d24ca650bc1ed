/*
 * ImageCallBack that sets each Drawable it receives as the background of the ImageView it was
 * built with.
 */
package com.norvavel.pkgame.synimage;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class CallbackImg implements AsyncImage.ImageCallBack {
	private ImageView imageView;

	public CallbackImg(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void loadimageback(Drawable bd) {
		imageView.setBackgroundDrawable(bd);
	}

}
