/*
 * Returns the platform's Apis singleton, and init fills the shared level cache from LevelParser
 * only while it is empty, so repeated calls never reload levels.
 */
package com.fentevik.tetris.app;

import com.fentevik.tetris.data.GameConstants;
import com.fentevik.tetris.data.LevelParser;
import com.norvavel.pkgame.Apis;

/**
 * 应用初始化。应用单例即平台的 Apis（AndroidManifest 中的 application）。
 */
public final class AppInit {

	/** 获取应用单例 */
	public static Apis getInstance() {
		return Apis.getInstance();
	}

	/** 等级信息未加载时（例如进程重启后直接回到关卡画面）重新读取 levels.xml */
	public static void init() {
		if (GameConstants.levelCache.isEmpty()) {
			GameConstants.levelCache.putAll(LevelParser.loadLevels());
		}
	}
}
