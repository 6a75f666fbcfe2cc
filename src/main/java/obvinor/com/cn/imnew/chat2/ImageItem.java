/*
 * Shows an image message as a bare ImageView sized to the picture's own dimensions. createContent
 * returns that ImageView, and setMessage reads it back through the base class's content field, so
 * the cast there depends on createContent returning an ImageView.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.net.ImageLoaderManager;
import obvinor.com.cn.util.BitmapUtils;

public final class ImageItem extends ProgressChatItemView
{
    public ImageItem(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        return new ImageView(this.getContext());
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        super.setMessage(baseMessage);
        final String string = baseMessage.getValue("img").toString();
        final int[] imageSize = BitmapUtils.getImageSize(string);
        final ViewGroup.LayoutParams layoutParams = this.content.getLayoutParams();
        // getImageSize gives width at index 0 and height at index 1. These are written into the
        // view's existing layout params object.
        layoutParams.width = imageSize[0];
        layoutParams.height = imageSize[1];
        ImageLoaderManager.getInstance().displayWithoutCache("file://" + string, (ImageView)this.content);
    }
}
