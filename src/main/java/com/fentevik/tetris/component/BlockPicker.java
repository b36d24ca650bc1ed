/*
 * Picks a random tetromino from GameConstants.pieces. The unsigned shift clears the sign bit, so
 * the modulo always gives an index from 0 to length minus one.
 */
package com.fentevik.tetris.component;

import java.util.Random;

import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.vo.Tetromino;

public final class BlockPicker {
	private static Random random = new Random();
	private static int lastIndex = 0;
	
	public final static Tetromino pickBlock(){
		lastIndex = (random.nextInt() >>> 1) % GameConstants.pieces.length;
		return GameConstants.pieces[lastIndex];
	}
}
