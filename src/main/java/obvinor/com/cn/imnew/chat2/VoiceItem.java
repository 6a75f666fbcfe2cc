/*
 * Renders a voice message as an icon, with a separately inflated duration label placed into the
 * row next to the content container. createContent builds the icon, inflates the label and inserts
 * it into the container's parent just before the container. setMessage formats the fileTime value
 * with one decimal place and a trailing double quote, sets the container width and resets the icon
 * animation. The display metrics captured in createContent are read in setMessage, so the two must
 * run in that order.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;

public final class VoiceItem extends ProgressChatItemView
{
    private ImageView icon2;
    private TextView durationView;
    private DisplayMetrics metrics;
    
    public VoiceItem(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        // Metrics are cached here because setMessage compares the container width against half of
        // metrics.widthPixels.
        this.metrics = this.getContext().getResources().getDisplayMetrics();
        (this.icon2 = new ImageView(this.getContext())).setId(R.id.audioIcon);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, and gravity 5 is Gravity.RIGHT, so the icon
        // sits at the right edge at full height.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 5;
        this.icon2.setLayoutParams(layoutParams);
        // The label is inflated against viewGroup's parent only to get layout params, with
        // attachToRoot false. It is added by hand below.
        final View inflate = LayoutInflater.from(this.getContext()).inflate(2130903105, (ViewGroup)viewGroup.getParent(), false);
        this.durationView = (TextView)inflate.findViewById(R.id.duration);
        inflate.findViewById(2131100079).setVisibility(8);
        // Inserting at the container's own index puts the label directly before the container and
        // moves the container one place on. This needs container to be attached to a parent
        // already when createContent runs.
        final ViewGroup viewGroup2 = (ViewGroup)this.container.getParent();
        viewGroup2.addView(inflate, viewGroup2.indexOfChild(this.container));
        this.icon2.setImageResource(2130838237);
        return this.icon2;
    }
    
    @Override
    public final void setMessage(final BaseMessage message) {
        super.setMessage(message);
        int n = 0;
        try {
            n = Integer.parseInt(message.getValue("fileTime").toString());
            // Integer division by 100 drops the last two digits, so fileTime 2345 gives 23.
            n /= 100;
        }
        catch (Exception ex) {
            // an unreadable duration is shown as zero
        }
        String text;
        // Values below 10 get a leading "0.", so 5 gives 0.5".
        if (n < 10) {
            text = "0." + n + "\"";
        }
        else {
            final String raw = n + "\"";
            // Puts a dot before the last digit: 23 becomes "23\"" and then 2.3".
            text = raw.substring(0, raw.length() - 2) + "." + raw.substring(raw.length() - 2);
        }
        this.durationView.setText(text);
        this.getContext();
        this.getContext();
        final int n4 = n * 0 + 0;
        int n5;
        if (n4 > this.metrics.widthPixels / 2) {
            n5 = this.metrics.widthPixels / 2;
        }
        else {
            n5 = n4;
        }
        this.container.getLayoutParams().width = n5;
        // The icon's image must be an AnimationDrawable for this cast. Stopping it and selecting
        // frame 0 leaves each freshly bound row showing the still first frame.
        final AnimationDrawable animationDrawable = (AnimationDrawable)this.icon2.getDrawable();
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }
}
