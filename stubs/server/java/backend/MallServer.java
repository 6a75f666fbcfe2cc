package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (ProtocolConstants.SERVER_ADDRESS, http://app.mall.example) and
 * for the in-mall Wi-Fi gateway's /api/wifiapp/opennet. The real servers are not to be had; this one
 * serves every path the app posts to, doing the work on in-memory state seeded from
 * stubs/server/data.json (see {@link Mall}). Replies take the app's form {status, message, data}:
 * status 1 success, 0 failure with a message, 10000 missing or expired session.
 *
 * Start: {@code MallServer.main(port)} from the command line (README, "Backend stand-in"), or
 * {@link #start(int)} / {@link #stop()} from a test. It listens on 127.0.0.1 and answers for any Host.
 */
public final class MallServer {

	/** The seed data, on the class path (the pom copies stubs/server/data.json there). */
	static final String DATA = "/backend/data.json";

	private static HttpServer server;
	private static ExecutorService pool;
	private static Mall mall;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private MallServer() {
	}

	/** Starts the server on 127.0.0.1:port with fresh state read from the seed data. */
	public static synchronized void start(int port) throws IOException {
		stop();
		Mall m;
		try (Reader in = new InputStreamReader(MallServer.class.getResourceAsStream(DATA), StandardCharsets.UTF_8)) {
			m = new Mall(GSON.fromJson(in, Map.class));
		}
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", MallServer::handle);
		pool = Executors.newFixedThreadPool(4);
		s.setExecutor(pool);
		s.start();
		mall = m;
		server = s;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			pool.shutdownNow();
			server = null;
			pool = null;
			mall = null;
		}
	}

	/** The last SMS captcha issued for this mobile (the SMS itself is not sent), or null. */
	public static String captchaFor(String mobile) {
		Mall m = mall;
		if (m == null) {
			return null;
		}
		synchronized (m) {
			return m.lastCaptcha.get(mobile);
		}
	}

	/** Marks a placed, unpaid order as paid, as the payment provider's notice would. */
	public static boolean markPaid(String orderId) {
		Mall m = mall;
		if (m == null) {
			return false;
		}
		synchronized (m) {
			return m.markPaid(orderId);
		}
	}

	/** Publishes a new release of the consumer app: /v1/version answers it from now on. */
	public static void publishVersion(String versionName, String versionCode, String forceUpdate) {
		Mall m = mall;
		synchronized (m) {
			m.versions.get(0).with("version_name", versionName).with("version_code", versionCode)
					.with("force_update", forceUpdate);
		}
	}

	/** The id of the newest order of the user with this mobile, or null. */
	public static String latestOrderId(String mobile) {
		Mall m = mall;
		if (m == null) {
			return null;
		}
		synchronized (m) {
			return m.latestOrderId(mobile);
		}
	}

	/** The numbers of the coupons the user with this mobile holds now, as the coupon page lists them. */
	public static List<String> couponsOf(String mobile) {
		Mall m = mall;
		List<String> l = new ArrayList<String>();
		if (m == null) {
			return l;
		}
		synchronized (m) {
			Mall.R u = m.userByMobile(mobile);
			for (Mall.R c : m.coupons) {
				if (u != null && c.s("user_id").equals(u.s("user_id"))) {
					l.add(c.s("coupon_no"));
				}
			}
		}
		return l;
	}

	/** The form parameters of every request that reached this path so far, oldest first. */
	public static List<Map<String, String>> received(String path) {
		Mall m = mall;
		if (m == null) {
			return Collections.<Map<String, String>>emptyList();
		}
		synchronized (m) {
			List<Map<String, String>> l = m.received.get(Mall.normalize(path));
			return l == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(l);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
		new CountDownLatch(1).await();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			Mall m = mall;
			if (m == null) {
				send(ex, 503, "text/plain; charset=utf-8", "stopped".getBytes(StandardCharsets.UTF_8), null);
				return;
			}
			String path = Mall.normalize(ex.getRequestURI().getRawPath());
			byte[] image;
			synchronized (m) {
				image = m.uploaded(path);
			}
			if (image != null) {
				send(ex, 200, "image/png", image, null);
				return;
			}
			Mall.Req r = new Mall.Req(path, "http://" + host(ex));
			parseForm(ex.getRequestURI().getRawQuery(), r.p);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				parseMultipart(body, type, r);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), r.p);
			}
			r.sid = r.p.get("session_id");
			if (r.sid == null || r.sid.isEmpty()) {
				r.sid = cookie(ex.getRequestHeaders().get("Cookie"));
			}
			Object reply;
			synchronized (m) {
				reply = m.call(r);
			}
			if (reply == null) {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), null);
				return;
			}
			send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), r.cookie);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
		} finally {
			ex.close();
		}
	}

	private static String host(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Host");
		return h == null || h.isEmpty() ? "app.mall.example" : h;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (cookie != null) {
			ex.getResponseHeaders().add("Set-Cookie", cookie);
		}
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** The session id from a Cookie header: the app sends back the whole Set-Cookie value it stored. */
	private static String cookie(List<String> headers) {
		if (headers != null) {
			for (String h : headers) {
				for (String part : h.split(";")) {
					String t = part.trim();
					if (t.startsWith(Mall.COOKIE + "=")) {
						return t.substring(Mall.COOKIE.length() + 1);
					}
				}
			}
		}
		return null;
	}

	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: text parts go to the params, parts with a filename to the files. */
	private static void parseMultipart(byte[] body, String type, Mall.Req r) {
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = type.substring(b + 9).trim();
		if (boundary.startsWith("\"")) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2 >= headEnd + 4 ? next - 2 : next;
				byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
				String name = attr(head, "name");
				if (attr(head, "filename") != null) {
					r.files.put(name, content);
				} else if (name != null) {
					r.p.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + key.length() + 3;
		int e = head.indexOf('"', s);
		return e < 0 ? null : head.substring(s, e);
	}

	private static int indexOf(byte[] a, byte[] key, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - key.length; i++) {
			for (int j = 0; j < key.length; j++) {
				if (a[i + j] != key[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A form as a map, for {@link #received}. */
	static Map<String, String> copy(Map<String, String> p) {
		return Collections.unmodifiableMap(new LinkedHashMap<String, String>(p));
	}
}
