/*
 * Renders a chat row for a DmMessage as a card with title, photo, description and publish time,
 * with the sender icon turned off. createContent inflates the card and keeps references to its
 * four child views. setMessage writes the message's DMDetail fields into those views, so it relies
 * on createContent having run first.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.DmMessage;
import obvinor.com.cn.net.ImageLoaderManager;
import obvinor.com.cn.protocol.clazz.DMDetail;

public final class DetailItem extends ProgressChatItemView
{
    private TextView titleView;
    private ImageView photoView;
    private TextView descriptionView;
    private TextView timeView;
    
    public DetailItem(final Context context) {
        super(context);
        // The icon is switched off in the constructor, so the setting is in place before any
        // message is bound.
        this.setShowIcon(false);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(2130903106, viewGroup, false);
        this.titleView = (TextView)inflate.findViewById(R.id.title);
        this.photoView = (ImageView)inflate.findViewById(R.id.photo);
        this.descriptionView = (TextView)inflate.findViewById(R.id.description);
        this.timeView = (TextView)inflate.findViewById(2131100087);
        return inflate;
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        super.setMessage(baseMessage);
        // Any BaseMessage that is not a DmMessage throws ClassCastException at this cast.
        // super.setMessage runs first so the base class has the message before the card fields
        // change.
        final DMDetail dmDetail = ((DmMessage)baseMessage).getDmDetail();
        this.titleView.setText(dmDetail.getTitle());
        this.descriptionView.setText(dmDetail.getDescription());
        this.timeView.setText(dmDetail.getPublish_time());
        // The photo value from DMDetail goes to the shared ImageLoaderManager instance, which puts
        // it into photoView.
        ImageLoaderManager.getInstance().displayAvatar(dmDetail.getPhoto(), this.photoView);
    }
}
