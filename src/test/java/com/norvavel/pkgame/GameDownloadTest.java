/*
 * Drives the game list and the APK download manager through a Home harness that brings up a
 * server, a uid and the app, and is stopped after each test. Games are downloaded from the
 * server's files map. Progress is followed through the notifications whose content intent targets
 * DownloadManagerActivity with a DOWNLOAD_TYPE extra, and the bean award is checked both on the
 * server and in Apis.userInfo. The static DownloadFileManager.m_DownloadList holds the running
 * downloads; the last test uses it directly to show the two-slot limit, duplicate refusal and that
 * an error frees its slot.
 */
package com.norvavel.pkgame;

import static com.norvavel.pkgame.Home.open;
import static com.norvavel.pkgame.Home.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.norvavel.pkgame.activity.GamelistActivity;
import com.norvavel.pkgame.service.download.DownloadFileManager;
import com.norvavel.pkgame.service.download.DownloadFileManagerObserver;
import com.norvavel.pkgame.service.notification.DownloadManagerActivity;
import com.norvavel.pkgame.service.vo.PkgameListItem;
import com.norvavel.stubs.HomeCommands;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Game list, APK downloads with their notifications, the installer and the award. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {
	private Home home;

	@Before
	public void setUp() throws Exception {
		home = new Home();
	}

	@After
	public void tearDown() {
		home.stop();
	}

	private GamelistActivity gameList() throws Exception {
		GamelistActivity g = open(GamelistActivity.class, "from", "c12");
		ListView list = (ListView) Home.view(g, "gamelist");
		// The list is ready once its adapter has one row for each game the server lists.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == HomeCommands.of(home.server).games.size());
		return g;
	}

	private static void download(GamelistActivity g, int row) {
		ListView list = (ListView) Home.view(g, "gamelist");
		// A fresh row is built from the adapter rather than taken from the list's children, so the
		// download icon can be clicked even if that row is not laid out on screen.
		View item = list.getAdapter().getView(row, null, list);
		item.findViewById(g.getResources().getIdentifier("gamedownicon", "id", g.getPackageName())).performClick();
	}

	/** The download notification's DownloadManagerActivity intent of the given type, or null. */
	private static Intent notified(int type) {
		NotificationManager nm = (NotificationManager) Apis.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			// Notifications without a content intent are skipped; the -1 default means an intent
			// without DOWNLOAD_TYPE never matches a real type.
			Intent i = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
			if (i != null && i.getIntExtra(DownloadManagerActivity.DOWNLOAD_TYPE, -1) == type) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void gameDownloadedInstalledAndAwarded() throws Exception {
		GamelistActivity g = gameList();
		PkgameListItem bubble = (PkgameListItem) g.showList.get(0);
		// Waits for the game's icon to load before the download starts.
		waitFor(() -> bubble.getgameIcon() != null);
		int beans = home.server.user(home.uid).beans;
		download(g, 0);
		// Game state "2" together with the finished notification marks the download as complete.
		waitFor(() -> notified(DownloadManagerActivity.DOWNLOAD_FINASH) != null && "2".equals(bubble.getgamestate()));
		// The award is 200 beans, seen first in the app's local count and then on the server.
		waitFor(() -> String.valueOf(beans + 200).equals(Apis.userInfo.getBean()));
		assertEquals(beans + 200, home.server.user(home.uid).beans);

		Intent installer = shadowOf(Apis.getInstance()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		assertEquals("泡泡龙.apk", apk.getName());
		// The saved file is named after the game and holds exactly the bytes the server serves for
		// games/1.apk.
		assertArrayEquals(home.server.files.get("games/1.apk"), Files.readAllBytes(apk.toPath()));

		// the notification installs it again
		Intent tapped = notified(DownloadManagerActivity.DOWNLOAD_FINASH);
		// Tapping the finished notification starts the installer again for the same file and
		// closes the screen at once.
		assertTrue(Robolectric.buildActivity(DownloadManagerActivity.class, tapped).setup().get().isFinishing());
		assertEquals(installer.getData(), shadowOf(Apis.getInstance()).getNextStartedActivity().getData());
		// once the package is installed its notification goes
		Apis.getInstance().sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED", Uri.parse("package:com.example.bubble")));
		waitFor(() -> notified(DownloadManagerActivity.DOWNLOAD_FINASH) == null);
	}

	@Test
	public void failedDownloadNotifiedAndItsTapLeavesNoScreen() throws Exception {
		GamelistActivity g = gameList();
		// With its file removed the server fails that request, so the download ends in the error
		// notification.
		home.server.files.remove("games/2.apk");
		download(g, 1);
		waitFor(() -> notified(DownloadManagerActivity.DOWNLOAD_ERROR) != null);
		assertTrue(Robolectric.buildActivity(DownloadManagerActivity.class,
				notified(DownloadManagerActivity.DOWNLOAD_ERROR)).setup().get().isFinishing());
	}

	@Test
	public void runningDownloadContinuedThenCancelledEarnsNothing() throws Exception {
		// A third game with a 1 MiB file, served with a 200 ms delay per chunk, so the download is
		// still running while both choices in the dialog are tried.
		HomeCommands.of(home.server).game("3", "大富翁", "com.example.rich", 2, 10, 0xAA3333);
		home.server.files.put("games/3.apk", new byte[1 << 20]);
		home.server.fileChunkDelayMs = 200;
		GamelistActivity g = gameList();
		int beans = home.server.user(home.uid).beans;
		download(g, 2);
		waitFor(() -> notified(DownloadManagerActivity.DOWNLOADING) != null);

		DownloadManagerActivity keep = Robolectric.buildActivity(DownloadManagerActivity.class,
				notified(DownloadManagerActivity.DOWNLOADING)).setup().get();
		// The negative button leaves the download running, so one entry stays in the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(keep.isFinishing());
		assertEquals(1, DownloadFileManager.m_DownloadList.size());

		DownloadManagerActivity cancel = Robolectric.buildActivity(DownloadManagerActivity.class,
				notified(DownloadManagerActivity.DOWNLOADING)).setup().get();
		// The positive button cancels it and empties the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(cancel.isFinishing());
		assertEquals(0, DownloadFileManager.m_DownloadList.size());
		// Waits well past the point where further chunks would arrive, then runs the main looper,
		// to show that a cancelled download neither finishes nor awards beans.
		Thread.sleep(1500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(beans, home.server.user(home.uid).beans);
		assertEquals(String.valueOf(beans), Apis.userInfo.getBean());
		assertNull(notified(DownloadManagerActivity.DOWNLOAD_FINASH));
	}

	@Test
	public void twoSlotsAndARefusedDownloadFreesItsSlot() throws Exception {
		home.server.files.put("big.apk", new byte[1 << 20]);
		home.server.fileChunkDelayMs = 200;
		DownloadFileManager dm = Apis.getInstance().getDownManger();
		String dir = Apis.getInstance().getFileAccessor().getCurrentDir() + "downgameload/";
		final String[] error = new String[1];
		DownloadFileManagerObserver o = new DownloadFileManagerObserver() {
			public void DownloadFileError(String e, int i) {
				error[0] = e;
			}

			public void DownloadFileFinish(int i) {
			}

			public void DownloadFileStart(int i) {
			}
		};
		// The last argument is a distinct index per download; none.apk does not exist on the
		// server, so that download fails.
		assertTrue(dm.AddDownload(home.server.fileUrl("none.apk"), dir, "none.apk", "none", "p.none", o, 0));
		assertTrue(dm.AddDownload(home.server.fileUrl("big.apk"), dir, "a.apk", "a", "p.a", o, 1));
		// The same file name is refused while it is still downloading.
		assertFalse("same file twice", dm.AddDownload(home.server.fileUrl("big.apk"), dir, "a.apk", "a", "p.a", o, 1));
		// The 404 frees one of the two slots, taking the list from 2 to 1, and the error reaches
		// the observer as the exception's text.
		waitFor(() -> DownloadFileManager.m_DownloadList.size() == 1);
		assertEquals("java.io.IOException: HTTP 404", error[0]);
		assertTrue(dm.AddDownload(home.server.fileUrl("big.apk"), dir, "b.apk", "b", "p.b", o, 2));
		// With a.apk and b.apk running, both slots are full and a third is refused.
		assertFalse("a third at once", dm.AddDownload(home.server.fileUrl("big.apk"), dir, "c.apk", "c", "p.c", o, 3));
	}
}
