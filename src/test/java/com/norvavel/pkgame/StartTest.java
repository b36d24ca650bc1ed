/*
 * Runs the whole start from the launcher on a Device helper with two servers: GameServer for
 * login, and UpdateServer, reached through GameConstants.serverUrl. After launch it waits for
 * HomeActivity, then checks the order of screens and that one user was registered. It also checks
 * the level and pending data that LoadingActivity left in GameConstants' static caches.
 */
package com.norvavel.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.LevelStep;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from its launcher: login, the game's loading screen, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameServer game;
	private UpdateServer update;

	@Before
	public void setUp() throws Exception {
		game = new GameServer().start();
		update = new UpdateServer().start();
		Apis.URL = game.url();
		ParsePush.URL = game.url();
		// A static field, set before launch so that LoadingActivity reaches this UpdateServer.
		GameConstants.serverUrl = update.url();
	}

	@After
	public void tearDown() {
		game.stop();
		update.stop();
	}

	@Test
	public void launcherLogsInLoadsTheGameAndOpensHome() {
		Device device = new Device();
		device.launch();
		Activity home = device.showing(HomeActivity.class);

		// names keeps only the class name of each screen, in the order the screens appeared.
		assertEquals("[FlashActivity, LoadingActivity, HomeActivity]", String.valueOf(names(device)));
		assertEquals(1, game.userCount());
		assertEquals("俄罗斯方块 | 开始游戏 | 排行榜 | 设置 | 关于 | 退出", Device.text(home));
		// levels.xml and utensil.xml, loaded by LoadingActivity
		assertEquals(10, GameConstants.levelCache.size());
		Level first = GameConstants.levelCache.get("一级");
		assertEquals("800 10000", first.getSpeed() + " " + first.getInterval());
		// getSteps returns an untyped list, hence the cast; index 1 is the second step.
		LevelStep step = (LevelStep) first.getSteps().get(1);
		assertEquals("560 4000 true", step.getSpeed() + " " + step.getInterval() + " " + step.isReversing());
		assertFalse(((LevelStep) first.getSteps().get(0)).isReversing());
		assertTrue(GameConstants.pendingList.size() > 0);
	}

	private static java.util.List<String> names(Device device) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (String s : device.screens) {
			// indexOf returns -1 for a record with no colon, and substring then throws.
			out.add(s.substring(0, s.indexOf(':')));
		}
		return out;
	}
}
