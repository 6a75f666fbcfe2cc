/*
 * Chat row that shows an image message as a bitmap. The bitmap is decoded from the path in the
 * message's img value and kept in Universal Image Loader's memory cache under that path.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.util.BitmapUtils;

public final class ImageItemView extends BaseChatItemView {
    public ImageItemView(Context context) {
        super(context);
    }

    protected final View createContent(ViewGroup parent) {
        // A bare ImageView is the whole content view; setMessage casts content back to ImageView.
        return new ImageView(getContext());
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        // Needs a non-null img value; its string form is both the file path and the cache key.
        String imagePath = message.getValue("img").toString();
        Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().get(imagePath);
        // A recycled cached bitmap counts as a miss and is decoded again with bounds 198 by 198.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            bitmap = BitmapUtils.decodeBitmap(imagePath, 198, 198);
            // Only a successful decode is cached; a null result still reaches setImageBitmap and
            // clears the image.
            if (bitmap != null)
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().put(imagePath, bitmap);
        }
        ((ImageView) this.content).setImageBitmap(bitmap);
    }
}
