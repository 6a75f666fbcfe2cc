/*
 * Loads smiley codes and their bitmaps from app resources and assets, and turns any codes found in
 * text into inline image spans. The constructor fills the static code array first, then loads
 * bitmaps into the static bitmap array and a code-to-bitmap map, then compiles one regex matching
 * any code. That order is required because both later steps read the codes. Emoticon.buildPages
 * pages through the same static arrays, and each new instance overwrites them.
 */
package obvinor.com.cn.imnew.expressions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obvinor.com.cn.R;

public final class SmileyManager {
	
	/**
	 * Shared instance that chat items and the expression panel call replaceSmileys on. Nothing in
	 * this class assigns it.
	 */
	public static SmileyManager instance;
    private final Context context;
    private final HashMap<String, Bitmap> smileyMap;
    private final Pattern smileyPattern;
    static Bitmap[] smileyBitmaps; // 表情对应的 bitmap 集合
    static String[] smileyTexts; // 表情hash

    public SmileyManager(Context paramContext) {
        this.context = paramContext;
        // Codes are read before loadSmileyMap and buildPattern because both depend on this array.
        smileyTexts = this.context.getResources().getStringArray(R.array.smiley_hashcodes);
        this.smileyMap = loadSmileyMap();
        this.smileyPattern = buildPattern();
    }
    
    // 加载bitmap
    private HashMap<String, Bitmap> loadSmileyMap() {
        String[] arrayOfString = this.context.getResources().getStringArray(R.array.smiley_filenames);
        // Each file name is paired with the code at the same index, so the two resource arrays
        // must be the same length.
        if (arrayOfString.length != smileyTexts.length)
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        int i = arrayOfString.length;
        smileyBitmaps = new Bitmap[i];
        HashMap<String, Bitmap> localHashMap = new HashMap<String, Bitmap>(i);
        for (int j = 0; j < i; j++)
        {
            String str = "smiley/" + arrayOfString[j];
            Bitmap localBitmap = BitmapAssets.load(this.context, str);
            // When an asset fails to load, its slot in smileyBitmaps stays null and its code is
            // left out of the map.
            if (localBitmap != null) {
                smileyBitmaps[j] = localBitmap;
                localHashMap.put(smileyTexts[j], smileyBitmaps[j]);
            }
        }
        return localHashMap;
    }

    private static Pattern buildPattern() {
        // Three characters per code is only a starting capacity, and the builder grows as needed.
        StringBuilder localStringBuilder = new StringBuilder(3 * smileyTexts.length);
        localStringBuilder.append('(');
        String[] arrayOfString = smileyTexts;
        int i = arrayOfString.length;
        for (int j = 0; j < i; j++) {
            String str = arrayOfString[j];
            // Each code is quoted so regex symbols inside it match literally, and codes are joined
            // by |. At each position the alternatives are tried in array order, so a code that is
            // a prefix of a later one wins.
            localStringBuilder.append(Pattern.quote(str)).append('|');
        }

        // The trailing | is swapped for the closing parenthesis, so codes a and b give
        // (\Qa\E|\Qb\E).
        localStringBuilder.replace(-1 + localStringBuilder.length(), localStringBuilder.length(), ")");

        return Pattern.compile(localStringBuilder.toString());

    }

    /**
     * 把字符串中的 Hashcode 替换为  Smileys
     */
    public final CharSequence replaceSmileys(CharSequence sequence, TextView textView) {
        // Null or empty input returns an empty string rather than null.
        if (sequence != null && sequence.length() > 0) {
            SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(sequence);
            Matcher localMatcher = this.smileyPattern.matcher(sequence);
            while (localMatcher.find()) {
                Bitmap localBitmap = this.smileyMap.get(localMatcher.group());
                Drawable localDrawable = new BitmapDrawable(localBitmap);
                localDrawable.setBounds(0, 0, textView.getLineHeight(), textView.getLineHeight()); //设置表情图片的显示大小
                // Each span covers the code's exact range with SPAN_EXCLUSIVE_EXCLUSIVE (33). The
                // underlying text keeps the codes and only the display changes, with each picture
                // a square one line tall.
                localSpannableStringBuilder.setSpan(new ImageSpan(localDrawable), localMatcher.start(), localMatcher.end(), 33);
            }
            return localSpannableStringBuilder;
        }

        return "";

    }

}
