/*
 * String helpers: a digit-only check, a blank check that trims first, and stripSlotSuffix, which
 * cuts a trailing &slot=" marker off a URL and stores the slot character after it in AppContext.
 */
package com.alipay.android.app.util;

import android.text.TextUtils;

import global.AppContext;

public final class StringUtil {
    public static boolean isDigits(CharSequence cs) {
        // Null or empty input returns false, and Character.isDigit also accepts non-ASCII digits.
        if (!TextUtils.isEmpty(cs)) {
            int sz = cs.length();
            for (int i = 0; i < sz; i++) {
                if (Character.isDigit(cs.charAt(i)) == false) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isBlank(String str) {
        if (str != null) {
            str = str.trim();
        }

        return (str == null || "".equals(str) || (str.length() == 0));
    }


    public static String stripSlotSuffix(String strUrl) {
        try {
            final String tag = "&slot=\"";
            int nIndex = strUrl.lastIndexOf(tag);
            // Requiring nIndex > 0 skips a marker at position 0 as well as an absent one.
            if (nIndex > 0) {
                int nStart = nIndex + tag.length();
                // Only the single character after the quote is read, so a URL ending in &slot="3"
                // sets slot 3; a marker at the very end makes substring throw, and the outer catch
                // returns the URL unchanged.
                String slotStr = strUrl.substring(nStart, nStart + 1);

                try {
                    // A "-" leaves the slot as it was; a non-digit character makes Integer.valueOf
                    // throw, which is caught, and the URL is still trimmed.
                    if (!slotStr.equalsIgnoreCase("-")) {
                        AppContext.getInstance().slot = Integer.valueOf(slotStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Everything from the marker onward is dropped.
                strUrl = strUrl.substring(0, nIndex);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return strUrl;
    }


}
