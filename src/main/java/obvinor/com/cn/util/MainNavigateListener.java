/*
 * Positive-button handler for AlertHelper's alert. It opens the order screen through Navigator
 * with current_index set to 0 in the extras and does not cancel the dialog itself.
 */
package obvinor.com.cn.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import obvinor.com.cn.navigation.Navigator;

final class MainNavigateListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    MainNavigateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle extras = new Bundle();
        extras.putInt("current_index", 0);
        Navigator.openMyOrder(activity, extras);
    }
}
