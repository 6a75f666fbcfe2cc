/*
 * Holds one action read from an element's json, such as its click or load action, with its host,
 * parameters and flags. parse accepts the key's value either as a plain string, taken as the name,
 * or as an object whose fields fill each setting, and hands everything to create. create yields
 * null when the name is empty. getHost falls back to the configured host.
 */
package com.alipay.android.mini.uielement;

import android.text.TextUtils;

import org.json.JSONObject;

import core.AppContextHolder;

public class ActionInfo {

    private String      name;
    private String      host;
    private String      params;
    private String      enctype;
    private String      requestParam;
    private boolean     validate;
    private String      namespace;
    private String      apiVersion;
    private String      apiName;
    private boolean     https           = true;
    private boolean     formSubmit      = true;

    /**
     * Private, so instances come only from create, which refuses an empty name.
     */
    private ActionInfo() {
    }

    public String getApiName() {
        return apiName;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Example: {"action":"pay"} has no inner object, so the name is "pay", host, params, enctype
     * and request_param are null, validate and formSubmit are true, and the api fields are "". A
     * missing key gives "" as the name, so the result is null. A present but non-boolean
     * "validate" still reads true, while a present but non-boolean "formSubmit" reads false.
     */
    public static ActionInfo parse(JSONObject jsonObject, String key) {
        String value = jsonObject.optString(key);

        final JSONObject inside = jsonObject.optJSONObject(key);

        return ActionInfo.create(inside != null && inside.has("name") ? inside
                .optString("name") : value, inside != null && inside.has("host") ? inside
                .optString("host") : null, inside != null && inside.has("params") ? inside
                .optString("params")
                : null, inside != null && inside.has("enctype") ? inside.optString("enctype")
                : null, inside != null && inside.has("request_param") ? inside
                .optString("request_param") : null,
                inside != null && inside.has("validate") ? inside.optBoolean("validate", true)
                        : true,
                inside != null && inside.has("https") ? !inside.optBoolean("https") : true,
                inside != null && inside.has("formSubmit") ? inside.optBoolean("formSubmit", false)
                        : true,
                inside != null && inside.has("namespace") ? inside.optString("namespace") : "",
                inside != null && inside.has("apiVersion") ? inside.optString("apiVersion") : "",
                inside != null && inside.has("apiName") ? inside.optString("apiName") : "");
    }

    public static ActionInfo create(String name, String hoststr, String params, String enc,
            String reqParam, boolean isvalidate, boolean ishttps, boolean isformsubmit,
            String ns, String apiVersion, String apiName) {
        ActionInfo ai = null;
        // An empty or null name gives null, so callers treat a missing action as null; an empty
        // host becomes null so getHost can fall back.
        if (!TextUtils.isEmpty(name)) {
            ai = new ActionInfo();
            ai.name = name;
            ai.host = !TextUtils.isEmpty(hoststr) ? hoststr.trim() : null;
            ai.params = params;
            ai.enctype = enc;
            ai.requestParam = reqParam;
            ai.validate = isvalidate;
            ai.namespace = ns;
            ai.apiVersion = apiVersion;
            ai.apiName = apiName;
            ai.https = ishttps;
            ai.formSubmit = isformsubmit;
        }
        return ai;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        // Fills in the configured host lazily and keeps it in the field, so later calls return the
        // same host even if the configuration changes.
        if (TextUtils.isEmpty(host)) {
            host = AppContextHolder.getInstance().getConfig().getHost();
        }
        return host;
    }

    public String getParams() {
        return params;
    }

    public JSONObject getParamsJson() {
        JSONObject ret = null;
        // Returns null when params is null or not valid JSON, because the parse error is
        // swallowed; UiElement.getParamsJson instead falls back to an empty object.
        try {
            ret = new JSONObject(params);
        } catch (Exception e) {
            // ignore
        }
        return ret;
    }

    public String getEnctype() {
        return enctype;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public boolean isValidate() {
        return validate;
    }

    public boolean isHttps() {
        return this.https;
    }

    public boolean isFormSubmit() {
        return this.formSubmit;
    }
}
