/*
 * Handles the update dialog's confirm button. It dismisses the dialog and, if external storage is
 * mounted, downloads the APK from apkUrl with ApkDownloadTask; otherwise it shows a toast and
 * finishes the loading screen.
 */
package com.fentevik.tetris.activity;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.fentevik.tetris.data.ApkDownloadTask;

/**
 * 更新确定监听类
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	private final String apkUrl;
	
	private final LoadingActivity loadingActivity;

	UpdateConfirmListener(LoadingActivity loadingActivity, String url) {
		this.loadingActivity = loadingActivity;
		apkUrl = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// 关闭对话框
		dialog.dismiss();
		// 判断是否存在SD卡
		String sdStatus = Environment.getExternalStorageState();
		// Any state other than MEDIA_MOUNTED, including a read-only mount, counts as no SD card.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(loadingActivity, "sd卡不存在", Toast.LENGTH_LONG).show();
			// 退出游戏
			loadingActivity.finish();
		} else {
			// 下载并安装客户端
			new ApkDownloadTask(loadingActivity).execute(apkUrl);
		}
	}
}
