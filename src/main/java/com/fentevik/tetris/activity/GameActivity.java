/*
 * Runs one level of the falling-block game. onCreate reads the level name from the intent, takes
 * its Level from GameConstants.levelCache, builds the control bar and panels, and sizes a
 * GameScreen from the screen height. The activity then acts as the board's GameEventListener and
 * as the DialogCallback for the quit and result dialogs. The static running flag gates button and
 * back-key input, and onCreate and onConfirm leave it false as they start a countdown with
 * gameState 3. Game over and quit both save the score to the t_level table and the utensil count
 * to preferences, then upload the board score through Apis.
 */
package com.fentevik.tetris.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.fentevik.tetris.R;
import com.fentevik.tetris.app.AppInit;
import com.fentevik.tetris.component.GameScreen;
import com.fentevik.tetris.component.GameSorceView;
import com.fentevik.tetris.component.MenuDialog;
import com.fentevik.tetris.component.ResultDialog;
import com.fentevik.tetris.component.UtensilView;
import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.DatabaseHelper;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.SoundPlayer;
import com.fentevik.tetris.event.DialogCallback;
import com.fentevik.tetris.event.GameEventListener;
import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.ScoreItem;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class GameActivity extends BaseActivity implements View.OnClickListener,
		DialogCallback, GameEventListener, Comparator {

	/**
	 * Static final fields are copied once when the class loads, so later changes to
	 * GameConstants.screenHeight or screenWidth are not seen here.
	 */
	private static final int screenHeight = GameConstants.screenHeight;

	private static final int screenWidth = GameConstants.screenWidth;

	/** 游戏状态 */
	static int gameState = 0;

	/**
	 * Static gate that onClick and onKeyDown check before acting on input. It is shared by every
	 * instance of this class.
	 */
	public static boolean running = false;

	/** 退出游戏提示框 */
	private MenuDialog quitDialog;

	/** 游戏结束提示框 */
	private ResultDialog overDialog;

	/** 当前关卡 */
	private Level level;

	/** 游戏分数层对象 */
	private GameSorceView scoreView;

	/** 已消除行数层对象 */
	private GameSorceView linesView;

	/** 游戏方块图标 */
	private ImageView nextImage;

	/** 游戏背景层 */
	private RelativeLayout gameArea;

	/** 游戏控制器层 */
	private LinearLayout controlLayout;

	/** 游戏方块及分数层 */
	private LinearLayout panelLayout;

	/** 工具层 */
	private UtensilView utensilView;

	/** 游戏屏幕容器 */
	private LinearLayout screenContainer;

	/** 向左移动按钮 */
	private ImageView leftButton;

	/**
	 * Created in onCreate on the music stream at volume 100 and released in onDestroy.
	 */
	private ToneGenerator toneGenerator;

	/** 下一个俄罗斯方块图片 */
	private Bitmap sourceBitmap;

	/**
	 * Holds the current rotated preview shown by nextImage. Only the decoded source bitmap is
	 * recycled after each rotation.
	 */
	private Bitmap rotatedBitmap;

	/** 屏幕管理器 */
	GameScreen gameScreen;

	/** 手机状态监听器 */
	private TelephonyManager telephonyManager;

	/**
	 * Registered for call-state changes in onCreate and unregistered with LISTEN_NONE in
	 * onDestroy.
	 */
	private PhoneStateListener phoneListener;

	/**
	 * When true, onStop also finishes the activity. It starts as false.
	 */
	private boolean finishOnStop = false;

	/**
	 * firstIcon, secondIcon and thirdIcon are looked up in onCreate and cleared in onDestroy.
	 */
	ImageView firstIcon;

	ImageView secondIcon;

	ImageView thirdIcon;

	/**
	 * Key into GameConstants.levelCache taken from the level intent extra. saveScore and
	 * onScoreUpdated look the Level up again through this key.
	 */
	private String levelName;

	/**
	 * Derived from levelName by AppUtils.levelNameToNumber. It is stored as level_id and shown as
	 * LV.n.
	 */
	private int levelNum;

	Handler handler = new GameCountDownHandler(this);

	/** 所有块的图形 */
	private int[] rotationImages = new int[] { R.drawable.l5,
			R.drawable.l6,
			R.drawable.l6,

			R.drawable.l7,
			R.drawable.l7,
			R.drawable.l7,
			R.drawable.l7,

			R.drawable.l8,
			R.drawable.l8,
			R.drawable.l8,
			R.drawable.l8,

			R.drawable.l4,
			R.drawable.l4,
			R.drawable.l4,
			R.drawable.l4,

			R.drawable.l2,
			R.drawable.l2,

			R.drawable.l3,
			R.drawable.l3 };

	/**
	 * 设置下一个俄罗斯方块图片的旋转
	 * 
	 * @param imageIndex
	 *            俄罗斯方块图片
	 * @param rotate
	 *            旋转角度
	 */
	private void setRotatedImage(int imageIndex, int rotate) {
		// Decodes rotationImages[imageIndex], so imageIndex must lie in 0..18, the table's 19
		// entries.
		sourceBitmap = BitmapFactory.decodeResource(getResources(),
				rotationImages[imageIndex]);

		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// The angle is in degrees. createBitmap below sizes the result to the rotated bounds, so a
		// 40x20 source turned by 90 becomes 20x40.
		matrix.postRotate(rotate);
		// 创建新的图片
		int sourceWidth = sourceBitmap.getWidth();
		int sourceHeight = sourceBitmap.getHeight();
		rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth,
				sourceHeight, matrix, true);

		nextImage.setImageBitmap(rotatedBitmap);

		// Only the decoded source is freed. The rotated copy stays live because nextImage now
		// displays it.
		sourceBitmap.recycle();

		sourceBitmap = null;
	}

	/**
	 * 保存玩过的关卡信息
	 * 
	 * @param score
	 *            得分
	 */
	private void saveScore(int score) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		// levelName must be a key in levelCache. A missing key throws here, before the try, so
		// nothing is written.
		GameConstants.levelCache.get(levelName).setLevelId(levelNum);
		GameConstants.levelCache.get(levelName).setTime(time);
		GameConstants.levelCache.get(levelName).setScore(score);
		// 获取应用单例
		AppInit.getInstance();
		// The t_level row is matched by the cached Level's own name, not by levelName.
		String data_name = GameConstants.levelCache.get(levelName).getName();
		int newScore = GameConstants.levelCache.get(levelName).getScore();
		DatabaseHelper dbHelper = null;
		SQLiteDatabase database = null;
		SQLiteDatabase wdb = null;
		Cursor cursor = null;
		try {
			// 打开数据库
			dbHelper = new DatabaseHelper(new AppUtils(), GameActivity.this);
			database = dbHelper.getReadableDatabase();
			wdb = dbHelper.getWritableDatabase();
			cursor = database.query("t_level", null, "level_name=?",
					new String[] { data_name }, null, null, null);

			ContentValues cv = new ContentValues();
			cv.put("level_id", levelNum);
			cv.put("level_name", data_name);
			cv.put("score", newScore);
			cv.put("get_time", time);
			// A fresh cursor sits before its first row, so isAfterLast is true only when the query
			// matched nothing. In that case a new row is inserted.
			if (cursor.isAfterLast()) {
				wdb.insert("t_level", null, cv);
				Log.i("GameBusiness", "添加" + data_name + "成功");
			} else {
				// Only the first matching row is compared. The update below rewrites every row
				// with this level_name.
				cursor.moveToFirst();
				String storedName = cursor.getString(cursor
						.getColumnIndex("level_name"));
				int storedScore = cursor.getInt(cursor.getColumnIndex("score"));
				Log.i("GameBusiness",
						"------------------------------------------------------------");
				Log.i("GameBusiness", "数据库分数score：" + storedScore
						+ "  data_name:" + data_name + "  id:" + levelNum
						+ "  time:" + time);

				Log.i("GameBusiness", "玩的分数score：" + newScore + "data_name:"
						+ storedName);
				Log.i("GameBusiness",
						"------------------------------------------------------------");
				// Only a strictly higher score replaces the row. With 500 stored, a new 500 keeps
				// the old row. A new 600 overwrites score, level_id and get_time together.
				if (newScore > storedScore) {// 如果玩的分数小于数据库分数，不保存
					// 修改
					String whereClause = "level_name=?";
					String[] whereArgs = { data_name };
					wdb.update("t_level", cv, whereClause, whereArgs);
					Log.i("GameBusiness", "修改" + data_name + "成功");
				} else
					Log.i("GameBusiness", "修改" + data_name + "失败");
			}
		} catch (Exception ex) {
			// Database errors are only printed. After finally, the preference write below still
			// runs.
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			if (wdb != null) {
				wdb.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		// 以private形式操作Preference
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// 获得Preference的编辑器
		SharedPreferences.Editor editor = sp.edit();
		// Saved whatever happened to the database write. loadUtensil reads it back under the same
		// key, defaulting to 0.
		editor.putInt("utensil", GameConstants.utensilCount);
		editor.commit();

	}

	/**
	 * 读取工具层数值
	 */
	private void loadUtensil() {
		// Restores the shared utensil count and resets the score and lines panels to 0. onCreate
		// and onConfirm both call it before a countdown starts.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		GameConstants.utensilCount = sp.getInt("utensil", 0);
		utensilView.setValue(GameConstants.utensilCount);
		scoreView.setValue("0");
		linesView.setValue("0");
	}

	/**
	 * 暂停游戏
	 */
	final void pauseAndShowQuit() {
		// Reached from the menu button, from the utensil button when no utensils are left, and
		// from the back key. Any exception from ending the game or showing the dialog is ignored.
		try {
			gameScreen.endGame();
			quitDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Also reached through onRewardsResolved.
	 */
	public final void onGameStart() {
		/** 播放 游戏开始 音效 */
		SoundPlayer.getInstance(this).playSound(R.raw.start);
		// Clearing utensilInUse lets the utensil fill a row again in the new game.
		if (GameConstants.utensilInUse) {
			/** 游戏开始设置 道具能再次使用 */
			GameConstants.utensilInUse = false;
		}
	}

	/**
	 * 游戏结束
	 */
	public final void onGameOver(int score) {
		// The score is saved before the dialog shows; the upload below sends gameScreen.score, not
		// this parameter. The activity stays under the upload screens, so that the dialog's retry
		// or exit decides what follows.
		saveScore(score);
		overDialog.show();
		overDialog.showResult(score);
		/** 游戏结束时 上传排行榜 */
		Apis.getInstance().upLoadScore(GameActivity.this, gameScreen.score);
	}

	/**
	 * Dismisses whichever dialog called back and restarts the board with resumeGame. This pairs
	 * with the endGame call in pauseAndShowQuit.
	 */
	public final void onClose(Dialog dialog) {
		dialog.dismiss();
		gameScreen.resumeGame();
	}

	/**
	 * Spends one utensil per call and refreshes its counter. onClick only starts fillRow while the
	 * count is above zero.
	 */
	public final void onRowCleared() {
		/** 道具减一 */
		GameConstants.utensilCount--;
		utensilView.setValue(GameConstants.utensilCount);
	}

	/**
	 * 更新行数显示
	 */
	public final void onScoreChanged(int score) {
		// The value goes to linesView. onScoreUpdated is what drives scoreView.
		linesView.setValue(String.valueOf(score));
	}

	/**
	 * Restart path: reloads utensils and zeroes both panels, puts gameState back to 3 with input
	 * blocked, then has the board run its start animation.
	 */
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		loadUtensil();
		gameState = 3;
		running = false;
		gameScreen.startAnimation();
	}

	public final void onStartTimer() {
		// Each call starts a new GameTimerThread holding this activity. onGameReset goes through
		// here.
		new GameTimerThread(this).start();
	}

	public final void onGameReset() {
		onStartTimer();
	}

	/**
	 * Forwards to onScoreUpdated, so eliminating rows refreshes the score panel and the cached
	 * Level.
	 */
	public final void onRowsEliminated() {
		onScoreUpdated();
	}

	public final void onRewardsResolved() {
		onGameStart();
	}

	@Override
	public int compare(Object first, Object second) {
		// Orders ScoreItems from high score to low. Comparing 90 with 70 gives -1, so 90 sorts
		// first, and equal scores give 0. Any other object type throws ClassCastException at these
		// casts.
		ScoreItem firstItem = (ScoreItem) first;
		ScoreItem secondItem = (ScoreItem) second;
		if (firstItem.score > secondItem.score)
			return -1;
		if (firstItem.score < secondItem.score)
			return 1;
		return 0;
	}

	/**
	 * 更新分数显示
	 */
	public final void onScoreUpdated() {
		// Mirrors the board score into the cached Level, which saveScore later reads through the
		// same key.
		scoreView.setValue(String.valueOf(gameScreen.score));
		GameConstants.levelCache.get(levelName).setScore(gameScreen.score);
	}

	/**
	 * 重新绘图
	 */
	public final void onRedraw() {
		// Listed types reuse the image at the same index of rotationImages, rotated by 90, 180 or
		// 270 degrees. Every other type shows its entry unchanged. For example, type 4 turns index
		// 4 (l7) by 270 degrees, and type 0 shows l5 as is. The type must lie in 0..18.
		if (gameScreen.nextShape.getType() == 1) {
			setRotatedImage(1, 90);
		} else if (gameScreen.nextShape.getType() == 3) {
			setRotatedImage(3, 180);
		} else if (gameScreen.nextShape.getType() == 4) {
			setRotatedImage(4, 270);
		}

		else if (gameScreen.nextShape.getType() == 6) {
			setRotatedImage(6, 90);
		} else if (gameScreen.nextShape.getType() == 7) {
			setRotatedImage(7, 180);
		} else if (gameScreen.nextShape.getType() == 8) {
			setRotatedImage(8, 270);
		}

		else if (gameScreen.nextShape.getType() == 10) {
			setRotatedImage(10, 90);
		} else if (gameScreen.nextShape.getType() == 11) {
			setRotatedImage(11, 180);
		} else if (gameScreen.nextShape.getType() == 12) {
			setRotatedImage(12, 270);
		}

		else if (gameScreen.nextShape.getType() == 14) {
			setRotatedImage(14, 90);
		}

		else if (gameScreen.nextShape.getType() == 16) {
			setRotatedImage(16, 90);
		} else if (gameScreen.nextShape.getType() == 18) {
			setRotatedImage(18, 90);
		} else {
			nextImage.setImageResource(rotationImages[gameScreen.nextShape
					.getType()]);
		}

		// Removing and re-adding gameScreen leaves it as the container's only child after each
		// redraw.
		screenContainer.removeAllViews();
		screenContainer.addView(gameScreen);
	}

	/**
	 * Quit path: saves the board score, uploads it through Apis and finishes. Unlike onGameOver,
	 * no result dialog is shown.
	 */
	public final void onCancel() {
		saveScore(gameScreen.score);
		level = null;
		/** 游戏结束时 上传排行榜 */
		Apis.getInstance().upLoadScore(GameActivity.this, gameScreen.score);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Every button is ignored while running is false, so during the countdown neither moves
		// nor the menu respond.
		if (GameActivity.running) {
			switch (v.getId()) {
			case R.id.left:
				gameScreen.moveLeft();
				break;
			case R.id.drop:
				gameScreen.dropBlock();
				break;
			case R.id.rotate:
				gameScreen.rotateBlock();
				break;
			case R.id.right:
				gameScreen.moveRight();
				break;
			case R.id.utensil:
				// With no utensils left, a tap opens the quit dialog instead, unless that dialog
				// is already showing.
				if (GameConstants.utensilCount <= 0) {
					if (!quitDialog.isShowing()) {
						pauseAndShowQuit();
					}
				} else {
					// utensilInUse allows one fillRow until onGameStart clears it.
					if (!GameConstants.utensilInUse) {
						GameConstants.utensilInUse = true;
						gameScreen.fillRow();
					}
				}
				break;
			case R.id.menu_btn:
				pauseAndShowQuit();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If levelName is not in levelCache, level is null and is passed to GameScreen as is.
		levelName = getIntent().getStringExtra("level");
		level = GameConstants.levelCache.get(levelName);
		levelNum = AppUtils.levelNameToNumber(levelName);
		// Any failure during setup is only printed, and fields assigned after the failing step
		// stay null.
		try {
			setContentView(R.layout.game);
			/** 手机通话监听 Start */
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneListener = new GamePhoneStateListener(this);
			telephonyManager.listen(phoneListener,
					PhoneStateListener.LISTEN_CALL_STATE);

			/** 手机通话监听 End */

			LayoutInflater inflater = LayoutInflater.from(this);
			View controlView = null;
			// The control bar chosen here sets the left button height. That height decides how
			// much vertical space the board gets.
			if (screenHeight < 960) {
				controlView = inflater.inflate(R.layout.touch1, null);
			} else if (screenHeight == 1280 && screenWidth == 720) {
				controlView = inflater.inflate(R.layout.touch2, null);
			} else {
				controlView = inflater.inflate(R.layout.touch3, null);
			}
			/** 操作按钮 Start */
			controlLayout = (LinearLayout) findViewById(R.id.touch_layout);
			controlLayout.addView(controlView);
			leftButton = (ImageView) controlView.findViewById(R.id.left);
			ImageView rightButton = (ImageView) controlView.findViewById(R.id.right);
			ImageView rotateButton = (ImageView) controlView
					.findViewById(R.id.rotate);
			ImageView dropButton = (ImageView) controlView.findViewById(R.id.drop);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			rotateButton.setOnClickListener(this);
			dropButton.setOnClickListener(this);
			dropButton.setOnLongClickListener(new GameLongClickListener(this));
			/** 操作按钮 End */

			/** 获取游戏框背景，用于取游戏屏幕宽高 */
			gameArea = (RelativeLayout) findViewById(R.id.game_area);
			/** 计算游戏屏幕高宽 */
			Log.i("left", "left:" + leftButton.getLayoutParams().height);
			// Board height is the screen height minus the control row. A block is one twentieth of
			// that, and the board is ten blocks wide. Take a screen height of 800 and a 100
			// control row: the board is 700 high with 35 blocks and 350 wide. The 481..800 branch
			// then gives blocks of 33, a height of 700-33-8+3=662 and a width of 349.
			int gameAreaHeight = screenHeight
					- leftButton.getLayoutParams().height;
			int blockWidthHeight = gameAreaHeight / 20;
			int gameAreaWidth = blockWidthHeight * 10;
			// Each band trims block size and bounds. The bands leave no gap, and above 960 a 720
			// width takes its own branch.
			if (screenHeight <= 320) {
				gameAreaHeight += 3;
				gameAreaWidth += blockWidthHeight - 3;
			} else if (screenHeight > 320 && screenHeight <= 480) {
				/** 设置控制游戏屏幕大小 */
				blockWidthHeight--;
				gameAreaHeight = gameAreaHeight - blockWidthHeight + 1;
				gameAreaWidth = gameAreaWidth + blockWidthHeight / 3 - 4;
			} else if (screenHeight > 480 && screenHeight <= 800) {
				blockWidthHeight -= 2;
				gameAreaHeight = gameAreaHeight - blockWidthHeight
						- blockWidthHeight / 4 + 3;
				gameAreaWidth -= 1;
			} else if (screenHeight > 800 && screenHeight <= 854) {
				blockWidthHeight -= 2;
				gameAreaHeight = gameAreaHeight - blockWidthHeight + 5;
				gameAreaWidth -= 1;
			} else if (screenHeight > 854 && screenHeight <= 960) {
				blockWidthHeight -= 3;
				gameAreaHeight = gameAreaHeight - blockWidthHeight - 2;
				gameAreaWidth -= blockWidthHeight / 3;
			} else if (screenHeight > 960 && screenWidth == 720) {
				blockWidthHeight -= 4;
				gameAreaWidth = gameAreaWidth - blockWidthHeight / 2 + 4;
				gameAreaHeight = gameAreaHeight - blockWidthHeight - 13;
			} else if (screenHeight > 960) {
				blockWidthHeight -= 3;
				gameAreaWidth -= 5;
				gameAreaHeight = gameAreaHeight - blockWidthHeight / 2 - 11;
			}
			// Widens the area by GameConstants.extraColumns extra blocks, using the adjusted block size.
			int gameWidth = gameAreaWidth
					+ GameConstants.extraColumns * blockWidthHeight;
			// The frame gets the widened width. GameScreen is given the same gameWidth and
			// gameAreaHeight below, so the two stay the same size.
			gameArea.getLayoutParams().height = gameAreaHeight;
			gameArea.getLayoutParams().width = gameWidth;
			screenContainer = (LinearLayout) findViewById(R.id.screen_container);

			panelLayout = (LinearLayout) findViewById(R.id.number_layout);
			inflater = LayoutInflater.from(this);
			View panelView = null;
			int displayHeight = GameConstants.screenHeight;
			// These ranges cover every int, so panelView is never null. The exact 1280x720 case
			// must come before the general over-854 case, or it would never match.
			if (displayHeight <= 320) {
				panelView = inflater.inflate(R.layout.number1, null);
			} else if (displayHeight > 320 && displayHeight <= 480) {
				panelView = inflater.inflate(R.layout.number2, null);
			} else if (displayHeight > 480 && displayHeight <= 854) {
				panelView = inflater.inflate(R.layout.number4, null);
			} else if (displayHeight == 1280 && screenWidth == 720) {
				panelView = inflater.inflate(R.layout.number5, null);
			} else if (displayHeight > 854) {
				panelView = inflater.inflate(R.layout.number3, null);
			}
			panelLayout.addView(panelView);

			nextImage = (ImageView) findViewById(R.id.next_image);
			TextView levelView = (TextView) findViewById(R.id.level);
			levelView.setText("LV." + levelNum);
			levelView.setTextColor(Color.WHITE);
			levelView.getPaint().setFakeBoldText(true);
			scoreView = (GameSorceView) findViewById(R.id.score);
			// The panels are sized from the same control-row height that shrank the board.
			scoreView.setSize(leftButton.getLayoutParams().height);
			scoreView.setTitle("得分");
			linesView = (GameSorceView) findViewById(R.id.lines);
			linesView.setSize(leftButton.getLayoutParams().height);
			linesView.setTitle("行数");
			utensilView = (UtensilView) findViewById(R.id.utensil);
			utensilView.setSize(leftButton.getLayoutParams().height);
			utensilView.setOnClickListener(this);
			ImageView menuButton = (ImageView) findViewById(R.id.menu_btn);
			menuButton.setOnClickListener(this);

			// loadUtensil writes to utensilView, scoreView and linesView, so it must run after all
			// three are found.
			loadUtensil();

			// Both dialogs exist before the board and the timer start, because pauseAndShowQuit
			// and onGameOver use them.
			quitDialog = new MenuDialog(this);
			quitDialog.setListener(this);
			overDialog = new ResultDialog(this);
			overDialog.setListener(this);
			if (gameScreen == null) {
				// Built with the final width, height and block size computed above, and it reports
				// its events back to this activity.
				gameScreen = new GameScreen(this, gameWidth,
						gameAreaHeight, level, blockWidthHeight);
				gameScreen.setGameListener(this);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			gameScreen.setLayoutParams(layoutParams);
			screenContainer.addView(gameScreen);
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
			thirdIcon = (ImageView) findViewById(R.id.mythird);
			secondIcon = (ImageView) findViewById(R.id.mysecond);
			firstIcon = (ImageView) findViewById(R.id.myfirst);
			// The countdown starts with gameState 3 while input stays blocked.
			GameActivity.gameState = 3;
			new GameTimerThread(this).start();
			running = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 当界面销毁时
	 */
	protected void onDestroy() {
		super.onDestroy();

		/** 释放 播放音效 */
		toneGenerator.release();

		// Views and dialogs are dropped here, but gameScreen itself is kept.
		quitDialog = null;
		level = null;
		// Ends the board's run loop and the countdown; the board is kept for a MarkTask still
		// flashing rows, whose onPostExecute reads gameScreen.score.
		gameScreen.state = 0;
		gameScreen.gameOver = 1;
		panelLayout = null;
		controlLayout = null;
		utensilView = null;
		nextImage = null;
		screenContainer = null;
		toneGenerator = null;
		/** 手机通话监听 取消 */
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		// Call-state listening is switched off before the manager reference is dropped, so no call
		// event reaches this activity afterwards.
		telephonyManager = null;
		phoneListener = null;
		firstIcon = null;
		secondIcon = null;
		thirdIcon = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is reported as handled. Only a first, non-repeated back press while running
		// pauses the game and opens the quit dialog.
		if (GameActivity.running) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				pauseAndShowQuit();
			}
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen ends the activity only when finishOnStop has been set.
		if (finishOnStop)
			finish();
	}
}
