/*
 * Holds the falling piece: the 4x4 mask of a Tetromino at pixel offset posX, posY, with blockSize
 * pixels per cell. Each move first changes the position or the shape, then undoes the change if it
 * crosses a GameScreen bound or collides with placed blocks. collides writes only to
 * GameScreen.snapshotGrid's copy. When a downward move fails, the piece is handed to placeBlock.
 */
package com.fentevik.tetris.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.fentevik.tetris.vo.Tetromino;

public class GridView extends View implements java.io.Serializable {

	/**
	 * 格子的高宽和偏移，posX, posY 是偏移后的
	 */
	public static int blockSize = 20;
	public int posX;
	public int posY;

	private GameScreen gameScreen;
	private Tetromino block;

	private TextPaint paint = new TextPaint();

	private GridView(Context context) {
		super(context);
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Moves and collision checks read gameScreen, so only this constructor gives a usable piece.
	 */
	public GridView(GameScreen gameScreen) {
		this(gameScreen.getContext());
		this.gameScreen = gameScreen;
	}

	/**
	 * Adds each piece bit that lies inside the grid to the snapshot; a cell that reaches 2
	 * overlaps a placed block. Bits outside the grid are skipped, so the callers check walls and
	 * floor themselves.
	 */
	private boolean collides() {
		int[][] cells = GameScreen.snapshotGrid(); // 复制当前格子状态用于碰撞检测

		int x = posX / blockSize; // posX(水平移动)
		int y = posY / blockSize; // posY(向下垂直移动)
		int[] blockCells = block.getCells();
		for (int i = 0; i < blockCells.length; i++) {
			if (blockCells[i] == 1) {
				int row = i / 4;
				int col = i % 4;
				boolean inBottom = row + y < GameScreen.rows;
				boolean inTop = row + y >= 0;
				boolean inRight = col + x < GameScreen.columns;
				boolean inLeft = col + x >= 0;
				if (inBottom & inTop & inRight & inLeft) {
					cells[row + y][col + x] = cells[row + y][col + x] + 1;
					if (cells[row + y][col + x] > 1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public final Tetromino getBlock() {
		return block;
	}

	public final void setBlock(Tetromino block) {
		this.block = block;
	}

	public final void moveLeft() {
		posX -= blockSize;
		// The bound uses posX plus the piece's left space in cells, so with a left space of 1 at
		// blockSize 20, posX may go down to -20.
		if (posX + block.getLeftSpace() * blockSize < gameScreen.getStartX()) {
			posX += blockSize;
		} else if (collides()) {
			posX += blockSize;
		}
	}

	public final void moveRight() {
		posX += blockSize;
		// Example: posX 160 with right space 0 at blockSize 20 gives a right edge of 240, which is
		// past a 200 px rightBound, so the move is undone.
		if (posX + (4 - block.getRightSpace()) * blockSize > gameScreen.getRightBound()) {
			posX -= blockSize;
		} else if (collides()) {
			posX -= blockSize;
		}
	}

	/**
	 * Returns true once the piece has been placed, which ends the loop in dropToBottom.
	 */
	public final boolean moveDown() {
		posY += blockSize;
		boolean flag = false;
		if (collides()) {
			posY -= blockSize;
			gameScreen.placeBlock(this);
			flag = true;
		} else if (posY + (4 - block.getBottomSpace()) * blockSize > gameScreen
				.getBottomBound()) {
			posY -= blockSize;
			gameScreen.placeBlock(this);
			flag = true;
		}
		return flag;
	}

	public final void dropToBottom() {
		while (!moveDown())
			;
	}

	public final void rotate() {
		boolean canRotate = false;
		Tetromino old = block;
		block = block.getRotated();
		// canRotate set to true means the rotated shape crosses a bound, so the old shape is
		// restored.
		if (posY + block.getTopSpace() * blockSize < GameScreen.getTopBound()) {
			canRotate = true;
		} else if (posY + (4 - block.getBottomSpace()) * blockSize > gameScreen
				.getBottomBound()) {
			canRotate = true;
		} else if (posX + (4 - block.getRightSpace()) * blockSize > gameScreen
				.getRightBound()) {
			canRotate = true;
		} else if (posX + block.getLeftSpace() * blockSize < gameScreen.getStartX()) {
			canRotate = true;
		}
		if (canRotate) { // 越界则还原
			block = old;
		} else if (collides()) { // 与已有方块重叠则还原
			block = old;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int offsetX = posX;
		final int offsetY = posY;
		final int[] blockCells = block.getCells();
		Drawable drawable = getContext().getResources().getDrawable(block.getDrawableId());
		for (int i = 0; i < blockCells.length; i++) {
			if (blockCells[i] == 0) {
				continue;
			}
			final int row = i / 4;
			final int col = i % 4;
			final int left = col * blockSize + offsetX;
			final int top = row * blockSize + offsetY;

			final Bitmap bitmap = Bitmap.createBitmap(blockSize, blockSize, Bitmap.Config.ARGB_8888);
			final Canvas blockCanvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, blockSize, blockSize);
			drawable.draw(blockCanvas);
			canvas.drawBitmap(bitmap, left, top, paint);
		}
	}
}
