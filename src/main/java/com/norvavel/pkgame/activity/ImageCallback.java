/*
 * Receives an icon that AsyncImageLoader finished loading, on its handler's thread.
 */
package com.norvavel.pkgame.activity;

import android.graphics.drawable.Drawable;

public interface ImageCallback{
	public void imageLoaded(Drawable imageDrawable);
}
