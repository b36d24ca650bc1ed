/*
 * Plays the app end to end from launch. Every test starts on Home with a fresh GameServer and
 * UpdateServer, drives screens, dialogs and buttons as a user would, and then checks visible
 * texts, the static game state and what the device's services recorded. Board positions are set
 * directly through the static GameScreen fields and reflected private fields, usually right after
 * a drop, instead of being played out. until() waits through Device and notes the countdown images
 * it sees, which play() and the retry check then compare.
 */
package com.fentevik.tetris.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.activity.AboutActivity;
import com.fentevik.tetris.activity.GameActivity;
import com.fentevik.tetris.activity.HomeActivity;
import com.fentevik.tetris.activity.LevelActivity;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.SoundPlayer;
import com.fentevik.tetris.service.TetrisService;
import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.info.ParsePush;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.stubs.Device;
import com.norvavel.stubs.GameServer;
import com.norvavel.stubs.UpdateServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The game's jobs as a user plays them, from the app's start on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class TetrisTest {
	private GameServer server;
	private UpdateServer update;
	private Device device;
	private Activity home;
	/** Countdown images seen while the last game started, in order. */
	private final List<Integer> countdown = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = new GameServer().start();
		// Unlike UpdateTest's UpdateServer(2), the no-argument server lets the launch reach Home,
		// which showing waits for and returns.
		update = new UpdateServer();
		update.start();
		Apis.URL = ParsePush.URL = server.url();
		GameConstants.serverUrl = update.url();
		device = new Device();
		device.launch();
		home = device.showing(HomeActivity.class);
	}

	@After
	public void tearDown() {
		// The user leaves every screen, so no game goes on playing into the next test.
		for (Activity a; (a = device.current()) != null;) {
			a.finish();
			// Each finish is waited out until the screen is destroyed. current() then returns the
			// screen beneath, and the loop ends when no screen is left.
			device.until(a::isDestroyed);
		}
		server.stop();
		update.stop();
	}

	@Test
	public void homeAboutSettingsAndExit() throws Exception {
		// Device.text joins a screen's visible texts with " | ".
		assertEquals("俄罗斯方块 | 开始游戏 | 排行榜 | 设置 | 关于 | 退出", Device.text(home));
		// TetrisService's static player is already playing the background music once Home shows.
		MediaPlayer music = TetrisService.player;
		assertTrue(music.isPlaying());
		Activity about = click(home, R.id.about, AboutActivity.class);
		assertTrue(Device.text(about), Device.text(about).contains("V1.0"));
		// Closing About returns to the very same Home instance, not a new one.
		assertSame(home, click(about, R.id.closeme, HomeActivity.class));

		home.findViewById(R.id.settings).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		// Unchecking background music stops the player and saves setting_bg_voice as false.
		settings.findViewById(R.id.check_bg_voice).performClick();
		assertFalse(music.isPlaying());
		assertFalse(setting("setting_bg_voice"));
		settings.findViewById(R.id.check_bg_voice).performClick();
		assertTrue(music.isPlaying());
		// A device's player starts a stopped file only once it is prepared again.
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Stopping and then playing through the service binder must restart the player even under
		// the stricter emulated player states.
		HomeActivity.serviceBinder.stop();
		assertFalse(music.isPlaying());
		HomeActivity.serviceBinder.play();
		assertTrue(music.isPlaying());
		// With game sounds off, playSound does not play R.raw.start.
		settings.findViewById(R.id.check_game_music).performClick();
		SoundPlayer.getInstance(home).playSound(R.raw.start);
		assertFalse(sounds().wasResourcePlayed(R.raw.start));
		settings.findViewById(R.id.check_shock).performClick();
		// With vibration off, rewards vibrate nothing, so 0 ms is recorded. Turning vibration back
		// on vibrates 100 ms by itself.
		GameScreen.resolveRewards(home);
		assertEquals(0, vibrated());
		settings.findViewById(R.id.check_shock).performClick();
		assertEquals(100, vibrated());
		settings.findViewById(R.id.img_settings_close).performClick();
		assertFalse(settings.isShowing());

		// Exit dialog: confirm and close keep the app, cancel quits it and stops the music.
		home.findViewById(R.id.quit).performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.confirm).performClick();
		assertFalse(exit.isShowing());
		// The back key on Home reopens the same exit dialog.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.close).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.quit).performClick();
		exit.findViewById(R.id.cancel).performClick();
		// Cancel finishes Home. Waiting for its destruction leaves no screen at all.
		device.until(home::isDestroyed);
		assertNull(device.current());
		assertFalse(music.isPlaying());
	}

	@Test
	public void playMoveRotateDropClearRowAndUtensil() throws Exception {
		// Saved before the game starts, so the game shows one utensil.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("utensil", 1).commit();
		Activity game = play(0);
		// The countdown images were seen in the order first, second, third before running became
		// true.
		assertEquals(Arrays.asList(R.id.myfirst, R.id.mysecond, R.id.mythird), countdown);
		assertEquals("下一个 | LV.1 | 得分 | 0 | 行数 | 0 | 道具 | 1", Device.text(game));
		GameScreen screen = screen(game);
		// The next piece shows when the board is drawn: the vertical Z as the turned Z image.
		screen.nextShape = GameConstants.pieces[18];
		// draw() updates next_image from nextShape as a side effect, so a throwaway bitmap canvas
		// is enough here.
		screen.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
		Drawable next = ((ImageView) game.findViewById(R.id.next_image)).getDrawable();
		assertEquals("24x36", next.getIntrinsicWidth() + "x" + next.getIntrinsicHeight());
		assertEquals(800, GameScreen.speed);
		int y = ((GridView) field(screen, "activeBlock")).posY;
		// Waits for one fall tick to move the active block down, which shows that the game loop
		// runs.
		until(() -> ((GridView) field(screen, "activeBlock")).posY > y);

		// The vertical I comes next: to column 1, rotate flat, drop onto the floor at columns 1-4.
		screen.nextShape = GameConstants.pieces[2];
		game.findViewById(R.id.drop).performClick();
		GameScreen.clearGrid();
		for (int id : new int[] { R.id.left, R.id.left, R.id.left, R.id.right }) {
			game.findViewById(id).performClick();
		}
		game.findViewById(R.id.rotate).performClick();
		game.findViewById(R.id.drop).performClick();
		assertEquals("[0, 1, 1, 1, 1, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
		screen.nextShape = GameConstants.pieces[2];
		game.findViewById(R.id.drop).performLongClick();
		assertTrue(sounds().wasResourcePlayed(R.raw.dropping));

		// A full row flashes and clears, the rows above move down, score and lines count it.
		GameScreen.clearGrid();
		fill(19, 0, 4);
		fill(19, 5, 10);
		game.findViewById(R.id.drop).performClick();
		// The line count changes at once, but the score only changes after the flash, hence the
		// wait.
		assertEquals("1", value(game, R.id.lines));
		until(() -> "1".equals(value(game, R.id.score)));
		assertEquals("[0, 0, 0, 0, 1, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
		// Row 19 clears, and the I's cells in rows 16-18 of column 4 move down one row, leaving
		// row 16 empty there.
		assertEquals(0, GameScreen.cells[16][4]);
		assertTrue(sounds().wasResourcePlayed(R.raw.over));
		// A cleared row vibrates for 50 ms and plays the over sound.
		assertEquals(50, vibrated());

		// The utensil fills the lowest row that lacks at most three cells; at 0 it opens the menu.
		GameScreen.clearGrid();
		// Columns 0-6 of row 19 are filled, leaving three cells open, so the utensil completes and
		// clears the row. The count goes from 1 to 0 and the score from 1 to 2.
		fill(19, 0, 7);
		game.findViewById(R.id.utensil).performClick();
		assertEquals("0", ((TextView) game.findViewById(R.id.value)).getText().toString());
		until(() -> "2".equals(value(game, R.id.score)));
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
		// With no utensil left, the same button opens the pause menu instead.
		game.findViewById(R.id.utensil).performClick();
		assertTrue(Device.text(game), Device.text(game).contains("继续游戏"));
	}

	@Test
	public void pauseContinueRetry() throws Exception {
		Activity game = play(0);
		GameScreen screen = screen(game);
		// The menu button pauses the game and opens the menu dialog.
		game.findViewById(R.id.menu_btn).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		// A fall tick that arrives while the menu is open leaves the block where it is.
		int y = ((GridView) field(screen, "activeBlock")).posY;
		// handleMessage is called directly, so the tick is handled at once, without running the
		// looper.
		screen.handler.handleMessage(Message.obtain(screen.handler, 110));
		assertEquals(y, ((GridView) field(screen, "activeBlock")).posY);
		// The settings dialog opens over the menu. Dismissing it and then closing the menu lets
		// the block fall again.
		menu.findViewById(R.id.btn_settings).performClick();
		assertTrue(Device.text(game).contains("背景音乐"));
		ShadowDialog.getLatestDialog().dismiss();
		menu.findViewById(R.id.btn_close).performClick();
		assertFalse(menu.isShowing());
		until(() -> ((GridView) field(screen, "activeBlock")).posY > y);

		// Back opens the menu again. After the menu is closed, a ringing incoming call reopens it.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isShowing());
		menu.findViewById(R.id.btn_close).performClick();
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
		assertTrue(menu.isShowing());

		// Cleared so that only the retry's countdown is recorded.
		countdown.clear();
		menu.findViewById(R.id.btn_menu_retry).performClick();
		assertFalse(menu.isShowing());
		// Retry sets the first cell of row 19, then empties the board again, shows the countdown
		// and runs.
		until(() -> GameScreen.cells[19][0] == 1);
		until(() -> GameActivity.running);
		assertEquals(Arrays.asList(R.id.myfirst, R.id.mysecond, R.id.mythird), countdown);
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
	}

	@Test
	public void gameOverSavesBestScoreAndLevelListShowsIt() throws Exception {
		Activity game = play(0);
		screen(game).nextShape = GameConstants.pieces[2];
		game.findViewById(R.id.drop).performClick();
		// The vertical I lands on column 4's stack, fills row 3 and reaches the top row.
		GameScreen.clearGrid();
		fill(3, 0, 4);
		fill(3, 5, 10);
		for (int row = 4; row < 20; row++) {
			fill(row, 4, 5);
		}
		game.findViewById(R.id.drop).performClick();
		// Captured now, because later screens open new dialogs. The game stays open beneath them.
		Dialog result = ShadowDialog.getLatestDialog();
		assertFalse(game.isFinishing());
		// The score is uploaded, then the hall shows it.
		device.showing(PkHallActivity.class);
		assertTrue(String.valueOf(device.screens), String.valueOf(device.screens).contains("UpLoadScoreAcitvity"));
		// After the upload, the server holds score 1 for the current user, Apis.Uid.
		assertEquals(1, server.user(Apis.Uid).score);

		// Back from the hall, the game's result offers a retry: a lower score (0, leaving through the
		// pause menu's exit) keeps the best.
		for (Activity a; !((a = device.current()) instanceof GameActivity);) {
			a.finish();
			device.until(a::isDestroyed);
		}
		assertEquals("再接再厉!得到1分。", ((TextView) result.findViewById(R.id.txt_message)).getText().toString());
		result.findViewById(R.id.btn_retry).performClick();
		// Once the retry is running, exiting through the pause menu ends the game with score 0 and
		// opens the hall again.
		until(() -> GameActivity.running);
		game.findViewById(R.id.menu_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_menu_exit).performClick();
		device.showing(PkHallActivity.class);
		assertEquals(1, server.user(Apis.Uid).score);
		// The game, left, no longer listens for calls.
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// The listener is checked only after the game is destroyed, because it is removed while
		// the game is being left.
		device.until(game::isDestroyed);
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
		Activity levels = backToLevels("最高分   1");
		// Back from the level list returns to the same Home instance.
		assertSame(home, click(levels, R.id.mapback, HomeActivity.class));
	}

	/** Opens the level list (from Home), starts the level in the given row and waits out the countdown. */
	private Activity play(int row) throws Exception {
		// Reuses the level list when it is already the current screen, and otherwise opens it from
		// Home.
		Activity levels = device.current() instanceof LevelActivity ? device.current() : click(home, R.id.play, LevelActivity.class);
		ListView list = (ListView) levels.findViewById(R.id.map_image);
		assertEquals(10, list.getCount());
		// Clicks the child view at row, with both position and id set to row, as a tap on that
		// list item.
		list.performItemClick(list.getChildAt(row), row, row);
		Activity game = device.showing(GameActivity.class);
		// Cleared after the game screen shows, so the countdown holds only this start's images.
		countdown.clear();
		until(() -> GameActivity.running);
		return game;
	}

	/** The user backs out of the score upload screens to the level list, which shows the texts. */
	private Activity backToLevels(String... texts) {
		for (Activity a; !((a = device.current()) instanceof LevelActivity);) {
			a.finish();
			device.until(a::isDestroyed);
		}
		return device.showing(LevelActivity.class, texts);
	}

	private Activity click(Activity a, int id, Class<? extends Activity> next) {
		a.findViewById(id).performClick();
		// Waits for the next screen and returns it, which may be an instance that already existed.
		return device.showing(next);
	}

	/** Lets the app run until the condition holds, noting the countdown images shown meanwhile. */
	private void until(BooleanSupplier condition) {
		device.until(() -> {
			Activity a = device.current();
			for (int id : new int[] { R.id.myfirst, R.id.mysecond, R.id.mythird }) {
				View v = a == null ? null : a.findViewById(id);
				// Runs on every poll, before the condition. Each id is added once, in the order
				// first seen, and an image shown only between two polls is missed.
				if (v != null && v.getVisibility() == View.VISIBLE && !countdown.contains(id)) {
					countdown.add(id);
				}
			}
			return condition.getAsBoolean();
		});
	}

	/** Places cells in the row's columns from..to-1, each with a block's colour as a landed piece has. */
	private static void fill(int row, int from, int to) {
		for (int j = from; j < to; j++) {
			GameScreen.colors[row][j] = GameConstants.pieces[2].getDrawableId();
			GameScreen.cells[row][j] = 1;
		}
	}

	private static GameScreen screen(Activity game) {
		// The GameScreen is the first child of screen_container.
		return (GameScreen) ((ViewGroup) game.findViewById(R.id.screen_container)).getChildAt(0);
	}

	private static String value(Activity game, int id) {
		// Each stat view keeps its number in a child whose id is level.
		return ((TextView) game.findViewById(id).findViewById(R.id.level)).getText().toString();
	}

	private boolean setting(String name) {
		// Reads true when the key is absent, so false means the setting was saved as off.
		return PreferenceManager.getDefaultSharedPreferences(home).getBoolean(name, true);
	}

	private long vibrated() {
		// The shadow Vibrator's last requested duration, or 0 if nothing has vibrated.
		return shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private ShadowSoundPool sounds() throws Exception {
		// SoundPlayer's pool is private, so it is read by reflection before its shadow is taken;
		// the shadow records the resources played.
		return shadowOf((android.media.SoundPool) field(SoundPlayer.getInstance(home), "soundPool"));
	}

	private static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not at its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// Reflective failures become unchecked, so callers need no throws clause for them.
			throw new IllegalStateException(e);
		}
	}
}
