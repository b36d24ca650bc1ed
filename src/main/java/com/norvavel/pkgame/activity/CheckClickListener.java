/*
 * Toggles a contact row's invite check when the row is tapped, and keeps the whole list within a
 * limit of six checked rows. It reads and writes the state field of UserInfo and counts checks
 * through the activity's adapter. It then repaints the tapped row's check image and the rows of
 * the activity's contact list that are currently on screen. Reaching six checks locks every
 * unchecked row, and dropping back to five unlocks them. After either change, the title text and
 * the OK button background are refreshed from the new counts.
 */
package com.norvavel.pkgame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CheckClickListener implements View.OnClickListener {
    final UserInfoAdapter adapter;
    private final UserInfo userinfo;
    private final int position;

    /**
     * One instance is created on each getView call, bound to that row's UserInfo and its index in
     * the adapter's list.
     */
    CheckClickListener(final UserInfoAdapter adapter, final UserInfo user,
   	 final int position) {
        this.adapter = adapter;
        userinfo = user;
        this.position = position;
   }

    @Override
    public void onClick(final View v) {
        // 如果是不能勾选的，就直接返回
        if (userinfo.isUnCheckable()) {
             // A row in either unselectable state ignores taps and keeps its current check.
             return;
        }
        // 判断是否已经勾选了
        // 将勾选状态反馈上去
        final ImageView checkImage = (ImageView) v
                    .findViewById(adapter.activity.getRidFromId("g_invite_check"));
        // 如果已经勾选到限额，当前正在尝试勾选为CHECK的话，
        if (adapter.activity.adapter.getCheckCount() == 6
                    && userinfo.state == UserInfo.CHECKABLE_UNCHECK) {
            // 直接返回。
            return;
        }
        // For rows built by UserInfoAdapter.getView, the list entry and userinfo are the same
        // object, so both writes set one field.
        if (userinfo.state == UserInfo.CHECKABLE_CHECK) {
            ((UserInfo) adapter.list.get(position)).state = UserInfo.CHECKABLE_UNCHECK;
            userinfo.state = UserInfo.CHECKABLE_UNCHECK;
        } else {
            ((UserInfo) adapter.list.get(position)).state = UserInfo.CHECKABLE_CHECK;
            userinfo.state = UserInfo.CHECKABLE_CHECK;
        }
        if (userinfo.state == UserInfo.CHECKABLE_CHECK) {
            checkImage.setBackgroundResource(adapter.activity
                         .getRidFromDrawable("check"));
            // 勾选到限额，将其余没有勾选的设置为不可勾选，将相关的UI也进行调整
            if (adapter.activity.adapter.getCheckCount() == 6) {
                // The count already includes this tap. Example: with five rows checked, checking a
                // sixth makes getCheckCount return 6, so every remaining CHECKABLE_UNCHECK row
                // becomes UNCHECKABLE_UNCHECK.
                for (int i = 0; i < adapter.activity.adapter.getCount(); i++) {
                    final UserInfo item = adapter.activity.adapter.getItem(i);
                    if (item.state == UserInfo.CHECKABLE_UNCHECK) {
                        item.state = UserInfo.UNCHECKABLE_UNCHECK;
                    }
                }
                // 遍历界面所有的非勾选选项，将其状态设置为不可用。
                final int firstVisiblePosition = adapter.activity.contacts
                                    .getFirstVisiblePosition();
                // Only on-screen rows have child views, and child i shows adapter position
                // firstVisiblePosition + i. Index 2 of the row layout is used as the check image.
                // Rows off screen get their image from getView when they scroll in.
                for (int i = 0; i < adapter.activity.contacts.getChildCount(); i++) {
                    final LinearLayout view = (LinearLayout) adapter.activity.contacts
                            .getChildAt(i);
                    final ImageView img = (ImageView) view.getChildAt(2);
                    final int position = firstVisiblePosition + i;
                    if (adapter.activity.adapter.getItem(position).state ==
                            UserInfo.UNCHECKABLE_UNCHECK) {
                        img.setBackgroundResource(adapter.activity
                                .getRidFromDrawable("check_buke"));
                    }
                }
            }
        } else {
            // 直接复原相关的UI
            checkImage.setBackgroundResource(adapter.activity
                        .getRidFromDrawable("uncheck"));

            // 如果已经勾选到限额，将所有的不可勾选改为可勾选，
            // 将相关的UI也进行调整
            if (adapter.activity.adapter.getCheckCount() == 5) {
                // The count has already dropped after this uncheck, so 5 means the list was at the
                // limit of six just before. Only in that case are the locked rows released.
                for (int i = 0; i < adapter.activity.adapter.getCount(); i++) {
                    final UserInfo item = adapter.activity.adapter.getItem(i);
                    if (item.state == UserInfo.UNCHECKABLE_UNCHECK) {
                        item.state = UserInfo.CHECKABLE_UNCHECK;
                    }
                }
                // 遍历界面所有的非勾选选项，将其状态恢复为可用。
                final int firstVisiblePosition = adapter.activity.contacts
                        .getFirstVisiblePosition();
                for (int i = 0; i < adapter.activity.contacts.getChildCount(); i++) {
                    final LinearLayout view = (LinearLayout) adapter.activity.contacts
                                    .getChildAt(i);
                    final ImageView img = (ImageView) view.getChildAt(2);
                    final int position = firstVisiblePosition + i;
                    if (adapter.activity.adapter.getItem(position).state ==
                            UserInfo.CHECKABLE_UNCHECK) {
                        img.setBackgroundResource(adapter.activity
                                        .getRidFromDrawable("uncheck"));
                    }
                }
            }
        }
        // 更新标题
        final TextView title = adapter.activity.title;
        // Title example: 4 checked shows 4 invited and 2 still allowed, while 6 checked shows the
        // limit message.
        final int count = adapter.activity.adapter.getCheckCount();
        if (count < 6) {
           title.setText("（已邀请"
                 + adapter.activity.adapter
                         .getCheckCount() + "好友，还可邀请" + (6 - count) + "好友）");
        } else {
           title.setText("（已邀请"
                 + adapter.activity.adapter
                         .getCheckCount() + "好友，达到邀请上限）");
        }
        // The button is drawn as inactive when no CHECKABLE_CHECK row exists, which matches the
        // activity's onClick ignoring the OK tap in that case.
        if (adapter.activity.adapter.getCheckableCheckCount() == 0) {
           adapter.activity.btn_ok
                         .setBackgroundResource(adapter.activity
                                     .getRidFromDrawable("gauntlet_button3"));
        } else {
            adapter.activity.btn_ok
                         .setBackgroundResource(adapter.activity
                                 .getRidFromDrawable("invate_gauntlet_send_button"));
         }
    }
}
