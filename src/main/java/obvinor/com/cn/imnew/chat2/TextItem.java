/*
 * Shows a JsonDataMessage's data string as-is in a TextView, with no smiley replacement, using the
 * same layout resource as SmileyTextItem and UnsupportedItem and offering a copy entry in the
 * context menu.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.JsonDataMessage;

public final class TextItem extends ProgressChatItemView
{
    public TextItem(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        return LayoutInflater.from(this.getContext()).inflate(2130903109, viewGroup, false);
    }
    
    @Override
    protected final void onCreateContextMenu(final ContextMenu contextMenu) {
        contextMenu.add(0, 0, 0, "复制");
        super.onCreateContextMenu(contextMenu);
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        // The message must be a JsonDataMessage or the cast throws ClassCastException. content is
        // cast to the TextView that createContent returned.
        super.setMessage(baseMessage);
        ((TextView)this.content).setText(((JsonDataMessage)baseMessage).getData());
    }
}
