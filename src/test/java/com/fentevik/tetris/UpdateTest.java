/*
 * Launches the app through Device, with a fresh GameServer and UpdateServer for each test, and
 * checks every path out of the update check. Each test first changes the UpdateServer fields it
 * needs, because launch() is what starts the check. The outcomes are read from dialogs, the
 * screens reached, intents sent out of the app, and toasts.
 */
package com.fentevik.tetris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.data.GameConstants;
import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.UpdateServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoadingActivity's update check, dialog and APK download against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private GameServer game;
	private UpdateServer update;
	private Device device = new Device();

	@Before
	public void setUp() throws Exception {
		game = new GameServer().start();
		update = new UpdateServer(2).start(); // the app is version 1
		// Set before any launch so that the app's API, push and update requests all reach this
		// test's servers.
		Apis.URL = ParsePush.URL = game.url();
		GameConstants.serverUrl = update.url();
		// External storage is reported as mounted for the download, and the install test later
		// reads back the file that was written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		game.stop();
		update.stop();
	}

	/** Starts the app as a user would and lets it run up to the update dialog. */
	private AlertDialog launch() {
		device.launch();
		// device.until lets the app run between polls, so this returns once the update dialog is
		// actually showing.
		device.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Starts the app as a user would and lets it run up to Home; says whether a dialog was shown on the way. */
	private boolean launchToHome() {
		device.launch();
		device.showing(HomeActivity.class);
		// Relies on Robolectric clearing the latest dialog between tests, so a non-null value
		// means a dialog was shown during this launch.
		return ShadowDialog.getLatestDialog() != null;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so that the click handler, and any work it posts, run before the
		// test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean reached(Class<?> screen) {
		// A screen counts as reached when its simple name followed by a colon appears in any
		// recorded screen line.
		return String.join("\n", device.screens).contains(screen.getSimpleName() + ":");
	}

	@Test
	public void noAnswerOpensHome() {
		// Stopped before launch, so the update check gets no answer at all.
		update.stop();
		assertFalse(launchToHome());
	}

	@Test
	public void newerVersionWithoutUrlOpensHome() {
		// A newer version is still offered, but with an empty APK URL no dialog appears.
		update.apkUrl = "";
		assertFalse(launchToHome());
	}

	@Test
	public void acceptedUpdateIsDownloadedAndInstalled() throws Exception {
		AlertDialog dialog = launch();
		assertTrue(Device.text(device.current()).contains("现在更新"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Success means the install intent has left the app and no screen of the app remains.
		device.until(() -> !device.external.isEmpty() && device.current() == null);
		Intent install = device.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the install intent points to must hold exactly the APK bytes that were served.
		assertArrayEquals(update.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void declinedForcedUpdateClosesApp() {
		// Mode "1" gives the forced update this test is named for. Declining it closes every
		// screen without reaching Home.
		update.mode = "1";
		click(launch(), DialogInterface.BUTTON_NEGATIVE);
		device.until(() -> device.current() == null);
		assertFalse(reached(HomeActivity.class));
	}

	@Test
	public void declinedUpdateOpensHomeAfterDelay() {
		click(launch(), DialogInterface.BUTTON_NEGATIVE);
		// Right after declining, Home is not yet reached. showing then waits through the delay
		// until Home appears.
		assertFalse(reached(HomeActivity.class));
		device.showing(HomeActivity.class);
	}

	@Test
	public void partialDownloadNotInstalledShowsErrorAndOpensHome() {
		// The server stops after 50000 of the 200000 bytes. The download is therefore incomplete,
		// so no install intent is sent, the net_download_url_err toast shows, and Home opens.
		update.apk = new byte[200000];
		update.cut = 50000;
		click(launch(), DialogInterface.BUTTON_POSITIVE);
		device.showing(HomeActivity.class);
		assertTrue(device.external.isEmpty());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_download_url_err),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingDownloadStopsIt() {
		// Stalling 2000 keeps the download running long enough for its own dialog to show. The
		// second click presses that dialog's positive button to cancel.
		update.stall = 2000;
		click(launch(), DialogInterface.BUTTON_POSITIVE);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		device.until(() -> device.current() == null);
		assertTrue(device.external.isEmpty());
		assertFalse(reached(HomeActivity.class));
	}
}
