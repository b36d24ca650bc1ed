/*
 * Does all its work in onCreate: it reads the push's type extra, picks the next screen for it,
 * marks that intent with from = Apis.FROM_PUSH, starts it and then finishes, so this activity
 * never stays on the back stack.
 */
package com.norvavel.pkgame.service.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.activity.MessageActivity;
import com.norvavel.pkgame.activity.MessageDetailsActivity;
import com.norvavel.pkgame.activity.PkHallActivity;

/**
 * 点击推送通知后的跳转(无界面): 更新打开下载链接, 公共/私人消息和奖品打开消息列表, PK打开大厅,
 * 活动打开活动公告. 附加信息见ParsePush.DoPushInfo.
 */
public class PushInfomationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent push = getIntent();
		int type = -1;
		try {
			// The type arrives as a string extra. A missing or non-numeric value throws
			// NumberFormatException, which leaves type at -1; -1 matches no case, so nothing
			// opens.
			type = Integer.parseInt(push.getStringExtra(ParsePush.MSGPUSHINFO_TYPE));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		Intent next = null;
		switch (type) {
		case ParsePush.MSGPUSH_MSGTYPE_UPDATE:
			String url = push.getStringExtra(ParsePush.MSGPUSHINFO_URL);
			if (url != null && url.length() > 0) {
				next = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}
			break;
		case ParsePush.MSGPUSH_MSGTYPE_MESSAGE_PUBLIC:
		case ParsePush.MSGPUSH_MSGTYPE_PRIZES:
		case ParsePush.MSGPUSH_MSGTYPE_MESSAGE_PRIVATE:
			next = new Intent(this, MessageActivity.class);
			// Only the message-list target gets isHasMsg = "1". The PK hall and the details screen
			// get just the from extra.
			next.putExtra("isHasMsg", "1");
			break;
		case ParsePush.MSGPUSH_MSGTYPE_PK:
			next = new Intent(this, PkHallActivity.class);
			break;
		case ParsePush.MSGPUSH_MSGTYPE_ACTIVITY:
			next = new Intent(this, MessageDetailsActivity.class);
			break;
		}
		if (next != null) {
			next.putExtra("from", Apis.FROM_PUSH);
			startActivity(next);
		}
		finish();
	}
}
