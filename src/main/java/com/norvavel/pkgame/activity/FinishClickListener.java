/*
 * Closes the invite activity when clicked, and is attached to that activity's left header button.
 */
package com.norvavel.pkgame.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InviteGauntletActivity activity;

    FinishClickListener(final InviteGauntletActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
            activity.finish();
    }
}
