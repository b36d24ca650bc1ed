/*
 * Downloads one file from a URL string in the background and saves it under external storage in
 * pantry/apk. It then either hands the file to the package installer, or shows an error and
 * returns to HomeActivity. onPreExecute builds the progress dialog, doInBackground streams the
 * bytes and publishes percentages, onProgressUpdate passes them to the dialog, and onPostExecute
 * closes the dialog and picks the outcome. errorMessageId is the only signal from the worker
 * thread to onPostExecute, and zero means success.
 */
package com.fentevik.tetris.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.fentevik.tetris.R;
import com.fentevik.tetris.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 异步下载远程apk
 * 
 */
public final class ApkDownloadTask extends AsyncTask<String, Integer, File>
{

  /**
   * Stays 0 unless downloadApk catches an exception; it then holds the id that the failure toast
   * shows.
   */
  private int errorMessageId;

  Activity activity;

  public ApkDownloadTask(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Created in onPreExecute, so it is null until execute() runs; it is package-private so
   * DownloadCancelListener can dismiss it.
   */
  ProgressDialog progressDialog;

  /**
   * Only params[0] is read. The method returns the target File even when the copy failed partway,
   * which is why onPostExecute also checks errorMessageId; it returns null only when an exception
   * comes before the path is built.
   */
  private File downloadApk(String... params)
  {
    File file = null;
    InputStream in = null;
    FileOutputStream out = null;
    try
    {
      String url = params[0];
      URL conurl = new URL(params[0]);
      URLConnection conn = conurl.openConnection();
      conn.setConnectTimeout(30 * 1000);
      conn.connect();
      // 此处为获取下载文件的大小做准备
      // 文件的大小
      int filesize = conn.getContentLength();
      // 当前进度
      int len = 0;
      // 得到输入流
      in = conn.getInputStream();
      // 获取字节数组
      byte[] buffer = new byte[1024];
      // 判断文件目录是否存在
      file = new File(Environment.getExternalStorageDirectory()
          + "/pantry/apk/"
          + url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
          + "."
          + url.substring(url.lastIndexOf(".") + 1, url.length())
              .toLowerCase());
      // The name keeps the last URL segment and lowercases only its extension, so a URL ending in
      // /Game.APK is saved as pantry/apk/Game.apk. An existing file is deleted, and
      // FileOutputStream recreates it, so every download starts from an empty file.
      if (!file.exists())
      {
        File fileParent = file.getParentFile();
        if (!fileParent.exists())
        {
          fileParent.mkdirs();
        }
        try
        {
          file.createNewFile();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        file.delete();
      }
      out = new FileOutputStream(file);
      int current = 0;
      while (true)
      {
        current = in.read(buffer);
        // At end of stream read returns -1, and a percentage is still published before the loop
        // exits. The percentage is len/filesize*100 + 1, so 512 of 1024 bytes publishes 51.
        len += current;
        // 通过线程通知主线程下载进度
        this.publishProgress((int) (((float) len / filesize) * 100 + 1));
        // A cancel(true) also stops the loop, leaving a partial file; the streams are still closed
        // in finally.
        if (current <= 0 || isCancelled())
        {
          break;
        }
        out.write(buffer, 0, current);
      }
    }
    catch (SocketTimeoutException e)
    {
      // SocketTimeoutException is an IOException, so it must be caught first to get its own
      // message.
      errorMessageId = R.string.net_state_timeout;
    }
    catch (IOException e)
    {
      errorMessageId = R.string.net_download_url_err;

    }
    catch (Exception e)
    {
      errorMessageId = R.string.net_state_error;
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return file;
  }

  @Override
  protected final File doInBackground(String... params)
  {
    return downloadApk(params);
  }

  @Override
  protected final void onPostExecute(File result)
  {
    super.onPostExecute(result);
    // 关闭下载进度条
    progressDialog.dismiss();

    // A partial file with a recorded error takes the error branch.
    if (result != null && errorMessageId == 0)
    {
      // 新建一个安装apk的意图,并运行该意图
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(android.content.Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(result),
          "application/vnd.android.package-archive");

      activity.startActivity(intent);
      activity.finish();
    }
    else
    {
      int errorMessageIdTemp = errorMessageId;
      // Remaps the codes 2001, 3001 and 4001 to string resources; any other value is used as is.
      switch (errorMessageId)
      {
        case 2001:
          errorMessageIdTemp = R.string.net_state_timeout;
          break;
        case 3001:
          errorMessageIdTemp = R.string.net_state_error;
          break;
        case 4001:
          errorMessageIdTemp = R.string.net_state_other;
          break;
        default:
          break;
      }
      try
      {
        // The catch keeps the return to HomeActivity running if the id cannot be resolved.
        Toast
            .makeText(activity, activity.getString(errorMessageIdTemp),
                Toast.LENGTH_LONG).show();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // 调向主界面
      Intent intent = new Intent();
      intent.setClass(activity, HomeActivity.class);
      activity.startActivity(intent);
      activity.finish();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    // Runs on the UI thread before doInBackground, so the dialog exists before any progress
    // update.
    progressDialog = new ProgressDialog(activity);
    progressDialog.setTitle("正在下载,请稍后...");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setButton("取消", new DownloadCancelListener(this));
    progressDialog.show();
  }

  @Override
  protected final void onProgressUpdate(Integer... values)
  {
    super.onProgressUpdate(values);
    // 跟新下载进度
    progressDialog.setProgress(values[0]);
  }
}
