/*
 * Query callback: when result code a is 1, maps each cursor row to a chat through e_2's o,
 * appending from last row to first, then closes the cursor.
 */
package org.jivesoftware.smack;

import android.database.Cursor;

import java.util.ArrayList;

final class i_2 implements org.jivesoftware.smack.b.a.a_2 {
  final e_2 a;
  private final ArrayList b;

  i_2(e_2 store, ArrayList chats) {
    this.a = store;
    this.b = chats;
  }

  @Override
  public final void a(org.jivesoftware.smack.b.e_2 result) {
    if (result.a == 1) {
      Cursor cursor = (Cursor) result.b;
      if (cursor.moveToLast()) {
        do {
          b_2 chat = (b_2) this.a.o.a(cursor);
          this.b.add(chat);
        } while (cursor.moveToPrevious());
      }
      cursor.close();
    }
  }
}
