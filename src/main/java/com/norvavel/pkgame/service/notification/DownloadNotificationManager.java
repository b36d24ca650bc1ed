/*
 * Posts and removes download notifications; tapping one opens DownloadManagerActivity with that
 * download's id and state. One Intent and one Notification are made in the constructor and reused
 * on every ShowNotification call, so a field a call doesn't set keeps the last call's value.
 */
package com.norvavel.pkgame.service.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class DownloadNotificationManager {
	private Intent m_Intent;
	private Context m_context;
	private NotificationManager m_NotiManager;
	private Notification m_Noti;
	
	
	
	public DownloadNotificationManager(Context context)
	{
		m_context = context;
		m_NotiManager =(NotificationManager)m_context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		m_Intent = new Intent(m_context,DownloadManagerActivity.class); 

	    m_Noti= new Notification();
	}

	/**
	 * Only the four handled states write extras; for any other type, such as DOWNLOAD_START, the
	 * intent keeps the previous call's extras. The id serves as both the notification id and the
	 * pending intent's request code.
	 */
	public void ShowNotification(int type,int iconid,String tickerText,String first,String second,int notificationId)
	{
		switch(type)
		{
		case DownloadManagerActivity.DOWNLOAD_ERROR:
			m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, notificationId);
	        m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE, DownloadManagerActivity.DOWNLOAD_ERROR);
			break;
			
		case DownloadManagerActivity.DOWNLOADING:
			m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, notificationId);
	        m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE, DownloadManagerActivity.DOWNLOADING);
			break;
			
		case DownloadManagerActivity.DOWNLOAD_FINASH:
			m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, notificationId);
	        m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE, DownloadManagerActivity.DOWNLOAD_FINASH);
			break;
			
		case DownloadManagerActivity.INSTALL_FINASH:
			m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, notificationId);
	        m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE, DownloadManagerActivity.INSTALL_FINASH);
			break;
		}
		
		
		// Distinct request codes give each notification id its own pending intent, and
		// FLAG_UPDATE_CURRENT replaces its extras with the current ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(m_context, notificationId, m_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
		// Auto-cancel removes the notification once it is tapped.
		m_Noti.flags = Notification.FLAG_AUTO_CANCEL;

    	m_Noti.icon=iconid;
    	// An empty or null ticker leaves the previous call's ticker on the shared notification.
    	if((tickerText != null) && (tickerText.length() != 0))
    	{
    		m_Noti.tickerText = tickerText;
    	}

    	
    	// first becomes the title and second the text.
    	m_Noti.setLatestEventInfo(m_context, first, second, pendingIntent);
	     
		// Posting again with the same id replaces the existing notification.
		m_NotiManager.notify(notificationId, m_Noti);
	}
	
	public void CancelNotification(int notificationid)
	{
		m_NotiManager.cancel(notificationid);
	}
	
}
