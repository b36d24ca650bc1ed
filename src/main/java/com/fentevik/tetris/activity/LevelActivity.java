/*
 * Lists ten fixed levels with their icons and, for levels already scored, the best score. onCreate
 * builds the static rows. Every onStart reloads saved scores from t_level into
 * GameConstants.levelCache, writes remarks into the matching rows and rebuilds the adapter.
 * Tapping a row opens GameActivity with that row's level name.
 */
package com.fentevik.tetris.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.fentevik.tetris.R;
import com.fentevik.tetris.app.AppInit;
import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.DatabaseHelper;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.vo.Level;

/**
 * 选择地图画面
 */
public class LevelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** 所有等级列表 */
	private List levelList = new ArrayList(10);

	/**
	 * Rows are built once per activity instance. A row's position in levelList is the position
	 * that onItemClick and onStart index by.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置关卡画面为主画面
		setContentView(R.layout.map);

		// 所有等级别名和星级数
		Map level1 = new HashMap();
		// Keys must match the from-array of the SimpleAdapter in onStart. level_button_remark is
		// added later, and only for scored levels.
		level1.put("level_button_img", R.drawable.bt_1level_up);
		level1.put("level_button_name", "一级");
		// The five xing slots take drawable ids. Rows further down use fewer kong_img entries;
		// level 5, for example, has two huangbaoshi_img, one zuanshi_img and two kong_img.
		level1.put("level_button_xing1", R.drawable.zuanshi_img);
		level1.put("level_button_xing2", R.drawable.kong_img);
		level1.put("level_button_xing3", R.drawable.kong_img);
		level1.put("level_button_xing4", R.drawable.kong_img);
		level1.put("level_button_xing5", R.drawable.kong_img);
		// The order of the add calls sets list position, so level1 is position 0.
		levelList.add(level1);

		Map level2 = new HashMap();
		level2.put("level_button_img", R.drawable.bt_1level_up);
		level2.put("level_button_name", "二级");
		level2.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level2.put("level_button_xing2", R.drawable.kong_img);
		level2.put("level_button_xing3", R.drawable.kong_img);
		level2.put("level_button_xing4", R.drawable.kong_img);
		level2.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level2);

		Map level3 = new HashMap();
		level3.put("level_button_img", R.drawable.bt_2level_up);
		level3.put("level_button_name", "三级");
		level3.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level3.put("level_button_xing2", R.drawable.zuanshi_img);
		level3.put("level_button_xing3", R.drawable.kong_img);
		level3.put("level_button_xing4", R.drawable.kong_img);
		level3.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level3);

		Map level4 = new HashMap();
		level4.put("level_button_img", R.drawable.bt_2level_up);
		level4.put("level_button_name", "四级");
		level4.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level4.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level4.put("level_button_xing3", R.drawable.kong_img);
		level4.put("level_button_xing4", R.drawable.kong_img);
		level4.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level4);

		Map level5 = new HashMap();
		level5.put("level_button_img", R.drawable.bt_3level_up);
		level5.put("level_button_name", "五级");
		level5.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level5.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level5.put("level_button_xing3", R.drawable.zuanshi_img);
		level5.put("level_button_xing4", R.drawable.kong_img);
		level5.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level5);

		Map level6 = new HashMap();
		level6.put("level_button_img", R.drawable.bt_3level_up);
		level6.put("level_button_name", "六级");
		level6.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level6.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level6.put("level_button_xing3", R.drawable.huangbaoshi_img);
		level6.put("level_button_xing4", R.drawable.kong_img);
		level6.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level6);

		Map level7 = new HashMap();
		level7.put("level_button_img", R.drawable.bt_4level_up);
		level7.put("level_button_name", "七级");
		level7.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level7.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level7.put("level_button_xing3", R.drawable.huangbaoshi_img);
		level7.put("level_button_xing4", R.drawable.zuanshi_img);
		level7.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level7);

		Map level8 = new HashMap();
		level8.put("level_button_img", R.drawable.bt_4level_up);
		level8.put("level_button_name", "八级");
		level8.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level8.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level8.put("level_button_xing3", R.drawable.huangbaoshi_img);
		level8.put("level_button_xing4", R.drawable.huangbaoshi_img);
		level8.put("level_button_xing5", R.drawable.kong_img);
		levelList.add(level8);

		Map level9 = new HashMap();
		level9.put("level_button_img", R.drawable.bt_5level_up);
		level9.put("level_button_name", "九级");
		level9.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level9.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level9.put("level_button_xing3", R.drawable.huangbaoshi_img);
		level9.put("level_button_xing4", R.drawable.huangbaoshi_img);
		level9.put("level_button_xing5", R.drawable.zuanshi_img);
		levelList.add(level9);

		Map level10 = new HashMap();
		level10.put("level_button_img", R.drawable.bt_5level_up);
		level10.put("level_button_name", "十级");
		level10.put("level_button_xing1", R.drawable.huangbaoshi_img);
		level10.put("level_button_xing2", R.drawable.huangbaoshi_img);
		level10.put("level_button_xing3", R.drawable.huangbaoshi_img);
		level10.put("level_button_xing4", R.drawable.huangbaoshi_img);
		level10.put("level_button_xing5", R.drawable.huangbaoshi_img);
		// After this, levelList holds exactly ten rows, at positions 0 to 9.
		levelList.add(level10);

		Log.i("LevelActivity", "onCreate");
	}

	// 选择地图列表处理
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转到游戏画面
		Map map = (Map) levelList.get(position);
		// Every row built in onCreate has a name, so this check passes for any position the list
		// can report.
		if (map.containsKey("level_button_name")) {
			Intent intent = new Intent(this, GameActivity.class);
			// 选择等级
			intent.putExtra("level", String.valueOf(map.get("level_button_name")));
			// The level extra carries the row's display name, for example 三级 for position 2. The
			// class extra is the literal LevelActivity.
			intent.putExtra("class", "LevelActivity");
			// This activity is not finished, so leaving the game comes back here through onRestart
			// and onStart.
			startActivity(intent);
		}
	}

	/**
	 * onRestart and onResume only log. The score refresh lives in onStart, which runs on every
	 * return to this screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("LevelActivity", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("LevelActivity", "onResume");

	}

	@Override
	protected void onStart() {
		super.onStart();

		AppInit.init();
		Log.i("GameBusiness", "getDataLevelVO");

		// 从等级表读取ID、分数和取得时间
		SQLiteDatabase db = null;
		Cursor cursor = null;
		DatabaseHelper dbHelper = null;
		try {
			// The cursor, database and helper are closed in finally, in reverse order of opening,
			// even when the read throws.
			dbHelper = new DatabaseHelper(new AppUtils(), this);
			db = dbHelper.getReadableDatabase();
			// Reads all rows and all columns of t_level, with no filter and no ordering.
			cursor = db.query("t_level", null, null, null, null, null, null);
			// A missing column gives index -1. The get calls below would then throw, and the catch
			// only logs it, keeping whatever was merged so far.
			int idIndex = cursor.getColumnIndex("level_id");
			int nameIndex = cursor.getColumnIndex("level_name");
			int scoreIndex = cursor.getColumnIndex("score");
			int timeIndex = cursor.getColumnIndex("get_time");
			// On a fresh cursor, isAfterLast is true only when there are no rows, so this
			// separates an empty table from one with data.
			if (!cursor.isAfterLast()) {
				Log.i("GameBusiness", "获取等级表信息");
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					int levelId = cursor.getInt(idIndex);
					int score = cursor.getInt(scoreIndex);
					String levelName = cursor.getString(nameIndex);
					String getTime = cursor.getString(timeIndex);
					// Rows are matched to cached levels by level_name. A name not in levelCache is
					// skipped, so the cache must already be filled for any score to show.
					if (GameConstants.levelCache.containsKey(levelName)) {
						GameConstants.levelCache.get(levelName).setId(levelId);
						GameConstants.levelCache.get(levelName).setScore(score);
						GameConstants.levelCache.get(levelName).setGetTime(getTime);
					}
					cursor.moveToNext();
				}
			} else {
				Log.i("GameBusiness", "等级表为空");
			}
		} catch (Exception e) {
			// Any failure is only logged, and the screen is still built from whatever levelCache
			// holds.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}

		Button backButton = (Button) findViewById(R.id.mapback);// 返回按钮
		backButton.getPaint().setFakeBoldText(true);
		// A new listener is set on each start and replaces the previous one.
		backButton.setOnClickListener(new LevelBackClickListener(this));

		// Scans every cached level, not just those read from the database, so any positive score
		// already in the cache is shown.
		for (Iterator iterator = GameConstants.levelCache.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Level level = (Level) entry.getValue();
			Log.i("LevelActivity", "名称：" + level.getName() + "  数据库ID:" + level.getId() + "  数据库分数:" + level.getScore());
			// 如果已经保存了分数
			if (level.getScore() > 0) {
				// Level number n maps to row n-1, so number 1 annotates the first row. A number
				// outside 1 to 10 makes get throw IndexOutOfBoundsException.
				int levelNumber = AppUtils.levelNameToNumber(level.getName());
				// For example, score 1200 sets the remark to 最高分   1200   . Since the row maps are
				// reused, a remark stays across starts.
				Map map = (Map) levelList.get(levelNumber - 1);
				// 显示分数
				map.put("level_button_remark", "最高分" + "   " + level.getScore() + "   ");
			}
		}

		// A fresh adapter over the same row maps is built on each start, so the list shows the
		// remarks just written. The from and to arrays pair by index.
		SimpleAdapter listAdapter = new SimpleAdapter(this, levelList, R.layout.maplist, new String[] {
			"level_button_img", "level_button_name", "level_button_remark", "level_button_xing1", "level_button_xing2",
			"level_button_xing3", "level_button_xing4", "level_button_xing5"
		}, new int[] {
			R.id.level_button_img, R.id.level_button_name, R.id.level_button_remark, R.id.level_button_xing1,
			R.id.level_button_xing2, R.id.level_button_xing3, R.id.level_button_xing4, R.id.level_button_xing5
		});

		ListView levelListView = (ListView) findViewById(R.id.map_image);
		levelListView.setAdapter(listAdapter);
		// Row taps are handled by this activity's onItemClick.
		levelListView.setOnItemClickListener(this);
		Log.i("LevelActivity", "onStart");
	}

}
