/*
 * Opens GuessActivity as the hall does and drives its pager of guess pages against the guesses
 * GuessCommands keeps on the server. text() flattens the visible TextViews into an ordered "a|b|"
 * string that assertions search, and page() picks the page the pager is scrolled to. choose()
 * presses an option's select button and waits for the adapter to be replaced, and pick() reads the
 * option index the server recorded for user 10001. Other tests cover the guess list's pull-up
 * paging, ended guesses, too few beans and the icon download.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.pkgame.activity.GetGoldActivity;
import com.norvavel.pkgame.activity.GuessActivity;
import com.norvavel.pkgame.activity.GuessListActivity;
import com.norvavel.pkgame.activity.MyExploitsActivity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.vo.GuessHistoryListInfo;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.stubs.ChallengeCommands.Battle;
import com.norvavel.stubs.ChallengeCommands.Member;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.GuessCommands;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 竞猜 and 竞猜列表 as the hall opens them, against the stand-in server's guesses. */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {
	private GameServer server;
	private GuessCommands guesses;
	private final Device device = new Device();

	@Before
	public void setUp() throws Exception {
		server = new GameServer().start();
		Apis.URL = ParsePush.URL = server.url();
		guesses = GuessCommands.of(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The hall's 竞猜 row after login and the hall's reply (user 10001 with these beans). */
	private Activity open(String beans) {
		// The uid and bean count are local only; the server keeps its own bean count for 10001,
		// which the tests read and set separately.
		Apis.Uid = "10001";
		Apis.userInfo = new UserInfo();
		Apis.userInfo.setBean(beans);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessActivity.class).putExtra("from", "c10");
		device.open(intent);
		// The screen counts as open once the pager has built its pages and one of them sits at the
		// current scroll offset.
		return device.until(() -> pager() != null && pager().getChildCount() > 0 && page() != null);
	}

	private View find(View root, String name) {
		return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
	}

	private ViewPager pager() {
		Activity a = device.current();
		return a instanceof GuessActivity ? (ViewPager) find(a.getWindow().getDecorView(), "guess_pager") : null;
	}

	/** The guess page on screen. */
	private View page() {
		for (int i = 0; i < pager().getChildCount(); i++) {
			// The page shown is the child whose left edge equals the pager's scroll offset;
			// mid-scroll no child matches, so the result is null.
			if (pager().getChildAt(i).getLeft() == pager().getScrollX()) {
				return pager().getChildAt(i);
			}
		}
		return null;
	}

	private String text(View v) {
		// A hidden view contributes nothing, and neither do any of its children.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// An empty TextView adds nothing; otherwise its text is followed by "|", so "战书1" then
			// "连连看" gives "战书1|连连看|".
			return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
		}
		StringBuilder s = new StringBuilder();
		// The instanceof test is part of the loop condition, so a leaf view that is not a TextView
		// contributes an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/** Presses 选择 on the option, then waits until the pages are rebuilt showing the battle next (null: no wait). */
	private void choose(int option, String next) {
		// The server's reply makes the screen set a new adapter, so comparing identities with this
		// one shows that the pages were rebuilt.
		Object pages = pager().getAdapter();
		ListView options = (ListView) find(page(), "guess_item_listview");
		find(options.getChildAt(option), "select_button").performClick();
		if (next != null) {
			device.until(() -> pager().getAdapter() != pages && page() != null && text(page()).contains(next));
		}
	}

	private Integer pick(int guess) {
		// The option index is stored per uid; it is null while user 10001 has not picked on that
		// guess.
		return guesses.guesses.get(guess).picks.get("10001");
	}

	private String dialogText() {
		// With no dialog shown yet the text is empty, so waits on its contents simply keep
		// polling.
		return ShadowDialog.getLatestDialog() == null ? "" : text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void guessesEachOpenBattleThenClosingDialog() {
		open("1000");
		// Three open guesses give three pages; each choice removes the page that was just
		// answered.
		assertEquals(3, pager().getAdapter().getCount());
		assertTrue(text(page()), text(page()).contains("猜谁最先应战？|战书1|猜对可得 600 豆，竞猜需使用200豆|他们正在玩-连连看|"));
		choose(1, "战书2");
		assertEquals(1, (int) pick(0));
		// The 200 stake is taken both on the server and in the local bean count.
		assertEquals(800, server.user("10001").beans);
		assertEquals("800", Apis.userInfo.getBean());
		assertEquals(2, pager().getAdapter().getCount());
		choose(0, "战书3");
		// No guess is left after the third choice, so nothing is waited for here; the dialog after
		// three guesses is checked next.
		choose(0, null);
		device.until(() -> dialogText().contains("哇，已经竞猜3次了！|我也下一封战书，让别人猜去吧！|返回大厅|去挑战|"));
		assertEquals(0, (int) pick(1));
		assertEquals(0, (int) pick(2));
		// 1000 minus three stakes of 200 leaves 400.
		assertEquals("400", Apis.userInfo.getBean());
	}

	@Test
	public void endedGuessSaysSoAndNextChoiceGoesToTheNextBattle() {
		open("1000");
		// The guess is ended on the server after its page is already showing, so the app still
		// offers it and only the reply refuses it.
		guesses.guesses.get(0).over = true;
		choose(0, "战书2");
		assertEquals("竞猜已结束，请重新选择", ShadowToast.getTextOfLatestToast());
		// A refused choice takes no beans, and the next choice goes to the following guess.
		assertEquals(1000, server.user("10001").beans);
		choose(1, "战书3");
		assertEquals(1, (int) pick(1));
		assertEquals(null, pick(2));
	}

	@Test
	public void guessGetsItsOutcomeInMyExploitsOnceItsBattleIsFinished() throws Exception {
		open("1000");
		Battle b = guesses.guesses.get(0).battle; // 战书1: who of its three challenged answers first
		choose(0, "战书2");
		// Members after the owner submit in order, so member 1 answers first and option 0 turns
		// out to be right.
		for (Member m : b.members.subList(1, b.members.size())) { // the one chosen first
			ChallengeTest.post(server, "<xml><cmd>submitscorev06</cmd><uid>" + m.user.uid + "</uid><type>2</type>"
					+ "<score>100</score><battleid>" + b.id + "</battleid></xml>");
		}
		// 1000, minus the 200 stake, plus the 600 win gives 1400 on the server.
		assertEquals(800 + 600, server.user("10001").beans);
		device.open(new Intent(RuntimeEnvironment.getApplication(), MyExploitsActivity.class).putExtra("from", "c11"));
		MyExploitsActivity ex = device.showing(MyExploitsActivity.class, "战书1 | 猜谁最先应战 | "
				+ b.owner.nickname + " VS " + b.members.get(1).user.nickname + " | 猜中");
		ListView rows = ChallengeTest.page((ViewPager) find(ex.getWindow().getDecorView(), "myexploits_viewpager"),
				GuessHistoryListInfo.class);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		device.showing(MyExploitsActivity.class, "连连看", "猜中了，赢得600豆");
	}

	@Test
	public void tooFewBeansOffersGetGold() {
		Activity a = open("150");
		ListView options = (ListView) find(page(), "guess_item_listview");
		find(options.getChildAt(0), "select_button").performClick();
		// 150 beans against a 200 stake gives the 50 shortfall shown.
		assertTrue(dialogText(), dialogText().contains("豆不足|还需50豆，可以通过以下方式赚取|去领豆|"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去领豆");
		assertEquals(GetGoldActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
		// Going for beans starts GetGoldActivity and closes the guess screen, and no pick is
		// recorded.
		assertTrue(a.isFinishing());
		assertEquals(null, pick(0));
	}

	private boolean clickText(View v, String label) {
		// Depth-first search that clicks the first TextView whose text equals the label exactly
		// and stops there.
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickText(((ViewGroup) v).getChildAt(i), label)) {
				return true;
			}
		}
		return false;
	}

	/** Scrolls the guess list to its end, pulls it up past its footer and lets go. */
	private void pullUp(Activity list) {
		rows().setSelection(rows().getCount() - 1);
		// The drag only counts as a pull past the footer once the last row is actually visible.
		device.until(() -> rows().getLastVisiblePosition() == rows().getCount() - 1);
		View ptr = find(list.getWindow().getDecorView(), "myexploits_listView");
		long t = SystemClock.uptimeMillis();
		float[] ys = { 300, 280, 60 };
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Down at y=300, moves to 280 and 60, then up at 60 (the index is capped at 2), 50 ms
			// apart at x=100: a 240-pixel upward drag.
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[Math.min(i, 2)], 0));
		}
	}

	private ListView rows() {
		Activity a = device.current();
		// The pull-to-refresh view holds the real list under android.R.id.list; the result is null
		// while another screen is current.
		return a instanceof GuessListActivity ? (ListView) find(a.getWindow().getDecorView(), "myexploits_listView")
				.findViewById(android.R.id.list) : null;
	}

	@Test
	public void listLoadsPagesByPullingUpAndARowOpensThatGuess() {
		open("1000");
		find(page(), "go_list_textview").performClick();
		// The first page loads 5 rows, one pull adds 2 more to make 7, and a further pull only
		// brings the all-loaded toast.
		Activity list = device.until(() -> rows() != null && rows().getCount() == 5);
		assertTrue(text(rows()), text(rows()).startsWith("猜谁先应战|战书1|连连看（0人竞猜）|猜谁将获得最高分|战书2|"));
		pullUp(list);
		device.until(() -> rows().getCount() == 7);
		pullUp(list);
		device.until(() -> "已经都在这里了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(7, rows().getCount());
		// Row 5 is the sixth guess; opening it shows a guess screen with only that guess.
		rows().performItemClick(null, 5, 5);
		device.until(() -> pager() != null && pager().getAdapter().getCount() == 1 && page() != null
				&& text(page()).contains("战书6"));
		assertTrue(text(page()).contains("猜战局总分是单数还是双数？"));
	}

	@Test
	public void pullEndsAfterANetworkError() {
		Apis.Uid = "10001";
		Activity list = device.open(new Intent(RuntimeEnvironment.getApplication(), GuessListActivity.class));
		device.until(() -> rows().getCount() == 5);
		// With the server stopped after the first page, the pull shows its loading footer; once
		// the request fails the footer goes and the view scrolls back to 0.
		server.stop();
		pullUp(list);
		assertTrue(Device.text(list).contains("正在加载..."));
		device.until(() -> !Device.text(list).contains("正在加载..."));
		assertEquals(0, find(list.getWindow().getDecorView(), "myexploits_listView").getScrollY());
	}

	@Test
	public void oddEvenGuessSendsRowOneAsOddAndRowTwoAsEven() {
		// Two swaps bring the odd/even guess to the front and put the sixth guess second.
		Collections.swap(guesses.guesses, 0, 2);
		Collections.swap(guesses.guesses, 1, 5);
		open("1000");
		assertTrue(text(page()), text(page()).contains("猜战局总分是单数还是双数？|战书3|"));
		assertTrue(text(page()).contains("竞猜选项|单数|0人已猜，共0豆|选择|双数|"));
		choose(0, "战书6");
		choose(1, "战书1");
		assertEquals(0, (int) pick(0));
		// The first row records 0 (odd) and the second records 1 (even).
		assertEquals(1, (int) pick(1));
	}

	@Test
	public void stakeIsTakenWhileBeansCoverIt() {
		open("200");
		// The server's count is set to match the local 200, so exactly one stake fits and the
		// second choice falls short by 200.
		server.user("10001").beans = 200;
		choose(0, "战书2");
		assertEquals(0, (int) pick(0));
		assertEquals("0", Apis.userInfo.getBean());
		ListView options = (ListView) find(page(), "guess_item_listview");
		find(options.getChildAt(0), "select_button").performClick();
		assertTrue(dialogText(), dialogText().contains("豆不足|还需200豆"));
		assertEquals(null, pick(1));
	}

	@Test
	public void gameIconDownloadsTheGameAndEarnsTheAward() {
		open("1000");
		find(page(), "game_icon_imageview").performClick();
		// Tapping the game icon downloads the game, and the 200 award takes the server's count
		// from 1000 to 1200.
		device.until(() -> server.user("10001").beans == 1200);
		File apk = new File(Apis.getInstance().getFileAccessor().getCurrentDir() + "downgameload/连连看.apk");
		// The file is saved under downgameload with the game's name and the full 2048 bytes.
		assertEquals(2048, apk.length());
	}
}
