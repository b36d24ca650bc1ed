package com.norvavel.pkgame.activity;

import android.os.Handler;
import android.os.Message;

class ViewPagerHandler extends Handler {

    final PkHallActivity pkAc;

    ViewPagerHandler(PkHallActivity pkAc) {
        this.pkAc = pkAc;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.what carries the page index sent by the rotation thread in PkHallActivity.
        this.pkAc.advPager.setCurrentItem(msg.what);

        super.handleMessage(msg);
    }
}
