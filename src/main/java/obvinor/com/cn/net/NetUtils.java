/*
 * Static HTTP helpers: Gson parsing, a multipart POST over HttpURLConnection, signed form entities
 * for Apache HttpClient, Set-Cookie extraction, WebView cookie syncing and a connectivity check.
 * The asynchronous upload runs requestAsync, NetRequestThread, postMultipart,
 * openMultipartConnection and then parseJson. Results are posted back to the main looper.
 * postMultipart and parseJson report every failure as null rather than throwing, and callers take
 * null as the error signal.
 */
package obvinor.com.cn.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.util.Md5Util;
import obvinor.com.cn.protocol.clazz.LoginInfo;

public final class NetUtils
{
    public static Map<String, String> cache = new HashMap<String, String>();

    /**
     * Any Gson failure, such as malformed JSON or a type mismatch, is swallowed and returns null,
     * so null stands for both missing and unparseable input.
     */
    public static <T> T parseJson(Class<T> clazz, String json)
    {
        Gson gson;
        try
        {
            gson = new Gson();
            Object result = gson.fromJson(json, clazz);
            return (T) result;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns data.session_id from a LoginInfo response. It returns null when data is absent, the
     * JSON does not parse, or parsing yields nothing; every exception is printed and swallowed.
     */
    public static String getSessionId(String rawData) {
        String sessionId = null;
        try {
            Gson gson = new Gson();
            LoginInfo loginInfo = gson.fromJson(rawData, LoginInfo.class);
            if (loginInfo.data!=null) {
                sessionId = loginInfo.data.session_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    /**
     * Sends the multipart request and returns the trimmed response body. It returns null on any
     * exception, including a connection failure or an error status of 400 or above, which makes
     * getInputStream throw.
     */
    public static String postMultipart(
    String url,
    HashMap<String, String> params,
    String name,
    String filename,
    String contenttype,
    byte[] data)
    {
        HttpURLConnection conn = null;

        String response;
        try
        {
            String result = null;
            
            conn = openMultipartConnection(url, params, name, filename,
                    contenttype, data);

            // openMultipartConnection may return null; the call here then throws, and the catch
            // below returns null.
            InputStream in = conn.getInputStream();

            StringBuilder sb = new StringBuilder();
            BufferedReader buffer = new BufferedReader(
                    new InputStreamReader(in), 1000);
            
            // readLine drops line breaks, so lines are joined with no separator: body lines "ab"
            // and "cd" become "abcd".
            for (String line = buffer.readLine(); line != null;) {
                sb.append(line);
                line = buffer.readLine();
            }
            in.close();
            result = sb.toString().trim();

            response = result;
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return response;
    }

    /**
     * Example: ("id=7", "=") returns "id"; a missing separator (pos -1) also returns str
     * unchanged, and a null str throws.
     */
    public static String substringBefore(String str, String separator) {
        int pos = str.indexOf(separator);
        // A separator at the very start leaves the string unchanged
        if (pos <= 0) {
            return str;
        }

        return str.substring(0, pos);
    }

    /**
     * Example: ("a/b/c", "/") returns "c"; ("abc", "/") has no separator and returns "abc".
     */
    public static String substringAfterLast(String str, String separator)
    {
        int pos = str.lastIndexOf(separator);
        // A separator at the very start or end leaves the string unchanged
        if ((pos <= 0) || (pos + separator.length() >= str.length())) {
            return str;
        }

        return str.substring(pos + separator.length());
    }

    // Returns the last non-empty Set-Cookie header value (header names are case-insensitive), or null
    public static String getSetCookie(HttpResponse response) {
        Header[] headerArr = response.getAllHeaders();

        String setCookie = null;
        if ((headerArr != null) && (headerArr.length > 0)) {
            for (int i = 0; i < headerArr.length; i++) {
                String setCookieValue = null;
                String headerName = headerArr[i].getName();
                setCookieValue = headerArr[i].getValue();

                if ((!TextUtils.isEmpty(headerName)) && 
                        (headerName.trim().equalsIgnoreCase("Set-Cookie"))) {
                    if (TextUtils.isEmpty(setCookieValue)) continue;
                    setCookie = setCookieValue;
                }
            }

        }

        return setCookie;
    }

    /**
     * Returns null for a null or empty map. Otherwise it writes the signature into the caller's
     * map, replacing any earlier "sign". It then returns a UTF-8 form entity of all pairs in the
     * map's own iteration order, or null if that encoding is unsupported.
     */
    public static HttpEntity buildSignedFormEntity(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        String sign;
        if (map != null && !map.isEmpty()) {
            // Sign over the key-sorted parameters (excluding "sign") followed by the key
            Set<Map.Entry<String, String>> entries = new TreeMap<String, String>(map).entrySet();
            StringBuilder signSource = new StringBuilder();
            // Each value is URL-encoded with the platform default charset, a null value adds just
            // "key=", and every pair ends with '&', the last one included. For example {b=2, a=x
            // y} gives "a=x+y&b=2&" before the key is appended; the form pairs themselves carry
            // the raw values.
            for (Map.Entry<String, String> entry : entries) {
                if (!entry.getKey().equals("sign")) {
                    signSource.append(entry.getKey()).append("=")
                            .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue()) : "")
                            .append("&");
                }
            }
            sign = Md5Util.md5Hex(signSource.append("YOUR_SIGN_KEY").toString().getBytes());
        } else {
            sign = "";
        }
        map.put("sign", sign);
        List form = new ArrayList();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            form.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        try {
            return new UrlEncodedFormEntity(form, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

     
    /**
     * Prepares a WebView to share the HTTP session: it turns cookies on, clears session cookies,
     * and stores HttpClientPostRequest.sCookie for url. It then flushes through CookieSyncManager
     * and sets the user agent from WebConfig.
     */
    public static void syncCookies(WebView wv, String url) {        
        // createInstance has to run before sync can be used, and it is tied to the application
        // context from SzRaidBowApplication.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(SzRaidBowApplication.getInstance());
        if (!CookieManager.getInstance().acceptCookie()) {
            CookieManager.getInstance().setAcceptCookie(true);  
        }
        CookieManager cookieManager = CookieManager.getInstance();  
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, HttpClientPostRequest.sCookie);
        cookieSyncManager.sync();  
        
        WebSettings webSettings = wv.getSettings();
        if (webSettings != null) {
            webSettings.setUserAgentString(WebConfig.userAgent);
        }
    } 

    /**
     * Starts a new thread on each call. The handler is bound to the main looper, so every listener
     * callback runs on the UI thread in the order showLoading, onFinish, then onSuccess or
     * onFailure.
     */
    public static <T> void requestAsync(String url, byte[] data, String filePath,
            HashMap<String, String> params, ResponseListener listener,
            String filePathKey, Class<T> responseClass) {
        NetRequestThread thread = new NetRequestThread(listener,
                new Handler(Looper.getMainLooper()), filePath, url, params,
                filePathKey, data, responseClass);
        thread.start();
    }

    // Asimo's upload: requestAsync with the AsimoListener's calls and the caller's request code
    public static <T> void uploadPhotoWithParams(String url, byte[] data, String filePath,
            HashMap<String, String> params, final Asimo.AsimoListener listener,
            String filePathKey, final int reqCode, Class<T> responseClass) {
        requestAsync(url, data, filePath, params, new ResponseListener() {
            public void showLoading() {
                listener.onNetShow();
            }
            public void onSuccess(Object result, int requestCode) {
                // The thread's fixed request code is dropped and reqCode is used instead, for both
                // success and failure.
                listener.onDataArrival(result, reqCode);
            }
            public void onFailure(Object responseText, int requestCode, int failType) {
                listener.onDataFailed(responseText, reqCode, failType);
            }
            public void onFinish() {
                listener.onNetDismiss();
            }
        }, filePathKey, responseClass);
    }
    
    /**
     * Builds and sends the multipart body but does not read the response. Any exception is printed
     * and swallowed, and the connection is still returned for postMultipart to read. It is null
     * when the URL is malformed.
     */
    private static HttpURLConnection openMultipartConnection(String urlString,
            HashMap<String, String> textParams, String filePathKey,
            String filePath, String mime, byte[] data) {
        URL url = null;
        HttpURLConnection conn = null;
        try
        {
            String type = "multipart/form-data;";

            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            
            // Connecting and reading each time out after 5000 ms, so a slow server ends in a null
            // response.
            conn.setConnectTimeout(5000);  
            conn.setReadTimeout(5000);  
            
            conn.setDoOutput(true);
            
            conn.setRequestProperty("connection", "keep-alive");
            type = type + " boundary="
                + "-----------------------------114975832116442893661388290519";

            conn.setRequestProperty("Content-Type", type);

            // Delimiters in the body are the header boundary with "--" in front, and the closing
            // delimiter adds a trailing "--", as multipart/form-data requires.
            String boundary = "--"
                    + "-----------------------------114975832116442893661388290519";
            StringBuffer textContentInfo = new StringBuffer();
            if (textParams != null) {
                Iterator<String> it = textParams.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = textParams.get(key);
                    // Each text part is the delimiter, CRLF, a Content-Disposition naming the key,
                    // a blank line, the value, then CRLF; a null value is written as the text
                    // "null".
                    textContentInfo.append(boundary + "\r\n");
                    textContentInfo
                            .append("Content-Disposition: form-data; name=\""
                                    + key + "\"\r\n\r\n");
                    textContentInfo.append(value);
                    textContentInfo.append("\r\n");
                }
            }

            // One file part follows, using filePathKey as the field name, filePath as the filename
            // and the given MIME type.
            StringBuilder filePathInfo = new StringBuilder();
            filePathInfo.append(boundary);
            filePathInfo.append("\r\n");
            filePathInfo
                    .append("Content-Disposition: form-data; name=\""
                            + filePathKey + "\"; filename=\"" + filePath
                            + "\"\r\n");
            filePathInfo.append("Content-Type: " + mime + "\r\n\r\n");

            byte[] content1 = filePathInfo.toString().getBytes();
            byte[] pathBytes = data;
            byte[] content3 = ("\r\n" + boundary + "--" + "\r\n").getBytes();

            byte[] textBytes = textContentInfo.toString().getBytes();

            StringBuffer allBytes = new StringBuffer();
            allBytes.append(textContentInfo);
            allBytes.append(filePathInfo);
            allBytes.append(pathBytes);
            allBytes.append(content3);

            // Writes, in order: the text parts, the file part header, the raw file bytes and the
            // closing delimiter. Strings are encoded with the platform default charset. A null
            // data array makes write throw, which ends in the catch below.
            OutputStream ous = conn.getOutputStream();
            ous.write(textBytes);
            ous.write(content1);
            ous.write(pathBytes);
            ous.write(content3);
            ous.flush();
            ous.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return conn;

    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a missing service
     * or list gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        boolean flag = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return flag;
    }
}
