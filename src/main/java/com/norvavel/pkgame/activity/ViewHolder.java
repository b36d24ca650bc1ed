/*
 * Caches a row's root view, name text and check image, so a recycled row needs no repeated
 * findViewById lookups.
 */
package com.norvavel.pkgame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public TextView tv;
    public ImageView img;
    public View layout;

    final UserInfoAdapter adapter;

    public ViewHolder(final UserInfoAdapter adapter) {
            this.adapter = adapter;
    }
}
