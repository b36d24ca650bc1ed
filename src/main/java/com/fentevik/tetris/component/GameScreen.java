/*
 * Runs the Tetris playfield. A background thread ticks at the current speed and posts message 110
 * to a handler, while player actions move, rotate or drop the active GridView piece. Placed blocks
 * live in the static cells and colors grids, which GridView shares when it tests collisions on the
 * copy from snapshotGrid. When a piece lands, placeBlock writes it into the grids, scores the full
 * rows and passes them to MarkTask, then either reports game over or spawns nextShape and takes
 * the next piece from EventManager. The constructor must run before any static grid method,
 * because it allocates the arrays and calls reset.
 */
package com.fentevik.tetris.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.fentevik.tetris.R;
import com.fentevik.tetris.activity.GameActivity;
import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.SoundPlayer;
import com.fentevik.tetris.dispatch.EventManager;
import com.fentevik.tetris.event.GameEventListener;
import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.LevelStep;
import com.fentevik.tetris.vo.Tetromino;

import java.util.HashMap;

/**
 * 显示游戏界面。
 */
public class GameScreen extends View implements java.io.Serializable, Runnable {

	/**
	 * In run, PAUSE ends the loop and GAMEOVER only sleeps; RUNNING and DROPPING both keep posting
	 * ticks.
	 */
	private static final int GAMEOVER = -1;
	private static final int PAUSE = 0;
	static final int RUNNING = 1;
	private static final int DROPPING = 2;

	/**
	 * The constructor overwrites this with GameConstants.extraColumns + 10, and the grids and
	 * rightBound are sized from it.
	 */
	public static int columns = 10;
	public static int rows = 20;
	private int startX = 0;
	private int startY = 0;
	private int bottomBound = 0;
	private Thread gameThread = null;
	public int state = 0;
	/** 游戏结束标志，0 表示游戏未结束 */
	public int gameOver = 0;
	private Paint paint = new Paint();
	Handler handler = new GameHandler(this);

	public int score;

	/**
	 * Both grids are indexed [row][column] with row 0 at the top. cells holds 1 for a placed block
	 * and 0 for an empty cell; colors holds the drawable resource drawn for that cell.
	 */
	static int[][] cells;
	static int[][] colors;

	/**
	 * snapshotGrid reuses this one array on every call, so collides can add piece bits to it and
	 * cells stays untouched.
	 */
	static private int[][] snapshot;

	public static int[][] snapshotGrid() {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				snapshot[i][j] = cells[i][j];
			}
		}
		return snapshot;
	}

	private GridView activeBlock;
	public Tetromino nextShape;
	private int width;
	private int height;
	private Level levelConfig;

	public int level;
	
	Context context;

	/**
	 * The order matters. Columns and blockSize are set before the arrays and bounds are sized from
	 * them, and nextShape is taken before reset builds the first piece from it. For example, 10
	 * columns at blockSize 20 give a rightBound of 200, and 20 rows give a bottomBound of 400.
	 */
	public GameScreen(Context context, int width, int height, Level levelConfig, int blockSize) {
		super(context);
		EventManager.getInstance().addListener(new GameCallback(this));
		this.width = width;
		this.height = height;
		columns = GameConstants.extraColumns + 10;
		GridView.blockSize = blockSize;
		this.levelConfig = levelConfig;
		nextShape = EventManager.getInstance().takePiece();
		this.context = context;
		
		cells = new int[rows][columns];
		colors = new int[rows][columns];
		snapshot = new int[rows][columns];
		startX = 0;
		startY = 0;
		bottomBound = startY + rows * GridView.blockSize;
		rightBound = startX + GridView.blockSize * columns;
		state = PAUSE;
		reset();
	}

	public GameScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 将 row 及其上方各行整体下移一行，最顶行清空
	private static void shiftRowsDown(int row) {
		// Example with row 5: rows 5 to 1 each copy the row above, then row 0 is zeroed, so
		// everything above the removed row falls by one.
		for (; row >= 0; row--) {
			int above = row - 1;
			if (above >= 0) {
				for (int j = 0; j < columns; j++) {
					cells[row][j] = cells[above][j];
					colors[row][j] = colors[above][j];
				}
			} else {
				for (int j = 0; j < columns; j++) {
					cells[0][j] = 0;
					colors[0][j] = 0;
				}
			}
		}
	}

	static void removeRow(int row) {
		shiftRowsDown(row);
	}

	private static void setRowBackground(int row, boolean repeat) {
		Log.i("setGridViewsBg", "row:" + row + "   repeat:" + repeat);
		for (int j = 0; j < columns; j++) {
			// Sets the color of the whole row but leaves cells unchanged, so the change shows only
			// on cells that are already filled.
			int resId = repeat ? R.drawable.kuai_1 : R.drawable.kuai_2;
			colors[row][j] = resId;
		}
	}

	static void setGridViewBg(int row, boolean repeat) {
		setRowBackground(row, repeat);
	}

	static void resolveRewards(Context context) {
		vibrate(context);
	}

	private static void vibrate(Context context) {
		if (AppUtils.getBooleanSetting(context, "setting_shock")) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
		}
	}

	private static void resetSpeed() {
		speed = 0;
	}

	private static void resetInterval() {
		interval = 0;
	}

	static void resetFillSettings() {
		resetSpeed();
	}

	static void resetAwards() {
		resetInterval();
	}
	
	/**
	 * 俄罗斯方块速度层级，次数，是否返回。
	 */
	static int speed;
	/**
	 * speed is the sleep in ms for each tick of run. interval is how many ms of ticks pass before
	 * a new step is picked, elapsed adds up those ticks, and reversing lets a step return to the
	 * level's base values.
	 */
	static int interval;
	private static boolean reversing;
	private static int elapsed;
	/**
	 * Called once per tick. Example: with speed 500 and interval 2000, elapsed goes 0, 500, 1000,
	 * 1500, 2000 over four ticks, and the fifth call resets it and picks a LevelStep.
	 */
	private synchronized void chooseSpeed() {
		if (elapsed < interval) {
			// 当前层级速度
		} else {
			//重置消耗掉的时间
			elapsed = 0;
			int stepSize = levelConfig.getSteps().size();
			// While reversing, the full step count is the random bound, and an index equal to it
			// restores the level's base speed and interval. Otherwise the bound is the count minus
			// one.
			if (reversing) {
				//当该层级中的速度已经用尽时，执行返回。
				int index = AppUtils.randomInt(stepSize);
				if (index == stepSize) {
					//回归，当前层级初始速度。
					speed = levelConfig.getSpeed();
					interval = levelConfig.getInterval();
					reversing = false;
				} else {
					//每一个速度都执行，包括初始速度
					speed = ((LevelStep) levelConfig.getSteps().get(index)).getSpeed();
					interval = ((LevelStep) levelConfig.getSteps().get(index)).getInterval();
					reversing = ((LevelStep) levelConfig.getSteps().get(index)).isReversing();
				}
			} else {
				stepSize--;
				int index = AppUtils.randomInt(stepSize);
				speed = ((LevelStep) levelConfig.getSteps().get(index)).getSpeed();
				interval = ((LevelStep) levelConfig.getSteps().get(index)).getInterval();
				reversing = ((LevelStep) levelConfig.getSteps().get(index)).isReversing();
			}
			Log.i("sendMessage", "----------------速度：" + speed);
			Log.i("sendMessage", "----------------时间间隔：" + interval);
			Log.i("sendMessage", "----------------是否返回：" + reversing);
		}
		elapsed += speed;
	}

	/**
	 * Restores the level's base speed and clears both grids. It drops gameThread so that the next
	 * startLoop starts a new thread, and leaves state at PAUSE until then.
	 */
	final void reset() {
		speed = levelConfig.getSpeed();
		interval = levelConfig.getInterval();
		elapsed = 0;
		reversing = false;
		Log.i("GridCount", "手机尺寸：" + GameConstants.screenHeight + "X" + GameConstants.screenWidth);
		Log.i("GridCount", "pandingWidth：" + GameConstants.speed);
		Log.i("GridCount", "游戏屏幕宽度：" + width);
		Log.i("GridCount", "游戏屏幕高度：" + height);
		Log.i("GridCount", "游戏屏幕行数：" + rows);
		Log.i("GridCount", "游戏屏幕列数：" + columns);
		Log.i("GridCount", "游戏屏幕方块宽高：" + GridView.blockSize);
		activeBlock = new GridView(this);
		activeBlock.setBlock(nextShape);
		// The piece spawns at column 3 and is shifted up by its top space in cells. For example, a
		// top space of 1 at blockSize 20 gives posY -20.
		activeBlock.posX = startX + 3 * GridView.blockSize;
		activeBlock.posY = startY + 0;
		
		int dropCell = activeBlock.getBlock().getTopSpace();
		
		activeBlock.posY -= dropCell * GridView.blockSize;
		
		clearGrid();
		state = PAUSE;
		gameThread = null;
		score = 0;
		setBackgroundResource(R.color.pantry_black);
	}

	GameEventListener gameListener;

	private int rightBound;

	public static int getTopBound() {
		return 0;
	}

	/**
	 * Scans the rows from bottom to top. Because cells hold only 0 or 1, the running count reaches
	 * columns only at the last cell of a full row, and that row is then recorded. This method does
	 * not remove rows; it passes their indices and count to MarkTask.
	 */
	private synchronized void clearFullRows() {
		Log.i("remove", "remove");
		int fullLength = 0;
		int[] fullRows = new int[4];
		for (int i = rows - 1; i >= 0; i--) {
			int count = 0;
			for (int j = 0; j < columns; j++) {
				count += cells[i][j];
				if (count == columns) {
					fullRows[fullLength++] = i; // 记录已满的行
				}
			}
		}
		// Each full row is worth one point, and level is score / 5, so a score of 12 gives level
		// 2.
		score += fullLength * 1;
		if (gameListener != null) {
			gameListener.onScoreChanged(score);
		}
		if (fullLength > 0) {
			final HashMap data = new HashMap();
			data.put("mark", fullRows);
			data.put("count", fullLength);
			SoundPlayer.getInstance(context).playSound(R.raw.over);
			new MarkTask(this).execute(data);
		}
		level = score / 5;
	}

	static void clearGrid() {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				cells[i][j] = 0;
				colors[i][j] = 0;
			}
		}
	}

	/**
	 * Fills only the lowest row with at most three gaps, e.g. with 10 columns a row with 7 filled
	 * cells. gameListener must already be set. If no row qualifies, GameConstants.utensilInUse is cleared.
	 */
	public final void fillRow() {
		Log.i("remove", "fillRow");
		boolean highRow = false;
		for (int i = rows - 1; i >= 0; i--) {
			int count = 0;
			for (int j = 0; j < columns; j++) {
				count += cells[i][j];
				if (count + 3 >= columns) {
					// Gaps take nextShape's drawable, so nextShape must not be null here.
					for (int col = 0; col < columns; col++) {
						if (cells[i][col] == 0) {
							colors[i][col] = nextShape.getDrawableId();
							cells[i][col] = 1;
						}
					}
					highRow = true;
					gameListener.onRowCleared();
					clearFullRows();
					break;// 跳出 j 循环
				}
			}
			if (highRow) {// 如果最高行被填充 , 则立即跳出 i 循环
				break;
			}
		}
		if (!highRow) {
			GameConstants.utensilInUse = false;
		}
	}

	public final void setGameListener(GameEventListener gameListener) {
		this.gameListener = gameListener;
	}

	/**
	 * Converts the pixel position to grid cells by integer division. Mask index i maps to row i /
	 * 4 and column i % 4, so index 6 is row 1, column 2. Bits outside the grid, such as rows above
	 * the top, are dropped.
	 */
	public final void placeBlock(GridView grid) {
		int posX = grid.posX / GridView.blockSize;
		int posY = grid.posY / GridView.blockSize;
		int[] blockCells = grid.getBlock().getCells();
		for (int i = 0; i < blockCells.length; i++) {
			if (blockCells[i] == 1) {
				int row = i / 4;
				int col = i % 4;
				boolean inBottom = posY + row < rows;
				boolean inTop = posY + row >= 0;
				boolean inRight = posX + col < columns;
				boolean inLeft = posX + col >= 0;
				
				if (inBottom & inTop & inRight & inLeft) {
					cells[posY + row][posX + col] = 1; // 到底后，显示最终落下的俄罗斯方块
					colors[posY + row][posX + col] = grid.getBlock().getDrawableId();
				}
				
			}
		}
		clearFullRows();
		
		
		// After the clearing step, any block in row 0 ends the game: onGameOver gets the score,
		// and PAUSE stops the thread loop.
		boolean mapFull = false;
		for (int i = 0; i < columns; i++) {
			if (cells[0][i] == 1) {
				mapFull = true;
				break;
			}
		}
		if (mapFull) {
			gameListener.onGameOver(score);
			state = PAUSE;
		} else {
			// The queued nextShape becomes active and the next one is taken. nextShape
			// therefore always holds the upcoming piece and can be null if the queue ran dry.
			activeBlock.setBlock(nextShape);
			activeBlock.posX = startX + 3 * GridView.blockSize;
			activeBlock.posY = startY + 0;
			
			int dropCell = activeBlock.getBlock().getTopSpace();
			
			activeBlock.posY -= dropCell * GridView.blockSize;
			nextShape = EventManager.getInstance().takePiece();
			state = RUNNING;
			invalidate();
		}
	}

	public final int getStartX() {
		return startX;
	}

	public final int getRightBound() {
		return rightBound;
	}

	public final int getBottomBound() {
		return bottomBound;
	}

	public final void rotateBlock() {
		activeBlock.rotate();
		invalidate();
	}

	public final void moveRight() {
		handler.removeMessages(110);
		activeBlock.moveRight();
		invalidate();
	}

	public final void moveLeft() {
		handler.removeMessages(110);
		activeBlock.moveLeft();
		invalidate();
	}

	public final void moveDown() {
		activeBlock.moveDown();
		invalidate();
	}

	public final void dropBlock() {
		// dropToBottom calls moveDown until the piece is placed, and placeBlock then replaces
		// DROPPING with RUNNING or PAUSE.
		state = DROPPING;
		handler.removeMessages(110);
		activeBlock.dropToBottom();
		invalidate();
	}

	public final void drop() {
		dropBlock();
	}

	public final void start() {
		startLoop();
	}

	public final void resumeGame() {
		startLoop();
	}

	/**
	 * A thread is created only when gameThread is null; otherwise this only sets RUNNING.
	 */
	public final void startLoop() {
		Log.i("start", "start");
		state = RUNNING;
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	public final void endGame() {
		state = GAMEOVER;
		invalidate();
	}

	public final void startAnimation() {
		new FillThread(this).start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.CYAN);
		paint.setColor(Color.RED);
		if (nextShape != null) {
			if (gameListener != null) {
				gameListener.onRedraw();
			}
		}
		final int oldColor = paint.getColor();
		// The falling piece is drawn only while GameActivity.running is set. Placed cells below
		// are redrawn from cells and colors.
		if (GameActivity.running && activeBlock != null) {
			activeBlock.draw(canvas);
		}
		paint.setColor(oldColor);
		// 画已落下的方块
		int blockSize = GridView.blockSize;
		final int color = paint.getColor();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				if (cells[i][j] == 1) {
					final Drawable drawable = getContext().getResources().getDrawable(colors[i][j]);
					final Bitmap bitmap = Bitmap.createBitmap(blockSize, blockSize, Bitmap.Config.ARGB_8888);
					final Canvas blockCanvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, blockSize, blockSize);
					drawable.draw(blockCanvas);
					canvas.drawBitmap(bitmap, j * blockSize, i * blockSize, paint);
				}
			}
		}
		paint.setColor(color);
	}

	@Override
	public void run() {
		Log.i("run", "run");
		// Removing any pending 110, 112 and 113 messages before sending leaves at most one tick
		// message queued. An interrupted sleep is ignored, so only PAUSE ends the loop.
		while (PAUSE != state) {
			if (GAMEOVER != state) {
				handler.removeMessages(110);
				handler.removeMessages(112);
				handler.removeMessages(113);
				handler.sendMessage(Message.obtain(handler, 110));
				chooseSpeed();
				Log.i("sendMessage", "运行时间：" + elapsed);
			}
			try {
				Thread.sleep(speed);
			} catch (InterruptedException e) {
			}
		}
	}
}
