/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves. Written from its
 * callers (wxapi.WXEntryActivity, activity.regist.ThirdLoginActivity, ThirdLoginWeiboListener),
 * with only the members they use. Sign-in and share are not rebuilt: the stand-in answers through
 * the callbacks the app implements, with the values of the request.
 */
package com.sina.weibo.sdk.api;

/** The rich content of a WeiboMultiMessage. */
public abstract class BaseMediaObject {
}
