/*
 * Parses every response with the base class's login parsing, always passing the fixed code
 * "701000" and ignoring the request argument.
 */
package com.norvavel.pkgame.service.parse.impl;

import org.xmlpull.v1.XmlPullParserException;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.vo.BaseInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * 以登录解析流程解析响应
 */
public class EduLocalParserImpl extends BaseParserImpl {
    @Override
    protected BaseInfo parseConfirmImpl(Resource request, InputStream in) throws XmlPullParserException, IOException {
        return this.parseLogin("701000", in);
    }
}
