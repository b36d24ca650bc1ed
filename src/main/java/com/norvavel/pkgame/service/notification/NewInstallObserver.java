/*
 * Callback that receives the package name once a downloaded APK has installed.
 */
package com.norvavel.pkgame.service.notification;

public interface NewInstallObserver 
{
	public void InstallSucceed(String packageName);
}
