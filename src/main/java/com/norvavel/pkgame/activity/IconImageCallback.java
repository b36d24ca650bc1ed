/*
 * Applies an icon loaded later by AsyncImage to one game list item and redraws the list. It reads
 * activity.adapter at call time, so that adapter must already exist.
 */
package com.norvavel.pkgame.activity;

import android.graphics.drawable.Drawable;

import com.norvavel.pkgame.service.vo.PkgameListItem;
import com.norvavel.pkgame.synimage.AsyncImage.ImageCallBack;

class IconImageCallback implements ImageCallBack {
    PkgameListItem item;
    final GamelistActivity activity;

   public IconImageCallback(GamelistActivity activity, PkgameListItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    public void loadimageback(Drawable d) {
        item.setgameIcon(d);
        activity.adapter.notifyDataSetChanged();
    }
}
