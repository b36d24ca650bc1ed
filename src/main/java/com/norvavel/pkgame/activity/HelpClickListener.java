/*
 * Opens a help dialog when clicked, built by YingzhanDialogViewLayout from three fixed rule lines
 * and one acknowledgement button. The dialog takes the PKGameDialog style, looked up by name, and
 * its button closes it through CloseDialogListener. Its window is sized to the screen width less a
 * margin before it is shown.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;

class HelpClickListener implements View.OnClickListener {
	final InviteGauntletActivity activity;

	HelpClickListener(final InviteGauntletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		String btnTexts[]={"我知道了"};
		final String helpTexts[]=new String[]{
				"1.获胜奖励=应战消耗*参战选手人数 ",
				"2.每邀请一个好友可赚取200豆",
				"3.每个战局最多邀请6个好友"				
		};
		// The style id is resolved at run time from its name, and getIdentifier returns 0 when no
		// such style exists in the package.
		final Dialog dialog=new Dialog(activity,activity.getApplication().
				getResources().getIdentifier("PKGameDialog", "style", activity.getApplication().getPackageName()));
		View view= new YingzhanDialogViewLayout(activity,2,"帮助",btnTexts,new CloseDialogListener(this, dialog), 
				new EmptyClickListener(this),helpTexts).CreateView();
				dialog.setContentView(view);
		DisplayMetrics dm=new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;   
		WindowManager.LayoutParams lp= dialog.getWindow().getAttributes();
		// Dialog width is the screen width minus 40 times the density: at 1.5 the margin is 60px.
		lp.width = width -(int) (activity.getResources().getDisplayMetrics().density * 40);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}
}
