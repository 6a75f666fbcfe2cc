/*
 * Handles the server's reply to an add-friend request made from one address-book row. On success
 * it shows the server's message, marks that row as requested and asks FriendManager to refresh
 * with no listener. On failure it shows a result toast. It reaches the adapter's context, dialog
 * and list through its click listener's outer field.
 */
package obvinor.com.cn.adapter;

import android.widget.Toast;

import obvinor.com.cn.friend.FriendListener;
import obvinor.com.cn.friend.FriendManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.util.DialogUtils;

final class AddFriendCallback implements ResponseListener {

	private final int position;

	AddFriendCallback(AddFriendClickListener listener, final int position) {
		this.outer = listener;
		this.position = position;
	}

	final AddFriendClickListener outer;

	@Override
	public void onSuccess(Object result, int tag) {
		switch (tag) {
		// Only the reply tagged 1005 is handled, and a null result is ignored.
		case 1005:
			FriendAdd friendAdded = (FriendAdd) result;
			if (friendAdded != null) {
				Toast.makeText(this.outer.outer.context, friendAdded.message, Toast.LENGTH_SHORT).show();
				this.outer.outer.markRequested(this.position);
				FriendManager.getInstance(this.outer.outer.context).refresh((FriendListener) null);
			}
			break;
		}

	}

	@Override
	public void onFailure(Object result, int tag, int errorType) {
		DialogUtils.showResultToast(this.outer.outer.context, result, errorType);
	}

	@Override
	public void showLoading() {
		// Calls to show and hide bracket the request, using the adapter's shared DialogControl.
		this.outer.outer.dataStore.show();
	}

	@Override
	public void onFinish() {
		this.outer.outer.dataStore.hide();
	}

}
