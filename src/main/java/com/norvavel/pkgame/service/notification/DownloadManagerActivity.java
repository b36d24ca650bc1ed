/*
 * A translucent screen, opened from a download notification, that reads a download id and a state
 * from the launching intent and acts on them. For an unfinished download it asks whether to keep
 * going; on giving up it cancels the matching HttpDownload and removes it from the shared
 * DownloadFileManager.m_DownloadList. For a finished download it finds the matching entry in
 * DownloadFileManager.m_InstallApkList and hands that APK to the system installer through
 * InstallApk. Every path ends in finish(), and for the dialog that happens only once a button is
 * pressed.
 */
package com.norvavel.pkgame.service.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norvavel.pkgame.service.download.DownloadFileManager;
import com.norvavel.pkgame.service.download.HttpDownload;
import com.norvavel.pkgame.service.vo.DownloadFileInfo;

import java.io.File;

public class DownloadManagerActivity extends Activity{
	
	/**
	 * Set from the intent in onCreate; any value outside the handled states, including the -1
	 * default, closes the activity at once.
	 */
	private int m_DownloadType;
	/**
	 * Matched by id against the download and install entries; -1 when the intent carries none.
	 */
	int m_DownloadId;
	private AlertDialog dialog; 
	
	/**
	 * Intent extra keys that DownloadNotificationManager writes; the int values below are the
	 * states carried under DOWNLOAD_TYPE.
	 */
	public static final String DOWNLOAD_INTENT_ID="DownloadIntentId";
	public static final String DOWNLOAD_TYPE="DonwloadType";
	public static final int DOWNLOAD_START=0;
	public static final int DOWNLOADING=1;
	public static final int DOWNLOAD_FINASH=2;
	public static final int INSTALL_FINASH=3;
	public static final int DOWNLOAD_ERROR=4;
	
	public void SetDownloadType(int downloadType)
	{
		m_DownloadType = downloadType;
	}
	
	public int GetDownloadType()
	{
		return m_DownloadType;
	}
	
	public void InstallApk(String apkPath)
	{
		File apkFile = new File(apkPath);
		
		// Returns quietly when no file exists at the given full path.
		if(!apkFile.exists())
		{
			return ;
		}
		
		// Sets mode 755 on the file; the command is started but not waited for, and a failure is
		// only printed while the install still goes ahead.
		String[] chmodCommand = new String[] { "chmod", "755", apkFile.getAbsolutePath() };
		try {
			Runtime.getRuntime().exec(chmodCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Intent installIntent = new Intent(); 
		   installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		   installIntent.setAction("android.intent.action.VIEW");  
		   installIntent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");  
		   startActivity(installIntent);
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
	    
			// The theme is set before super.onCreate so the translucent, untitled style applies to
			// the window.
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
			super.onCreate(savedInstanceState); 
			
		    Intent intent = getIntent();  
		    m_DownloadId = intent.getIntExtra(DOWNLOAD_INTENT_ID,-1);  
		    m_DownloadType = intent.getIntExtra(DOWNLOAD_TYPE, -1);
		    
		    switch(m_DownloadType)
		    {
		    case DOWNLOADING:
		    	dialog= new AlertDialog.Builder(this)
		    	.setTitle("下载提示")
		    	.setMessage("下载未完成, 要继续吗？")
		    	.create();
		    	
		    	dialog.setButton("放弃下载",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try
						{
							// Cancels and removes the first download with this id, then returns at
							// once, so removing inside the loop never skips an entry. No match, or
							// any exception, still closes the activity.
							for(int i=0;i<DownloadFileManager.m_DownloadList.size();i++)
							{
								if(((HttpDownload) DownloadFileManager.m_DownloadList.get(i)).GetDownloadFileInfo().GetId() == m_DownloadId)
								{
									((HttpDownload) DownloadFileManager.m_DownloadList.get(i)).CancelDownload();
									DownloadFileManager.m_DownloadList.remove(i);
									DownloadManagerActivity.this.finish();
									return;
								}
							}
							DownloadManagerActivity.this.finish();
						}catch (Exception e) {
							DownloadManagerActivity.this.finish();
							e.printStackTrace();
						}
					}
				});
		    	
		    	// The second button only closes the dialog and the activity, leaving the download
		    	// running.
		    	dialog.setButton2("继续下载",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					    DownloadManagerActivity.this.finish();
					}
				});
		    	
		    	dialog.show();
		    	
		    	
		    	break;
		    case DOWNLOAD_FINASH:
		    	
		    	for(int i=0; i<DownloadFileManager.m_InstallApkList.size();i++)
		    	{
		    		if(((DownloadFileInfo) DownloadFileManager.m_InstallApkList.get(i)).GetId() == m_DownloadId)
		    		{
		    			// Path and name are joined with no separator added, so stored paths must
		    			// end in one; only the first matching entry is installed.
		    			InstallApk(((DownloadFileInfo) DownloadFileManager.m_InstallApkList.get(i)).GetPath()+((DownloadFileInfo) DownloadFileManager.m_InstallApkList.get(i)).GetName());
		    			
		    			break;
		    		}
		    	}
		    	
		    	DownloadManagerActivity.this.finish();
		    	
		    	break;
		    	
		    // States with no action, DOWNLOAD_START among them, close the activity right away.
		    case INSTALL_FINASH:
		    case DOWNLOAD_ERROR:
		    default:
		    	finish();
		    	break;
		    	 
		    }
		   
	} 
}
