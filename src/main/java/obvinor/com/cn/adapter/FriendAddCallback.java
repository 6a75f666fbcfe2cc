/*
 * Handles the add-friend request for one search row. It shows and hides the adapter's shared
 * loading dialog around the call. On a successful response tagged 1005, it toasts the server's
 * message, turns the row's button into a non-clickable added label and refreshes the friend
 * manager.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.Toast;

import obvinor.com.cn.R;
import obvinor.com.cn.friend.FriendManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.util.DialogUtils;

final class FriendAddCallback implements ResponseListener {

    private final Button button;

    final FriendAddClickListener parent;

    FriendAddCallback(FriendAddClickListener parent, Button button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void showLoading() {
        this.parent.adapter.cache.show();
    }

    @Override
    public void onFinish() {
        this.parent.adapter.cache.hide();
    }

    @Override
    public void onSuccess(Object result, int tag) {
        switch (tag) {
            case 1005: {
                FriendAdd response = (FriendAdd) result;

                // A null response leaves the button as it was, and responses with other tags are
                // ignored.
                if (response != null) {
                    Toast.makeText(this.parent.adapter.context, response.message, Toast.LENGTH_SHORT).show();
                    this.button.setText(R.string.friend_add_status);
                    this.button.setClickable(false);

                    FriendManager.getInstance(this.parent.adapter.context).refresh(null);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Object result, int tag, int code) {
        // Failures go to DialogUtils.showResultToast with the result and code; the button is not
        // touched, so it stays as it was.
        DialogUtils.showResultToast(this.parent.adapter.context, result, code);
    }
}
