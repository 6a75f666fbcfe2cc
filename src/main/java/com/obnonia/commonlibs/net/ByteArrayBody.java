package com.obnonia.commonlibs.net;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.james.mime4j.MimeException;

/**
 * A multipart part whose content is held fully in memory. It is written in one piece.
 */
public class ByteArrayBody extends AbstractContentBody {

    private final byte[] data;
    private final String filename;

    /**
     * @param data
     *            The raw binary data. Must not be {@code null}.
     * @param mimeType
     *            The MIME type of the binary data.
     * @param filename
     *            The filename of the binary data. Must not be {@code null};
     *            ".jpg" is appended if it has no extension.
     */
    public ByteArrayBody(final byte[] data, final String mimeType, final String filename) {
        super(mimeType);
        if (data == null) {
            throw new IllegalArgumentException("byte[] may not be null");
        }
        this.data = data;
        // Any dot counts as an extension. For example, "avatar" becomes "avatar.jpg", while
        // "a.png" and "v1.0" stay unchanged. A null filename throws here.
        if (!filename.contains(".")) {
            this.filename = filename + ".jpg";
        } else {
            this.filename = filename;
        }
    }

    /**
     * @param data
     *            The raw binary data. Must not be {@code null}.
     * @param filename
     *            The filename of the binary data. Must not be {@code null}.
     */
    public ByteArrayBody(final byte[] data, final String filename) {
        this(data, "image/jpeg", filename);
    }

    @Override
    public String getFilename() {
        return filename;
    }

    public String getMimeType() {
        return null;
    }

    public String getCharset() {
        return null;
    }

    public String getTransferEncoding() {
        return null;
    }

    @Override
    public long getContentLength() {
        // A known length lets the multipart entity report its total size.
        return data.length;
    }

    @Override
    public void writeTo(OutputStream out, int mode) throws IOException, MimeException {
        out.write(data);
    }

}
