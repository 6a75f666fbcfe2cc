/*
 * List row showing a friend's avatar thumbnail and display name beside a checkbox. It implements
 * Checkable by passing each call to the checkbox, so a ListView in a choice mode can set and read
 * the row's checked state.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ImageLoaderManager;
import obvinor.com.cn.protocol.clazz.FriendBean;

public final class FriendItemView extends LinearLayout implements Checkable {

	private ImageView mAvatar;
	private TextView mNameText;
	private CheckBox mCheckBox;

	public FriendItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.layout_list_item_friend, this);
		mAvatar = (ImageView) findViewById(R.id.imgAvatar);
		mNameText = (TextView) findViewById(R.id.txtUserName);
		mCheckBox = (CheckBox) findViewById(R.id.cbSelectUser);
	}

	@Override
	public final boolean isChecked() {
		return mCheckBox.isChecked();
	}

	@Override
	public final void setChecked(boolean checked) {
		mCheckBox.setChecked(checked);
	}

	@Override
	public final void toggle() {
		mCheckBox.toggle();
	}

	/**
	 * GONE hides the checkbox and frees its space, but its checked state is kept and isChecked
	 * still reports it.
	 */
	public final void setChoiceModel(boolean isChoice) {
		mCheckBox.setVisibility(isChoice ? View.VISIBLE : View.GONE);
	}

	public final void setFriend(FriendBean b) {
		ImageLoaderManager.getInstance().displayThumbnail(b.photo , mAvatar);
		mNameText.setText(b.displayName());
	}

}
