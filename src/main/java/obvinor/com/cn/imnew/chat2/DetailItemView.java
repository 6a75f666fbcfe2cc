/*
 * Chat row for a DmMessage. It shows the title, description, publish time and cover image from the
 * message's DMDetail in place of the sender icon. Its container is stretched to full width because
 * the constructor turns the icon off.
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

public final class DetailItemView extends BaseChatItemView {
    private TextView titleView;
    private ImageView coverView;
    private TextView descriptionView;
    private TextView publishTimeView;

    public DetailItemView(Context context) {
        super(context);
        // Runs after the base constructor, so the container already exists and can be stretched.
        setShowIcon(false);
    }

    /**
     * Called from the base constructor before this class's body runs; these fields keep their
     * values because they have no initialisers.
     */
    protected final View createContent(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_dm, parent, false);
        this.titleView = ((TextView) view.findViewById(R.id.dm_title));
        this.coverView = ((ImageView) view.findViewById(R.id.dm_cover));
        this.descriptionView = ((TextView) view.findViewById(R.id.dm_desc));
        this.publishTimeView = ((TextView) view.findViewById(R.id.dm_publish_time));
        return view;
    }

    public final void setMessage(BaseMessage message) {
        // Sets the time first; the sender icon load is skipped because showIcon is false.
        super.setMessage(message);
        // The message must be a DmMessage, or this cast throws ClassCastException.
        DMDetail detail = ((DmMessage) message).getDmDetail();
        titleView.setText(detail.getTitle());
        descriptionView.setText(detail.getDescription());
        publishTimeView.setText(detail.getPublish_time());
        // The cover goes through displayAvatar, not displayThumbnail.
        ImageLoaderManager.getInstance().displayAvatar(detail.getPhoto(), coverView);
    }
}
