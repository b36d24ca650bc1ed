package com.fentevik.tetris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.GameConstants;
import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.UpdateServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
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
		Apis.URL = ParsePush.URL = game.url();
		GameConstants.serverUrl = update.url();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		game.stop();
		update.stop();
	}

	/** Starts the app as a user would and lets it run up to the update dialog (or past it). */
	private AlertDialog launch() {
		device.launch();
		device.settle(3000, 30000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean reached(Class<?> screen) {
		return String.join("\n", device.screens).contains(screen.getSimpleName() + ":");
	}

	@Test
	public void noUpdateOrNoAnswerOpensHome() {
		update.version = 1;
		assertNull(launch());
		assertEquals(HomeActivity.class, device.current().getClass());
		update.stop();
		device = new Device();
		assertNull(launch());
		assertEquals(HomeActivity.class, device.current().getClass());
	}

	@Test
	public void acceptedUpdateIsDownloadedAndInstalled() throws Exception {
		AlertDialog dialog = launch();
		assertTrue(Device.text(device.current()).contains("现在更新"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		device.settle(2000, 20000);
		Intent install = device.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(update.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertNull(device.current());
	}

	@Test
	public void declinedForcedUpdateClosesApp() {
		update.mode = "1";
		click(launch(), DialogInterface.BUTTON_NEGATIVE);
		device.settle(2000, 20000);
		assertNull(device.current());
		assertFalse(reached(HomeActivity.class));
	}

	@Test
	public void declinedUpdateOpensHomeAfterDelay() {
		click(launch(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(reached(HomeActivity.class));
		device.settle(2000, 20000);
		assertEquals(HomeActivity.class, device.current().getClass());
	}

	@Test
	public void answerFieldsParsed() {
		update.mode = "1";
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("version", "1"));
		HashMap answer = AppUtils.queryServer(params);
		assertEquals("success", answer.get("status"));
		assertEquals("1", answer.get("mode"));
		assertTrue(((String) answer.get("url")).endsWith(UpdateServer.APK_PATH));
	}

	@Test
	public void partialDownloadNotInstalledShowsErrorAndOpensHome() {
		update.apk = new byte[200000];
		update.cut = 50000;
		click(launch(), DialogInterface.BUTTON_POSITIVE);
		device.settle(2000, 20000);
		assertTrue(device.external.isEmpty());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_download_url_err),
				ShadowToast.getTextOfLatestToast());
		assertEquals(HomeActivity.class, device.current().getClass());
	}

	@Test
	public void cancellingDownloadStopsIt() {
		update.stall = 2000;
		click(launch(), DialogInterface.BUTTON_POSITIVE);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		device.settle(3000, 20000);
		assertTrue(device.external.isEmpty());
		assertNull(device.current());
		assertFalse(reached(HomeActivity.class));
	}
}
