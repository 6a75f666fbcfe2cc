/*
 * Finds the index letter for a name: its first character if that is A to Z, otherwise the first
 * letter of that character's pinyin from HanziToPinyin, or # when neither gives a letter.
 */
package obvinor.com.cn.apputils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PinyinUtil {

	/**
	 * 名称拼音的首字母
	 * 
	 * @param nickName
	 */
	public static String getAlpha(String nickName){
		String tem = null;

		if(TextUtils.isEmpty(nickName)){
			tem = "#";	
		} else {
			nickName = nickName.trim();

			if(!TextUtils.isEmpty(nickName)){
				tem = nickName.substring(0, 1).toUpperCase(Locale.CHINA);

				if(isEnChar(tem)){

				} else{
					tem = ""+getPingYin(tem);

					if(!TextUtils.isEmpty(tem)){
						tem = tem.substring(0, 1).toUpperCase(Locale.CHINA);
						if(!isEnChar(tem)){
							tem = "#";
						}
					}
				}

			} else {
				// A null or empty name yields "#", but one made only of spaces yields null after
				// trimming.
				tem = null;
			}
		}

		return tem;  

	}

	/**
	 * 是否为 A〜Z
	 * 
	 * @param tem
	 */
	public static boolean isEnChar(String tem){
		String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		// indexOf matches any run of the alphabet, so one upper-case letter is true and a
		// lower-case one is false, which is why callers upper-case first.
		return str.indexOf(tem)!=-1;
	}
	/**
	 * 获取拼音
	 * @param tem
	 */
	public static char getPingYin(String tem) {
		char retmp = '#';
		HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
		ArrayList<HanziToPinyin.Token> tokens = hanziToPinyin.get(tem);

		if(tokens != null && tokens.size() > 0) {
			HanziToPinyin.Token token = tokens.get(0);
			// 类型 2 表示拼音，取拼音首字母，否则取原字符
			if (2 == token.type) {
				retmp = token.target.charAt(0);
			} else {
				retmp = token.source.charAt(0);
			}
		}

		return retmp;
	}
}
