/*
 * Shows an ExpressionMessage as an image plus text whose smiley codes are drawn as inline
 * pictures. createContent inflates the layout and keeps the image and text views. setMessage sizes
 * the image from its file, loads it, and runs the text through SmileyManager. The context menu
 * gains a copy entry ahead of whatever the base class adds.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.expressions.SmileyManager;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.ExpressionMessage;
import obvinor.com.cn.net.ImageLoaderManager;
import obvinor.com.cn.util.BitmapUtils;

public final class MediaTextItem extends ProgressChatItemView
{
    private ImageView imageView;
    private TextView textView3;
    
    public MediaTextItem(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(2130903108, viewGroup, false);
        this.imageView = (ImageView)inflate.findViewById(R.id.image);
        this.textView3 = (TextView)inflate.findViewById(R.id.text);
        return inflate;
    }
    
    @Override
    protected final void onCreateContextMenu(final ContextMenu contextMenu) {
        // The "复制" (copy) item uses group 0, id 0 and order 0, and is added before super so the
        // base class's entries come after it.
        contextMenu.add(0, 0, 0, "复制");
        super.onCreateContextMenu(contextMenu);
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        super.setMessage(baseMessage);
        final ExpressionMessage expressionMessage = (ExpressionMessage)baseMessage;
        final String getImage = expressionMessage.getImage();
        final int[] imageSize = BitmapUtils.getImageSize(getImage);
        // The size is read from the local file at getImage, width at index 0 and height at index
        // 1. It is written into the image view's layout params before loading so the view takes
        // that size.
        final ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        layoutParams.width = imageSize[0];
        layoutParams.height = imageSize[1];
        ImageLoaderManager.getInstance().displayWithoutCache("file://" + getImage, this.imageView);
        // replaceSmileys sizes each smiley from textView3's line height, so the pictures match the
        // text. Null or empty text yields an empty string, and SmileyManager.instance must already
        // be set.
        this.textView3.setText(SmileyManager.instance.replaceSmileys(expressionMessage.getText(), this.textView3));
    }
}
