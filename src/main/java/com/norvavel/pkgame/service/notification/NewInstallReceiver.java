/*
 * Listens for package-added broadcasts and tells the observer when the new package is one this app
 * downloaded, matching its name against DownloadFileManager.m_InstallApkList.
 */
package com.norvavel.pkgame.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvavel.pkgame.service.download.DownloadFileManager;
import com.norvavel.pkgame.service.vo.DownloadFileInfo;

public class NewInstallReceiver extends BroadcastReceiver {
	
	private NewInstallObserver m_InstallObserver;
	
	/**
	 * With no no-argument constructor, this receiver can only be registered in code.
	 */
	public NewInstallReceiver(NewInstallObserver observer)
	{
		m_InstallObserver = observer;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
		{
			// Strip the "package:" prefix
			String packageName = intent.getDataString().substring(8);
			
			// The observer is called at most once per broadcast; packages not in the list are
			// ignored.
			for(int i=0;i<DownloadFileManager.m_InstallApkList.size();i++)
			{
				 if(packageName.equals(((DownloadFileInfo) DownloadFileManager.m_InstallApkList.get(i)).GetPackageName()))
				 {
					 m_InstallObserver.InstallSucceed(packageName);
					 return;
				 }
			}
			
		}
	}
}
