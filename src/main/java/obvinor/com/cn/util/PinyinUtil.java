package obvinor.com.cn.util;

import java.util.ArrayList;

import obvinor.com.cn.activity.SzRaidBowApplication;

public final class PinyinUtil {

	public static String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		try {
			ArrayList<PinyinToken> list = PinyinHelper.getInstance().toTokens(
					text);
			// No tokens gives an empty string.
			if (list != null && list.size() > 0) {
				for (PinyinToken token : list) {
					// type 2 marks a token that carries pinyin
					if (2 == token.type) {
						sb.append(token.pinyin);
					} else {
						sb.append(token.text);
					}
				}
			}
		} catch (Exception e) {
			// On failure the raw text is appended after any pinyin already built, then lowercased
			// with it.
			sb.append(text);
			com.g.a.a_2.a(SzRaidBowApplication.getInstance(), e.getMessage());
		}
		return sb.toString().toLowerCase();
	}

	/**
	 * Returns '#' when there are no tokens or conversion fails; the letter is not lowercased,
	 * unlike getPinyin.
	 */
	public static char getFirstLetter(String name) {
		char pinyinName = '#';
		try {
			ArrayList<PinyinToken> list = PinyinHelper.getInstance().toTokens(
					name);
			if (list != null && list.size() > 0) {
				PinyinToken token = list.get(0);
				if (2 == token.type) {
					// Empty pinyin or text makes charAt throw, and the catch leaves '#'.
					pinyinName = token.pinyin.charAt(0);
				} else {
					pinyinName = token.text.charAt(0);
				}
			}
		} catch (Exception e) {
			com.g.a.a_2.a(SzRaidBowApplication.getInstance(), e.getMessage());
		}
		return pinyinName;
	}
}
