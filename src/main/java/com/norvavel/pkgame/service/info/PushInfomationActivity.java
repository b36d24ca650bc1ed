package com.norvavel.pkgame.service.info;

import android.app.Activity;

/**
 * Target of a tapped push notification from ParsePush; the push type, url, page data, page id and
 * message id come as extras.
 */
public class PushInfomationActivity extends Activity {
}
