/*
 * Drives the profile dialog, picture upload, message list and details, banner notice and get-gold
 * screens through Robolectric, with a fresh Home, and so a fresh GameServer and login, for each
 * test. Tests change user data through the screens or in Apis.userInfo, then check both the screen
 * and the server's record. Network replies are awaited with Home.waitFor on the main looper. The
 * text and type helpers reach dialog views by resource name, as Home.view does for activities.
 */
package com.norvavel.pkgame;

import static com.norvavel.pkgame.Home.find;
import static com.norvavel.pkgame.Home.open;
import static com.norvavel.pkgame.Home.view;
import static com.norvavel.pkgame.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvavel.pkgame.activity.GamelistActivity;
import com.norvavel.pkgame.activity.GauntletInfoViewActivity;
import com.norvavel.pkgame.activity.GetGoldActivity;
import com.norvavel.pkgame.activity.GuessActivity;
import com.norvavel.pkgame.activity.MessageActivity;
import com.norvavel.pkgame.activity.MessageDetailsActivity;
import com.norvavel.pkgame.activity.MyHomePageActivity;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.sqlite.DBHelper;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.HomeCommands;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home page, picture, messages and get gold, opened as the hall opens them after its reply. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	private Home home;

	@Before
	public void setUp() throws Exception {
		// DBHelper keeps a private static instance; clearing it by reflection before login makes
		// the next getInstance build a new one, so messages stored by an earlier test are not
		// counted here.
		Field db = DBHelper.class.getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null); // the app's database of this test's application
		home = new Home();
	}

	@After
	public void tearDown() {
		home.stop();
	}

	/**
	 * The cast has no null check, so a missing view fails here with NullPointerException.
	 */
	private static String text(Dialog d, String id) {
		return ((TextView) d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName())))
				.getText().toString();
	}

	private static void type(Dialog d, String id, String text) {
		((EditText) d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName())))
				.setText(text);
	}

	@Test
	public void profileEditedSavedAndBadEmailRefused() throws Exception {
		MyHomePageActivity page = open(MyHomePageActivity.class, "from", "c05");
		view(page, "setting_btn").performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog opens filled from Apis.userInfo, which Home built from the server's record.
		assertEquals(Apis.userInfo.getNickName(), text(d, "nickname"));
		type(d, "nickname", "小明");
		// The app's format check must refuse this mail value and show the toast below.
		type(d, "mail", "xm@example");
		find(d.getWindow().getDecorView(), "完成").performClick();
		assertEquals("请确保昵称或邮箱或手机是否按格式输入", ShadowToast.getTextOfLatestToast());

		type(d, "mail", "xm@example.com");
		type(d, "myphone", "13812345678");
		((RadioButton) find(d.getWindow().getDecorView(), "女")).setChecked(true);
		// The 女 choice made just above must reach the server as sex "1", as the assertion below
		// checks.
		find(d.getWindow().getDecorView(), "完成").performClick();
		// The page's nickname text changes only after the server's reply, so the server record is
		// read only after this wait.
		waitFor(() -> "小明".equals(((TextView) view(page, "nickname")).getText().toString()));
		GameServer.User u = home.server.user(home.uid);
		assertEquals("小明|1|xm@example.com|13812345678", u.nickname + "|" + u.sex + "|" + u.email + "|" + u.mobile);
		assertEquals("女", ((TextView) view(page, "sex")).getText().toString());
		assertEquals("xm@example.com", ((TextView) view(page, "mail")).getText().toString());
		// A saved valid email sets isemail to "1" in Apis.userInfo.
		assertEquals("1", Apis.userInfo.getIsemail());
	}

	@Test
	public void cancelledSexChoiceIsNotSentLater() throws Exception {
		MyHomePageActivity page = open(MyHomePageActivity.class, "from", "c05");
		view(page, "setting_btn").performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioButton) find(d.getWindow().getDecorView(), "女")).setChecked(true);
		// cancel() closes the dialog without pressing 完成; the dialog opened next must show the
		// saved value again.
		d.cancel();
		view(page, "setting_btn").performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// 男 is checked again, so the cancelled choice was not kept; saving then leaves the stored
		// sex at "0".
		assertTrue(((RadioButton) find(again.getWindow().getDecorView(), "男")).isChecked());
		type(again, "nickname", "小明");
		find(again.getWindow().getDecorView(), "完成").performClick();
		waitFor(() -> "小明".equals(((TextView) view(page, "nickname")).getText().toString()));
		assertEquals("0", home.server.user(home.uid).sex);
		assertEquals("男", ((TextView) view(page, "sex")).getText().toString());
	}

	@Test
	public void pictureFromCameraCroppedAndUploaded() throws Exception {
		MyHomePageActivity page = open(MyHomePageActivity.class, "from", "c05");
		view(page, "setting_btn").performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		// myicon opens a second dialog with the picture sources, which becomes the latest dialog.
		info.findViewById(page.getResources().getIdentifier("myicon", "id", page.getPackageName())).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
		// Robolectric records the camera intent without starting it; its EXTRA_OUTPUT is the file
		// the app made for the photo.
		Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull("the picture's file was not made", photo);
		// The result intent is null, so the app has to take the photo from its own uri.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop request must read the same uri that the camera wrote.
		Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The crop result carries the bitmap in the "data" extra; at 100x100 ARGB, the upload has
		// bytes to send.
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		GameServer.User u = home.server.user(home.uid);
		assertTrue(u.picture.length > 0);
		// The server stores the upload under pic/<uid>.jpg and sets imgUrl to that file's URL.
		assertEquals(home.server.fileUrl("pic/" + home.uid + ".jpg"), u.imgUrl);
		assertEquals("1", Apis.userInfo.getIsphoto());
		assertNotNull(view(page, "myicon").getBackground());
	}

	@Test
	public void messagesListedFromServerIntoDatabaseAndOneOpened() throws Exception {
		// Adds one type 6 message for this user; with the two rows the list shows when nothing is
		// added, as messageVersionsKeptPerType shows, that makes three.
		HomeCommands.of(home.server).message(home.uid, 6, "你的挑战书已送达");
		MessageActivity list = open(MessageActivity.class, "isHasMsg", "1", "from", "c36");
		ListView rows = (ListView) view(list, "listView1");
		waitFor(() -> rows.getAdapter().getCount() == 3);
		// All three rows are also stored in the local database after the reply.
		assertEquals(3, DBHelper.getInstance(list).queryMessages().size());
		// Position 2 is the third row, the added message, as the details check shows; the view
		// argument is null.
		rows.performItemClick(null, 2, 2);
		Intent details = shadowOf(list).getNextStartedActivity();
		// Robolectric only records the started intent, so the details activity is built from it by
		// hand.
		Activity shown = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
		assertEquals("你的挑战书已送达", ((TextView) view(shown, "content")).getText().toString());
		// A type 6 message is shown under the title 私信.
		assertEquals("私信", ((TextView) view(shown, "title")).getText().toString());
	}

	@Test
	public void longMessageListListed() throws Exception {
		HomeCommands messages = HomeCommands.of(home.server);
		// 800 messages of about 30 characters, each 3 bytes in UTF-8, bring the reply above 100
		// KB; with the two existing rows, the list must reach 802.
		for (int i = 0; i < 800; i++) { // a reply of over 100 KB
			messages.message(home.uid, 6, "第" + i + "封私信：你的战书已送达，对手正在应战，快去大厅看看吧！");
		}
		MessageActivity list = open(MessageActivity.class, "isHasMsg", "1", "from", "c36");
		ListView rows = (ListView) view(list, "listView1");
		waitFor(() -> rows.getAdapter().getCount() == 802);
	}

	@Test
	public void messageVersionsKeptPerType() throws Exception {
		// The version value holds one entry per message type, joined by | and read by index below.
		android.content.SharedPreferences sp = Apis.getInstance().getSharedPreferences("pkgame_shared", 0);
		MessageActivity list = open(MessageActivity.class, "isHasMsg", "1", "from", "c36");
		waitFor(() -> ((ListView) view(list, "listView1")).getAdapter().getCount() == 2);
		String[] first = sp.getString("message_messagelist_msgvsn", "").split("\\|");
		assertTrue(first[0].startsWith("2,100#"));
		assertEquals("3,0#0", first[1]);
		assertTrue(first[3].startsWith("5,101#"));

		HomeCommands.of(home.server).message(home.uid, 6, "新私信");
		MessageActivity again = open(MessageActivity.class, "isHasMsg", "1", "from", "c36");
		waitFor(() -> ((ListView) view(again, "listView1")).getAdapter().getCount() == 3);
		String[] second = sp.getString("message_messagelist_msgvsn", "").split("\\|");
		// A new type 6 message must change only entry 4 (to version 102) and leave entries 0 and 3
		// as they were.
		assertEquals(first[0], second[0]);
		assertEquals(first[3], second[3]);
		assertTrue(second[4].startsWith("6,102#"));
	}

	@Test
	public void storedMessagesOpenedWithoutNewOnesHideTheEmptyLabelNotTheTitle() throws Exception {
		MessageActivity list = open(MessageActivity.class, "isHasMsg", "1", "from", "c36");
		waitFor(() -> ((ListView) view(list, "listView1")).getAdapter().getCount() == 2);
		// No waitFor here: with isHasMsg "0", the two rows stored by the first list must be shown
		// as soon as setup returns.
		MessageActivity again = open(MessageActivity.class, "isHasMsg", "0", "from", "c36");
		assertEquals(2, ((ListView) view(again, "listView1")).getAdapter().getCount());
		// inflate_textView stays visible while textView1 is hidden, because stored rows exist.
		assertEquals(View.VISIBLE, view(again, "inflate_textView").getVisibility());
		assertEquals(View.GONE, view(again, "textView1").getVisibility());
	}

	@Test
	public void bannerNoticeFetched() throws Exception {
		// Opened with no message extra, the details screen must fetch its content from the server
		// itself.
		MessageDetailsActivity notice = open(MessageDetailsActivity.class, "from", "c35");
		waitFor(() -> ((TextView) view(notice, "content")).getText().length() > 0);
		assertEquals("周末挑战赛开始了，获胜可得双倍豆子", ((TextView) view(notice, "content")).getText().toString());
		// The header text includes the spaces exactly as the app sets them.
		assertEquals("活    动", ((TextView) view(notice, "inflate_textView")).getText().toString());
	}

	@Test
	public void getGoldButtonsOpenTheirScreensAndDoneWhenProfileComplete() throws Exception {
		GetGoldActivity gold = open(GetGoldActivity.class);
		// Each row holds a button id, the activity it must start and the from value that activity
		// must receive.
		String[][] buttons = { { "btn_qsz", MyHomePageActivity.class.getName(), "c15" },
				{ "btn_qyq", GauntletInfoViewActivity.class.getName(), "c16" },
				{ "btn_qxz", GamelistActivity.class.getName(), "c17" },
				{ "inflate_rightbtn", GuessActivity.class.getName(), "c18" },
				{ "inflate_leftbtn", PkHallActivity.class.getName(), "c29" } };
		for (String[] b : buttons) {
			view(gold, b[0]).performClick();
			Intent next = shadowOf(gold).getNextStartedActivity();
			assertEquals(b[1], next.getComponent().getClassName());
			assertEquals(b[2], next.getStringExtra("from"));
		}
		// Checked once after all five clicks, so it holds if any click finished the screen.
		assertTrue(gold.isFinishing());
		assertTrue(com.norvavel.stubs.Device.text(gold).contains("首次完善资料可领取4000豆"));
		assertEquals("去设置", ((TextView) view(gold, "btn_qsz")).getText().toString());

		// Sets the four profile flags to "1" through their setIs... setters, called by reflection.
		for (String flag : new String[] { "Isemail", "Ismobile", "Isnickname", "Isphoto" }) {
			Apis.userInfo.getClass().getMethod("set" + flag, String.class).invoke(Apis.userInfo, "1");
		}
		// A new GetGoldActivity is opened so that its setup reads the changed flags.
		assertEquals("已完成", ((TextView) view(open(GetGoldActivity.class), "btn_qsz")).getText().toString());
	}
}
