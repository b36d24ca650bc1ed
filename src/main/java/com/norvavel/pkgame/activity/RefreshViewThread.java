/*
 * Waits animationDuration so the page slide can finish, then sends a what-1 message carrying the
 * page index to GuessActivity's handler, which rebuilds the pages on the UI thread.
 */
package com.norvavel.pkgame.activity;

import android.os.Bundle;
import android.os.Message;

class RefreshViewThread extends Thread{
	
	int currentViewIndex ;
	final GuessActivity activity;
	
	public RefreshViewThread(GuessActivity activity,int currentViewIndex){
		this.activity = activity;
		this.currentViewIndex = currentViewIndex;
	}
	public void run(){
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("index", currentViewIndex);
		msg.setData(bundle);
		msg.what=1;
		try {
			this.sleep(activity.animationDuration);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(msg);
	}
};
