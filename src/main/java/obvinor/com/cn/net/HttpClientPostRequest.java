/*
 * Performs one blocking form POST with Apache HttpClient and returns the response body as a
 * string, or null on a non-200 status or a request exception. Each call builds a new client with
 * HTTP and HTTPS schemes, UTF-8 HTTP/1.1 settings, and 8 s connect and 12 s read timeouts. It adds
 * the User-Agent header and the cookie held in the static sCookie. The body is then passed through
 * NetUtils.substringAfterLast with "</div>". For api ids 1001, 3008, 2004, 1012 and 2005 the
 * session id from the body is saved and the Set-Cookie value is kept. Id 1011 clears both. The
 * client is shut down in finally.
 */
package obvinor.com.cn.net;

import android.text.TextUtils;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.storage.Storage;

public class HttpClientPostRequest<T> implements IPostMachine {

	private static final String XNAME = "HttpClientPostRequest";
	/**
	 * Shared by every instance and thread: written by the session-setting ids, read on every
	 * request.
	 */
	public static String sCookie = null;
	public static int sCoolie_counter = 0;
	public static String sJustCookie = "";
	
	private int mConnectionTimeOut = 8000;//连接服务器超时
	private int mSocketTimeOut = 12000;//获取返回数据超时

	private Class<T> mClazz = null;

	public HttpClientPostRequest(Class<T> clazz) {
		mClazz = clazz;
	}

	/**
	 * 从网络获取数据
	 * @param apiAddress
	 * @param params
	 * @param id
	 * @return
	 */
	public Object postParamsAndGetData(String apiAddress, Map params, int id) {
		String jStrResult = null;

		SSLSocketFactory sf = null;
		// The same browser-compatible verifier is set on the Apache socket factory and, below, as
		// the process-wide default for HttpsURLConnection, so later HttpsURLConnection use
		// anywhere in the app is affected too.
		HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
		sf = SSLSocketFactory.getSocketFactory();
		sf.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);

		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		registry.register(new Scheme("https", sf, 443));
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

		HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
		
		//设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, mConnectionTimeOut);
		//设置获取服务器数据超时
		HttpConnectionParams.setSoTimeout(httpParams, mSocketTimeOut);

		
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(apiAddress);
		
		// The client was built with this same params object, so setting the cookie policy
		// afterwards still applies.
		httpParams.setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);  //设置cookie策略

		//user-agent字段赋值
		getUserAgentForWebView();
		// The User-Agent header is only added when the constant is non-empty.
		if (!TextUtils.isEmpty(HttpConstants.RAINBOW_DEFAULT_WEBVIEW_USER_AGENT)) {
			httpPost.addHeader(HttpConstants.USER_AGENT, HttpConstants.RAINBOW_DEFAULT_WEBVIEW_USER_AGENT);
		}
		if (!TextUtils.isEmpty(sCookie)) {
			httpPost.addHeader(HttpConstants.COOKIE, sCookie);
		}
		// The form body is built from params by NetUtils.buildSignedFormEntity.
		httpPost.setEntity(NetUtils.buildSignedFormEntity(params));
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				jStrResult = EntityUtils.toString(httpResponse.getEntity(),
						HttpConstants.ENCODING);
				try{
				// If trimming throws, jStrResult keeps the untrimmed body.
				jStrResult = NetUtils.substringAfterLast(jStrResult, "</div>");
				}catch (Exception e) {
					e.printStackTrace();
				}
				if (id == 1001 || id == 3008 || id == 2004 || id == 1012 || id == 2005) {
					if (!TextUtils.isEmpty(jStrResult)) {
						String sSessinoId = NetUtils
								.getSessionId(jStrResult);  //从返回结果中取出sessionid
						Storage.saveSessionid(SzRaidBowApplication.getInstance(), sSessinoId); //把sessionid保存在本地
					}
					
					String oriCookie = NetUtils
							.getSetCookie(httpResponse);
					// Cutting at "; expires=" keeps only what precedes it, e.g. "SID=abc;
					// expires=..." becomes "SID=abc", which is then sent as the Cookie header.
					String noExpiresCookie = NetUtils.substringBefore(oriCookie,HttpConstants.EXPIRES);
					sCookie = noExpiresCookie;
				}else if(id == 1011){
					//退出登陆,清空cookie和sessionid
					sCookie = null;
					// The saved session id is overwritten with an empty string rather than
					// removed.
					Storage.saveSessionid(SzRaidBowApplication.getInstance(), "");
				}
			}
			
		} catch (Exception e) {
		} finally {
			// A new client is built on every call, so shutting it down releases its connections
			// and nothing is reused.
			httpClient.getConnectionManager().shutdown();
		}
		return jStrResult;
	}
	
	// 默认user-agent为空时读取系统的user-agent
	private void getUserAgentForWebView() {
		if (!TextUtils.isEmpty(HttpConstants.RAINBOW_DEFAULT_WEBVIEW_USER_AGENT)) {
			return;
		} else {
			String systemUserAgent = System.getProperty("http.agent");
			TextUtils.isEmpty(systemUserAgent);
		}
	}
}
