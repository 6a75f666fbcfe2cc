/*
 * Holds an action attached to a UI element: a required name plus an optional host, parameters,
 * encoding and API details. Instances come only from create, usually through parse. getHost fills
 * in a missing host from the app configuration, and toJsonObject parses the params string.
 */
package com.alipay.android.mini.uielement;

import android.text.TextUtils;

import org.json.JSONObject;

import global.AppContext;

public final class ElementAction {
    public String apiName;
    public String apiVersion;
    public String enctype;
    private String host;
    public boolean https = true;
    public boolean formSubmit = true;
    public String name;
    public String namespace;
    public String params;
    public String requestParam;
    public boolean validate;

    private ElementAction() {
    }

    /**
     * Returns null when name is null or empty, so callers must handle a missing action. A
     * non-empty host is trimmed. An empty or null host is stored as null, which makes getHost fall
     * back to the configured host.
     */
    public static ElementAction create(String name, String host, String params, String enctype, String requestParam,
                                       boolean validate, boolean https, boolean formSubmit, String namespace,
                                       String apiVersion, String apiName) {
        String trimmedHost = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ElementAction elementAction = new ElementAction();
        elementAction.name = name;
        if (!TextUtils.isEmpty(host)) {
            trimmedHost = host.trim();
        }
        elementAction.host = trimmedHost;
        elementAction.params = params;
        elementAction.enctype = enctype;
        elementAction.requestParam = requestParam;
        elementAction.validate = validate;
        elementAction.https = https;
        elementAction.formSubmit = formSubmit;
        elementAction.namespace = namespace;
        elementAction.apiVersion = apiVersion;
        elementAction.apiName = apiName;
        return elementAction;
    }

    /**
     * The key may hold a plain string, which becomes the name with every other field defaulted, or
     * an object whose keys set each field. For example {"k":"pay"} gives name "pay", validate true
     * and an empty namespace, while {"k":{"name":"pay","host":" h "}} gives host "h". An absent
     * key yields an empty name, so create returns null.
     */
    public static ElementAction parse(JSONObject jSONObject, String key) {
        String optString = jSONObject.optString(key);
        JSONObject optJSONObject = jSONObject.optJSONObject(key);
        return create(
                (optJSONObject == null || !optJSONObject.has("name")) ? optString : optJSONObject.optString("name"),
                (optJSONObject == null || !optJSONObject.has("host")) ? null : optJSONObject.optString("host"),
                (optJSONObject == null || !optJSONObject.has("params")) ? null : optJSONObject.optString("params"),
                (optJSONObject == null || !optJSONObject.has("enctype")) ? null : optJSONObject.optString("enctype"),
                (optJSONObject == null || !optJSONObject.has("request_param")) ? null
                        : optJSONObject.optString("request_param"),
                (optJSONObject == null || !optJSONObject.has("validate")) ? true
                        : optJSONObject.optBoolean("validate", true),
                (optJSONObject == null || !optJSONObject.has("https")) ? true : !optJSONObject.optBoolean("https"),
                (optJSONObject == null || !optJSONObject.has("formSubmit")) ? true
                        : optJSONObject.optBoolean("formSubmit"),
                (optJSONObject == null || !optJSONObject.has("namespace")) ? ""
                        : optJSONObject.optString("namespace"),
                (optJSONObject == null || !optJSONObject.has("apiVersion")) ? ""
                        : optJSONObject.optString("apiVersion"),
                (optJSONObject == null || !optJSONObject.has("apiName")) ? ""
                        : optJSONObject.optString("apiName"));
    }

    public final String getHost() {
        // The configured host is written back into the field on first use, so later configuration
        // changes are not seen by this instance.
        if (TextUtils.isEmpty(this.host)) {
            this.host = AppContext.getInstance().config.getHost();
        }
        return this.host;
    }

    public final JSONObject toJsonObject() {
        JSONObject jSONObject = null;
        // Returns null when params is null or fails to parse, because the exception is swallowed.
        try {
            jSONObject = new JSONObject(this.params);
        } catch (Exception e) {
        }
        return jSONObject;
    }
}
