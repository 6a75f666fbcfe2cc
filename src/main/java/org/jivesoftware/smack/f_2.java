/*
 * Handles send timeouts by taking the message from the Handler Message's obj and passing it to the
 * connection, cast to an, through a(message).
 */
package org.jivesoftware.smack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class f_2 extends Handler {
  final e_2 a;

  f_2(e_2 store, Looper looper) {
    super(looper);
    this.a = store;
  }

  @Override
  public final void handleMessage(Message msg) {
    org.jivesoftware.smack.e.e_2 message = (org.jivesoftware.smack.e.e_2) msg.obj;
    ((an) this.a.b).a(message);
  }
}
