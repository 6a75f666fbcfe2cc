/*
 * Holds a response body as raw bytes together with its content type string.
 */
package com.download.trans;

public class Response {
	protected byte[] mResData;
	protected String mContentType;

	public byte[] getResData() {
		return mResData;
	}

	public void setResData(byte[] data) {
		this.mResData = data;
	}

	public String getContentType() {
		return mContentType;
	}

	public void setContentType(String et) {
		this.mContentType = et;
	}
}
