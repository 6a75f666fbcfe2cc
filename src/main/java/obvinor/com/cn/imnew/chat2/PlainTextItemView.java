/*
 * Chat row that shows a JsonDataMessage's data as text in the chat_item_text layout. Its context
 * menu has a copy entry added before the base delete entry.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.JsonDataMessage;

public final class PlainTextItemView extends BaseChatItemView {
    public PlainTextItemView(Context context) {
        super(context);
    }

    protected final View createContent(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.chat_item_text, parent, false);
    }

    protected final void onCreateContextMenu(ContextMenu menu) {
        // Added before calling super, with id 0 and order 0, so copy sorts ahead of delete and the
        // header comes from the base.
        menu.add(0, 0, 0, "复制");
        super.onCreateContextMenu(menu);
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        // Throws ClassCastException unless the message is a JsonDataMessage.
        JsonDataMessage jsonMessage = (JsonDataMessage) message;
        ((TextView) this.content).setText(jsonMessage.getData());
    }
}
