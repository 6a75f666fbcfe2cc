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

public final class VoiceItemView extends BaseChatItemView {
    private DisplayMetrics metrics;
    private TextView durationText;
    private ImageView voiceIcon;
    private ImageView unreadIcon;

    public VoiceItemView(Context context) {
        super(context);
    }

    /**
     * Runs from the superclass constructor. This works because the fields here have no
     * initializers, so the values assigned here are kept after super returns.
     */
    protected final View createContent(ViewGroup parent) {
        this.metrics = getContext().getResources().getDisplayMetrics();
        this.voiceIcon = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 3;
        this.voiceIcon.setLayoutParams(layoutParams);
        this.voiceIcon.setId(2131100082);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_bottom, (ViewGroup) parent.getParent(), false);
        this.durationText = ((TextView) bottomView.findViewById(R.id.chat_left_voice_duration));
        this.unreadIcon = ((ImageView) bottomView.findViewById(R.id.chat_left_voice_unread));
        ViewGroup rowParent = (ViewGroup) this.container.getParent();
        // Inserting at index + 1 places the duration/unread bar directly after the container in
        // the row.
        rowParent.addView(bottomView, 1 + rowParent.indexOfChild(this.container));
        // This drawable must be an AnimationDrawable, because setMessage casts it.
        this.voiceIcon.setImageResource(R.drawable.voice_imglist);
        return this.voiceIcon;
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        int duration = 0;
        try {
            // fileTime divided by 100 gives tenths of a second: 4500 becomes 45, shown as 4.5". A
            // missing or non-numeric value shows 0.0".
            duration = Integer.parseInt(message.getValue("fileTime").toString());
            duration /= 100;
        } catch (Exception e) {
        }
        String secondsText;
        if (duration < 10)
            secondsText = "0." + duration + "\"";
        else {
            secondsText = duration + "\"";
            secondsText = secondsText.substring(0, secondsText.length() - 2) + "." + secondsText.substring(secondsText.length() - 2);
        }
        this.durationText.setText(secondsText);
        getContext();
        getContext();
        // Width grows with duration from a base width; the base width is zero, so this stays 0
        int miniWidth = 0;
        int width = duration * miniWidth + miniWidth;
        // Width is capped at half the screen width.
        if (width > this.metrics.widthPixels / 2)
            width = this.metrics.widthPixels / 2;
        this.container.getLayoutParams().width = width;
        AnimationDrawable voiceAnim = (AnimationDrawable) this.voiceIcon.getDrawable();
        // A recycled row could still be animating for a previous message, so the animation is
        // stopped and reset to its first frame.
        voiceAnim.stop();
        voiceAnim.selectDrawable(0);
        // has_read must be present and numeric, or this throws. 0 shows the unread marker;
        // anything else makes it INVISIBLE, keeping its space.
        if (Integer.parseInt(message.getValue("has_read").toString()) == 0)
            this.unreadIcon.setVisibility(0);
        else
            this.unreadIcon.setVisibility(4);
    }
}
