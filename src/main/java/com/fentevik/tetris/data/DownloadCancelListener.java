/*
 * Cancel-button handler for the download dialog: it cancels the task with interruption, dismisses
 * its dialog and finishes its activity.
 */
package com.fentevik.tetris.data;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
  final ApkDownloadTask task;

  DownloadCancelListener(ApkDownloadTask apkDownLoadTask)
  {
    task = apkDownLoadTask;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    task.cancel(true);
    task.progressDialog.dismiss();
    task.activity.finish();
  }
}
