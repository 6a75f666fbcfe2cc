package com.download.http;

/**
 * A remote call that failed: the server's result code and its message.
 */
public class RpcException extends RuntimeException {
	private final int code;

	public RpcException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
