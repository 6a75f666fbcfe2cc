/*
 * Adds app-level status codes to the HTTP ones; the values 9 to 12 lie below every real HTTP
 * status, so Result.code can carry either kind.
 */
package com.obnonia.commonlibs.net;

import org.apache.http.HttpStatus;

public class RequestStatus implements HttpStatus {
    
    /**
     * 网络请求异常
     */
    public static final int SC_NET_ERROR = 10;
    
    /**
     * 用户取消请求
     */
    public static final int SC_USER_CANCEL = 9;
    
    /**
     * 数据类型转换异常
     */
    public static final int SC_JSON_ERROR = 11;
	
	/**
	 * 请求超时
	 */
	public static final int SC_TIMEOUT = 12;

}
