/*
 * Tests the ParsePush service as login starts it: setUp builds a logged-in Home, takes the service
 * intent Robolectric recorded and starts the service by hand. Messages are queued on the server
 * through HomeCommands, and idleFor advances the main looper's clock so the service's timer fires.
 * Notifications are looked up by id in the shadow NotificationManager. A tap is imitated by
 * building PushInfomationActivity from a notification's saved PendingIntent and reading which
 * screen it starts.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norvavel.pkgame.activity.MessageActivity;
import com.norvavel.pkgame.activity.MessageDetailsActivity;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.info.PushInfomationActivity;
import com.norvavel.stubs.HomeCommands;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ParsePush as login starts it: its timer, the notifications it posts and where a tapped one leads. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Home home;
	private HomeCommands held;

	@Before
	public void setUp() throws Exception {
		home = new Home();
		held = HomeCommands.of(home.server);
		// The first service started after login must be ParsePush; its own intent is reused so the
		// service sees the same extras.
		Intent started = shadowOf(Apis.getInstance()).getNextStartedService();
		assertEquals(ParsePush.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run recorded services, so create and startCommand (start id 1) are
		// called here.
		Robolectric.buildService(ParsePush.class, started).create().startCommand(0, 1);
	}

	@After
	public void tearDown() {
		home.stop();
	}

	private static Notification notification(int id) {
		NotificationManager nm = (NotificationManager) Apis.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns null until the service posts that id.
		return shadowOf(nm).getNotification(id);
	}

	private static void pass(Duration d) {
		// idleFor advances the looper's clock and runs whatever falls due, so timers fire without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	/** The screen a tap on notification id leads to. */
	private static Intent tap(int id) {
		Intent push = shadowOf(notification(id).contentIntent).getSavedIntent();
		PushInfomationActivity a = Robolectric.buildActivity(PushInfomationActivity.class, push).setup().get();
		// The activity only routes: it must have started the next screen and finished during
		// setup.
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void pushesShownAndRoutedByType() throws Exception {
		int secret = held.message(home.uid, 6, "你有一封新挑战书").id;
		int pk = held.message(home.uid, 3, "有人向你发起了PK").id;
		// Passes a null uid, as the type 2 notices below do; this type 1 message carries a link as
		// its extra argument.
		int update = held.message(null, 1, "新版本发布了", "http://127.0.0.1/update.apk").id;
		// 26 minutes is past the first ask; the next test shows it comes after 20 minutes and by
		// 26.
		pass(Duration.ofMinutes(26));
		// Ids 100 and 101 must also be posted, though this test queues nothing for them.
		Home.waitFor(() -> notification(secret) != null && notification(pk) != null && notification(update) != null
				&& notification(100) != null && notification(101) != null);
		assertEquals("您有PKgame新消息: 你有一封新挑战书", notification(secret).tickerText.toString());

		Intent messages = tap(secret);
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("1", messages.getStringExtra("isHasMsg"));
		assertEquals(MessageActivity.class.getName(), tap(100).getComponent().getClassName());
		assertEquals(MessageDetailsActivity.class.getName(), tap(101).getComponent().getClassName());
		assertEquals(PkHallActivity.class.getName(), tap(pk).getComponent().getClassName());
		Intent link = tap(update);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://127.0.0.1/update.apk", link.getDataString());
	}

	@Test
	public void askedAfterHalfAnHourThenAtTheServersInterval() throws Exception {
		pass(Duration.ofMinutes(20));
		// The sleep gives the service's background thread time to reach the server, so an ask that
		// did fire would have posted before the null check.
		Thread.sleep(1000);
		assertNull(notification(100));
		pass(Duration.ofMinutes(6));
		Home.waitFor(() -> notification(100) != null && notification(101) != null);

		// Takes effect only with the service's next reply: the next ask still comes 10 minutes
		// after the last one (none at 9, posted at 10), and the one after it waits 20 (none at 18,
		// posted at 20).
		held.pushIntervalMs = 20 * 60 * 1000;
		int next = held.message(null, 2, "新公告").id;
		pass(Duration.ofMinutes(9));
		Thread.sleep(1000);
		assertNull("asked again before the server's 10 minutes", notification(next));
		pass(Duration.ofMinutes(1));
		Home.waitFor(() -> notification(next) != null);
		int last = held.message(null, 2, "再一条公告").id;
		pass(Duration.ofMinutes(18));
		Thread.sleep(1000);
		assertNull("asked again before the server's 20 minutes", notification(last));
		pass(Duration.ofMinutes(2));
		Home.waitFor(() -> notification(last) != null);
	}
}
