/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.net.NetRequest.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.net;

public class NetRequest {

	private final Envelope envelope = new Envelope();

	public Envelope getEnvelope() {
		return envelope;
	}

	public Envelope getHeader() {
		return envelope;
	}

	public Envelope config() {
		return envelope;
	}

	public void setApiVersion(String apiVersion) {
	}

	public void setExtraInfo(String extraInfo) {
	}

	public void setPayload(String payload) {
	}

	public static class Envelope {

		public void setNamespace(String namespace) {
		}

		public void setApiName(String apiName) {
		}

		public void setAction(String action) {
		}

		public void setData(String data) {
		}

		public void setHost(String host) {
		}

		public void setPath(String path) {
		}
	}
}
