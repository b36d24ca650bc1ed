/*
 * Runs the challenge screens in Robolectric against a GameServer that is started fresh for each
 * test and stopped after it: answering a challenge, the challenge-book list, creating and
 * inviting, and my exploits. setUp points Apis.URL and ParsePush.URL at that server and fills the
 * static Apis.userInfo and PkHallActivity.info, so each screen starts as if the hall had already
 * replied. ChallengeCommands seeds battles on the server and later reads back member scores, beans
 * and phones. Screens are started through the application with a "from" extra, and Device blocks
 * until the expected texts show, so every assertion runs after the app's background replies have
 * landed.
 */
package com.norvavel.pkgame;

import static com.norvavel.pkgame.Home.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.widget.ListView;

import com.norvavel.pkgame.activity.GauntletInfoViewActivity;
import com.norvavel.pkgame.activity.InviteGauntletActivity;
import com.norvavel.pkgame.activity.MyExploitsActivity;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.activity.YingZhanActivity;
import com.norvavel.pkgame.activity.YingzhanChallengeBookListActivity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.service.vo.GuessHistoryListInfo;
import com.norvavel.pkgame.service.vo.HallInfo;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.pkgame.sqlite.DBHelper;
import com.norvavel.pkgame.util.TextUtil;
import com.norvavel.stubs.ChallengeCommands;
import com.norvavel.stubs.ChallengeCommands.Battle;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answering, creating and inviting to challenges, and my exploits, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	/**
	 * The uid the app runs as; the server's user record and the battle members are looked up by
	 * this same string.
	 */
	static final String ME = "10001";
	private final Application app = RuntimeEnvironment.getApplication();
	private GameServer server;
	private ChallengeCommands challenges;
	private Device device;

	/** The phone's contacts: 7 friends. */
	public static class Contacts extends ContentProvider {
		/**
		 * Overwritten on every query, so it holds the cursor most recently handed to the app; a
		 * test reads it afterwards to check that the app closed it.
		 */
		static MatrixCursor last;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes the caller's projection as its columns, but each row supplies
			// exactly two values, so the app's query must ask for two columns (name, then number);
			// any other count makes MatrixCursor.addRow throw.
			MatrixCursor c = last = new MatrixCursor(projection);
			for (int i = 1; i <= 7; i++) {
				// Friend i gets the number "1380000000" + i, so i=1 gives 13800000001 and i=7
				// gives 13800000007; the invite test expects the first six of these in the sent
				// battle.
				c.addRow(new Object[] { "好友" + i, "1380000000" + i });
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		// A new server for every test, so battles, users and beans never carry over from one test
		// to the next; tearDown stops it.
		server = new GameServer().start();
		challenges = ChallengeCommands.of(server);
		// Both network entry points must reach this server; leaving either on its default would
		// send part of the traffic elsewhere.
		Apis.URL = ParsePush.URL = server.url();
		// The uid is set directly, so no login request is made before the screens open.
		Apis.Uid = ME;
		// What the hall's reply (getbattlelistv06) leaves.
		Apis.userInfo = new UserInfo();
		Apis.userInfo.setNickName("玩家" + ME);
		Apis.userInfo.setBean("1000");
		Apis.userInfo.setWeekScore("1500");
		// An empty HallInfo, so screens that read the hall's static info find an object even
		// though the hall screen never ran.
		PkHallActivity.info = new HallInfo();
		device = new Device();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the screen as the hall does and lets the app run until it shows the texts. */
	private Activity open(Class<? extends Activity> screen, String from, String... texts) {
		// FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
		// rather than from an activity.
		app.startActivity(new Intent(app, screen).putExtra("from", from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return device.showing(screen, texts);
	}

	/** A challenge player 90001 sent to the user and player 90002 (消行高手). */
	private Battle challenged(String name) {
		// Owner 90001, stake 200, challenging ME and 90002; ME's server beans are then reset to
		// 1000, which is why answering with a 200 stake leaves 800.
		Battle b = challenges.create("90001", name, 200, Arrays.asList(ME, "90002"));
		server.user(ME).beans = 1000;
		return b;
	}

	static void post(GameServer s, String body) throws Exception {
		// Sends a raw XML command as another player's client would, bypassing the app; tests use
		// it to submit opponents' scores.
		HttpURLConnection c = (HttpURLConnection) new URL(s.url()).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		// The body is encoded as UTF-8 explicitly, so the bytes sent do not depend on the
		// platform's default charset.
		out.write(body.getBytes("UTF-8"));
		out.close();
		assertEquals(200, c.getResponseCode());
	}

	/** The page of the pager listing items of the type, once it shows them; else null. */
	static ListView page(ViewPager pages, Class<?> type) {
		// Only the pages the pager has already created as children are searched, not every adapter
		// page. A page qualifies once its list has rows and its first item is of the type;
		// otherwise the result is null, so callers poll with device.until.
		for (int i = 0; i < pages.getChildCount(); i++) {
			ListView l = (ListView) pages.getChildAt(i);
			if (l.getChildCount() > 0 && type.isInstance(l.getAdapter().getItem(0))) {
				return l;
			}
		}
		return null;
	}

	@Test
	public void answerWithWeeksBest() {
		Battle b = challenged("周末战书");
		// Expected texts agree with three players (owner plus two challenged) at 200 each for the
		// 600 reward, and with the 1500 week score set in setUp.
		Activity yz = open(YingZhanActivity.class, "c08", "周末战书", "胜者奖励600豆", "应战需消耗200豆", "消行高手", "(2人)",
				"(1500)");
		view(yz, "yingzhan_usebestscore_btn").performClick();
		device.showing(YingZhanActivity.class, "应战成功");
		// The week's best from setUp becomes ME's score in the battle, and the 200 stake is taken
		// both on the server (1000 to 800) and in the app's local userInfo.
		assertEquals(Integer.valueOf(1500), b.member(ME).score);
		assertEquals(800, server.user(ME).beans);
		assertEquals("800", Apis.userInfo.getBean());
	}

	@Test
	public void firstWinThatRanksStoresTheRank() {
		// ME's week best of 1500 beats the owner's 800 noted here, so answering wins at once.
		challenges.create("90005", "新手的战书", 200, Arrays.asList(ME)); // 新手上路: 800
		Activity yz = open(YingZhanActivity.class, "c08", "新手的战书");
		view(yz, "yingzhan_usebestscore_btn").performClick();
		device.showing(YingZhanActivity.class, "恭喜你，获胜了！", "PK排行：入榜成功");
		// The rank the win brings is written to the "pkrank" preferences as a string; "0" is only
		// the read default when nothing was stored.
		assertEquals("5", app.getSharedPreferences("pkrank", 0).getString("rank", "0"));
	}

	@Test
	public void tooFewBeansOffersGetGoldAndSendsNothing() {
		Battle b = challenged("周末战书");
		// Only the local bean count drops to 150 while the server still holds 1000, so the
		// shortfall check uses the local value: 200 - 150 gives the 50 shown.
		Apis.userInfo.setBean("150");
		Activity yz = open(YingZhanActivity.class, "c08", "周末战书");
		view(yz, "yingzhan_usebestscore_btn").performClick();
		device.showing(YingZhanActivity.class, "还需50豆", "去领豆");
		// Nothing reached the server, so ME's member score stays null.
		assertNull(b.member(ME).score);
	}

	@Test
	public void endTimeIsRemainingHoursFromNow() {
		Calendar now = Calendar.getInstance();
		// Calendar.set leaves the seconds as they were, but the expected texts show only hours and
		// minutes.
		now.set(2026, Calendar.DECEMBER, 16, 10, 5);
		SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
		// 10:05 plus 5 hours is 15:05 on the same day; at 21:05 the same 5 hours roll past
		// midnight to 2:05 the next day.
		assertEquals("预计今天15:05 结束", TextUtil.getEndTime("5小时").toString());
		now.set(Calendar.HOUR_OF_DAY, 21);
		SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
		assertEquals("预计明日 2:05 结束", TextUtil.getEndTime("5小时").toString());
	}

	@Test
	public void playToAnswerUploadsTheGamesScoreForTheChallenge() {
		Battle b = challenged("周末战书");
		Activity yz = open(YingZhanActivity.class, "c08", "周末战书");
		// The play button closes the screen instead of submitting, so the score has to come from
		// the game's later upload.
		view(yz, "yingzhan_playgame_btn").performClick();
		assertTrue(yz.isFinishing());
		Apis.getInstance().upLoadScore(app, 2100); // the game ends and uploads its score
		// The upload sends its score against the battle id kept in "pkgame6.1_yingzhan" and clears
		// that id, so an empty value marks the upload as done.
		device.until(() -> "".equals(app.getSharedPreferences("pkgame6.1_yingzhan", 0).getString("battleid", "")));
		assertEquals(Integer.valueOf(2100), b.member(ME).score);
	}

	@Test
	public void bookListReturnsToTheChosenPage() {
		challenged("第一封");
		challenged("第二封");
		Activity yz = open(YingZhanActivity.class, "c08", "第一封");
		view(yz, "imageView_yingzhan_item_list").performClick();
		Activity list = device.showing(YingzhanChallengeBookListActivity.class, "第二封");
		ListView rows = (ListView) view(list, "listView_pkyingzhan_challengebook_list");
		// Row 1 is the second challenge; the list screen hands that position back to the answering
		// screen.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		// device.until returns the current activity, so the equality shows that the existing
		// screen was brought back and moved to page 1, not recreated.
		assertEquals(yz, device.until(() -> ((ViewPager) view(yz, "pager")).getCurrentItem() == 1));
	}

	@Test
	public void noChallengesSaysSoAndCloses() {
		// No battle exists, so the screen toasts and closes itself, leaving no current activity.
		app.startActivity(new Intent(app, YingZhanActivity.class).putExtra("from", "c08").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		device.until(() -> "目前无应战".equals(ShadowToast.getTextOfLatestToast()) && device.current() == null);
	}

	@Test
	public void createChangeOpponentsInviteAndSend() {
		// The provider is registered under the real contacts authority, so the invite screen's
		// contact query reaches Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Activity g = open(GauntletInfoViewActivity.class, "c09", "玩家10001的战书", "发起人：玩家10001", "应战消耗200豆",
				"胜者奖励1200豆", "（5人）");
		String shown = Device.text(g);
		view(g, "g_mid_button").performClick();
		// The progress text is looked up by resource name at run time rather than through a
		// generated R class.
		String loading = app.getString(app.getResources().getIdentifier("progress_text_message", "string", app.getPackageName()));
		// The opponent change is done once the screen text differs from before and the progress
		// message has gone.
		device.until(() -> !Device.text(g).equals(shown) && !Device.text(g).contains(loading));
		String changed = Device.text(g);
		assertTrue(changed.contains("玩家10001的战书"));

		view(g, "inflate_rightbtn").performClick();
		Activity invite = device.showing(InviteGauntletActivity.class);
		ListView contacts = (ListView) view(invite, "g_invite_contact");
		device.until(() -> contacts.getChildCount() == 7);
		// Once the seven rows are built, the cursor they came from must already be closed.
		assertTrue("the contacts' cursor was left open", Contacts.last.isClosed());
		// Clicking all seven rows checks the limit: the first six are accepted and the seventh
		// only brings up the limit message.
		for (int i = 0; i < 7; i++) {
			contacts.getChildAt(i).performClick();
		}
		assertTrue(Device.text(invite).contains("已邀请6好友，达到邀请上限"));
		view(invite, "g_invite_ok").performClick();
		// OK returns to the same creation screen instance, and sending the invitations goes out as
		// SMS through the platform SmsManager.
		assertEquals(g, device.showing(GauntletInfoViewActivity.class));
		SmsManager sms = SmsManager.getDefault();
		device.until(() -> shadowOf(sms).getLastSentTextMessageParams() != null);
		assertTrue(shadowOf(sms).getLastSentTextMessageParams().getText().contains("向你下了战书"));

		view(g, "g_submit_btn").performClick();
		device.showing(GauntletInfoViewActivity.class, "战书已发出，11位玩家将收到你的挑战");
		Battle sent = challenges.battle("8"); // the first after the seven that the server's guesses are on
		assertEquals(6, sent.members.size());
		// The phones stay in click order, and the seventh contact, refused at the limit, is
		// absent.
		assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003", "13800000004", "13800000005",
				"13800000006"), sent.phones);
		// Member 1 of the sent battle appears among the opponents shown after the change, so
		// submitting uses the changed list.
		assertTrue(changed.contains(sent.members.get(1).user.nickname));
		// With no beans left on the server, a second submission is refused and the screen reports
		// the failure.
		server.user(ME).beans = 0;
		view(g, "g_submit_btn").performClick();
		device.showing(GauntletInfoViewActivity.class, "战书发送失败");
	}

	@Test
	public void exploitsPagesAndDetailsLeaveReadItemsOutOfTheBadge() throws Exception {
		Battle b = challenges.create(ME, "我的战书", 200, Arrays.asList("90001"));
		// The owner's score is set directly, while 90001's 700 goes through the server command, so
		// the battle ends with ME ahead and listed as a win.
		b.members.get(0).score = 900;
		post(server, "<xml><cmd>submitscorev06</cmd><uid>90001</uid><type>2</type><score>700</score><battleid>" + b.id
				+ "</battleid></xml>");
		challenges.guessed(ME, b.id, "g1", "2", ME, "", "100");
		Activity ex = open(MyExploitsActivity.class, "c11", "我的战书", "胜利");
		DBHelper db = DBHelper.getInstance(app);
		// Both read counters start at zero when the screen opens: listing items does not mark them
		// read.
		assertEquals(0, db.queryBattleHistoryReadedCount() + db.queryGuessHistoryReadedCount());

		ViewPager pages = (ViewPager) view(ex, "myexploits_viewpager");
		ListView battles = page(pages, ChallengeInfo.class);
		battles.performItemClick(battles.getChildAt(0), 0, 0);
		device.showing(MyExploitsActivity.class, "方块达人", "700分");
		// Opening a battle's detail marks exactly that one battle read.
		assertEquals(1, db.queryBattleHistoryReadedCount());

		pages.setCurrentItem(1);
		// The wait also requires the scroll to stop exactly one page width in, so the clicked row
		// belongs to the guess page that is actually on screen.
		device.until(() -> page(pages, GuessHistoryListInfo.class) != null && pages.getScrollX() == pages.getWidth());
		ListView guesses = page(pages, GuessHistoryListInfo.class);
		guesses.performItemClick(guesses.getChildAt(0), 0, 0);
		device.showing(MyExploitsActivity.class, "猜谁的分数最高", "俄罗斯方块", "猜中了，赢得200豆");
		// Opening a guess's detail marks it read, just as opening a battle's detail does.
		assertEquals(1, db.queryGuessHistoryReadedCount());
	}
}
