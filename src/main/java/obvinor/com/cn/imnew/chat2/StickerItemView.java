/*
 * Chat row for an ExpressionMessage. It shows the sticker image from a local file path and, below
 * it, the accompanying text with smiley codes replaced by SmileyManager.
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

public final class StickerItemView extends BaseChatItemView {
    private ImageView imageView;
    /**
     * Separate from the inherited textView, which shows the time.
     */
    private TextView textView2;

    public StickerItemView(Context context) {
        super(context);
    }

    /**
     * Called from the base constructor; the fields have no initialisers, so the views set here
     * survive.
     */
    protected final View createContent(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_sticker, parent, false);
        this.imageView = ((ImageView) view.findViewById(R.id.sticker));
        this.textView2 = ((TextView) view.findViewById(R.id.text));
        return view;
    }

    /**
     * Only delegates to the base, so sticker rows get the delete entry but no copy entry.
     */
    protected final void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        // Throws ClassCastException unless the message is an ExpressionMessage.
        ExpressionMessage expressionMessage = (ExpressionMessage) message;
        String imagePath = expressionMessage.getImage();
        // The image path is a local file path; the prefix turns it into a file URI for
        // displayWithoutCache.
        ImageLoaderManager.getInstance().displayWithoutCache("file://" + imagePath, this.imageView);
        // replaceSmileys receives the target TextView, and its result is set back on that same
        // view.
        CharSequence text = SmileyManager.instance.replaceSmileys(expressionMessage.getText(), this.textView2);
        this.textView2.setText(text);
    }
}
