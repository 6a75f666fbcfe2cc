/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * element.ElementUtil.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package element;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import loader.ImageLoadCallback;
import resource.ResourceCallback;

public class ElementUtil {
	public static int parseColor(String color) {
		return 0;
	}

	public static int parseGravity(String align) {
		return 0;
	}

	public static int parseDimension(String dimension, Activity activity) {
		return 0;
	}

	public static void applyShadow(TextView textView, int color) {
	}

	public static void loadImage(String url, ImageLoadCallback callback) {
	}

	public static void loadImage(String url, ResourceCallback callback) {
	}

	public static float getDensity(Activity activity) {
		return 0;
	}

	public static int getScreenWidth(Activity activity) {
		return 0;
	}

	public static int getImageResId(String image) {
		return 0;
	}

	public static boolean isAscending(String text) {
		return false;
	}

	public static boolean isDescending(String text) {
		return false;
	}

	public static boolean isSameChars(String text) {
		return false;
	}

	public static void showSoftInput(EditText editText) {
	}

	public static void refreshInput(EditText editText) {
	}
}
