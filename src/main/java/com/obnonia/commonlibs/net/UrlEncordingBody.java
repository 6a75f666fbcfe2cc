/*
 * A multipart text part that writes a string's bytes unchanged, in the platform default charset,
 * and reports no MIME type, charset, transfer encoding or file name.
 */
package com.obnonia.commonlibs.net;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.james.mime4j.MimeException;

public class UrlEncordingBody extends AbstractContentBody {

    private String mstrBody = null;

    public UrlEncordingBody(String string) {
        super("binary");
        mstrBody = string;
    }

    public String getMimeType() {
        return null;
    }

    public String getTransferEncoding() {
        return null;
    }

    public String getFilename() {
        return null;
    }

    public void writeTo(OutputStream out, int mode) throws IOException, MimeException {
        if (mstrBody != null)
            out.write(mstrBody.getBytes());
    }

    public String getCharset() {
        return null;
    }

    /**
     * For example, 中文 under a UTF-8 default charset gives 6, and a null body gives 0, which
     * matches writeTo writing nothing.
     */
    public long getContentLength() {
        // length of the bytes written by writeTo, not of the characters
        return mstrBody == null ? 0 : mstrBody.getBytes().length;
    }
}
