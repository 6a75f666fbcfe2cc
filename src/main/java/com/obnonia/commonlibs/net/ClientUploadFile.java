/*
 * Builds a multipart HttpPost carrying one file part, plus one text part for each query-map entry.
 * setFile must be called before the request is built: it records the part name and wraps either a
 * File in a FileBody or a byte array together with a file name. addEntity then assembles the
 * MultipartEntity with the file part first.
 */
package com.obnonia.commonlibs.net;

import com.obnonia.commonlibs.utils.CommonLog;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 封装一个HttpPost请求，并可以往其中添加文件
 */
public class ClientUploadFile extends ClientRequest {

    private String mstrName = null;
    private String mstrKey = null;
    private ContentBody mContentBody;

    @Override
    protected HttpRequestBase getRequest(String uri) {
        return new HttpPost(uri);
    }

    /**
     * 设置需要发送的文件
     *
     * @param filekey 参数名称。
     * @param file    需要发送的文件
     */
    public void setFile(String filekey, File file) {
        mstrName = filekey;
        // For a File, the part key is the filekey itself; FileBody takes the file name it sends
        // from the File.
        mstrKey = mstrName;
        mContentBody = new FileBody(file);
    }

    /**
     * 设置需要发送的文件
     *
     * @param file     需要发送的文件数据
     * @param filekey  参数名称。
     * @param filename
     */
    public void setFile(String filekey, String filename, byte[] file) {
        // Raw bytes carry no name of their own, so the caller's filename goes into the body while
        // filekey names the part.
        mstrName = filename;
        mstrKey = filekey;
        mContentBody = new ByteArrayBody(file, mstrName);
    }

    @Override
    protected void addEntity(HttpRequestBase request) {
        if (request == null || !(request instanceof HttpPost)) {
            return;
        }
        ((HttpPost) request).setEntity(createMultipartEntity(mstrKey, mContentBody, mParams));
    }

    /**
     * 构造一个MultiPartEntity
     *
     * @return MultiPartEntity
     */
    private MultipartEntity createMultipartEntity(String filekey, ContentBody file, Map<String, String> postParams) {
        MultipartEntity entity = new MultipartEntity();
        entity.addPart(filekey, file);
        if (postParams != null) {
            Set<Map.Entry<String, String>> entrySet = postParams.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                try {
                    // Values are written unchanged by UrlEncordingBody; a part that fails to add
                    // is logged and skipped, so the remaining parts are still sent.
                    entity.addPart(entry.getKey(), new UrlEncordingBody(entry.getValue()));
                } catch (Exception e) {
                    CommonLog.e("", e);
                }
            }
        }
        return entity;
    }
}
