/*
 * Every method here has an empty body, so calling handlerDisplay, onError or onFinished does
 * nothing unless a subclass overrides it.
 */
package com.norvavel.pkgame.service.vo;

import android.os.Handler;

public class InitInfo extends BaseInfo {

    private static final long serialVersionUID = 9169360989340338007L;

    public void handlerDisplay(Handler mHandler) {

    }

    public void onError(String uri, Exception e) {

    }

    public void onFinished(String uri, BaseInfo result) {

    }

}
