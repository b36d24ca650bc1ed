/*
 * Works the board logic directly, without the app's screens. screen() builds a 200 x 400
 * GameScreen of 20 px cells for level 一级, and piece() puts a vertical I GridView on it. Tests then
 * set GameScreen.cells, which is static and shared by every screen, and check rotation limits, row
 * clearing with scoring, and speed steps.
 */
package com.fentevik.tetris.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.LevelParser;
import com.fentevik.tetris.vo.Level;
import com.norvavel.stubs.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board's rules the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/** A 10 x 20 board of 20 px cells, with a vertical I piece on it. */
	private GridView piece(GameScreen screen, int col, int row) {
		GridView g = new GridView(screen);
		g.setBlock(GameConstants.pieces[2]);
		// The vertical I's cells sit one column to the right of posX. So col 4 gives posX 60 with
		// cells in column 4, and col 0 gives posX -20.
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
		// At column 0 a move left is refused. A flat rotation would cross the left wall, so the
		// piece stays vertical.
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
		// At column 9 a move right is refused, so posX stays 160, and a rotation would cross the
		// right wall.
		g.moveRight();
		assertEquals(160, g.posX);
		g.rotate();
		assertSame(GameConstants.pieces[2], g.getBlock());

		// Flat, the I would lie on row 6, columns 3-6.
		g = piece(screen, 4, 5);
		// One occupied cell inside the flat position blocks the rotation. Once that cell is
		// cleared, the same rotation succeeds.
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
		// Clearing is delayed. Once it is done, old row 18 (cells 0 and 4) has moved to row 19 and
		// old row 16 (cells 4 and 9) to row 18.
		new Device().until(() -> GameScreen.cells[19][1] == 0);
		assertEquals("[1, 0, 0, 0, 1, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[19]));
		assertEquals("[0, 0, 0, 0, 1, 0, 0, 0, 0, 1]", Arrays.toString(GameScreen.cells[18]));
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(GameScreen.cells[17]));
	}

	@Test
	public void speedChangesByTheLevelsSteps() throws Exception {
		GameScreen screen = screen();
		assertEquals(800, GameScreen.speed);
		screen.start();
		// Zeroing the static interval after start is what lets the speed step happen within the
		// wait.
		GameScreen.interval = 0;
		new Device().until(() -> GameScreen.speed != 800);
		screen.state = 0;
		// Speed starts at 800 and drops by 120 per step. One step (680) or two (560) may have
		// passed by the time of the check, so both values are accepted.
		assertTrue(String.valueOf(GameScreen.speed), GameScreen.speed == 680 || GameScreen.speed == 560);
	}
}
