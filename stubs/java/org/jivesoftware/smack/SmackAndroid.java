/*
 * Stand-in for aSmack's org.jivesoftware.smack.SmackAndroid (the Android build of Smack, which no
 * registry serves). The app calls only init(Context) before it builds a connection. On Android that
 * call sets Smack up where the jar's own start-up cannot run; here the served Smack 3.2.1 sets
 * itself up from its jar, so init only makes sure that start-up (SmackConfiguration's, which loads
 * smack-config.xml and the providers) has run.
 */
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

	private static SmackAndroid sInstance;

	private SmackAndroid() {
		SmackConfiguration.getVersion();
	}

	public static synchronized SmackAndroid init(Context context) {
		if (sInstance == null) {
			sInstance = new SmackAndroid();
		}
		return sInstance;
	}
}
