/*
 * Builds encrypted request payloads and merges JSON objects. encryptRequest encrypts the session
 * key with the configured key, signs the request data and packs both into one length-prefixed
 * string. mergeJson copies the keys of two objects into a new one, with the later object's values
 * winning.
 */
package com.alipay.android.app.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.app.crypto.RequestEncryptor;
import com.alipay.android.app.crypto.RequestSigner;

import global.AppContext;

public final class PayRequestUtil {
    public static String encryptRequest(String sessionKey, String requestData) {
        String encryptedRequest = requestData;
        // With a null or empty session key, the request data is returned unchanged.
        if (!TextUtils.isEmpty(sessionKey)) {
            String key = AppContext.getInstance().config.getEncryptKey();
            String encryptedKey = RequestEncryptor.encrypt(sessionKey, key);
            String debugInfo = "requestData before encrypt : " + requestData;
            AppContext.getInstance();

            String requestKey = RequestSigner.sign(sessionKey, requestData);
            // Each part is preceded by its length as eight uppercase hex digits; for example a
            // 16-character encrypted key becomes "00000010" followed by the key, and the signature
            // follows in the same form.
            encryptedRequest = String.format(Locale.getDefault(), "%08X%s%08X%s",
                    encryptedKey.length(), encryptedKey,
                    requestKey.length(), requestKey);
        }
        return encryptedRequest;
    }

    /**
     * Merge two json, the same key of `head` will be replaced by `detail`.
     *
     * @param head   json to be overwritten
     * @param detail json which will override
     * @return merged json
     */
    public static JSONObject mergeJson(JSONObject head, JSONObject detail) {
        JSONObject retObj = new JSONObject();
        try {
            JSONObject[] objArray = {head, detail};
            // head is copied before detail, so detail's value wins on a duplicate key; a null
            // argument is skipped, and two nulls give an empty object.
            for (JSONObject child : objArray) {
                if (child == null) {
                    continue;
                }

                @SuppressWarnings("UnnecessaryLocalVariable")
                JSONObject objTemp = child;

                Iterator it = objTemp.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();

                    retObj.put(key, objTemp.get(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the copying, but the partly filled result is still returned.
            ExceptionReporter.reportError(e);
        }
        return retObj;
    }
}
