/*
 * Row that ignores the message body and shows a fixed notice asking the user to upgrade to a newer
 * version to view it. It extends BaseChatItemView rather than ProgressChatItemView.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvinor.com.cn.imnew.message.BaseMessage;

public final class UnsupportedItem extends BaseChatItemView
{
    public UnsupportedItem(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        return LayoutInflater.from(this.getContext()).inflate(2130903109, viewGroup, false);
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        // Only the base class sees the message. Whatever its type, the text set below is the same
        // fixed string.
        super.setMessage(baseMessage);
        ((TextView)this.content).setText("抱歉，您收的消息不能正常显示，请升级新版本查看 ");
    }
}
