/*
 * Async image callback that sets each delivered drawable as the background of the one ImageView
 * given at construction; the hall's loadImage creates one per image request.
 */
package com.norvavel.pkgame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.norvavel.pkgame.synimage.AsyncImage.ImageCallBack;

class ImageLoadCallback implements ImageCallBack {

    final PkHallActivity pkhall;
    private ImageView imageView;
    public ImageLoadCallback(PkHallActivity activity, ImageView iconImg) {
        pkhall = activity;   
        imageView = iconImg;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void loadimageback(final Drawable d) {
         
        imageView.setBackgroundDrawable(d);
        
    }
}
