/*
 * Contract for turning a response stream for a resource into a BaseInfo, letting XML pull and I/O
 * failures propagate.
 */
package com.norvavel.pkgame.service.parse;

import org.xmlpull.v1.XmlPullParserException;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.vo.BaseInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * @说明: 所有解析类的父类.
 */
public interface Parser {

	public abstract BaseInfo doParser(Resource resource, InputStream content) throws XmlPullParserException, IOException;
}
