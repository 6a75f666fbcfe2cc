package obvinor.com.cn.apputils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 汉字转拼音：把一个字符串分成 Token，汉字一个字一个 Token（大写拼音），
 * 连续的拉丁字符合成一个 Token，其余字符原样
 */
public class HanziToPinyin {

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		/** LATIN、PINYIN 或 UNKNOWN **/
		public int type;
		/** 原字符 **/
		public String source;
		/** 拼音（PINYIN），其余类型同 source **/
		public String target;

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	private static HanziToPinyin sInstance = null;

	private final Transliterator mTransliterator;

	private HanziToPinyin() {
		mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
	}

	public static synchronized HanziToPinyin getInstance() {
		if (sInstance == null) {
			sInstance = new HanziToPinyin();
		}
		return sInstance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (TextUtils.isEmpty(input)) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c == ' ') {
				addLatin(tokens, latin);
			} else if (c < 256) {
				latin.append(c);
			} else {
				addLatin(tokens, latin);
				String source = String.valueOf(c);
				String pinyin = null;
				if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
					pinyin = mTransliterator.transliterate(source).trim();
				}
				if (TextUtils.isEmpty(pinyin) || pinyin.equals(source)) {
					tokens.add(new Token(Token.UNKNOWN, source, source));
				} else {
					tokens.add(new Token(Token.PINYIN, source, pinyin.toUpperCase(Locale.US)));
				}
			}
		}
		addLatin(tokens, latin);
		return tokens;
	}

	private static void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
		if (latin.length() > 0) {
			String text = latin.toString();
			tokens.add(new Token(Token.LATIN, text, text));
			latin.setLength(0);
		}
	}
}
