package com.obnonia.commonlibs.net;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Every constructor passes HttpUpload, so mRequest is always a ClientUploadFile and the casts
 * below hold.
 */
public abstract class AsyncUpload<T> extends AsyncBeanRequest<T> {

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param params   请求参数
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, Map<String, String> params, File file, String filekey, Class<T> clazz) {
        // super must run first because it creates mRequest. The file is stored now, but the
        // multipart body is only built when the task executes.
        super(HttpMethod.HttpUpload, uri, params, clazz);
        ((ClientUploadFile) mRequest).setFile(filekey, file);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri     uri
     * @param file    请求文件
     * @param filekey 上传文件的参数标签
     * @param clazz   反序列化的类。
     */
    public AsyncUpload(String uri, File file, String filekey, Class<T> clazz) {
        // No extra form fields are sent, only the file part under filekey.
        this(uri, null, file, filekey, clazz);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param params   表单其他键值对。
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, Map<String, String> params, File file, String filekey, Type clazz) {
        super(HttpMethod.HttpUpload, uri, params, clazz);
        ((ClientUploadFile) mRequest).setFile(filekey, file);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, File file, String filekey, Type clazz) {
        this(uri, null, file, filekey, clazz);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param filename 文件名称
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, byte[] file, String filekey, String filename, Class<T> clazz) {
        // filename becomes the part's file name. Without an extension it gets ".jpg", and the part
        // is declared image/jpeg.
        this(uri, null, file, filekey, filename, clazz);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param filename 文件名称
     * @param params   表单其他请求键值对
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, Map<String, String> params, byte[] file, String filekey, String filename,
                       Class<T> clazz) {
        // Form fields in params are sent as extra parts after the file part.
        super(HttpMethod.HttpUpload, uri, params, clazz);
        ((ClientUploadFile) mRequest).setFile(filekey, filename, file);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param filename 文件名称
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, byte[] file, String filekey, String filename, Type clazz) {
        this(uri, null, file, filekey, filename, clazz);
    }

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param uri      uri
     * @param file     请求文件
     * @param filekey  上传文件的参数标签
     * @param filename 文件名称
     * @param params   表单其他请求键值对
     * @param clazz    反序列化的类。
     */
    public AsyncUpload(String uri, Map<String, String> params, byte[] file, String filekey, String filename,
                       Type clazz) {
        super(HttpMethod.HttpUpload, uri, params, clazz);
        ((ClientUploadFile) mRequest).setFile(filekey, filename, file);
    }
}
