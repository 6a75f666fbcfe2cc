/*
 * Handles the response to the logout started from the duplicate-login dialog. A success with code
 * 1011 stores the user id from preferences as the global token and opens the login screen over the
 * current activity. Every other outcome, including failure, does nothing.
 */
package obvinor.com.cn.imnew.chat;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.app.AppGlobals;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.net.ResponseListener;

final class ReloginCallback implements ResponseListener {
    final ConflictDialogClickListener clickListener;

    ReloginCallback(ConflictDialogClickListener conflictDialogClickListener) {
        this.clickListener = conflictDialogClickListener;
    }

    @Override
    public final void onSuccess(Object obj, int i) {
        switch (i) {
            case 1011:
                // Exceptions from reading preferences or navigating are printed and swallowed,
                // which leaves the user on the current screen.
                try {
                    SzRaidBowApplication instance = SzRaidBowApplication.getInstance();
                    AppGlobals.token = AppPrefs.getUserId(instance);
                    Navigator.openLogin(AppGlobals.currentActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Object obj, int i, int i2) {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void onFinish() {
    }
}
