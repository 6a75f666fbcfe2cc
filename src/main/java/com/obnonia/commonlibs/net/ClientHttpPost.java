/*
 * Builds an HttpPost whose body is the ClientRequest query map, sent as an
 * application/x-www-form-urlencoded form in the request's encoding.
 */
package com.obnonia.commonlibs.net;

import com.obnonia.commonlibs.utils.CommonLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

public class ClientHttpPost extends ClientRequest {

    @Override
    protected HttpRequestBase getRequest(String uri) {
        return new HttpPost(uri);
    }

    @Override
    protected void addEntity(HttpRequestBase request) {
        // When there is no request, or the map is null or empty, the POST goes out with no entity.
        if (request == null || mParams == null || mParams.isEmpty()) {
            return;
        }
        HttpEntity entity = null;
        CommonLog.d(mParams.toString());
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        Set<Map.Entry<String, String>> entrySet = mParams.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        try {
            // Pairs follow the map's iteration order; for example {a=1, b=x y} encodes to
            // a=1&b=x+y. If the encoding name is unsupported, entity stays null and the POST
            // carries no body.
            entity = new UrlEncodedFormEntity(params, getEncoding());
        } catch (UnsupportedEncodingException e) {
        }
        ((HttpPost) request).setEntity(entity);
    }
}
