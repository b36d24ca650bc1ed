/*
 * Starts a GameServer, points both Apis.URL and ParsePush.URL at it, and runs FlashActivity until
 * it finishes so that login has set Apis.Uid. It then builds Apis.userInfo from that user's server
 * record, with both scores and the photo and nickname flags at "0". The static helpers drive
 * Robolectric: waitFor pumps the main looper, open builds an activity from name/value extras, and
 * find and view locate views by text or by resource name. Each Home must be stopped after its test
 * so its server shuts down.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavel.pkgame.activity.FlashActivity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.stubs.GameServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helper: a logged-in user with the state the hall reply leaves, and waiting for the app's replies. */
class Home {
	final GameServer server;
	final String uid;

	Home() throws Exception {
		server = new GameServer().start();
		// Both URLs are set before FlashActivity is built so that its login reaches this server.
		Apis.URL = ParsePush.URL = server.url();
		Activity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		waitFor(flash::isFinishing);
		// Read only after the flash screen has finished, by which point login has set it.
		uid = Apis.Uid;
		GameServer.User u = server.user(uid);
		UserInfo info = new UserInfo();
		info.setNickName(u.nickname);
		info.setBean(String.valueOf(u.beans));
		info.setSex(u.sex);
		info.setEmail(u.email);
		info.setMobile(u.mobile);
		info.setImgUrl(u.imgUrl);
		info.setWeekScore("0");
		info.setHistoryScore("0");
		info.setIsphoto("0");
		info.setIsnickname("0");
		Apis.userInfo = info;
	}

	/** Lets the main looper run until done holds; fails once a minute passes without it. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// done is checked before each sleep, so a condition that already holds returns at once;
		// each round sleeps 25 ms for background threads, then idles the main looper to run what
		// they posted.
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// done is checked once more, so a condition that turns true in the last round still
		// passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	static <T extends Activity> T open(Class<T> cls, String... extras) {
		Intent intent = new Intent(Apis.getInstance(), cls);
		// Extras are read as name/value pairs, so open(X, "from", "c05") puts from=c05; an odd
		// count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The first view under root showing text, or null. */
	static View find(View root, String text) {
		// Depth-first search with children in index order, so the first match in layout order
		// wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	static View view(Activity a, String id) {
		// The id is looked up by resource name at run time; getIdentifier gives 0 for an unknown
		// name.
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	void stop() {
		server.stop();
	}
}
