/*
 * Starts the app at HomeActivity against a GameServer and an UpdateServer (reached through
 * GameConstants.serverUrl), logs in and opens the PK hall, then follows score uploads and
 * rankings. hall() launches and taps Home's rank button; upload() calls Apis.upLoadScore the way a
 * finished game does and waits for a new screen. The "gamescore", "pkgame6.1_yingzhan", "pkrank"
 * and "uid" preferences carry state between uploads, and tests write them to choose which outcome
 * dialog appears. opens() reads the next started intent from the shadow, so the hall never
 * actually leaves the screen.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.data.GameConstants;
import com.norvavel.pkgame.activity.GamelistActivity;
import com.norvavel.pkgame.activity.GauntletInfoViewActivity;
import com.norvavel.pkgame.activity.GetGoldActivity;
import com.norvavel.pkgame.activity.GuessActivity;
import com.norvavel.pkgame.activity.MessageDetailsActivity;
import com.norvavel.pkgame.activity.MessageActivity;
import com.norvavel.pkgame.activity.MyExploitsActivity;
import com.norvavel.pkgame.activity.MyHomePageActivity;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.activity.SequenceActivity;
import com.norvavel.pkgame.activity.UpLoadScoreAcitvity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.vo.PkhallListItem;
import com.norvavel.stubs.ChallengeCommands;
import com.norvavel.stubs.ChallengeCommands.Battle;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.HomeCommands;
import com.norvavel.stubs.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The PK hall, the score upload and the rankings, from the app's start against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {
	private GameServer server;
	private UpdateServer update;
	private Device device;
	private Activity home;

	@Before
	public void setUp() throws Exception {
		server = new GameServer().start();
		update = new UpdateServer().start();
		Apis.URL = ParsePush.URL = server.url();
		GameConstants.serverUrl = update.url();
		device = new Device();
	}

	@After
	public void tearDown() {
		server.stop();
		update.stop();
	}

	/** Launches the app, then Home's rank button. */
	private Activity hall() {
		// Launching performs the login, which sets Apis.Uid; the hall is then recognised by the
		// nickname built from it.
		device.launch();
		home = device.showing(HomeActivity.class);
		home.findViewById(R.id.rank).performClick();
		return device.showing(PkHallActivity.class, "玩家" + Apis.Uid);
	}

	/** A finished game's score, handed to the platform as the game does at game over; returns the hall it opens, showing the texts. */
	private Activity upload(int score, String... texts) {
		Activity before = device.current();
		Apis.getInstance().upLoadScore(home, score);
		// Waits for a screen other than the one current before the upload, so showing() cannot
		// match the old hall.
		device.until(() -> device.current() != before);
		return device.showing(PkHallActivity.class, texts);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static void clickDialog(int id) {
		// Clicks inside the latest dialog; passing the dialog's right button id triggers its main
		// action.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** The tap starts the given screen. */
	private static void opens(Activity a, Runnable tap, Class<?> screen) {
		tap.run();
		// getNextStartedActivity takes the intent off the queue, so each call sees only the screen
		// its own tap started.
		assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static void shows(Activity a, String... texts) {
		String t = Device.text(a);
		for (String s : texts) {
			assertTrue(s + " not in: " + t, t.contains(s));
		}
	}

	@Test
	public void hallShownFromLoginOpensItsScreens() {
		Activity hall = hall();
		// A newly logged-in user shows 1000 beans and is not ranked.
		shows(hall, "1000豆", "未入榜", "赢1场就能入榜哦", "欢迎来到");
		device.until(() -> hall.findViewById(R.id.imageself).getBackground() != null
				&& hall.findViewById(R.id.message_notify).getVisibility() == View.VISIBLE);
		// Without any activity notice the hall has two default pages, with one indicator each.
		assertEquals(2, ((ViewGroup) hall.findViewById(R.id.viewGroup)).getChildCount());
		ViewPager pager = (ViewPager) hall.findViewById(R.id.pkhall_pager);
		assertEquals(2, pager.getAdapter().getCount());
		opens(hall, () -> pager.getChildAt(0).performClick(), GauntletInfoViewActivity.class);
		opens(hall, () -> hall.findViewById(R.id.inflate_leftbtn).performClick(), SequenceActivity.class);
		opens(hall, () -> hall.findViewById(R.id.inflate_rightbtn).performClick(), MessageActivity.class);
		opens(hall, () -> hall.findViewById(R.id.sequenceImageView).performClick(), SequenceActivity.class);
		opens(hall, () -> hall.findViewById(R.id.img_lingdou).performClick(), GetGoldActivity.class);
		opens(hall, () -> hall.findViewById(R.id.imageself).performClick(), MyHomePageActivity.class);
		ListView list = (ListView) hall.findViewById(R.id.course_list);
		// Row 0 starts no screen when no challenge is waiting, so it is checked separately below.
		Class<?>[] rows = { null, GauntletInfoViewActivity.class, GuessActivity.class, MyExploitsActivity.class, GamelistActivity.class };
		for (int i = 1; i < rows.length; i++) {
			final int row = i;
			opens(hall, () -> list.performItemClick(null, row, row), rows[row]);
		}
		list.performItemClick(null, 0, 0); // 应战 with no challenge waiting
		shows(hall, "没有更多战书了");
		// The no-challenge dialog's right button leads to creating a challenge instead.
		opens(hall, () -> clickDialog(R.id.mydialog_title_rightbtn_textview), GauntletInfoViewActivity.class);
	}

	@Test
	public void activityWithAPictureIsTheHallsPageAndOpensItsDetail() {
		// A notice with a picture replaces the two default pages with a single page that opens its
		// detail.
		HomeCommands.of(server).activity(null, "新春挑战赛：三天内赢两场送500豆", 0xCC3333);
		Activity hall = hall();
		assertEquals(1, ((ViewGroup) hall.findViewById(R.id.viewGroup)).getChildCount());
		View page = ((ViewPager) hall.findViewById(R.id.pkhall_pager)).getChildAt(0);
		device.until(() -> page.getBackground() != null); // the notice's picture
		page.performClick();
		device.showing(MessageDetailsActivity.class, "活    动", "新春挑战赛：三天内赢两场送500豆");
	}

	@Test
	public void noGamesOnTheServerMeansNoGameListRowInTheHall() {
		HomeCommands.of(server).games.clear();
		ListView rows = (ListView) hall().findViewById(R.id.course_list);
		// With no games on the server the game-list row is dropped, leaving 4 rows with 我的战果 last
		// at index 3.
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("我的战果", ((PkhallListItem) rows.getAdapter().getItem(3)).getName());
	}

	@Test
	public void offlineOrNoUidBlocksHallUntilRefreshLogsIn() throws Exception {
		// The port is taken from the ":port/" part of the URL, so the server can be restarted on
		// the same port after the first login has failed.
		int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
		server.stop();
		device.launch();
		home = device.showing(HomeActivity.class);
		// The login failed with the server down, so the uid is still empty.
		assertEquals("", Apis.Uid);
		server = new GameServer(port).start();
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the app treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		home.findViewById(R.id.rank).performClick();
		Activity hall = device.showing(PkHallActivity.class, "网络异常 ,无法与其他玩家PK", "刷新");
		clickDialog(R.id.mydialog_title_rightbtn_textview);
		// While offline, refresh only toasts and the hall keeps showing the network error.
		assertEquals("请检查网络是否存在", ShadowToast.getTextOfLatestToast());
		shows(hall, "网络异常");
		shadowOf(cm).setActiveNetworkInfo(online);
		clickDialog(R.id.mydialog_title_rightbtn_textview);
		device.until(() -> Device.text(hall).contains("1000豆") && !Device.text(hall).contains("网络异常"));
		// The refresh that follows a restored network logs in once, creating exactly one user and
		// storing its uid.
		assertEquals(1, server.userCount());
		assertEquals(Apis.Uid, prefs("uid").getString("uid", ""));
		shows(hall, "玩家" + Apis.Uid);
	}

	@Test
	public void uploadedScoreOpensHallWithItsOutcome() {
		hall();
		Activity hall = upload(5000, "本次游戏成绩：5000分", "挑战其他玩家，提升我的排名", "去挑战");
		assertEquals(5000, server.user(Apis.Uid).score);
		opens(hall, () -> clickDialog(R.id.mydialog_title_rightbtn_textview), GauntletInfoViewActivity.class);

		ChallengeCommands c = ChallengeCommands.of(server); // owners play with their week's best
		Battle won = c.create("90004", "周末战局", 200, java.util.Arrays.asList(Apis.Uid)); // 3100
		Battle lost = c.create("90002", "高手局", 100, java.util.Arrays.asList(Apis.Uid)); // 9600
		Battle open = c.create("90003", "新局", 100, java.util.Arrays.asList(Apis.Uid, "90005"));
		hall = upload(100, "本次游戏成绩：100分");
		// Three battles now wait for the user, which row 0 shows as the count "3".
		assertEquals("3", ((PkhallListItem) ((ListView) hall.findViewById(R.id.course_list)).getAdapter().getItem(0)).getCount());
		// Each row gives the battle id, the uploaded score and the expected texts; 7000 beats the
		// owner's 3100 and wins 400, 100 loses to 9600, and the open battle still waits for 90005.
		String[][] outcomes = { { won.id, "7000", "恭喜你，获胜了！", "获得400豆", "PK排行：入榜成功", "看看排名" },
				{ open.id, "100", "应战成功", "我的战果" }, { lost.id, "100", "败北", "玩游戏" } };
		// Null for the lost battle because its right button restarts the game, which is checked
		// after the loop.
		Class<?>[] goes = { SequenceActivity.class, MyExploitsActivity.class, null };
		for (int i = 0; i < outcomes.length; i++) {
			String[] o = outcomes[i];
			// Storing a battle id and stake before an upload turns that upload into an answer to
			// the challenge.
			prefs("pkgame6.1_yingzhan").edit().putString("battleid", o[0]).putString("yingzhancost", "100").commit();
			hall = upload(Integer.parseInt(o[1]), java.util.Arrays.copyOfRange(o, 2, o.length));
			// The upload clears the stored battle id, so the next upload counts as a plain game
			// again.
			assertEquals("", prefs("pkgame6.1_yingzhan").getString("battleid", ""));
			if (goes[i] != null) {
				clickDialog(R.id.mydialog_title_rightbtn_textview);
				assertEquals(goes[i].getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
			}
		}
		clickDialog(R.id.mydialog_title_rightbtn_textview); // 玩游戏: the game starts again, the hall closes
		assertTrue(hall.isFinishing());
	}

	@Test
	public void challengeReplyKeepsTheStoredBestForTheNextUpload() {
		hall();
		// An answer's score of 300 must not replace the stored 800, which is then sent with the
		// next plain upload because it is higher than 100.
		prefs("gamescore").edit().putInt("gamescore", 800).commit(); // a best that an offline game left
		Battle b = ChallengeCommands.of(server).create("90005", "新局", 100, java.util.Arrays.asList(Apis.Uid, "90004"));
		prefs("pkgame6.1_yingzhan").edit().putString("battleid", b.id).putString("yingzhancost", "100").commit();
		upload(300, "应战成功");
		assertEquals(800, prefs("gamescore").getInt("gamescore", 0));
		upload(100, "本次游戏成绩：100分");
		assertEquals(800, server.user(Apis.Uid).score);
	}

	@Test
	public void rankingTabsShowTheUsersLines() {
		hall();
		// 5 wins puts the user 3rd by wins.
		server.user(Apis.Uid).wins = 5;
		Activity hall = upload(5000, "本次游戏成绩：5000分");
		hall.findViewById(R.id.inflate_leftbtn).performClick();
		Activity ranks = device.showing(SequenceActivity.class, "我排在第 3名", "再赢 2 场", "方块达人", "我", "5场");
		// Child 0 of the TabHost content is the PK tab; its button is looked up in that tab's own
		// view tree.
		View pkTab = ((ViewGroup) ranks.findViewById(android.R.id.tabcontent)).getChildAt(0); // the tab's own window
		opens(ranks, () -> pkTab.findViewById(R.id.goPkBtn).performClick(), GauntletInfoViewActivity.class);
		ranks.findViewById(R.id.game_tab_textview).performClick();
		// The game tab ranks by best score, so 5000 puts the user 4th.
		device.showing(SequenceActivity.class, "当前您排在：4\n历史最高分：5000", "方块达人", "12800", "玩家" + Apis.Uid);
	}

	@Test
	public void hallReadsBeansAndRankAndShowsChangeFromStoredRank() {
		hall();
		server.user(Apis.Uid).wins = 5; // 3rd by wins, 2 behind the 2nd
		server.user(Apis.Uid).beans = 4321;
		prefs("pkrank").edit().putString("rank", "5").commit();
		// The stored rank of 5 becomes 3, shown as up 2, and 3 is stored.
		upload(100, "4321豆", "3名", "再赢2场，超越前1名玩家", "PK排行：3名 ↑2");
		assertEquals("3", prefs("pkrank").getString("rank", ""));
		prefs("pkrank").edit().putString("rank", "1").commit();
		// Against a stored rank of 1, the same rank 3 shows as down 2.
		upload(100, "PK排行：3名 ↓2");
	}

	@Test
	public void uploadOfflineKeepsHigherScoreAndErrorEndsScreen() {
		device.launch();
		home = device.showing(HomeActivity.class);
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		prefs("gamescore").edit().putInt("gamescore", 800).commit();
		// Offline, a 500 that is lower than the stored 800 is dropped with a toast.
		Apis.getInstance().upLoadScore(home, 500);
		device.until(() -> "上传积分失败请检查网络，成绩将在下次上传！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(800, prefs("gamescore").getInt("gamescore", 0));
		Apis.getInstance().upLoadScore(home, 900);
		// A higher offline score, 900, replaces the stored best.
		device.until(() -> prefs("gamescore").getInt("gamescore", 0) == 900);
		device.showing(HomeActivity.class);
		shadowOf(cm).setActiveNetworkInfo(online);
		upload(100, "玩家" + Apis.Uid);
		// Back online, the plain upload of 100 sends the stored 900 instead.
		assertEquals(900, server.user(Apis.Uid).score);

		server.stop();
		Apis.getInstance().upLoadScore(home, 50);
		// With the network up but the server stopped, the upload screen reports the failure, and
		// its positive button closes it.
		Activity up = device.showing(UpLoadScoreAcitvity.class, "网络连接不给力，请稍后再试");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.until(up::isFinishing);
	}
}
