/*
 * Handles the friend detail dialog's two buttons. Button 0 opens RemarkActivity with the friend's
 * id and current remark under request code 100, so the edited remark returns to the detail
 * activity under that code. Button 1 calls deleteFriend on the activity, and any other index does
 * nothing.
 */
package obvinor.com.cn.activity.friend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class FriendDetailDialogListener implements DialogInterface.OnClickListener {
    final FriendDetailActivity activity;

    FriendDetailDialogListener(FriendDetailActivity detailactivity) {
        activity = detailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("msuid", activity.userId);
                bundle.putString("remark", activity.remark);
                activity.startActivityForResult(new Intent(activity, RemarkActivity.class).putExtras(bundle), 100);
                break;
            case 1:
                activity.deleteFriend();
                break;
        }
    }
}
