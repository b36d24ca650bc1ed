/*
 * Runs FlashActivity.loadXmlConfig on its own thread. Any exception, such as an unknown class
 * name, becomes message 9996 on the activity's handler.
 */
package com.norvavel.pkgame.activity;

class XmlConfigRunnable implements Runnable {
    final FlashActivity activity;

    XmlConfigRunnable(FlashActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        try {
            activity.loadXmlConfig();
        } catch (Exception exception) {
            activity.getHandler().sendEmptyMessage(9996);
        }
    }
}
