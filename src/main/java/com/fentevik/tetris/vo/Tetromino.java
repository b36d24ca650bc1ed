/*
 * One shape: type picks its icon through AppUtils and its rotation through GameConstants, and the
 * four space counts give the empty rows and columns around the filled cells in the 4x4 grid. For
 * example, cell index 6 is row 1, column 2.
 */
package com.fentevik.tetris.vo;

import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.GameConstants;

/**
 * 俄罗斯方块形状：4x4 格子（下标 i 为第 i/4 行、第 i%4 列）及四周的空行/空列数。
 */
public final class Tetromino {
	private final int type;
	private final int[] cells;
	private final int topSpace;
	private final int rightSpace;
	private final int bottomSpace;
	private final int leftSpace;

	public Tetromino(int type, int[] cells, int topSpace, int rightSpace, int bottomSpace, int leftSpace) {
		this.type = type;
		this.cells = cells;
		this.topSpace = topSpace;
		this.rightSpace = rightSpace;
		this.bottomSpace = bottomSpace;
		this.leftSpace = leftSpace;
	}

	public int getType() {
		return type;
	}

	public int[] getCells() {
		return cells;
	}

	/** 方块图标 */
	public int getDrawableId() {
		return AppUtils.getBlockIcon(type);
	}

	public int getTopSpace() {
		return topSpace;
	}

	public int getRightSpace() {
		return rightSpace;
	}

	public int getBottomSpace() {
		return bottomSpace;
	}

	public int getLeftSpace() {
		return leftSpace;
	}

	/** 顺时针旋转后的形状 */
	public Tetromino getRotated() {
		// Rotation is a table lookup: rotations[type] gives the index of the rotated shape in
		// pieces, so both tables must number types the same way.
		return GameConstants.pieces[GameConstants.rotations[type]];
	}
}
