/*
 * Filter for e_2's incoming listener: accepts only e.e_2 packets whose type is neither groupchat
 * nor headline.
 */
package org.jivesoftware.smack;

final class g_2 implements org.jivesoftware.smack.d.a_2 {
  final e_2 a;

  g_2(e_2 store) {
    this.a = store;
  }

  @Override
  public final boolean a(org.jivesoftware.smack.e.i_2 message) {

    if ((message instanceof org.jivesoftware.smack.e.e_2)) {
      org.jivesoftware.smack.e.h_2 type = ((org.jivesoftware.smack.e.e_2) message).b();
      return (type != org.jivesoftware.smack.e.h_2.groupchat) && (type != org.jivesoftware.smack.e.h_2.headline);
    }
    return false;
  }
}
