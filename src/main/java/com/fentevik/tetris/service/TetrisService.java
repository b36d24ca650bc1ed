/*
 * Background-music service that plays a looping track from the app assets. onCreate builds and
 * prepares the player and stores it in the static field. The static pause and stop and the
 * instance play all share that field. play starts the track only when the "setting_bg_voice"
 * setting is on. stop prepares the player again, so a later play can restart it.
 */
package com.fentevik.tetris.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.fentevik.tetris.data.AppUtils;

import java.io.IOException;

public class TetrisService extends Service {
	/**
	 * Static so that ServiceBinder can call stop and pause without the instance; each onCreate
	 * replaces it.
	 */
	public static MediaPlayer player = null;

	private MediaPlayer createPlayer(String fileName) {
		MediaPlayer mp = new MediaPlayer();
		mp.reset();
		AssetFileDescriptor afd = null;
		try {
			afd = getAssets().openFd(fileName);
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// Prepared at once, so that play's start right after creation finds it ready.
			mp.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(afd!=null){
				try {
					// Closing the descriptor after setDataSource is fine, since the player already
					// holds its data source.
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mp;
	}

	public static void pause() {
		Log.i("MediaService", "暂停");
		if ((player != null) && (player.isPlaying()))
			player.pause();
	}

	public static void stop() {
		Log.i("MediaService", "停止");
		// Acts only while playing, so a paused player stays paused rather than being stopped.
		if ((player != null) && (player.isPlaying())) {
			player.stop();
			// A stopped player starts again only once it is prepared anew.
			try {
				player.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void play() {
		// Does nothing while the setting is off or before onCreate has made the player.
		if ((player != null)
				&& (AppUtils.getBooleanSetting(this, "setting_bg_voice")))
		{
			Log.i("MediaService", "播放");
			try {
				player.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("MediaService", "绑定");
		return new ServiceBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = createPlayer("game_bg_music.mp3");
		player.setLooping(true);
		Log.i("MediaService", "创建");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only stops playback; the player object remains in the static field.
		stop();
		Log.i("MediaService", "退出");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		play();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("MediaService", "解绑");
		return super.onUnbind(intent);
	}
}
