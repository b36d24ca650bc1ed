/*
 * Pauses the game and shows the quit prompt when the phone starts ringing. The idle and off-hook
 * states are ignored.
 */
package com.fentevik.tetris.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 *手机电话监听处理类
 */
final class GamePhoneStateListener extends PhoneStateListener {

	private final GameActivity gameActivity;

	GamePhoneStateListener(GameActivity newActivity) {
		gameActivity = newActivity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// Only ringing reacts. Answering the call (off-hook) or hanging up (idle) does nothing
			// more here.
			Log.i("listerPhoneState", "有电话进来");
			gameActivity.pauseAndShowQuit();
			break;
		default:
			// 无处理
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
