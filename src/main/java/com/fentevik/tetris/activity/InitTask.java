/*
 * Does the startup work for the loading screen. On a worker thread it reads device IDs, warms up
 * SoundPlayer, loads items and levels into GameConstants, waits 1.5 s and asks the server for an
 * update. On the UI thread the reply picks the next screen: an update URL shows a dialog whose
 * listeners take over, and anything else opens HomeActivity.
 */
package com.fentevik.tetris.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.fentevik.tetris.data.AppUtils;
import com.fentevik.tetris.data.DeviceId;
import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.LevelParser;
import com.fentevik.tetris.data.ListHolder;
import com.fentevik.tetris.data.SoundPlayer;
import com.fentevik.tetris.data.XmlLoader;
import com.fentevik.tetris.vo.ItemVO;

/**
 * 读取设备ID数据、主程序初始数据后关闭画面
 */
final class InitTask extends AsyncTask<Context, Integer, HashMap> {

	private final LoadingActivity loadingActivity;

	InitTask(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	protected final HashMap doInBackground(Context... contexts) {
		try {
			GameConstants.message = DeviceId.getInstance(loadingActivity).getUid();
			// 初始化音效
			SoundPlayer.getInstance(loadingActivity);
			// contexts[0] is the LoadingActivity itself, passed by execute(this), so message and
			// title come from the same DeviceId instance.
			GameConstants.title = DeviceId.getInstance(contexts[0]).getUid();

			List pendingList = GameConstants.pendingList;
			// 读取道具
			ListHolder listHolder = ListHolder.getInstance();
			// The XML is parsed only when the holder's list is null or empty; later runs reuse the
			// cached items.
			if (listHolder.list == null || listHolder.list.size() == 0) {
				// 解析XML得到 ItemVO Array对象
				listHolder.list = (XmlLoader.parseXml("utensil.xml", ItemVO.class));
			}
			pendingList.addAll(listHolder.list);

			// 取得等级信息
			GameConstants.levelCache.putAll(LevelParser.loadLevels());
			// 沉睡线程

			Thread.sleep(1500);
		} catch (InterruptedException e) {
			// Only InterruptedException is caught here, and the update query below still runs
			// after it.
			e.printStackTrace();
		}
		// 检查更新
		ArrayList params = new ArrayList();
		loadingActivity.requestParam = new BasicNameValuePair("method", "Isw2.Game.Update");
		params.add(loadingActivity.requestParam);
		// 游戏类别
		loadingActivity.requestParam = new BasicNameValuePair("game", "tetris");
		params.add(loadingActivity.requestParam);

		loadingActivity.requestParam = new BasicNameValuePair("channel", GameConstants.appKey);
		params.add(loadingActivity.requestParam);

		// getVersionCode also stores the version name in GameConstants.version, which the update
		// dialog in onPostExecute shows.
		loadingActivity.requestParam = new BasicNameValuePair("version", loadingActivity.getVersionCode());
		params.add(loadingActivity.requestParam);

		loadingActivity.requestParam = new BasicNameValuePair("_type", "xml");
		params.add(loadingActivity.requestParam);

		// 获取服务器端的最新版本信息
		return AppUtils.queryServer(params);
	}

	@Override
	protected final void onPostExecute(HashMap resMap) {
		super.onPostExecute(resMap);
		boolean openHome = true;

		// A null map, a missing status, a status other than success (compared ignoring case) or an
		// empty url all fall through to opening HomeActivity.
		if (resMap != null) {

			if (resMap.get("status") != null) {
				if ("success".equalsIgnoreCase((String) resMap.get("status"))) {
					String url = (String) resMap.get("url");
					String mode = (String) resMap.get("mode");

					if (url != null && !"".equals(url)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(loadingActivity);
						builder.setTitle("更新").setMessage("火拼俄罗斯" + GameConstants.version + " for Android, 现在更新? \n")
								.setPositiveButton("确定", new UpdateConfirmListener(loadingActivity, url))
								.setNegativeButton("取消", new UpdateCancelListener(loadingActivity, mode)).show();
						// 有更新时由对话框决定后续画面
						openHome = false;
					}
				}
			}

		}

		if (openHome) {
			Intent intent = new Intent();
			intent.setClass(loadingActivity, HomeActivity.class);
			// 跳转到起始画面
			loadingActivity.startActivity(intent);
			// 销毁起始画面
			loadingActivity.finish();
		}
	}

}
