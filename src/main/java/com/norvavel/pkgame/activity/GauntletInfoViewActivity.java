/*
 * Screen state is built from asynchronous replies. onCreate fires the 902000 query, and
 * handlerDisplay then stores the challenge. A 902011 reply swaps in only the contestant list, and
 * a 902010 reply opens the result dialog. The invited map travels to the invite screen and back,
 * supplies the phones for submit, and is cleared when the player chooses to send again.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.YingZhanGridViewAdapter;
import com.norvavel.pkgame.component.WarInfoView;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.GauntletResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 挑战: the screen that sends a new challenge. Callers may pass the statistics code "from".
 * It asks the server for a challenge (902000) and shows its name, owner, cost, award and
 * contestants (the owner first); the change button draws other opponents (902011); the title's
 * right button picks friends from the phone's contacts (InviteGauntletActivity) and sends them the
 * challenge's SMS text; the submit button sends the challenge (902010).
 */
public class GauntletInfoViewActivity extends BaseActivity {
	/**
	 * Used both to start the invite screen and to filter onActivityResult.
	 */
	static final int REQUEST_INVITE = 2;
	/**
	 * Null until the 902000 reply arrives; submit and the 902011 update do nothing while it is
	 * null.
	 */
	private ChallengeInfo challenge;
	/**
	 * Sent with every query and written into the submit body; it is null when the caller passed no
	 * extra.
	 */
	private String from;
	private WarInfoView warInfo;
	private GridView grid;
	/** Invited friends, phone to name, the shape InviteGauntletActivity takes and returns. */
	private final Map<String, String> invited = new LinkedHashMap<String, String>();

	/**
	 * Resources are looked up by name at run time, so every name used here must match a resource
	 * in the app package.
	 */
	private int rid(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	/**
	 * Shared by the left title button and the close buttons of both result dialogs.
	 */
	private final View.OnClickListener finish = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(rid("aty_gauntletinfo", "layout"));
		from = getIntent().getStringExtra("from");
		((TextView) findViewById(rid("inflate_textView", "id"))).setText("挑战");
		Button left = (Button) findViewById(rid("inflate_leftbtn", "id"));
		left.setText("大厅");
		left.setOnClickListener(finish);
		Button right = (Button) findViewById(rid("inflate_rightbtn", "id"));
		right.setText("邀请");
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GauntletInfoViewActivity.this, InviteGauntletActivity.class);
				// Each invited phone becomes an extra keyed by number with the name as value, so
				// the invite screen starts from the earlier pick.
				for (Map.Entry<String, String> e : invited.entrySet()) {
					intent.putExtra(e.getKey(), e.getValue());
				}
				startActivityForResult(intent, REQUEST_INVITE);
			}
		});
		warInfo = (WarInfoView) findViewById(rid("g_mid", "id"));
		warInfo.setListener(new WarInfoView.OnButtonClick() {
			@Override
			public void onClick() {
				// The reply comes back through handlerDisplay under 902011.
				MobileEduService.getInstance().changePkGauntlet(GauntletInfoViewActivity.this);
			}
		});
		grid = (GridView) findViewById(rid("g_gridview", "id"));
		findViewById(rid("g_submit_btn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// The answer arrives later through handlerDisplay; until then challenge stays null.
		MobileEduService.getInstance().queryPkGauntlet(this, from);
	}

	/** Sends the challenge shown, to its opponents and the invited phones. */
	void submit() {
		// Taps before the challenge has loaded are ignored.
		if (challenge == null) {
			return;
		}
		StringBuilder members = new StringBuilder();
		// Collects opponents as a comma list, skipping null uids and the player's own Apis.Uid;
		// for contestants self, u2 and u3 it gives "u2,u3".
		for (Object o : challenge.getContestantList()) {
			String uid = ((ContestantListItem) o).getUid();
			if (uid != null && !uid.equals(Apis.Uid)) {
				// A comma goes only before the second and later entries.
				members.append(members.length() == 0 ? "" : ",").append(uid);
			}
		}
		StringBuilder phones = new StringBuilder();
		for (String phone : invited.keySet()) {
			phones.append(phones.length() == 0 ? "" : ",").append(phone);
		}
		String body = "<xml><a>submitgauntletv06</a><cmd>submitgauntletv06</cmd><uid>" + Apis.Uid + "</uid>"
				+ "<size>h</size><from>" + from + "</from><imei>" + Apis.getInstance().getIMEI() + "</imei><imsi>"
				+ Apis.getInstance().getIMSI() + "</imsi><sdkvsn>" + Apis.PKGAME_VERSION + "</sdkvsn><name>"
				+ challenge.getName() + "</name><cost>" + challenge.getCost() + "</cost><members>" + members
				+ "</members><phones>" + phones + "</phones></xml>";
		// The message is set on the inherited loading dialog before the request starts.
		loadingDialog.setMessage("正在发送战书...");
		MobileEduService.getInstance().submitPkGauntlet(this, body);
	}

	@Override
	public void handlerDisplay(BaseInfo info) {
		if (info == null) {
			return;
		}
		// The reply is dispatched on its request key; replies with any other key are ignored.
		if ("902000".equals(info.getRequestKey())) {
			challenge = (ChallengeInfo) info;
			showChallenge();
		} else if ("902011".equals(info.getRequestKey()) && challenge != null) {
			// The current name, owner and cost are kept; only the contestants are replaced.
			challenge.setContestantList(((ChallengeInfo) info).getContestantList());
			showChallenge();
		} else if ("902010".equals(info.getRequestKey())) {
			showSendResult(((GauntletResult) info).isSuccess());
		}
	}

	private void showChallenge() {
		// A missing list is shown as empty, so the award and player count show 0.
		List contestants = challenge.getContestantList() == null ? new ArrayList() : challenge.getContestantList();
		// cost must be a decimal integer string; anything else makes parseInt throw
		// NumberFormatException.
		int cost = Integer.parseInt(challenge.getCost());
		((TextView) findViewById(rid("g_head_name", "id"))).setText(challenge.getName());
		((TextView) findViewById(rid("content", "id"))).setText("发起人：" + challenge.getOwner());
		((TextView) findViewById(rid("g_head_cost", "id"))).setText("应战消耗" + cost + "豆");
		// 获胜奖励=应战消耗*参战选手人数
		((TextView) findViewById(rid("g_head_eward", "id"))).setText(
				Html.fromHtml("胜者奖励<font color=\"#FF0000\">" + cost * contestants.size() + "</font>豆"));
		// The player count matches the award factor: a cost of 10 with 4 contestants shows a
		// reward of 40 and a count of 4.
		warInfo.setUserNum(contestants.size());
		// The adapter gets this same list, so the grid and the count stay in step.
		grid.setAdapter(new YingZhanGridViewAdapter(this, contestants, challenge.getOwner()));
	}

	private void showSendResult(boolean sent) {
		final Dialog dialog = new Dialog(this, rid("GauntletDialog", "style"));
		// Each outcome has its own layout, and the two layouts use different button ids.
		dialog.setContentView(rid(sent ? "gauntlet_sendok_dialog_tom" : "gauntlet_sendfail_dialog_tom", "layout"));
		// The count removes one contestant for the owner and adds the invited phones: 4
		// contestants and 2 invites give 5.
		if (sent) {
			((TextView) dialog.findViewById(rid("g_sendok_textview", "id"))).setText(
					"战书已发出，" + (challenge.getContestantList().size() - 1 + invited.size()) + "位玩家将收到你的挑战");
			dialog.findViewById(rid("g_sendok_again", "id")).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Clearing the invites before re-querying means the next challenge starts with
					// no phones.
					invited.clear();
					MobileEduService.getInstance().queryPkGauntlet(GauntletInfoViewActivity.this, from);
				}
			});
			dialog.findViewById(rid("g_sendok_activation", "id")).setOnClickListener(finish);
		} else {
			// Cancel only closes the dialog, leaving the challenge and invites in place so the
			// player can send again.
			dialog.findViewById(rid("g_sendfail_canel", "id")).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.findViewById(rid("g_sendfail_close", "id")).setOnClickListener(finish);
		}
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// InviteGauntletActivity returns its pick with RESULT_CANCELED, so only the extras tell a
		// pick (phone to name) from a cancel (no data).
		if (requestCode != REQUEST_INVITE || data == null || data.getExtras() == null) {
			return;
		}
		// Each extra maps a phone number to a name.
		Bundle picked = data.getExtras();
		// SMS goes only to phones not in the previous pick, so reopening the picker does not text
		// the same friend twice; nothing is sent while the challenge or its SMS text is missing.
		for (String phone : picked.keySet()) {
			if (!invited.containsKey(phone) && challenge != null && challenge.getSmsContent() != null) {
				sendSMS(phone, challenge.getSmsContent());
			}
		}
		// The map is replaced by the new pick, so phones the player deselected drop out of the
		// submit list.
		invited.clear();
		for (String phone : picked.keySet()) {
			invited.put(phone, picked.getString(phone));
		}
	}
}
