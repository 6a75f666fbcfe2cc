/*
 * Base row view for one chat message. It inflates a shared layout holding a time label, a sender
 * icon and a content container, and takes the content view from the subclass through createContent
 * during construction. setMessage shows the formatted time and loads the icon thumbnail. The view
 * returns itself as its ContextMenuInfo, so menu handlers can read the message and position.
 * Clicks on the container go to BaseItemClickListener.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.net.ImageLoaderManager;

public abstract class BaseChatItemView extends RelativeLayout implements
		ChatMenuInfo {
	protected TextView textView;
	protected View content;
	protected ImageView icon;
	protected ViewGroup container;
	protected BaseMessage message;
	/**
	 * Read only by setMessage, so set it before binding the message.
	 */
	private String iconUrl;
	private boolean showIcon = true;
	/**
	 * Stays -1 until setPosition is called.
	 */
	private int position = -1;
	private View.OnClickListener clickListener = new BaseItemClickListener(
			this);

	public BaseChatItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.base_chat_item, this);
		this.icon = ((ImageView) findViewById(R.id.msg_left_icon));
		this.container = ((ViewGroup) findViewById(R.id.content));
		this.textView = ((TextView) findViewById(R.id.time));
		this.container.setClickable(false);
		// Runs inside this constructor, before a subclass's field initialisers and constructor
		// body, so subclasses assign their view fields there and must not give those fields
		// initialisers.
		this.content = createContent(this.container);
		this.container.addView(this.content);
		this.container.setOnClickListener(this.clickListener);
		this.container
				.setOnCreateContextMenuListener(new BaseContextMenuListener(
						this));
	}

	protected abstract View createContent(ViewGroup parent);

	/**
	 * Left empty so pressing the row does not pass the pressed state to its children.
	 */
	protected void dispatchSetPressed(boolean pressed) {
	}

	/**
	 * Returning this lets the menu selection handler cast the info to ChatMenuInfo and read the
	 * message and position.
	 */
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

	protected void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
		// Needs a bound message whose senderName value is non-null.
		menu.setHeaderTitle(this.message.getValue("senderName").toString());
		// Delete has id 1 and order 1, so the copy entry of text rows, with id 0 and order 0,
		// sorts above it.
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
		// Rows that call setShowIcon(false) skip the thumbnail load.
		if (showIcon) {
			ImageLoaderManager.getInstance().displayThumbnail(iconUrl, icon);
		}
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Subclasses call this from their constructors. Hiding the icon also clears the container
	 * background and stretches the container and its parent to full width.
	 */
	protected void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
		if (this.showIcon) {
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
			container.setBackgroundColor(0);
			container.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			((View) container.getParent()).getLayoutParams().width = LayoutParams.MATCH_PARENT;
			container.requestLayout();
		}
	}
}
