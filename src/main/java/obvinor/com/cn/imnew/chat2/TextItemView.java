/*
 * Chat row that shows the message's text value, with smiley codes replaced by SmileyManager, in
 * the chat_item_text layout. Its context menu offers copy and then delete.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.expressions.SmileyManager;
import obvinor.com.cn.imnew.message.BaseMessage;

public final class TextItemView extends BaseChatItemView {
    public TextItemView(Context context) {
        super(context);
    }

    protected final View createContent(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.chat_item_text, parent, false);
    }

    protected final void onCreateContextMenu(ContextMenu menu) {
        // Added before super with id 0 and order 0, so copy sorts ahead of the base delete entry.
        menu.add(0, 0, 0, "复制");
        super.onCreateContextMenu(menu);
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        // The text value must be a String, or the cast throws; content is the TextView inflated in
        // createContent.
        CharSequence text = SmileyManager.instance.replaceSmileys((String) message.getValue("text"), (TextView) this.content);
        ((TextView) this.content).setText(text);
    }
}
