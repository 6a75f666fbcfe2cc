/*
 * Pairs a u listener with an optional filter; equality looks only at the listener, and an entry
 * also equals a bare u equal to it.
 */
package org.jivesoftware.smack;

public final class k_2 {
	u a;
	org.jivesoftware.smack.d.a_2 b;

	@Override
	public final boolean equals(Object entry) {
		boolean equal = false;
		if (null == entry)
			return false;
		if ((entry instanceof k_2)) {
			k_2 listenerEntry = (k_2) entry;
			equal = listenerEntry.a.equals(this.a);
		} else if ((entry instanceof u)) {
			u listenerMarker = (u) entry;
			equal = listenerMarker.equals(this.a);
		}
		return equal;

	}
}
