/*
 * Hands out one parser per request type from a lazily created singleton. Each parser is built the
 * first time its type is asked for and reused afterwards. getAdapterParser picks by the Apis
 * constants for remote XML, download, local and HTTP image types.
 */
package com.norvavel.pkgame.service.parse;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.parse.impl.EduDownloadParserImpl;
import com.norvavel.pkgame.service.parse.impl.EduImageParser;
import com.norvavel.pkgame.service.parse.impl.EduLocalParserImpl;
import com.norvavel.pkgame.service.parse.impl.EduParserImpl;

public class ParserManager {
	private static ParserManager instance;
	private Parser remoteXmlParser = null;
	private Parser downloadParser = null;
	private Parser localParser = null;
	private Parser imageParser = null;

	private ParserManager() {
	}

	public static ParserManager getInstance() {
		if (instance == null) {
			instance = new ParserManager();
		}
		return instance;
	}

	/**
	 * 获取对应请求类型的解析器.
	 * 
	 * @param type
	 * @return
	 */
	public Parser getAdapterParser(int type) {
		if (type == Apis.REMOTE) {
			if (remoteXmlParser == null) {
				remoteXmlParser = new EduParserImpl();
			}
			return remoteXmlParser;
		} else if (type == Apis.DOWNLOAD) {
			if (downloadParser == null) {
				downloadParser = new EduDownloadParserImpl();
			}
			return downloadParser;
		} else if (type == Apis.LOCALE) {
			if (localParser == null) {
				localParser = new EduLocalParserImpl();
			}
			return localParser;
		} else if (type == Apis.HTTPIMAGE) {
			if (imageParser == null) {
				imageParser = new EduImageParser();
			}
			return imageParser;
		} else {
			// Any other type value gets null, so callers must check the result before parsing.
			return null;
		}
	}
}
