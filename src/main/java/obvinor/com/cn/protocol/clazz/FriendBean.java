/*
 * Friend entry that is sorted and grouped by a key given through setPinyi. compareTo and getLetter
 * both read that key, so setPinyi must run on every bean before a list is sorted or lettered.
 */
package obvinor.com.cn.protocol.clazz;

import android.text.TextUtils;

import obvinor.com.cn.adapter.LetterItem;

public class FriendBean implements Comparable<FriendBean>, LetterItem{
    public String user_id;
    public String photo;
    public String user_remark;
    public String nick_name;
    public String user_type;
    public boolean is_customer_service;
    public int count;
    private  String mDisplayKey;
    public boolean isSep;

    /**
     * Uses the remark when it is non-null and non-empty; otherwise falls back to nick_name, which
     * may itself be null.
     */
    public String displayName() {
        return TextUtils.isEmpty(user_remark) ? nick_name : user_remark;
    }

    @Override
    public int compareTo(FriendBean another) {
        // Throws NullPointerException if either bean's key was never set.
        return mDisplayKey.compareTo(another.mDisplayKey);
    }

    @Override
    public String getLetter() {
        return mDisplayKey;
    }

    public void setPinyi(String pinyi){
        mDisplayKey = pinyi;
    }
}
