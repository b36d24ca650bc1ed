/*
 * Moves the hall's ad pager to the page index sent as each message's what value, running on the
 * handler's looper thread.
 */
package com.norvavel.pkgame.activity;

import android.os.Handler;
import android.os.Message;

class ViewPagerHandler extends Handler {

    final PkHallActivity activity;

    ViewPagerHandler(PkHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        this.activity.advPager.setCurrentItem(msg.what);

        super.handleMessage(msg);
    }
}
