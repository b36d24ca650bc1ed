/*
 * Holds six values for one file entry: a path, file name, icon name, package name, an int icon and
 * an int id.
 */
package com.norvavel.pkgame.service.vo;

public class DownloadFileInfo {
	private String m_Path;
	private String m_Name;
	private String m_IconName;
	private String m_PackageName;
	private int m_Icon;
	private int m_Id;

	/**
	 * The constructor is the only place these fields are set, since no setters exist, so changing
	 * a value means building a new instance.
	 */
	public DownloadFileInfo(String path, String filename, String iconname,
			String packagename, int icon, int id) {
		m_Path = path;
		m_Name = filename;
		m_IconName = iconname;
		m_PackageName = packagename;
		m_Icon = icon;
		m_Id = id;
	}

	public int GetIcon() {
		return m_Icon;
	}

	public String GetIconName() {
		return m_IconName;
	}

	public int GetId() {
		return m_Id;
	}

	public String GetName() {
		return m_Name;
	}

	public String GetPackageName() {
		return m_PackageName;
	}

	public String GetPath() {
		return m_Path;
	}
}
