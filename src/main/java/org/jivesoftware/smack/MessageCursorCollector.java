/*
 * Turns a query's cursor into ChatMessage objects, each bound to the owning MessageStore, and
 * appends them to a list the caller supplied.
 */
package org.jivesoftware.smack;

import android.database.Cursor;

import java.util.ArrayList;

import org.jivesoftware.smack.b.QueryResult;
import org.jivesoftware.smack.b.a.ResultCallback;
import org.jivesoftware.smack.e.ChatMessage;

/**
 * 查询消息返回游标收集
 * 
 */
final class MessageCursorCollector implements ResultCallback {
    final MessageStore store;

    private final ArrayList results;

    MessageCursorCollector(MessageStore messageStore, ArrayList arrayList) {
        this.store = messageStore;
        this.results = arrayList;
    }

    @Override
    public final void onQueryResult(QueryResult result) {
        // Any status other than 1 leaves the list unchanged.
        if (result.status == 1) {
            Cursor c = (Cursor) result.data;
            // The rows are walked from last to first, so the list is the reverse of the query's
            // order: rows ordered newest-first come out oldest-first.
            if (c.moveToLast()) {
                do {
                    ChatMessage message = store.mapper
                            .fromCursor(c);
                    message.setStore(store);
                    results.add(message);
                } while (c.moveToPrevious());

            }
            if (c != null) {
                c.close();
            }
        }
    }
}
