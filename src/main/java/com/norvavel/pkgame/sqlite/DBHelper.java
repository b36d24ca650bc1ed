/*
 * Stores the game's news messages, battle history with its participant rows, and guess history in
 * a local SQLite database, and maps each row to and from value objects by reflection. Each
 * column-name array is also the list of same-named String fields that are read from or written to
 * those objects, so the array entries must match both the table columns and the field names. Most
 * public methods open a fresh helper and writable database and close it in finally. The
 * isover/status lookups and the two full-row update methods use the current connection without
 * opening or closing it, so they must run between a caller's open() and close(). All access goes
 * through the singleton returned by getInstance.
 */
package com.norvavel.pkgame.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.GuessHistoryListInfo;
import com.norvavel.pkgame.service.vo.MessageInfo;
import com.norvavel.pkgame.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DBHelper {
	private final String TAG = "DBHelper";

	/**
	 * DB_NAME and DB_VERSION are read by the DatabaseHelper constructor; onCreate runs only for a
	 * new file, and onUpgrade is empty, so changing the schema below does not alter an existing
	 * database.
	 */
	private final String DB_NAME = "PKGame.db";
	int DB_VERSION = 1;

	private Context context = null;
	/**
	 * Replaced on every open(); the methods that do not open the database themselves use whatever
	 * connection the caller's open() left here.
	 */
	private SQLiteDatabase sqliteDatabase = null;
	private DatabaseHelper databaseHelper = null;

	/**
	 * Columns of the news table and, in the same spelling, the MessageInfo fields copied in both
	 * directions.
	 */
	private String[] tNewsField = { 
			"msgid", "type", "name", "info", "createtime", "referuid", "referuname" };
	
	private String[] tBattleField = {
			"battleid", "name", "owner", "remaintime", "createtime", "award", "isover" ,"readed" };
	/**
	 * Used only by updateBattleHistory, which depends on "readed" being the last entry because
	 * that slot is written as "0" instead of copied.
	 */
	private String[] tBattleFieldWithOutBattleId = { "name", "owner",
			"remaintime", "createtime", "award", "isover" ,"readed"};
	
	
	/**
	 * Columns of the participant table; battleid ties each participant row to a row in the battle
	 * table.
	 */
	private String[] tBattleDetailsField = { 
			"uid", "sex", "nickname", "imgurl", "score", "iswin",	"isapplybattle" ,"battleid","isapply"};
	/**
	 * The only columns updateBattleHistoryDetails rewrites; uid and battleid pick the row instead,
	 * and sex, nickname and imgurl keep their stored values.
	 */
	private String[] tBattleDetailsFieldWithOutUid = { 
			 "score", "iswin",	"isapplybattle","isapply" };
	
	/**
	 * playName1, playName2 and playerNums keep their mixed case because they must match both the
	 * column names and the GuessHistoryListInfo field names.
	 */
	private String[] tGuessField = { "userguessid", "type", "status", "iswin",
			"battlename", "battleid", "playName1", "playName2","readed" ,"playerNums"};

	/**
	 * volatile so that the double-checked locking in getInstance never hands out a partly
	 * constructed object.
	 */
	private static volatile DBHelper instance = null;

	/**
	 * Errors are logged and swallowed, so calling this from a finally block does not replace the
	 * method's return value or exception.
	 */
	private void close() {
		try {
			databaseHelper.close();
		} catch (Exception e) {
			LogUtil.Error(TAG, "close the DatabaseHelper err ");
		}
	}

	// 通過反射機制獲取指定類的字段
	@SuppressWarnings("unchecked")
	private Field getField(Class cls, String fieldName) {
		Field f;
		try {
			// getDeclaredField sees only fields declared on cls itself, not inherited ones, and
			// setAccessible allows private fields to be read and set. A missing field becomes a
			// RuntimeException, which the insert and update loops catch, abandoning the rest of
			// that batch.
			f = cls.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			Log.e("class", "没有在 " + cls.getName() + " 中找到指定字段 : " + fieldName);
			throw new RuntimeException(e);
		}

	}

	/**
	 * The first call fixes the Context for the whole process; later calls ignore their argument.
	 */
	public static DBHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null) {
					instance = new DBHelper(context);
				}
			}
		}
		return instance;
	}

	private DBHelper(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Builds a new helper on each call; for a missing file getWritableDatabase runs onCreate
	 * first. A failure is only logged, and sqliteDatabase keeps its previous value.
	 */
	private void open() {
		try {
			databaseHelper = new DatabaseHelper(this, context);
			sqliteDatabase = databaseHelper.getWritableDatabase();
		} catch (Exception e) {
			LogUtil.Error(TAG, "open the DatabaseHelper err ");
		}
	}

	/** 删除消息记录 **/
	public boolean deleteMessages(String[] msgid) {
		open();
		try {
			// one placeholder per id
			String where = "msgid";
			// For ids {"7","9"} the clause becomes "msgid in (?,?)", and the same array is passed
			// as the bind arguments.
			if (msgid != null && msgid.length > 0) {
				StringBuilder sb = new StringBuilder("msgid in (");
				for (int i = 0; i < msgid.length; i++) {
					sb.append(i == 0 ? "?" : ",?");
				}
				where = sb.append(")").toString();
			}
			sqliteDatabase.delete(DatabaseHelper.NEWS_INFO_TABLE, where,
					msgid);
			LogUtil.Verbose(TAG, "deleteCourseInfo success");
			// Returns true whenever delete does not throw, including when no row matched.
			return true;
		} catch (Exception e) {
			LogUtil.Error(TAG, "deleteCourseInfo err ,sql: ");
			return false;
		} finally {
			close();
		}
	}

	/** 写入挑战数据信息 **/
	public void insertBattleHistory(List challengeInfoList) {
		// The known ids are fetched before open() because queryBattleHistoryBattleId opens and
		// closes the database itself. It returns null for an empty table, which the check below
		// treats like an empty list.
		List<String> battleIds = queryBattleHistoryBattleId();
		try {
			open();
			for (int i = 0; i < challengeInfoList.size(); i++) {
				ChallengeInfo info = (ChallengeInfo) challengeInfoList.get(i);
				// Entries without a battle id are skipped, since battleid is the table's primary
				// key.
				if(TextUtils.isEmpty(info.getBattleId())){
					continue;
				}
				ContentValues values = new ContentValues();
				if (battleIds == null || battleIds.size() == 0
						|| !battleIds.contains(info.getBattleId())) {
					for (int j = 0; j < tBattleField.length; j++) {
						Field f = getField(info.getClass(), tBattleField[j]);
						String value = (String) f.get(info);
						values.put(tBattleField[j], value == null ? "" : value);
					}
					sqliteDatabase.insert(DatabaseHelper.BATTLE_HISTORY_TABLE,
							null, values);
					continue;
				}
				
					// A battle already stored is refreshed only while its stored isover is "0";
					// rows with any other value stay as they are. Both calls run on the connection
					// opened above, and an exception stops processing of the remaining entries.
					if(queryBattleHistoryIsOver(info.getBattleId()).equals("0")){
						updateBattleHistory(info.getBattleId(), info);	
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}
	}

	/** 写入挑战数据成员信息 **/
	public void insertBattleHistoryDetails(List contestantListItemList) {
		
		try {
			open();
			// Every entry is inserted as a new row. The participant table has no primary key, so
			// calling this again for the same battle adds another set of rows.
			for (int i = 0; i < contestantListItemList.size(); i++) {
				ContestantListItem info = (ContestantListItem) contestantListItemList
						.get(i);
				
				ContentValues values = new ContentValues();
				for (int j = 0; j < tBattleDetailsField.length; j++) {
					Field f = getField(info.getClass(), tBattleDetailsField[j]);
					String value = (String) f.get(info);
					values.put(tBattleDetailsField[j], value == null ? ""
							: value);
				}
				 sqliteDatabase.insert(
						DatabaseHelper.BATTLE_HISTORY_DETAILS_TABLE, null,values);
			
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}
	}

	/** 写入竞猜历史列表数据信息 **/
	public void insertGuessHistory(List guessInfoList) {
		// Same order as insertBattleHistory: the stored ids are read, and that call closes its own
		// connection before open() below.
		List<String> userguessids = queryGuessHistoryBattleId();
		try {
			open();
			for (int i = 0; i < guessInfoList.size(); i++) {
				GuessHistoryListInfo info = (GuessHistoryListInfo) guessInfoList
						.get(i);
				if(TextUtils.isEmpty(info.getUserguessid())){
					continue;
				}
				ContentValues values = new ContentValues();
				if (userguessids == null || userguessids.size() == 0
						|| !userguessids.contains(info.getUserguessid())) {
					for (int j = 0; j < tGuessField.length; j++) {
						Field f = getField(info.getClass(), tGuessField[j]);
						String value = (String) f.get(info);
						values.put(tGuessField[j], value == null ? "" : value);
					}
					sqliteDatabase.insert(DatabaseHelper.GUESS_HISTORY_TABLE,
							null, values);
					continue;
				}
				
					// A stored guess is rewritten only while its status column is "0". For
					// example, status "0" leads to a full update, while status "1" leaves the row
					// unchanged.
					if(queryGuessHistoryIsOver(info.getUserguessid()).equals("0")){
						updateGuessHistory(info.getUserguessid(), info);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}
	}

	/** 插入新闻数据信息 **/
	public void insertMessages(List messageInfoList) {
		try {
			open();
			// msgid is the primary key; SQLiteDatabase.insert reports a conflict by returning -1
			// rather than throwing, so a duplicate message is skipped and the loop goes on.
			for (int i = 0; i < messageInfoList.size(); i++) {
				MessageInfo info = (MessageInfo) messageInfoList.get(i);
				ContentValues values = new ContentValues();
				for (int j = 0; j < tNewsField.length; j++) {
					Field f = getField(info.getClass(), tNewsField[j]);
					String value = (String) f.get(info);
					values.put(tNewsField[j], value == null ? "" : value);
				}
				sqliteDatabase.insert(DatabaseHelper.NEWS_INFO_TABLE, null,
						values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}
	}

	/** 查询挑战数据信息 **/
	public List queryBattleHistory() {
		open();
		Cursor cr = null;
		List<ChallengeInfo> list = new ArrayList<ChallengeInfo>();
		List<ChallengeInfo> sortList = new ArrayList<ChallengeInfo>();
		String sql = "select * from " + DatabaseHelper.BATTLE_HISTORY_TABLE;
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[0]);
			// An empty table returns the empty list, not null.
			if (cr.getCount() == 0) {
				return list;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {
				ChallengeInfo info = new ChallengeInfo();
				for (int i = 0; i < tBattleField.length; i++) {
					// Each column is looked up by name and written into the field with the same
					// name; a failed set is logged and that field keeps its default.
					String value = cr.getString(cr.getColumnIndex(tBattleField[i]));
					Field f = getField(info.getClass(), tBattleField[i]);
					try {
						f.set(info, value);
					} catch (Exception ex) {
						LogUtil.Error(TAG, "select queryMessages err ,field.set err " + ex);
					}
				}
				list.add(info);
				cr.moveToNext();
			}
			// Copies the rows back to front: cursor rows A, B, C are returned as C, B, A. If an
			// exception hits during the cursor loop, sortList is still empty when it is returned.
			if(list.size()>0){
				for(int i =0;i<list.size();i++){
					sortList.add(list.get(list.size()-i-1));
				}
			}
			return sortList;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return sortList;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 查询竞猜历史列表数据信息 **/
	public List queryGuessHistory() {
		open();
		Cursor cr = null;
		List<GuessHistoryListInfo> list = new ArrayList<GuessHistoryListInfo>();
		String sql = "select * from " + DatabaseHelper.GUESS_HISTORY_TABLE;
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[0]);

			if (cr.getCount() == 0) {
				return list;
			}
			cr.moveToFirst();
			// Rows are returned in cursor order, unlike queryBattleHistory.
			while (cr.isAfterLast() == false) {
				GuessHistoryListInfo info = new GuessHistoryListInfo();
				for (int i = 0; i < tGuessField.length; i++) {
					String value = cr.getString(cr.getColumnIndex(tGuessField[i]));
					Field f = getField(info.getClass(), tGuessField[i]);
					try {
						f.set(info, value);
					} catch (Exception ex) {
						LogUtil.Error(TAG, "select queryMessages err ,field.set err " + ex);
					}
				}
				list.add(info);
				cr.moveToNext();
			}
			return list;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 查询新闻数据信息 **/
	public List queryMessages() {
		open();
		Cursor cr = null;
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		String sql = "select * from " + DatabaseHelper.NEWS_INFO_TABLE;
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[0]);
			// Unlike the other full-row queries, an empty table yields null here, so callers must
			// check for null.
			if (cr.getCount() == 0) {
				return null;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {
				MessageInfo info = new MessageInfo();
				for (int i = 0; i < tNewsField.length; i++) {
					String value = cr.getString(cr.getColumnIndex(tNewsField[i]));
					Field f = getField(info.getClass(), tNewsField[i]);
					try {
						f.set(info, value);
					} catch (Exception ex) {
						LogUtil.Error(TAG, "select queryMessages err ,field.set err " + ex);
					}
				}
				list.add(info);
				cr.moveToNext();
			}
			return list;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 修改挑战数据信息 **/
	public void updateBattleHistory(String battleid, ChallengeInfo info) {
		// Needs a connection already opened by the caller (insertBattleHistory) and leaves it
		// open.
		try {

			ContentValues values = new ContentValues();
			for (int j = 0; j < tBattleFieldWithOutBattleId.length; j++) {
				Field f = null;
				String value = "";
				// The final entry, "readed", is set to "0" rather than copied from info, so
				// refreshed battle data counts as unread again.
				if(j == tBattleFieldWithOutBattleId.length - 1){
					value = "0";
				}else{
					f = getField(info.getClass(), tBattleFieldWithOutBattleId[j]);
					value = (String) f.get(info);
				}
				values.put(tBattleFieldWithOutBattleId[j], value == null ? ""
						: value);
			}

			// battleid is left out of the values because it selects the row in the where clause.
			sqliteDatabase.update(DatabaseHelper.BATTLE_HISTORY_TABLE, values,
					"battleid=?", new String[] { battleid });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		}

	}

	/** 修改竞猜数据信息 **/
	public void updateGuessHistory(String userguessid, GuessHistoryListInfo info) {
		// Also runs on the caller's open connection. Unlike updateBattleHistory, it copies every
		// column, including userguessid and readed, from info.
		try {
			ContentValues values = new ContentValues();
			for (int j = 0; j < tGuessField.length; j++) {
				Field f = getField(info.getClass(), tGuessField[j]);
				String value = (String) f.get(info);
				values.put(tGuessField[j], value == null ? "" : value);
			}

			sqliteDatabase.update(DatabaseHelper.GUESS_HISTORY_TABLE, values,
					"userguessid=?", new String[] { userguessid });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		}

	}

	/** 修改挑战数据参与成员信息 **/
	public void updateBattleHistoryDetails(String battleid,
			List contestantListItemList) {
		try {
			open();
			for (int i = 0; i < contestantListItemList.size(); i++) {
				ContestantListItem info = (ContestantListItem) contestantListItemList
						.get(i);
				
				ContentValues values = new ContentValues();
				for (int j = 0; j < tBattleDetailsFieldWithOutUid.length; j++) {
					Field f = getField(info.getClass(), tBattleDetailsFieldWithOutUid[j]);
					String value = (String) f.get(info);
					values.put(tBattleDetailsFieldWithOutUid[j], value == null ? ""
							: value);
				}
				// Rows are matched on both battleid and uid; an entry with either value empty is
				// skipped, and a pair with no stored row changes nothing because update never
				// inserts.
				if(!TextUtils.isEmpty(battleid)&&!TextUtils.isEmpty(info.getUid())){
					sqliteDatabase.update(DatabaseHelper.BATTLE_HISTORY_DETAILS_TABLE,values,
							"battleid=?"+" and uid =?",new String[] { battleid,info.getUid() });
				}
			
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}
	}

	/** 查询挑战数据信息里已读 **/
	public int queryBattleHistoryReadedCount() {
		// Counts battles whose isover and readed are both "1"; only the cursor's row count is
		// used, and an error yields 0.
		open();
		Cursor cr = null;
		int count = 0;
		String sql = "select * from "
				+ DatabaseHelper.BATTLE_HISTORY_TABLE
				+ " where isover =? and readed =?";
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[] { "1", "1" });
			count = cr.getCount();
			return count;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return count;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 查询竞猜数据信息里已读 **/
	public int queryGuessHistoryReadedCount() {
		// The same count for guesses, with status standing in for isover.
		open();
		Cursor cr = null;
		int count = 0;
		String sql = "select * from "
				+ DatabaseHelper.GUESS_HISTORY_TABLE
				+ " where status =? and readed =?";
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[] { "1", "1" });
			return cr.getCount();
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return count;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 修改挑战数据信息里已读 **/
	public void updateBattleHistoryForReaded(String battleId, String readed) {
		// Changes only the readed column of one battle; an unknown id updates no row.
		open();
		try {

			ContentValues values = new ContentValues();
			 values.put("readed", readed);
			sqliteDatabase.update(DatabaseHelper.BATTLE_HISTORY_TABLE, values,
					"battleid=?", new String[] { battleId });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}

	}

	/** 修改竞猜数据信息里已读 **/
	public void updateGuessHistoryForReaded(String guessId, String readed) {
		// Changes only the readed column of one guess, matched by userguessid.
		open();
		try {

			ContentValues values = new ContentValues();
			 values.put("readed", readed);
			sqliteDatabase.update(DatabaseHelper.GUESS_HISTORY_TABLE, values,
					"userguessid=?", new String[] { guessId });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.Error(TAG, "insert Messages err ");
		} finally {
			close();
		}

	}

	/** 查询挑战数据ID信息 **/
	public List queryBattleHistoryBattleId() {
		// Returns null for an empty table, and on error the ids read so far; insertBattleHistory
		// accepts both.
		open();
		Cursor cr = null;
		List<String> list = new ArrayList<String>();
		String sql = "select battleid" + " from "
				+ DatabaseHelper.BATTLE_HISTORY_TABLE;
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[0]);

			if (cr.getCount() == 0) {
				return null;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {

				list.add(cr.getString(cr.getColumnIndex("battleid")));

				cr.moveToNext();
			}
			return list;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		} finally {
			close();

		}
	}
	/** 查询挑战数据成员表里的ID信息 **/
	public List queryBattleHistoryDetailsBattleId() {
		open();
		Cursor cr = null;
		List<String> list = new ArrayList<String>();
		String sql = "select battleid" + " from "
				+ DatabaseHelper.BATTLE_HISTORY_DETAILS_TABLE;
		try {
			// A failed query returns a one-element list holding the marker "error", while an empty
			// table returns null. A battle id otherwise appears once per stored participant row.
			try {
				cr = sqliteDatabase.rawQuery(sql, new String[0]);
			} catch (Exception e) {
				list.add("error");
				return list;
			}

			if (cr.getCount() == 0) {
				return null;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {


				list.add(cr.getString(cr.getColumnIndex("battleid")));

				cr.moveToNext();
			}
			return list;
		}catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		}finally {
			
			close();

		}
	}
	/** 查询竞猜历史列表数据ID信息 **/
	public List queryGuessHistoryBattleId() {
		// Returns null for an empty table, which insertGuessHistory treats as "no stored guesses".
		open();
		Cursor cr = null;
		List<String> list = new ArrayList<String>();
		String sql = "select userguessid" + " from "
				+ DatabaseHelper.GUESS_HISTORY_TABLE;
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[0]);

			if (cr.getCount() == 0) {
				return null;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {

				list.add(cr.getString(cr.getColumnIndex("userguessid")));

				cr.moveToNext();
			}
			return list;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		} finally {
			close();

		}
	}

	/** 查询一条挑战数据的参与成员信息 **/
	public List queryBattleHistoryDetails(String battleid) {
		open();
		Cursor cr = null;
		List<ContestantListItem> list = new ArrayList<ContestantListItem>();
		String sql = "select * from "
				+ DatabaseHelper.BATTLE_HISTORY_DETAILS_TABLE
				+ " where battleid = ?";
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[] { battleid });

			// Returns null when the battle has no participant rows.
			if (cr.getCount() == 0) {
				return null;
			}
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {
				ContestantListItem info = new ContestantListItem();
				for (int i = 0; i < tBattleDetailsField.length; i++) {
					String value = cr
							.getString(cr.getColumnIndex(tBattleDetailsField[i]));
					Field f = getField(info.getClass(), tBattleDetailsField[i]);
					try {
						f.set(info, value);
					} catch (Exception ex) {
						LogUtil.Error(TAG,
								"select queryMessages err ,field.set err " + ex);
					}
				}
				list.add(info);
				cr.moveToNext();
			}
			return list;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return list;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			close();

		}
	}

	/** 查询一条挑战信息是否结束 **/
	public String queryBattleHistoryIsOver(String battleid) {
		// Uses the caller's open connection and does not close it. Returns null when no row
		// matches; since battleid is the primary key, at most one row matches, and the loop keeps
		// the last value read.
		String isOver = null;
		Cursor cr = null;
		String sql = "select isover from "
				+ DatabaseHelper.BATTLE_HISTORY_TABLE
				+ " where battleid =?";
		try {
			cr = sqliteDatabase.rawQuery(sql, new String[] { battleid });

			if (cr.getCount() == 0) {
				return isOver;
			}
			
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {
				if(cr.isAfterLast() == false){
					isOver = cr.getString(cr.getColumnIndex("isover"));
				}
				cr.moveToNext();
			}
			return isOver;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return isOver;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
		}
	}
	/** 查询一条竞猜信息是否结束 **/
	public String queryGuessHistoryIsOver(String userguessid) {
		// Same lookup for guesses, reading the status column; it also needs the caller's open
		// connection.
		String isOver = null;
		Cursor cr = null;
		String sql = "select status from "
				+ DatabaseHelper.GUESS_HISTORY_TABLE
				+ " where userguessid =?";
		try {
			
			cr = sqliteDatabase.rawQuery(sql, new String[] { userguessid });

			if (cr.getCount() == 0) {
				return isOver;
			}
				
			cr.moveToFirst();
			while (cr.isAfterLast() == false) {

				if(cr.isAfterLast() == false){
					isOver = cr.getString(cr.getColumnIndex("status"));
				}
				cr.moveToNext();
			
			}
			return isOver;
		} catch (Exception e) {
			LogUtil.Error(TAG, "select queryMessages err ,sql: " + sql);
			return isOver;
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
		}
	}

	/**
	 * Inner class, so the constructor takes the file name and version from the owning DBHelper;
	 * the table-name constants are shared with the outer methods.
	 */
	class DatabaseHelper extends SQLiteOpenHelper {
		public static final String NEWS_INFO_TABLE = "t_news_info";

		public static final String GUESS_HISTORY_TABLE = "t_guess_history";
		public static final String GUESS_HISTORY_DETAILS_TABLE = "t_guess_history_details";

		public static final String BATTLE_HISTORY_TABLE = "t_battle_history";
		public static final String BATTLE_HISTORY_DETAILS_TABLE = "t_battle_history_details";


		DatabaseHelper(DBHelper owner, Context context) {
			super(context, owner.DB_NAME, null, owner.DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, and "if not exists" makes each
			// statement skip a table that is already present. If one statement throws, the catch
			// logs it and the tables after it are not created.
			LogUtil.Verbose(TAG, "DatabaseHelper:onCreate");
			String sql = null;

			try {
				// All columns are varchar, and SQLite accepts longer strings than the declared
				// sizes, so values are stored as given.
				sql = "create table if not exists "
						+ NEWS_INFO_TABLE
						+ "(msgid varchar(10) PRIMARY KEY,"
						+ "type varchar(10),"
						+ "name varchar(30),"
						+ "info varchar(300),"
						+ "createtime varchar(10),"
						+ "referuid varchar(50)," 
						+ "referuname varchar(50));";
				db.execSQL(sql);

				sql = "create table if not exists "
						+ BATTLE_HISTORY_TABLE
						+ "(battleid varchar(10) PRIMARY KEY,"
						+ "name varchar(50)," 
						+ "owner varchar(30)," 
						+ "remaintime varchar(10)," 
						+ "createtime varchar(50)," 
						+ "award varchar(20)," 
						+ "isover varchar(10),"
						+ "readed varchar(10));";
				db.execSQL(sql);

				// This table declares no primary key, so repeated participant rows are stored side
				// by side.
				sql = "create table if not exists "
						+ BATTLE_HISTORY_DETAILS_TABLE
						+ "(uid varchar(20),"
						+ "sex varchar(10)," 
						+ "nickname varchar(30)," 
						+ "imgurl varchar(100)," 
						+ "score varchar(20)," 
						+ "iswin varchar(10)," 
						+ "isapplybattle varchar(10),"
						+ "battleid varchar(30)," 
						+ "isapply varchar(10));";
				db.execSQL(sql);

				sql = "create table if not exists "
						+ GUESS_HISTORY_TABLE
						+ "(userguessid varchar(20) PRIMARY KEY,"
						+ "type varchar(10)," 
						+ "status varchar(30)," 
						+ "iswin varchar(10)," 
						+ "battlename varchar(30)," 
						+ "battleid varchar(10)," 
						+ "playName1 varchar(30)," 
						+ "playName2 varchar(30)," 
						+ "readed varchar(30)," 
						+ "playerNums varchar(10));";
				db.execSQL(sql);

			} catch (Exception ex) {
				LogUtil.Verbose(TAG, ex.toString());
			}
		}

		/**
		 * Empty: with DB_VERSION at 1 there is no upgrade step, and a raised version would leave
		 * existing tables unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
