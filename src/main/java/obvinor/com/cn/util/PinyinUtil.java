/*
 * Converts text to pinyin-based strings using HanziToPinyin tokens: getPinyin joins every token
 * and lowercases the result, getFirstLetter takes the first character of the first token. Type 2
 * tokens contribute their target, others their source; errors are reported to analytics.
 */
package obvinor.com.cn.util;

import java.util.ArrayList;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.apputils.HanziToPinyin;

public final class PinyinUtil {

	public static String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		try {
			ArrayList<HanziToPinyin.Token> list = HanziToPinyin.getInstance().get(
					text);
			if (list != null && list.size() > 0) {
				for (HanziToPinyin.Token token : list) {
					// type 2 marks a token that carries pinyin
					if (2 == token.type) {
						sb.append(token.target);
					} else {
						sb.append(token.source);
					}
				}
			}
		} catch (Exception e) {
			// The raw text is appended after whatever tokens were already added, then lowercased.
			sb.append(text);
			com.umeng.analytics.MobclickAgent.reportError(SzRaidBowApplication.getInstance(), e.getMessage());
		}
		return sb.toString().toLowerCase();
	}

	public static char getFirstLetter(String name) {
		// Returned when there are no tokens or an error occurs; the letter is not lowercased.
		char pinyinName = '#';
		try {
			ArrayList<HanziToPinyin.Token> list = HanziToPinyin.getInstance().get(
					name);
			if (list != null && list.size() > 0) {
				HanziToPinyin.Token token = list.get(0);
				if (2 == token.type) {
					// Empty target or source makes charAt throw, and the catch leaves '#'.
					pinyinName = token.target.charAt(0);
				} else {
					pinyinName = token.source.charAt(0);
				}
			}
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(SzRaidBowApplication.getInstance(), e.getMessage());
		}
		return pinyinName;
	}
}
