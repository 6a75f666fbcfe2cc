/*
 * Chat row like BaseChatItemView with a progress area added: a spinner and a status icon reflect
 * the message's status value. It shares the same time and icon layout. Clicks on the container
 * report the item, and clicks on the status icon ask the host to resend; both go through one
 * listener that switches on view id. Hiding the sender icon also hides the whole progress area.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.net.ImageLoaderManager;

public abstract class ProgressChatItemView extends RelativeLayout implements ChatMenuInfo {
    protected TextView textView;
    protected View content;
    protected ImageView icon;
    protected ViewGroup container;
    protected BaseMessage message;
    protected ProgressBar progressBar;
    protected ImageView statusIcon;
    private View progressContainer;
    private String iconUrl;
    private boolean showIcon = true;
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;
    private View.OnClickListener clickListener = new ProgressItemClickListener(this);

    public ProgressChatItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.progress_chat_item, this);
        this.icon = ((ImageView) findViewById(R.id.msg_left_icon));
        this.container = ((ViewGroup) findViewById(R.id.content));
        this.textView = ((TextView) findViewById(R.id.time));
        this.progressBar = ((ProgressBar) findViewById(R.id.spinner));
        this.statusIcon = ((ImageView) findViewById(R.id.status_icon));
        this.progressContainer = findViewById(R.id.progress_container);
        // Called from this constructor before a subclass's own fields are initialised, so
        // subclasses assign their views inside createContent.
        this.content = createContent(this.container);
        this.container.addView(this.content);
        // The status icon and the container share one listener, which tells them apart by view id.
        this.statusIcon.setOnClickListener(this.clickListener);
        this.container.setOnClickListener(this.clickListener);
        this.container.setOnCreateContextMenuListener(new ProgressContextMenuListener(this));
    }

    protected abstract View createContent(ViewGroup parent);

    protected void dispatchSetPressed(boolean pressed) {
    }

    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return this;
    }

    @Override
    public BaseMessage getMessage() {
        return this.message;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    /**
     * Needs a bound message whose senderName value is non-null; delete is item id 1.
     */
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        menu.setHeaderTitle(this.message.getValue("senderName").toString());
        menu.add(0, 1, 1, "删除");
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setMessage(BaseMessage message) {
        this.message = message;
        textView.setText(BaseMessage.formatDateTime(message.getCreateTime()));
        // Status is read only for rows that show the icon; rows without it have the progress area
        // hidden anyway.
        if (showIcon) {
            int status = 0;
            try {
                // A missing status value (null toString) or a non-numeric one is swallowed and
                // leaves status 0.
                status = Integer.parseInt(message.getValue("status").toString());
            } catch (Exception e) {
            }
            // Status 0 shows the spinner.
            if (status == 0) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.statusIcon.setVisibility(View.GONE);
            }else if (status == 2) {
                statusIcon.setImageResource(R.drawable.warning);
                statusIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }else {
                progressBar.setVisibility(View.INVISIBLE);
				statusIcon.setVisibility(View.GONE);
			}
			// Loaded after the status views are set, using the URL from setIconUrl.
			ImageLoaderManager.getInstance().displayThumbnail(iconUrl, icon);
		}
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Hiding the icon also hides the progress container, clears the background and stretches the
	 * container and its parent to full width.
	 */
	protected void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
		if (this.showIcon) {
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
			progressContainer.setVisibility(View.GONE);
			container.setBackgroundColor(0);
			container.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			((View) container.getParent()).getLayoutParams().width = LayoutParams.MATCH_PARENT;
			container.requestLayout();
		}
	}
}
