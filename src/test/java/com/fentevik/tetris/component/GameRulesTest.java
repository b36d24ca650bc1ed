package com.fentevik.tetris.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.LevelParser;
import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.LevelStep;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board's rules and the level file the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private static final String[] NAMES = { "一级", "二级", "三级", "四级", "五级", "六级", "七级", "八级", "九级", "十级" };

	/** A 10 x 20 board of 20 px cells, with a vertical I piece on it. */
	private GridView piece(GameScreen screen, int col, int row) {
		GridView g = new GridView(screen);
		g.setBlock(GameConstants.pieces[2]);
		g.posX = (col - 1) * 20;
		g.posY = row * 20;
		return g;
	}

	private GameScreen screen() {
		Level level = (Level) LevelParser.loadLevels().get("一级");
		return new GameScreen(RuntimeEnvironment.getApplication(), 200, 400, level, 20);
	}

	@Test
	public void rotationStopsAtWallsAndOtherCells() {
		GameScreen screen = screen();
		GridView g = piece(screen, 0, 5);
		g.moveLeft();
		assertEquals(-20, g.posX);
		g.rotate();
		assertSame(GameConstants.pieces[2], g.getBlock());
		g.moveRight();
		g.rotate();
		assertSame(GameConstants.pieces[1], g.getBlock());
		g.rotate();
		assertSame(GameConstants.pieces[2], g.getBlock());

		g = piece(screen, 9, 5);
		g.moveRight();
		assertEquals(160, g.posX);
		g.rotate();
		assertSame(GameConstants.pieces[2], g.getBlock());

		// Flat, the I would lie on row 6, columns 3-6.
		g = piece(screen, 4, 5);
		GameScreen.cells[6][6] = 1;
		g.rotate();
		assertSame(GameConstants.pieces[2], g.getBlock());
		GameScreen.cells[6][6] = 0;
		g.rotate();
		assertSame(GameConstants.pieces[1], g.getBlock());
	}

	@Test
	public void fullRowsClearAndRowsAboveMoveDown() throws Exception {
		GameScreen screen = screen();
		Arrays.fill(GameScreen.cells[19], 1);
		Arrays.fill(GameScreen.cells[17], 1);
		GameScreen.cells[19][4] = GameScreen.cells[17][4] = 0;
		GameScreen.cells[18][0] = GameScreen.cells[16][9] = 1;
		screen.placeBlock(piece(screen, 4, 16));
		assertEquals(2, screen.score);
		for (int i = 0; i < 100 && GameScreen.cells[19][1] == 1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[1, 0, 0, 0, 1, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
		assertEquals("[0, 0, 0, 0, 1, 0, 0, 0, 0, 1]", Arrays.toString(GameScreen.cells[18]));
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[17]));
	}

	@Test
	public void speedChangesByTheLevelsSteps() throws Exception {
		GameScreen screen = screen();
		assertEquals(800, GameScreen.speed);
		screen.start();
		GameScreen.interval = 0;
		for (int i = 0; i < 100 && GameScreen.speed == 800; i++) {
			Thread.sleep(20);
		}
		screen.state = 0;
		assertTrue(String.valueOf(GameScreen.speed), GameScreen.speed == 680 || GameScreen.speed == 560);
	}

	@Test
	public void levelFileHoldsTenLevelsWithSteps() {
		Map levels = LevelParser.loadLevels();
		assertEquals(10, levels.size());
		for (int i = 0; i < NAMES.length; i++) {
			Level level = (Level) levels.get(NAMES[i]);
			assertEquals(i + 1, AppUtils.levelNameToNumber(level.getName()));
			assertEquals(0, level.getScore());
			assertFalse(level.getSteps().isEmpty());
		}
		Level first = (Level) levels.get("一级");
		assertEquals(800, first.getSpeed());
		assertEquals(10000, first.getInterval());
		LevelStep step = (LevelStep) first.getSteps().get(1);
		assertEquals(560, step.getSpeed());
		assertEquals(4000, step.getInterval());
		assertTrue(step.isReversing());
		assertFalse(((LevelStep) first.getSteps().get(0)).isReversing());
	}
}
