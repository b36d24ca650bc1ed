/*
 * Turns a battery broadcast into an English sentence about the battery's health, charging status
 * and percentage level, built up in a local StringBuilder.
 */
package com.norvavel.pkgame.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryStateChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder sb = new StringBuilder();
		int rawlevel = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		int status = intent.getIntExtra("status", -1);
		int health = intent.getIntExtra("health", -1);
		int level = -1;
		// The percentage is computed only when both extras are valid; for example, level 45 on
		// scale 50 gives 90, while a missing extra leaves -1.
		if (rawlevel >= 0 && scale > 0) {
			level = (rawlevel * 100) / scale;
		}
		sb.append("The phone");
		// Overheating takes precedence over every status case.
		if (BatteryManager.BATTERY_HEALTH_OVERHEAT == health) {
			sb.append("'s battery feels very hot!");
		} else {
			switch (status) {
			case BatteryManager.BATTERY_STATUS_UNKNOWN:
				sb.append(" has no battery.");
				break;
			case BatteryManager.BATTERY_STATUS_CHARGING:
				sb.append("'s battery");
				// Up to 33 counts as low, 34 to 84 as charging, and above 84 as nearly full; a
				// level of -1 lands in the low branch.
				if (level <= 33) {
					sb
							.append(" is charging, battery level is low["
									+ level + "]");
				} else if (level <= 84) {
					sb.append(" is charging.[" + level + "]");
				} else {
					sb.append(" will be fully charged.");
				}
				break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				// Discharging and not-charging share this text; a level of -1 reaches the last
				// branch, since it is neither 0 nor in 1 to 33.
				if (level == 0) {
					sb.append(" needs charging right away.");
				} else if (level > 0 && level <= 33) {
					sb.append(" is about ready to be recharged, battery level is low["
							+ level + "]");
				} else {
					sb.append("'s battery level is[" + level + "]");
				}
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				sb.append(" is fully charged.");
				break;
			default:
				sb.append("'s battery is indescribable!");
				break;
			}
		}
		sb.append(' ');
	}
}
