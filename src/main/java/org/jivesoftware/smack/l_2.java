/*
 * Wraps a listener so a packet reaches it only when the filter is null or accepts it.
 */
package org.jivesoftware.smack;

public final class l_2 {
	private v a;
	private org.jivesoftware.smack.d.a_2 b;

	public l_2(v listener, org.jivesoftware.smack.d.a_2 filter) {
		this.a = listener;
		this.b = filter;
	}

	public final void a(org.jivesoftware.smack.e.i_2 packet) {
		if ((this.b == null) || (this.b.a(packet)))
			this.a.a(packet);
	}
}
