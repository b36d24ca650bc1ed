/*
 * Singleton front for battle history storage that hands each request to its own AsyncTask, so the
 * database work stays off the calling thread. storeBattleDb starts a StoreBattleTask, which
 * inserts the given list through DBHelper and then calls its battle-id query in the background.
 * queryBattleDb starts a QueryBattleTask that holds the list view, adapter and context it was
 * given. Neither task passes a result back to the caller.
 */
package com.norvavel.pkgame.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public class HandleBattleDb {
	
	private static HandleBattleDb battleDb = null;
	
	boolean storeLocked = false;
	boolean queryLocked = false;
	
	private HandleBattleDb() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static HandleBattleDb getInstance() {
		if (battleDb == null) {
			battleDb = new HandleBattleDb();
		}
		return battleDb;
	}
	
	public void queryBattleDb(ListView listView,BaseAdapter adapter, Context context) {
		new QueryBattleTask(listView ,adapter,context).execute("do");
	}
	
	public void storeBattleDb(Context context, List battleList) {
			new StoreBattleTask(context).execute(battleList);
	}

	class QueryBattleTask extends AsyncTask<String, Void, List> {
		
		ListView listView = null;
		BaseAdapter adapter = null;
		Context context = null;
		
	    public QueryBattleTask(ListView listView, BaseAdapter adapter, Context context) {
			super();
			this.listView = listView;
			this.adapter = adapter;
			this.context = context;
		}

		protected List doInBackground(String ...args) {
			
			return null;
			
	    }

	    protected void onPostExecute( List  result) {
	    	super.onPostExecute(result);
	    }
	    
	}

	class StoreBattleTask extends AsyncTask<List, Void, List> {
		Context context = null;

		public StoreBattleTask(Context context) {
			super();
			this.context = context;
		}

		@Override
		protected List doInBackground(List... battleList) {
			// Only battleList[0] is read; storeBattleDb passes exactly one list.
			DBHelper dbHelper = DBHelper.getInstance(context);
			dbHelper.insertBattleHistory(battleList[0]);
			dbHelper.queryBattleHistoryDetailsBattleId();
			return null;
		}

		protected void onPostExecute(List result) {
			super.onPostExecute(result);
		}
	}
}
