/*
 * Shows a titled alert with the app icon. Its single positive button opens the order screen
 * through MainNavigateListener, and the dialog is shown at once rather than returned.
 */
package obvinor.com.cn.util;

import android.app.Activity;
import android.app.AlertDialog;

import obvinor.com.cn.R;

public final class AlertHelper {
	
	public static void showAlert(Activity activity, String title, String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.view_res, new MainNavigateListener(
				activity));
		builder.show();
	}
	
}
