/*
 * Holds a session's response headers and its result status and memo. toBasicHeaders copies each
 * header into a new BasicHeader in order, returning null rather than an empty list when there are
 * none.
 */
package app.flow;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class ResponseInfo {
	public Header[] headers;
	public String resultStatus;
	public String resultMemo;

	public ResponseInfo() {
		this.headers = null;
		this.resultStatus = null;
		this.resultMemo = null;
	}

	public final ArrayList toBasicHeaders() {
		ArrayList headerList;

		if ((this.headers == null) || (this.headers.length == 0)) {
			headerList = null;
		} else {
			headerList = new ArrayList();

			for (Header header : this.headers) {
				String name = header.getName();
				String value = header.getValue();

				headerList.add(new BasicHeader(name, value));
			}
		}

		return headerList;
	}
}
