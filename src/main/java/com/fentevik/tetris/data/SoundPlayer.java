/*
 * Plays the game's six short sound effects through one lazily built SoundPool, honouring the
 * setting_game_music preference.
 */
package com.fentevik.tetris.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.fentevik.tetris.R;

import java.util.HashMap;

/**
 * 音频播放器
 */
public final class SoundPlayer {
    
    private SoundPool soundPool = null;
    private HashMap soundIds = null;
    private static SoundPlayer instance  = null;
    private static Context appContext = null;
    
    private SoundPlayer()
    {
    	// Allows up to 7 streams at once. soundIds maps each raw resource id to the id returned by
    	// load, so playSound accepts only these six resources.
    	soundPool = new SoundPool(7, AudioManager.STREAM_SYSTEM, 100);
    	soundIds = new HashMap();
    	soundIds.put(R.raw.over, soundPool.load(appContext, R.raw.over, 1));
    	soundIds.put(R.raw.dropping, soundPool.load(appContext, R.raw.dropping, 1));
    	soundIds.put(R.raw.start, soundPool.load(appContext, R.raw.start, 1));
    	soundIds.put(R.raw.delete2, soundPool.load(appContext, R.raw.delete2, 1));
    	soundIds.put(R.raw.delete3, soundPool.load(appContext, R.raw.delete3, 1));
    	soundIds.put(R.raw.delete4, soundPool.load(appContext, R.raw.delete4, 1));
    }
    
    public static SoundPlayer getInstance(Context context)
    {
    	// Stored before the null check because the constructor loads the sounds from appContext;
    	// each later call replaces the context used by playSound.
    	appContext = context;
    	if(instance == null)
    	{
    		// The lock is the caller's context, so callers with different contexts do not exclude
    		// each other.
    		synchronized(context)
    		{
    			if(instance == null)
    				instance = new SoundPlayer();
    		}
    	}
    	return instance;
    }
    
    public final void playSound(int resId)
    {
    	if(AppUtils.getBooleanSetting(appContext, "setting_game_music"))
    	{
    		AudioManager audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
    		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume is the music stream's level as a fraction: level 5 of 15 plays at about 0.33
            // on both channels.
            float volume = curVolume/maxVolume;
    		int id  = soundPool.play(((Integer)soundIds.get(resId)).intValue(), volume, volume, 1, 0, 1);
    		Log.e("SoundPool",id+"");
    	}
    }
}
