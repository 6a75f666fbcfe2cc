/*
 * Shows a plain text message with smiley codes turned into inline pictures sized to the text
 * view's line height. createContent inflates the same layout resource that TextItem and
 * UnsupportedItem use, and the bound text is written straight into that TextView through content.
 * Long-press menus get a copy entry first.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvinor.com.cn.imnew.expressions.SmileyManager;
import obvinor.com.cn.imnew.message.BaseMessage;

public final class SmileyTextItem extends ProgressChatItemView
{
    public SmileyTextItem(final Context context) {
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
        // After the base bind, the "text" value is cast to String and passed through
        // SmileyManager.instance. A null or empty value comes back as an empty string, so the row
        // shows blank, while a value that is not a String throws ClassCastException.
        super.setMessage(baseMessage);
        ((TextView)this.content).setText(SmileyManager.instance.replaceSmileys((String)baseMessage.getValue("text"), (TextView)this.content));
    }
}
