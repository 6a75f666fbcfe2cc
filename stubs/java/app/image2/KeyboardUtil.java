/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * app.image2.KeyboardUtil.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package app.image2;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import app.image.ImageTarget;

import com.alipay.android.mini.window.sdk.CardListPage;

public class KeyboardUtil {
	public static class SoftInput {
		public static void hide(EditText editText) {
		}
	}

	public static float parseFontSize(String size) {
		return 0;
	}

	public static int[] parsePadding(String padding) {
		return new int[4];
	}

	public static int[] parseMargin(String margin) {
		return new int[4];
	}

	public static int parseWidthInParent(String width, Activity activity, int[] parentSize) {
		return 0;
	}

	public static int parseWidth(String width, Activity activity) {
		return 0;
	}

	public static int parseWidth(String width, Activity activity, int screenUnit) {
		return 0;
	}

	public static int parseHeight(String height, Activity activity) {
		return 0;
	}

	public static int parseColor(String color) {
		return 0;
	}

	public static int parseGravity(String align) {
		return 0;
	}

	public static void parseKeys(String[] backgroundKeys, String[] textColorKeys, JSONObject json) {
	}

	public static StateListDrawable buildBackground(Activity activity, String[] keys) {
		return null;
	}

	public static ColorStateList buildTextColors(Activity activity, String[] keys) {
		return null;
	}

	public static void loadImage(String url, ImageTarget target) {
	}

	public static int getScreenWidth(Activity activity) {
		return 0;
	}

	public static int getScreenHeight(Activity activity) {
		return 0;
	}

	public static float getScale(Activity activity) {
		return 0;
	}

	public static int dipToPx(Context context, float dip) {
		return 0;
	}

	public static int dip2px(Activity activity, int dip) {
		return 0;
	}

	public static int measureTextWidth(String text, Activity activity) {
		return 0;
	}

	public static void setShadow(TextView textView, float radius, float dx, float dy, int color) {
	}

	public static void showKeyboard(EditText editText) {
	}

	public static void dismissKeyboard(EditText editText) {
	}

	public static void showTip(Context context, int index, String extra, String title, String message) {
	}

	public static String buildImageUrl(String url) {
		return null;
	}

	public static int getImageResource(String name) {
		return 0;
	}

	public static void loadCardLogo(CardListPage.CardItem card, ImageView imageView) {
	}
}
