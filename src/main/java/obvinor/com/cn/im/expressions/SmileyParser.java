package obvinor.com.cn.im.expressions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obvinor.com.cn.R;

/**
 * 表情解析: the smileys of the chat. R.array.default_smiley_texts holds the text that stands for
 * each smiley in a message, R.array.default_smiley_icon_names its picture, by index, loaded from
 * the assets folder smiley/. init builds the one instance; addSmileySpans shows each smiley text
 * of a message as its picture.
 */
public class SmileyParser {

	private static SmileyParser sInstance;

	private static Bitmap[] sSmileIcons = new Bitmap[0];
	private static String[] sSmileTexts = new String[0];

	private final Context mContext;
	private final HashMap<String, Bitmap> mSmileyMap = new HashMap<String, Bitmap>();
	private final Pattern mPattern;

	public static SmileyParser getInstance() {
		return sInstance;
	}

	public static void init(Context context) {
		sInstance = new SmileyParser(context);
	}

	public static Bitmap[] getSmileIcons() {
		return sSmileIcons;
	}

	public static String[] getSmileTexts() {
		return sSmileTexts;
	}

	private SmileyParser(Context context) {
		mContext = context;
		String[] texts = context.getResources().getStringArray(R.array.default_smiley_texts);
		String[] names = context.getResources().getStringArray(R.array.default_smiley_icon_names);
		int count = Math.min(texts.length, names.length);
		Bitmap[] icons = new Bitmap[count];
		StringBuilder pattern = new StringBuilder();
		for (int i = 0; i < count; i++) {
			icons[i] = loadIcon(names[i]);
			if (icons[i] != null) {
				mSmileyMap.put(texts[i], icons[i]);
				pattern.append(pattern.length() == 0 ? "" : "|").append(Pattern.quote(texts[i]));
			}
		}
		sSmileIcons = icons;
		sSmileTexts = Arrays.copyOf(texts, count);
		mPattern = pattern.length() == 0 ? null : Pattern.compile(pattern.toString());
	}

	private Bitmap loadIcon(String name) {
		InputStream in = null;
		try {
			in = mContext.getAssets().open("smiley/" + name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The text with each smiley text shown as its picture.
	 */
	public CharSequence addSmileySpans(CharSequence text) {
		if (text == null || mPattern == null) {
			return text;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher matcher = mPattern.matcher(text);
		while (matcher.find()) {
			Bitmap icon = mSmileyMap.get(matcher.group());
			builder.setSpan(new ImageSpan(mContext, icon), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
