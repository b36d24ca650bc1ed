/*
 * Flashes eliminated rows off the UI thread, then removes them and resolves rewards on the UI
 * thread. The input map must hold an int[] under "mark" and an Integer under "count", with count
 * no larger than the length of mark.
 */
package com.fentevik.tetris.component;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

final class MarkTask extends AsyncTask<HashMap, HashMap, HashMap> {
	final GameScreen screen;
	
	MarkTask(GameScreen screen){
		this.screen = screen;
	}
	
	// flashes the marked rows three times before they are removed
	@Override
	protected final HashMap doInBackground(HashMap... params) {
		HashMap paramsMap = params[0];
		int[] mark = (int[]) paramsMap.get("mark");
		int count = (Integer) paramsMap.get("count");
		// repeat is flipped before use, so the three passes set false, true, false.
		boolean repeat = true;
		for (int k = 0; k < 3; k++) {
			try {
				if (repeat) {
					repeat = false;
				} else {
					repeat = true;
				}
				Log.i("setGridViewsBg", "count:" + count);
				for (int i = 0; i < count; i++) {
					GameScreen.setGridViewBg(mark[i], repeat);
				}
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Returning the input map lets onPostExecute, which runs on the UI thread, read the same
		// mark and count that were flashed.
		return paramsMap;
	}

	@Override
	protected final void onPostExecute(HashMap result) {
		super.onPostExecute(result);
		int count = (Integer) result.get("count");
		int[] mark = (int[]) result.get("mark");
		for (int i = 0; i < count; ++i) {
			GameScreen.removeRow(mark[i] + i);
		}
		if (screen.gameListener != null) {
			screen.gameListener.onRowsEliminated();
		}
		GameScreen.resolveRewards(screen.context);
		if (screen.gameListener != null) {
			screen.gameListener.onRewardsResolved();
		}
	}
}
