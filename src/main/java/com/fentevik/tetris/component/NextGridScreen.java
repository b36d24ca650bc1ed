/*
 * Preview view that draws a 4x4 piece mask. Cell i goes to row i / 4 and column i % 4, and each
 * cell is drawn as blockDrawable scaled to blockSize and offset by offsetX and offsetY. When
 * nextBlock is null, nothing is drawn.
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

import java.io.Serializable;

public class NextGridScreen extends View implements
		Serializable {

	private TextPaint paint = new TextPaint();

	private Tetromino nextBlock;
	/**
	 * The mask read in onDraw; only its nonzero entries are drawn, whatever its length.
	 */
	private int[] cells;
	private int blockSize;
	private int offsetX;
	private int offsetY;
	private Drawable blockDrawable;

	public NextGridScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 当没有下一个方块时，将不再绘图。

		if (nextBlock == null) {
			return;
		}

		for (int i = 0; i < cells.length; i++) {
			if (cells[i] == 0) {
				continue;
			}
			final int row = i / 4;
			final int col = i % 4;
			final int left = col * blockSize + offsetX;
			final int top = row * blockSize + offsetY;

			final Bitmap bitmap = Bitmap.createBitmap(blockSize, blockSize,
					Bitmap.Config.ARGB_8888);
			final Canvas blockCanvas = new Canvas(bitmap);
			blockDrawable.setBounds(0, 0, blockSize, blockSize);
			blockDrawable.draw(blockCanvas);
			canvas.drawBitmap(bitmap, left, top, paint);
		}
	}
}
