/*
 * Tracks running HTTP downloads and the APKs waiting to be installed, and turns download events
 * into status-bar notifications. AddDownload and AddDownloadGoOn create an HttpDownload, which
 * starts at once and reports back through the HttpDownloadObserver methods here, keyed by the id
 * given at creation. On finish the entry moves from m_DownloadList to m_InstallApkList and the
 * installer is launched; the package-added receiver stays registered while that list is non-empty,
 * and InstallSucceed clears entries as packages appear. Both lists and the id counter are static,
 * so each new manager replaces the lists that all code sees.
 */
package com.norvavel.pkgame.service.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.norvavel.pkgame.service.notification.DownloadManagerActivity;
import com.norvavel.pkgame.service.notification.DownloadNotificationManager;
import com.norvavel.pkgame.service.notification.NewInstallObserver;
import com.norvavel.pkgame.service.notification.NewInstallReceiver;
import com.norvavel.pkgame.service.vo.DownloadFileInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileManager implements HttpDownloadObserver,NewInstallObserver{
	private DownloadNotificationManager m_DownloadNtfManager;
	/**
	 * Holds the HttpDownload objects still running; its size is what limits new downloads to
	 * m_DFMax.
	 */
	public static List m_DownloadList;
	public static List m_InstallApkList;//需要安装的APK
	/**
	 * Shared across instances and never reset, so download ids keep rising: the first download
	 * gets 1, the next 2, and so on.
	 */
	private static int m_counter = 0;
	private NewInstallReceiver m_NewInstallReceiver;
	private IntentFilter installFilter;
	
	private Context m_context;
	private final int m_DFMax = 2;//下载管理器最大同时下载数量
	
	public DownloadFileManager(Context context){
		m_context = context;
		m_DownloadNtfManager = new DownloadNotificationManager(m_context);
		m_DownloadList = new ArrayList();
		m_InstallApkList = new ArrayList();
		//安装完成广播接收者
		m_NewInstallReceiver = new NewInstallReceiver(this);
		//安装完成事件过滤器
		installFilter = new IntentFilter();
        // The filter matches the system broadcast for a newly installed package, whose data URI
        // uses the package scheme.
        installFilter.addAction("android.intent.action.PACKAGE_ADDED");
        installFilter.addDataScheme("package");
	} 
	/**
	 * 添加下载
	 * @param srcFile 源文件
	 * @param path 文件路径
	 * @param name 文件名称
	 * @param packageName 安装包名
	 * @param iconName APP名字
	 * @param observer 下载管理器的回调函数
	 * @param observerInt 下载管理器页的回调参数int
	 */
	public boolean AddDownload(String srcFile, String path,String name,String packageName,String iconName,DownloadFileManagerObserver observer,int observerInt){
		boolean added = false;
		
		// Returns false without starting anything when two downloads are already running, or when
		// a running one has the same path and name; with one download already writing to the same
		// folder and file, the loop returns false.
		if (m_DownloadList.size() < m_DFMax) {
			for (int k = 0; k < m_DownloadList.size(); k++) {
				DownloadFileInfo downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(k)).GetDownloadFileInfo();
				if ((downloadFileInfoTmp.GetPath().equals(path)) && (downloadFileInfoTmp.GetName().equals(name))){
					return added;
				}
			}
			
			// Incremented before use; the id also keys the notification and is the Id passed back
			// in every observer callback for this download.
			m_counter += 1;
			int iconId = getRes(m_context, "drawable", "icon");	
			DownloadFileInfo downloadFileInfo = new DownloadFileInfo(path, name,packageName,iconName, iconId, m_counter);
	    	// HttpDownload starts its own thread in its constructor, so the transfer is already
	    	// under way when it is added to the list; false means a fresh download that deletes
	    	// any existing file first.
	    	HttpDownload downloadFile = new HttpDownload(srcFile, downloadFileInfo, this,false,observer,observerInt);
	    	m_DownloadList.add(downloadFile);
			added = true;
		}                     
		return added;
	}
	/**
	 * 添加下载，断点续传
	 * @param srcFile 源文件
	 * @param path 文件路径
	 * @param name 文件名称
	 * @param packageName 安装包名
	 * @param iconName APP名字
	 * @param observer 下载管理器的回调函数
	 * @param observerInt 下载管理器页的回调参数int
	 */
	public boolean AddDownloadGoOn(String srcFile, String path,String name,String packageName,String iconName,DownloadFileManagerObserver observer,int observerInt){
		// Same as AddDownload except the HttpDownload is created in resume mode, which keeps a
		// partial file and asks the server for the rest.
		boolean added = false;
		
		if (m_DownloadList.size() < m_DFMax) {
			for (int k = 0; k < m_DownloadList.size(); k++) {
				DownloadFileInfo downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(k)).GetDownloadFileInfo();
				
				if ((downloadFileInfoTmp.GetPath().equals(path)) && (downloadFileInfoTmp.GetName().equals(name))){
					return added;
				}
			}
			
			m_counter += 1;
			int iconId = getRes(m_context, "drawable", "icon");	
			DownloadFileInfo downloadFileInfo = new DownloadFileInfo(path, name,packageName,iconName, iconId, m_counter);
	    	HttpDownload downloadFile = new HttpDownload(srcFile, downloadFileInfo, this,true,observer,observerInt);
	    	m_DownloadList.add(downloadFile);
			added = true;
		}                     
		return added;
	}
	//下载取消
	@Override
	public void DownloadCancel(int Id) 
	{
		//取消广播
		m_DownloadNtfManager.CancelNotification(Id);
	}

	@Override
	public void DownloadError(int Id,String error) 
	{
		DownloadFileInfo downloadFileInfoTmp = null;
    	for (int downItem = 0; downItem < m_DownloadList.size(); downItem++) 
    	{
			// Ids are unique within a run, so the first match is the only one; removing it frees a
			// slot for AddDownload.
			if (((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo().GetId() == Id)
			{
				downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo();
				//从列表中删除内容
				m_DownloadList.remove(downItem);
				break;
			 }
    	}
    	//已取消(已从列表删除)的下载不再提示
    	if (downloadFileInfoTmp == null)
    		return;
    	//取消广播
    	m_DownloadNtfManager.CancelNotification(Id);
    	//出错广播
    	m_DownloadNtfManager.ShowNotification(DownloadManagerActivity.DOWNLOAD_ERROR,downloadFileInfoTmp.GetIcon(), "下载失败！请重新下载", downloadFileInfoTmp.GetIconName(), "下载失败！请重新下载",Id);
	}
	
	//下载完成
	@Override
	public void DownloadFinish(int Id) 
	{
		// The info looked up here is used by every step below, so the id must still be in
		// m_DownloadList when this runs.
		DownloadFileInfo downloadFileInfoTmp = null;
    	for (int downItem = 0; downItem < m_DownloadList.size(); downItem++) 
    	{
			if (((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo().GetId() == Id)
			{
				downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo();
				//从列表中删除内容
				m_DownloadList.remove(downItem);
				break;
			 }
    	}
    	
    	//删除之前为安装完成的相同任务
    	for (int installItem = 0; installItem < m_InstallApkList.size(); installItem++) 
    	{
    		// An older finished download of the same package has its notification cancelled and
    		// its entry dropped, so only the newest APK per package waits for install; if that
    		// empties the list, the receiver is unregistered and then registered again below.
    		if (((DownloadFileInfo)m_InstallApkList.get(installItem)).GetPackageName().equals(downloadFileInfoTmp.GetPackageName()))
    		{
    			m_DownloadNtfManager.CancelNotification(((DownloadFileInfo)m_InstallApkList.get(installItem)).GetId());
    			m_InstallApkList.remove(installItem);
    			if(m_InstallApkList.size() == 0)
    				m_context.unregisterReceiver(m_NewInstallReceiver);
    		}
    	}
    	//添加安装广播
    	m_DownloadNtfManager.ShowNotification(DownloadManagerActivity.DOWNLOAD_FINASH,downloadFileInfoTmp.GetIcon(), "下载完成！点击安装", downloadFileInfoTmp.GetIconName(), "下载完成！点击安装",Id);
    	//安装完成广播接收启动
    	if(m_InstallApkList.size() == 0)
    		m_context.registerReceiver(m_NewInstallReceiver,installFilter);
    	// The receiver was registered just above only when the list was empty, so one registration
    	// covers the whole time any APK is pending.
    	m_InstallApkList.add(downloadFileInfoTmp);
    	
    	//下载完成开始安装
    	InstallApk(downloadFileInfoTmp.GetPath() +downloadFileInfoTmp.GetName());
	}

	//开始下载
	@Override
	public void DownloadStart(int Id) 
	{
		DownloadFileInfo downloadFileInfoTmp = null;
    	for (int downItem = 0; downItem < m_DownloadList.size(); downItem++) 
    	{
			if (((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo().GetId() == Id)
			{
				downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo();
				
				break;
			 }
    	}
    	
    	if(downloadFileInfoTmp != null)
    		m_DownloadNtfManager.ShowNotification(DownloadManagerActivity.DOWNLOAD_START,downloadFileInfoTmp.GetIcon(), "下载提示："+downloadFileInfoTmp.GetIconName(), downloadFileInfoTmp.GetIconName(), "开始下载",Id);
    	
	}
	
	public int GetDownloadThreadMax() 
	{
		return m_DFMax;
	}
	public void InstallApk(String file)
	{
		File apkfile = new File(file);
        // Nothing happens if the file is gone, so tapping the notification of a removed APK does
        // nothing.
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        String command = "chmod 755 " + file;
        try
        {
            // Gives all users read and execute permission on the file; a failure is only printed
            // and the install is still attempted.
            Runtime.getRuntime().exec(command);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        Intent i = new Intent();
        // Needed because m_context may not be an Activity, and a non-Activity context cannot start
        // an activity without a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type makes the system open its package installer for this
        // file.
        i.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
        
        m_context.startActivity(i);
	}
	public void InstallApkOnNotification(int Id)
	{
		// Finds the pending APK by the notification's id and opens its installer again; an unknown
		// id does nothing.
		for (int downItem = 0; downItem < m_InstallApkList.size(); downItem++) 
    	{
			if (((DownloadFileInfo)m_InstallApkList.get(downItem)).GetId() == Id)
			{
				InstallApk(((DownloadFileInfo)m_InstallApkList.get(downItem)).GetPath() +
    					((DownloadFileInfo)m_InstallApkList.get(downItem)).GetName());
				break;
			 }
    	}
	}
	//安装完成
	@Override
	public void InstallSucceed(String packageName) {
		// Only the first entry with the installed package name is removed, which matches
		// DownloadFinish keeping one entry per package.
		for (int installItem = 0; installItem < m_InstallApkList.size(); installItem++) 
    	{
    		if (((DownloadFileInfo)m_InstallApkList.get(installItem)).GetPackageName().equals(packageName))
    		{
    			m_DownloadNtfManager.CancelNotification(((DownloadFileInfo)m_InstallApkList.get(installItem)).GetId());
    			m_InstallApkList.remove(installItem);
    			break;
    		}
    	}
		// Unregisters once nothing is pending, pairing with the registration in DownloadFinish.
		if(m_InstallApkList.size() == 0)
			m_context.unregisterReceiver(m_NewInstallReceiver);
	}
	//下载中进度
	@Override
	public void ProgressDownload(int Id, int percentage) 
	{
		DownloadFileInfo downloadFileInfoTmp = null;
    	for (int downItem = 0; downItem < m_DownloadList.size(); downItem++) 
    	{
			if (((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo().GetId() == Id)
			{
				downloadFileInfoTmp = ((HttpDownload)m_DownloadList.get(downItem)).GetDownloadFileInfo();
				break;
			 }
    	}
    	
    	// The download id doubles as the notification id, so each update replaces the same
    	// notification, showing 42% when percentage is 42.
    	if(downloadFileInfoTmp != null)
    		m_DownloadNtfManager.ShowNotification(DownloadManagerActivity.DOWNLOADING,downloadFileInfoTmp.GetIcon(), "", downloadFileInfoTmp.GetIconName(), "正在下载，已下载"+percentage+"%",Id);
	}
	
	public int getRes(Context ctx,String resourceType,String resourceName)
    {
        try
        {
            final String packageName = ctx.getPackageName();
            // Builds the name of the app's generated resource class: package p and type drawable
            // give p.R$drawable.
            final Class<?> resourceClass = Class.forName(packageName + ".R" + "$" + resourceType);
            final Field field = resourceClass.getField(resourceName);
            final Object object = resourceClass.newInstance();
            field.get(object);
            // Resource ids are static int fields, so the value is read with a null instance.
            return field.getInt(null);
        }
        catch (ClassNotFoundException | SecurityException | NoSuchFieldException
                | IllegalArgumentException | IllegalAccessException
                | InstantiationException e)
        {
        }
        // Reached when the class or field is missing or cannot be read, so a missing icon resource
        // yields id 0.
        return 0;
    }
}
