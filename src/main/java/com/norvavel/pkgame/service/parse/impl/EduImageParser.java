/*
 * Reads an image response stream fully into memory, decodes it into a bitmap through Apis, and
 * stores the result as the object of a new BaseInfo tagged with the resource's request key.
 * parseConfirmImpl is the entry point the base parser calls, and it simply delegates to
 * downHttpImage.
 */
package com.norvavel.pkgame.service.parse.impl;

import android.util.Log;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.net.Resource;
import com.norvavel.pkgame.service.parse.Parser;
import com.norvavel.pkgame.service.vo.BaseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片数据流并解码为位图，结果放入 BaseInfo.object
 */
public class EduImageParser extends BaseParserImpl implements Parser {
    /**
     * Checked before each read; once it is true the loop stops and whatever bytes were gathered so
     * far are decoded.
     */
    boolean isStop = false;
    static final int BUFFER_SIZE = 1;

    private BaseInfo downHttpImage(Resource resource, InputStream inputStream)
            throws IOException {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setRequestKey(resource.getRequestKey());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int n = 0;
        int total = 0;
        try {
            byte[] buffer = new byte[1024];
            // Reads 1024-byte chunks until read returns -1 or 0, adding each chunk to total; for
            // example, reads of 1024 and 300 bytes give a total of 1324.
            while (!isStop && (n = inputStream.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
                total += n;
            }
            byte[] imageBuffer = bos.toByteArray();
            baseInfo.setObject(Apis.getInstance().decodeBitmap(imageBuffer));
            bos.close();
            Log.w(EduDownloadParserImpl.class.getName(), " http image has download finished:" + total);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bos.close();
        }
        return baseInfo;
    }

    @Override
    protected BaseInfo parseConfirmImpl(Resource resource, InputStream in)
            throws IOException {
        return downHttpImage(resource, in);
    }
}
