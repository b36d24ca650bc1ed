/*
 * Wraps a ProgressDialog that is created fresh on every show call and torn down by hide. The
 * default message comes from a string resource looked up by name in the constructor. setMessage
 * changes only what the next show() displays, not a dialog already on screen. Both show variants
 * make the dialog non-cancelable, so it stays up until hide() is called.
 */
package com.norvavel.pkgame.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

	public final static int STYLE_SPINNER = ProgressDialog.STYLE_SPINNER;
	public final static int STYLE_HORIZONTAL = ProgressDialog.STYLE_HORIZONTAL;

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String mMessage;

	public LoadingDialog(Context context) {
		this.mContext = context;
		// Throws if the "progress_text_message" string resource cannot be found, since
		// getIdentifier then returns 0.
		this.mMessage = mContext.getResources().getString(getResId("progress_text_message", "string"));
		
	}
	private int getResId(String rid,String resType){
		return mContext.getResources().getIdentifier(rid,resType, mContext.getPackageName());
	}

	/**
	 * Clearing the reference makes a second hide() a no-op.
	 */
	public void hide() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	/**
	 * Replaces the reference without dismissing a dialog that is already shown. Call hide() first,
	 * or the earlier dialog can no longer be dismissed through this class.
	 */
	public void show() {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage(mMessage);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * Sets no message. Progress runs from 0 to the max of 100.
	 */
	public void showHorizontal() {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMax(100);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

}
