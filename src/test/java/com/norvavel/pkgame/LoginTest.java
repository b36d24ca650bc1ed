/*
 * Checks the login done by FlashActivity. Each test gets a fresh GameServer with Apis.URL and
 * ParsePush.URL pointed at it, launches the flash screen and waits until it finishes. It then
 * checks the server's user count, the uid kept in the "uid" shared preferences and the next
 * activity started. A second launch must reuse the saved uid, and a stopped server must still lead
 * on to the game.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norvavel.pkgame.activity.FlashActivity;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.stubs.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FlashActivity's login through MobileEduService and HttpConnection against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private GameServer server;

	@Before
	public void setUp() throws Exception {
		server = new GameServer().start();
		Apis.URL = server.url();
		ParsePush.URL = server.url();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs FlashActivity until it has opened the next screen; returns that intent. */
	private Intent launch() throws InterruptedException {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		Home.waitFor(flash::isFinishing);
		return shadowOf(flash).getNextStartedActivity();
	}

	private String savedUid() {
		Application app = RuntimeEnvironment.getApplication();
		// An empty string means no uid has been saved.
		return app.getSharedPreferences("uid", 0).getString("uid", "");
	}

	@Test
	public void firstLoginKeepsNewUidStartsPushAndOpensGame() throws Exception {
		Intent next = launch();
		assertEquals(1, server.userCount());
		String uid = savedUid();
		assertNotNull(server.user(uid));
		assertEquals(uid, Apis.Uid);
		Application app = RuntimeEnvironment.getApplication();
		// Login also starts ParsePush; Robolectric records the service start without running it.
		assertEquals(ParsePush.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		int id = app.getResources().getIdentifier("cp_class_name", "string", app.getPackageName());
		// The next screen must be the class named by the cp_class_name string resource.
		assertEquals(app.getString(id), next.getComponent().getClassName());
	}

	@Test
	public void secondLoginKeepsSameUser() throws Exception {
		launch();
		String uid = savedUid();
		launch();
		assertEquals(uid, savedUid());
		// The count staying at 1 shows the second login registered no new user.
		assertEquals(1, server.userCount());
	}

	@Test
	public void failedLoginStillOpensGameWithoutUid() throws Exception {
		// Stopping the server before launch makes the login request fail.
		server.stop();
		Intent next = launch();
		assertEquals("", savedUid());
		assertNotNull(next);
	}
}
