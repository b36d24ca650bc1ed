/*
 * The start command's host (not a test of the app): it starts the stand-in game and update
 * servers on this machine, points the app's own URL settings at them, launches the manifest's
 * launcher activity on the stand-in Device, lets the app run until it settles and prints each
 * screen reached with its visible text.  Run: mvn -q test -Dtest=LaunchApp
 */
package com.norvavel.stubs;

import com.fentevik.tetris.data.GameConstants;
import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.info.ParsePush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() throws Exception {
		GameServer game = new GameServer();
		UpdateServer update = new UpdateServer();
		game.start();
		update.start();
		try {
			Apis.URL = game.url();
			ParsePush.URL = game.url();
			GameConstants.serverUrl = update.url();
			Device device = new Device();
			device.launch();
			device.settle(3000, 30000);
			for (String screen : device.screens) {
				System.out.println("screen " + screen);
			}
		} finally {
			game.stop();
			update.stop();
		}
	}
}
