package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * The backend stand-in's state and its routing table: one handler per path the app posts to
 * (the endpoint table in shared/maps/jobs.md, "Backend API"). Every handler works on the in-memory
 * state below, seeded from stubs/server/data.json. Callers hold the lock on this object.
 */
final class Mall {

	static final String COOKIE = "session_id";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** A record: a JSON object with string values, lists and nested records. */
	static final class R extends LinkedHashMap<String, Object> {
		R with(String k, Object v) {
			put(k, v);
			return this;
		}

		String s(String k) {
			Object v = get(k);
			return v == null ? "" : v.toString();
		}

		@SuppressWarnings("unchecked")
		List<R> l(String k) {
			Object v = get(k);
			if (v == null) {
				v = new ArrayList<R>();
				put(k, v);
			}
			return (List<R>) v;
		}

		/** A copy holding only these keys, each as a string ("" when absent). */
		R pick(String... keys) {
			R r = new R();
			for (String k : keys) {
				r.put(k, s(k));
			}
			return r;
		}
	}

	/** Wrong or missing input: the reply carries this status (0 unless said) and message. */
	static final class Fail extends RuntimeException {
		final int status;

		Fail(String msg) {
			this(0, msg);
		}

		Fail(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	/** One request: its path, form and query parameters, uploaded files and session. */
	static final class Req {
		final String path;
		final String base;
		final Map<String, String> p = new LinkedHashMap<String, String>();
		final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		String sid;
		R user;
		/** Set-Cookie value for the reply, set on login. */
		String cookie;

		Req(String path, String base) {
			this.path = path;
			this.base = base;
		}

		boolean has(String k) {
			return p.containsKey(k);
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		String need(String k, String what) {
			String v = s(k);
			if (v.isEmpty()) {
				throw new Fail(what);
			}
			return v;
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	interface Handler {
		Object run(Req r);
	}

	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final Set<String> needSession = new HashSet<String>();

	final R settings;
	final List<R> versions, users, friends, cs, rainbow, cards, areas, addresses, invoices, bus, brands, shoppes,
			categories, tags, goods, goodsComments, dms, dmComments, activities, prizes, apps, infoImages, seckill;
	final R groupBuying;
	final List<String> hotWords = new ArrayList<String>();

	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, R> captchas = new HashMap<String, R>();
	final Map<String, String> lastCaptcha = new HashMap<String, String>();
	final List<R> bindings = new ArrayList<R>();
	final Set<String> subs = new HashSet<String>();
	final Set<String> lauds = new HashSet<String>();
	final Set<String> dmCollects = new HashSet<String>();
	final Set<String> goodsCollects = new HashSet<String>();
	final List<R> cart = new ArrayList<R>();
	final List<R> orders = new ArrayList<R>();
	final List<R> coupons = new ArrayList<R>();
	final List<R> waters = new ArrayList<R>();
	final List<R> feedback = new ArrayList<R>();
	final List<R> suggestions = new ArrayList<R>();
	final List<R> forwards = new ArrayList<R>();
	final List<R> returns = new ArrayList<R>();
	final List<R> wifi = new ArrayList<R>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	private final Random random = new Random();
	private long seq = 50000;

	Mall(Map<?, ?> seed) {
		R d = (R) convert(seed);
		settings = (R) d.get("settings");
		versions = d.l("versions");
		users = d.l("users");
		friends = d.l("friends");
		cs = d.l("customer_service");
		rainbow = d.l("rainbow_accounts");
		cards = d.l("cards");
		areas = d.l("areas");
		addresses = d.l("addresses");
		invoices = d.l("invoices");
		bus = d.l("bus");
		brands = d.l("brands");
		shoppes = d.l("shoppes");
		categories = d.l("categories");
		tags = d.l("tags");
		goods = d.l("goods");
		goodsComments = d.l("goods_comments");
		dms = d.l("dms");
		dmComments = d.l("dm_comments");
		activities = d.l("activities");
		prizes = d.l("prizes");
		apps = d.l("apps");
		infoImages = d.l("info_images");
		seckill = d.l("seckill");
		groupBuying = (R) d.get("group_buying");
		for (Object w : (List<?>) d.get("hot_words")) {
			hotWords.add(w.toString());
		}
		accountRoutes();
		storeRoutes();
		goodsRoutes();
		socialRoutes();
		cartAndOrderRoutes();
		addressRoutes();
		promotionRoutes();
	}

	private static Object convert(Object o) {
		if (o instanceof Map) {
			R r = new R();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				r.put(e.getKey().toString(), convert(e.getValue()));
			}
			return r;
		}
		if (o instanceof List) {
			List<Object> l = new ArrayList<Object>();
			for (Object x : (List<?>) o) {
				l.add(convert(x));
			}
			return l;
		}
		return o;
	}

	// ------------------------------------------------------------------ routing

	static String normalize(String path) {
		String p = path == null ? "/" : path.replaceAll("/{2,}", "/");
		return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
	}

	/** A path open to all; the session's user is still known to it when there is one. */
	private void open(String path, Handler h) {
		routes.put(normalize(path), h);
	}

	/** A path that needs a live session: without one it answers status 10000. */
	private void user(String path, Handler h) {
		open(path, h);
		needSession.add(normalize(path));
	}

	Set<String> paths() {
		return routes.keySet();
	}

	/** The reply to one request, or null for a path this server does not serve. */
	Object call(Req r) {
		Handler h = routes.get(r.path);
		if (h == null) {
			return null;
		}
		received.computeIfAbsent(r.path, k -> new ArrayList<Map<String, String>>()).add(MallServer.copy(r.p));
		String uid = r.sid == null ? null : sessions.get(r.sid);
		r.user = uid == null ? null : find(users, "user_id", uid);
		if (r.user == null && needSession.contains(r.path)) {
			return new R().with("status", 10000).with("message", "登录已失效，请重新登录");
		}
		try {
			return h.run(r);
		} catch (Fail f) {
			return new R().with("status", f.status).with("message", f.getMessage());
		}
	}

	static R ok(String msg) {
		return new R().with("status", 1).with("message", msg);
	}

	static R ok(String msg, Object data) {
		return ok(msg).with("data", data);
	}

	/** A list reply: one page of the list and the size of the whole. */
	static R list(List<?> all, Req r, int defLimit) {
		return ok("").with("total", all.size()).with("data", page(all, r, defLimit));
	}

	static <T> List<T> page(List<T> all, Req r, int defLimit) {
		int limit = r.i("limit", defLimit);
		int page = r.i("page", 1);
		if (limit <= 0) {
			limit = defLimit;
		}
		if (page <= 0) {
			page = 1;
		}
		int from = (page - 1) * limit;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + limit)));
	}

	// ------------------------------------------------------------------ helpers

	static R find(List<R> list, String k, String v) {
		for (R x : list) {
			if (x.s(k).equals(v)) {
				return x;
			}
		}
		return null;
	}

	static List<R> where(Collection<R> list, Predicate<R> p) {
		List<R> out = new ArrayList<R>();
		for (R x : list) {
			if (p.test(x)) {
				out.add(x);
			}
		}
		return out;
	}

	private String next() {
		return String.valueOf(++seq);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static LocalDateTime time(String s) {
		return LocalDateTime.parse(s, TIME);
	}

	static boolean running(R x, String start, String end) {
		LocalDateTime n = LocalDateTime.now();
		return !n.isBefore(time(x.s(start))) && !n.isAfter(time(x.s(end)));
	}

	static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String alpha(String name) {
		char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	static List<String> split(String s, String sep) {
		List<String> out = new ArrayList<String>();
		for (String x : s.split(sep)) {
			if (!x.trim().isEmpty()) {
				out.add(x.trim());
			}
		}
		return out;
	}

	private String mobile(Req r, String k) {
		String m = r.need(k, "请输入手机号码");
		if (!m.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号码");
		}
		return m;
	}

	private static String password(Req r, String k) {
		String p = r.need(k, "请输入密码");
		if (p.length() < 6 || p.length() > 20) {
			throw new Fail("密码长度应为6-20位");
		}
		return p;
	}

	R userByMobile(String m) {
		return m.isEmpty() ? null : find(users, "mobile", m);
	}

	private R bu(String id) {
		return find(bus, "bu_id", id);
	}

	private R bu(Req r, String k) {
		R b = bu(r.need(k, "请选择门店"));
		if (b == null) {
			throw new Fail("门店不存在");
		}
		return b;
	}

	private R goods(Req r, String k) {
		R g = find(goods, "bu_goods_id", r.need(k, "请选择商品"));
		if (g == null) {
			throw new Fail("商品不存在");
		}
		return g;
	}

	private R dm(Req r, String k) {
		R d = find(dms, "dm_id", r.need(k, "请选择DM"));
		if (d == null) {
			throw new Fail("DM不存在");
		}
		return d;
	}

	private R shoppe(String id) {
		return find(shoppes, "id", id);
	}

	private R brand(String id) {
		return find(brands, "bu_brand_id", id);
	}

	private int stock(R g) {
		int n = 0;
		for (R k : g.l("skus")) {
			n += toInt(k.s("stock"));
		}
		return n;
	}

	/** The category path of a level-3 id: [level 1, level 2, level 3], or null. */
	private R[] category(String id) {
		for (R c1 : categories) {
			for (R c2 : c1.l("sort2")) {
				for (R c3 : c2.l("sort3")) {
					if (c3.s("category_id").equals(id)) {
						return new R[] {c1, c2, c3};
					}
				}
			}
		}
		return null;
	}

	private boolean inCategory(R g, String id) {
		R[] c = category(g.s("category_id"));
		return c != null && (c[0].s("id").equals(id) || c[1].s("category_id").equals(id) || c[2].s("category_id").equals(id));
	}

	private Double distance(R b, Req r) {
		try {
			double la1 = Double.parseDouble(r.s("latitude")), lo1 = Double.parseDouble(r.s("longitude"));
			double la2 = Double.parseDouble(b.s("latitude")), lo2 = Double.parseDouble(b.s("longitude"));
			if (Math.abs(la1) < 1e-6 && Math.abs(lo1) < 1e-6) {
				return null;
			}
			double dla = Math.toRadians(la2 - la1), dlo = Math.toRadians(lo2 - lo1);
			double a = Math.sin(dla / 2) * Math.sin(dla / 2)
					+ Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
			return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private List<R> physicalBus(Req r) {
		List<R> l = where(bus, b -> b.s("type").equals("1"));
		l.sort(Comparator.comparing((R b) -> distance(b, r), Comparator.nullsLast(Comparator.naturalOrder())));
		return l;
	}

	private String km(R b, Req r) {
		Double d = distance(b, r);
		return d == null ? "" : String.format("%.1f", d);
	}

	private boolean subscribed(R u, String type, String id) {
		return u != null && subs.contains(u.s("user_id") + "|" + type + "|" + id);
	}

	private int fans(String type, String id) {
		int n = 0;
		for (String s : subs) {
			if (s.endsWith("|" + type + "|" + id)) {
				n++;
			}
		}
		return n;
	}

	// ------------------------------------------------------------------ accounts

	private R newUser(String mobile, String password, String nick) {
		String id = next();
		R u = new R().with("user_id", id).with("mobile", mobile).with("password", password).with("user_name", nick)
				.with("true_name", "").with("nick_name", nick).with("gender", "").with("birthday", "").with("email", "")
				.with("photo_url", "").with("intro", "").with("user_no", "RB" + id).with("bu_id", "").with("card_no", "")
				.with("tags", new ArrayList<Object>()).with("points", "0").with("sign_days", "0").with("last_sign", "")
				.with("alpha", alpha(nick)).with("im_status", "1");
		users.add(u);
		newChatAccount(id);
		return u;
	}

	// The user's chat account, as the app logs in to it (XMPPService: md5 of user id, domain and app id 001;
	// password user id`001), registered in-band on the XMPP server of this machine, which allows that from here only.
	private static void newChatAccount(String userId) {
		XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 5222, "im.app.example"));
		try {
			c.connect();
			c.getAccountManager().createAccount(md5(userId + "im.app.example" + "001"), userId + "`001");
		} catch (XMPPException e) {
			System.err.println("backend: no chat account for user " + userId + ": " + e);
		} finally {
			c.disconnect();
		}
	}

	private R login(Req r, R u, String loginType, String isReset) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, u.s("user_id"));
		r.cookie = COOKIE + "=" + sid + "; path=/";
		R d = u.pick("user_id", "mobile", "user_no", "user_name", "true_name", "nick_name", "gender", "birthday", "email",
				"photo_url", "intro");
		d.with("session_id", sid).with("code", u.s("user_no")).with("login_type", loginType).with("is_reset", isReset)
				.with("net_user_id", u.s("user_id")).with("login_time", now());
		return ok("登录成功", d);
	}

	private void checkCaptcha(String type, String mobile, String code) {
		if (code.isEmpty()) {
			throw new Fail("请输入验证码");
		}
		R c = captchas.get(type + "|" + mobile);
		if (c == null || !c.s("code").equals(code)) {
			throw new Fail("验证码错误");
		}
		captchas.remove(type + "|" + mobile);
		if (time(c.s("expires")).isBefore(LocalDateTime.now())) {
			throw new Fail("验证码已过期，请重新获取");
		}
	}

	private R binding(String origin, String uuid) {
		for (R b : bindings) {
			if (b.s("origin").equals(origin) && b.s("uuid").equals(uuid)) {
				return b;
			}
		}
		return null;
	}

	private static String origin(Req r) {
		String o = r.need("origin", "请选择第三方平台");
		if (!o.equals("qq") && !o.equals("sina")) {
			throw new Fail("不支持的第三方平台");
		}
		return o;
	}

	private R profile(R u) {
		List<String> names = new ArrayList<String>();
		for (Object t : (List<?>) u.get("tags")) {
			R tag = find(tags, "tag_id", t.toString());
			if (tag != null) {
				names.add(tag.s("name"));
			}
		}
		return u.pick("email", "mobile", "true_name", "intro", "gender", "user_name", "user_id", "photo_url")
				.with("tag", String.join(",", names)).with("shoppingwall_url", "");
	}

	private R signData(R u, int sign, int plus) {
		return new R().with("total", u.s("points")).with("sign", sign).with("days", u.s("sign_days")).with("plus", plus);
	}

	private List<R> tagList(R u, boolean onlySet) {
		List<R> out = new ArrayList<R>();
		List<?> mine = u == null ? new ArrayList<Object>() : (List<?>) u.get("tags");
		for (R t : tags) {
			boolean set = mine.contains(t.s("tag_id"));
			if (set || !onlySet) {
				out.add(t.pick("tag_id", "name", "image_url").with("is_set", set ? "1" : "0"));
			}
		}
		return out;
	}

	private void accountRoutes() {
		open("/v1/version", r -> ok("", where(versions, v -> (r.s("agent_id").isEmpty() || v.s("agent_id").equals(r.s("agent_id")))
				&& (r.s("type").isEmpty() || v.s("type").equals(r.s("type"))) && v.s("is_current").equals("1"))));

		open("/v1/message/get/captcha", r -> {
			String m = mobile(r, "mobile");
			String type = r.need("type", "缺少验证码类型");
			if (type.equals("register") && userByMobile(m) != null) {
				throw new Fail("该手机号已注册");
			} else if (type.equals("retrieve") && userByMobile(m) == null) {
				throw new Fail("该手机号尚未注册");
			} else if (!type.equals("register") && !type.equals("retrieve")) {
				throw new Fail("验证码类型错误");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			captchas.put(type + "|" + m, new R().with("code", code)
					.with("expires", LocalDateTime.now().plusMinutes(toInt(settings.s("captcha_minutes"))).format(TIME)));
			lastCaptcha.put(m, code);
			return ok("验证码已发送至" + m + "，请注意查收");
		});

		open("/v1/user/register", r -> {
			String m = mobile(r, "mobile");
			String pw = password(r, "password");
			if (userByMobile(m) != null) {
				throw new Fail("该手机号已注册");
			}
			checkCaptcha("register", m, r.s("captcha"));
			R u = newUser(m, pw, "彩虹会员" + m.substring(7));
			R card = null;
			for (R c : cards) {
				if (c.s("mobile").equals(m) && find(users, "card_no", c.s("card_no")) == null) {
					card = c;
				}
			}
			if (card != null) {
				u.with("card_no", card.s("card_no")).with("bu_id", card.s("bu_id"));
			}
			return ok("注册成功", new R().with("name", u.s("user_name")).with("mobile", m).with("bu_id", u.s("bu_id"))
					.with("card_no", u.s("card_no")).with("card_status", card != null ? "1" : "0"));
		});

		open("/v1/user/login", r -> {
			String name = r.need("user_name", "请输入手机号");
			String pw = r.need("password", "请输入密码");
			R u = userByMobile(name);
			if (u == null || !u.s("password").equals(pw)) {
				throw new Fail("用户名或密码错误");
			}
			return login(r, u, "0", "0");
		});

		user("/v1//user/logout", r -> {
			sessions.remove(r.sid);
			return ok("已退出登录");
		});

		open("/v1/user/find/password", r -> {
			String m = mobile(r, "mobile");
			R u = userByMobile(m);
			if (u == null) {
				throw new Fail("该手机号尚未注册");
			}
			checkCaptcha("retrieve", m, r.s("captcha"));
			return login(r, u, "0", "1");
		});

		user("/v1/user/reset/password", r -> {
			r.user.put("password", password(r, "new_password"));
			return ok("密码重置成功，请使用新密码登录");
		});

		user("/v1/user/password/update", r -> {
			if (!r.user.s("password").equals(r.need("old_password", "请输入原密码"))) {
				throw new Fail("原密码错误");
			}
			String pw = password(r, "new_password");
			if (!pw.equals(r.s("confirm_password"))) {
				throw new Fail("两次输入的新密码不一致");
			}
			r.user.put("password", pw);
			return ok("密码修改成功");
		});

		open("/v1/user/platform/binding", r -> {
			String origin = origin(r);
			String uuid = r.need("uuid", "缺少第三方账号标识");
			if (binding(origin, uuid) != null) {
				throw new Fail(2, "该账号已绑定，请直接登录");
			}
			R u = r.user != null ? r.user : newUser("", "", r.s("name").isEmpty() ? "彩虹会员" : r.s("name"));
			bindings.add(new R().with("origin", origin).with("uuid", uuid).with("name", r.s("name")).with("user_id", u.s("user_id")));
			return ok("绑定成功", new R().with("card_status", u.s("card_no").isEmpty() ? "0" : "1"));
		});

		open("/v1/user/platform/login", r -> {
			R b = binding(origin(r), r.need("uuid", "缺少第三方账号标识"));
			if (b == null) {
				throw new Fail("该账号尚未绑定");
			}
			return login(r, find(users, "user_id", b.s("user_id")), "1", "0");
		});

		open("/v1/user/rainbow_login", r -> {
			R a = find(rainbow, "user_name", r.need("user_name", "请输入商城账号"));
			if (a == null || !a.s("password").equals(r.need("password", "请输入密码"))) {
				throw new Fail("商城账号或密码错误");
			}
			// an account without a phone keeps the user it made, so it logs in as the same user next time
			R u = a.s("mobile").isEmpty() ? find(users, "user_id", a.s("user_id")) : userByMobile(a.s("mobile"));
			if (u == null) {
				u = newUser(a.s("mobile"), a.s("password"), a.s("user_name"));
				u.put("true_name", a.s("true_name"));
				a.put("user_id", u.s("user_id"));
			}
			return login(r, u, "2", "0");
		});

		user("/v1/user/open_platform_perfect_mobile", r -> {
			String m = mobile(r, "mobile");
			R other = userByMobile(m);
			if (other != null && other != r.user) {
				throw new Fail("该手机号已被其他账号使用");
			}
			checkCaptcha("register", m, r.s("captcha"));
			r.user.put("mobile", m);
			return ok("手机号绑定成功");
		});

		user("/v1/user/profile", r -> {
			R u = r.s("user_id").isEmpty() ? r.user : find(users, "user_id", r.s("user_id"));
			if (u == null) {
				throw new Fail("用户不存在");
			}
			return ok("", Arrays.asList(profile(u))).with("total", 1);
		});

		user("/v1/user/profile/update", r -> {
			boolean any = false;
			if (r.has("photo_url")) {
				String v = r.s("photo_url");
				String url = images.containsKey(v) ? r.base + "/resource/upload/" + v + ".png" : v.startsWith("http") ? v : null;
				if (url == null) {
					throw new Fail("头像图片不存在，请重新上传");
				}
				r.user.put("photo_url", url);
				any = true;
			}
			if (r.has("user_name")) {
				String v = r.need("user_name", "昵称不能为空");
				r.user.with("user_name", v).with("nick_name", v).with("alpha", alpha(v));
				any = true;
			}
			if (r.has("gender")) {
				String v = r.s("gender");
				if (!v.equals("1") && !v.equals("2")) {
					throw new Fail("性别参数错误");
				}
				r.user.put("gender", v);
				any = true;
			}
			if (!any) {
				throw new Fail("没有需要修改的资料");
			}
			return ok("资料修改成功");
		});

		user("/v1/uploadimage", r -> {
			byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
			if (img == null || img.length == 0) {
				throw new Fail("没有收到上传的图片");
			}
			String id = next();
			images.put(id, img);
			return ok("上传成功", new R().with("image_id", id).with("image_url", r.base + "/resource/upload/" + id + ".png"));
		});

		user("/v1/user/sign", r -> {
			R u = r.user;
			String today = LocalDate.now().toString();
			boolean signed = today.equals(u.s("last_sign"));
			if (r.s("type").equals("info")) {
				return ok(signed ? "今天已签到" : "今天还没有签到", signData(u, signed ? 1 : 0, 0));
			}
			if (signed) {
				throw new Fail("今天已经签到过了，明天再来吧");
			}
			int days = LocalDate.now().minusDays(1).toString().equals(u.s("last_sign")) ? toInt(u.s("sign_days")) + 1 : 1;
			int plus = toInt(settings.s("sign_points"));
			u.with("sign_days", String.valueOf(days)).with("last_sign", today)
					.with("points", String.valueOf(toInt(u.s("points")) + plus));
			return ok("签到成功，获得" + plus + "积分", signData(u, 1, plus));
		});

		open("/v1/tag/list", r -> ok("", tagList(r.user, false)));

		user("/v1/user/tag/list", r -> ok("", tagList(r.user, true)));

		user("/v1/user/update/tag", r -> {
			List<String> ids = split(r.need("tag_ids", "请至少选择一个标签"), ",");
			for (String id : ids) {
				if (find(tags, "tag_id", id) == null) {
					throw new Fail("标签不存在：" + id);
				}
			}
			r.user.put("tags", new ArrayList<Object>(ids));
			return ok("标签已保存");
		});

		user("/v1/user/imstatus", r -> {
			if (r.has("im_status")) {
				String v = r.s("im_status");
				if (!v.equals("0") && !v.equals("1")) {
					throw new Fail("IM状态错误");
				}
				r.user.put("im_status", v);
			}
			String st = r.user.s("im_status");
			return ok("", Arrays.asList(new R().with("im_status", st).with("im_forbiden_msg", st.equals("0") ? "您已被禁止发送消息" : "")));
		});
	}

	// ------------------------------------------------------------------ stores, counters, subscriptions

	private R buItem(R b, Req r, String name, List<R> stores) {
		List<R> st = new ArrayList<R>();
		for (R s : stores) {
			st.add(new R().with("bu_id", s.s("bu_id")).with("bu_code", s.s("bu_code")).with("bu_name", s.s("name")));
		}
		return b.pick("bu_id", "type", "logo_id", "address", "bus_info", "bus_image", "city")
				.with("is_subscribed", subscribed(r.user, "bu", b.s("bu_id")) ? "1" : "0").with("name", name)
				.with("distance", km(b, r)).with("isSelected", "0").with("store", st);
	}

	private String subKey(Req r) {
		String type = r.need("type", "缺少订阅类型");
		if (type.equals("bu")) {
			return "bu|" + bu(r, "bu_id").s("bu_id");
		} else if (type.equals("shoppe")) {
			R s = shoppe(r.need("bu_shoppe_id", "请选择专柜"));
			if (s == null) {
				throw new Fail("专柜不存在");
			}
			return "shoppe|" + s.s("id");
		}
		throw new Fail("订阅类型错误");
	}

	private List<R> feedbackList(R u) {
		List<R> out = new ArrayList<R>();
		for (R f : feedback) {
			if (f.s("user_id").equals(u.s("user_id"))) {
				R b = bu(f.s("bu_id"));
				String bn = b == null ? "" : b.s("name");
				out.add(f.pick("id", "content", "commit_type", "add_time").with("bu_name", bn).with("store_name", bn)
						.with("user_name", u.s("user_name")).with("user_image", u.s("photo_url")));
			}
		}
		return out;
	}

	private void storeRoutes() {
		open("/v1/bu/list", r -> {
			Map<String, List<R>> byCity = new LinkedHashMap<String, List<R>>();
			for (R b : physicalBus(r)) {
				byCity.computeIfAbsent(b.s("city"), k -> new ArrayList<R>()).add(b);
			}
			List<R> groups = new ArrayList<R>();
			for (Map.Entry<String, List<R>> e : byCity.entrySet()) {
				groups.add(buItem(e.getValue().get(0), r, e.getKey(), e.getValue()));
			}
			return list(groups, r, 10);
		});

		open("/v1/bu/net_bu_list", r -> {
			List<R> l = new ArrayList<R>();
			for (R b : physicalBus(r)) {
				l.add(buItem(b, r, b.s("name"), Arrays.asList(b)));
			}
			return list(l, r, 10);
		});

		open("/v1/bu/nearest", r -> {
			List<R> l = physicalBus(r);
			if (l.isEmpty() || distance(l.get(0), r) == null) {
				throw new Fail("无法获取您的位置，请开启定位");
			}
			R b = l.get(0);
			R u = r.user != null ? r.user : find(users, "user_id", r.s("user_id"));
			return ok("", new R().with("bu_id", b.s("bu_id")).with("bu_name", b.s("name")).with("type", b.s("type"))
					.with("is_subscribe", subscribed(u, "bu", b.s("bu_id")) ? "1" : "0"));
		});

		open("/v1/bu/info", r -> {
			R b = bu(r, "bu_id");
			return ok("", Arrays.asList(b.pick("bu_id", "service_tel", "bus_image", "address").with("bu_info", b.s("bus_info"))))
					.with("total", 1);
		});

		open("/v1/bu/shoppe", r -> {
			R b = bu(r, "bu_id");
			List<R> l = new ArrayList<R>();
			for (R s : where(shoppes, s -> s.s("bu_id").equals(b.s("bu_id")))) {
				R br = brand(s.s("bu_brand_id"));
				l.add(s.pick("id", "shoppe_name", "icon", "alpha", "intro", "address")
						.with("brand_name", br == null ? "" : br.s("brand_name"))
						.with("count", where(goods, g -> g.s("shoppe_id").equals(s.s("id")) && g.s("is_sell").equals("1")).size())
						.with("fans_num", String.valueOf(fans("shoppe", s.s("id")))).with("isSep", false));
			}
			l.sort(Comparator.comparing(x -> x.s("alpha")));
			return list(l, r, 20);
		});

		open("/v1/bu/brand/list", r -> {
			R b = bu(r, "bu_id");
			List<R> l = new ArrayList<R>();
			for (R br : brands) {
				List<R> gs = where(goods, g -> g.s("bu_id").equals(b.s("bu_id")) && g.s("bu_brand_id").equals(br.s("bu_brand_id"))
						&& (r.s("is_sell").isEmpty() || g.s("is_sell").equals(r.s("is_sell"))));
				if (!gs.isEmpty()) {
					boolean sub = false;
					for (R s : where(shoppes, s -> s.s("bu_id").equals(b.s("bu_id")) && s.s("bu_brand_id").equals(br.s("bu_brand_id")))) {
						sub |= subscribed(r.user, "shoppe", s.s("id"));
					}
					l.add(br.pick("bu_brand_id", "brand_name", "icon", "alpha").with("is_sub", sub ? "1" : "0")
							.with("count", gs.size()).with("isSep", false));
				}
			}
			l.sort(Comparator.comparing(x -> x.s("alpha")));
			return list(l, r, 20);
		});

		open("/v1/bu/category/list", r -> {
			R b = bu(r, "bu_id");
			List<R> l = new ArrayList<R>();
			for (R c1 : categories) {
				for (R c2 : c1.l("sort2")) {
					for (R c3 : c2.l("sort3")) {
						if (!where(goods, g -> g.s("bu_id").equals(b.s("bu_id")) && g.s("category_id").equals(c3.s("category_id"))
								&& (r.s("is_sell").isEmpty() || g.s("is_sell").equals(r.s("is_sell")))).isEmpty()) {
							l.add(new R().with("bu_category_id", c3.s("category_id")).with("category_name", c3.s("category_name"))
									.with("icon", c1.s("icon")).with("is_sub", "0"));
						}
					}
				}
			}
			return list(l, r, 20);
		});

		open("/v1/search/category/list", r -> {
			List<R> l = new ArrayList<R>();
			for (R c1 : categories) {
				l.add(new R().with("bu_category_id", c1.s("id")).with("category_name", c1.s("name")).with("icon", c1.s("icon"))
						.with("is_sub", c1.l("sort2").isEmpty() ? "0" : "1"));
			}
			return list(l, r, 20);
		});

		open("/v1/bu/get_sorts", r -> {
			List<R> l = new ArrayList<R>();
			for (R c1 : categories) {
				l.add(c1.pick("id", "code", "name", "memo", "icon", "datasec").with("is_delete", "0").with("sort2", c1.get("sort2")));
			}
			return ok("", l);
		});

		open("/v1/bu/floor", r -> {
			R b = bu(r, "bu_id");
			Map<String, List<R>> floors = new LinkedHashMap<String, List<R>>();
			for (R s : where(shoppes, s -> s.s("bu_id").equals(b.s("bu_id")))) {
				floors.computeIfAbsent(s.s("floor"), k -> new ArrayList<R>())
						.add(new R().with("id", s.s("id")).with("name", s.s("shoppe_name")).with("type", "shoppe"));
			}
			List<R> l = new ArrayList<R>();
			for (Map.Entry<String, List<R>> e : floors.entrySet()) {
				l.add(new R().with("floor_name", e.getKey()).with("floor_data", e.getValue()));
			}
			return ok("", l).with("total", l.size());
		});

		open("/v1/bu/dm", r -> {
			String type = r.need("type", "缺少DM类型");
			String buId;
			if (type.equals("bu")) {
				buId = bu(r, "id").s("bu_id");
			} else if (type.equals("dm")) {
				buId = r.s("id").isEmpty() ? null : dm(r, "id").s("bu_id");
			} else {
				throw new Fail("DM类型错误");
			}
			List<R> l = new ArrayList<R>();
			for (R d : dms) {
				if (buId == null || d.s("bu_id").equals(buId)) {
					l.add(new R().with("id", d.s("dm_id")).with("title", d.s("title")).with("bu_name", bu(d.s("bu_id")).s("name"))
							.with("image_url", d.s("photo")).with("laud_count", String.valueOf(count(lauds, d.s("dm_id")))));
				}
			}
			l.sort(Comparator.comparing((R x) -> find(dms, "dm_id", x.s("id")).s("publish_time")).reversed());
			return list(l, r, 10);
		});

		open("/v1/bu/more/feedback", r -> {
			String content = r.need("content", "请输入反馈内容");
			if (!r.s("bu_id").isEmpty()) {
				bu(r, "bu_id");
			}
			feedback.add(new R().with("id", next()).with("content", content).with("bu_id", r.s("bu_id"))
					.with("user_id", r.user != null ? r.user.s("user_id") : r.s("user_id")).with("mobile", r.s("mobile"))
					.with("commit_type", r.s("commit_type")).with("add_time", now()));
			return ok("感谢您的反馈，我们会尽快处理");
		});

		user("/v1/bu/feedback_list", r -> list(feedbackList(r.user), r, 10));

		open("/v1/suggestion", r -> {
			suggestions.add(new R().with("id", next()).with("content", r.need("content", "请输入您的意见"))
					.with("user_id", r.user == null ? "" : r.user.s("user_id")).with("add_time", now()));
			return ok("感谢您的宝贵意见");
		});

		user("/v1/subscribe", r -> {
			String key = r.user.s("user_id") + "|" + subKey(r);
			if (!subs.add(key)) {
				throw new Fail("您已经订阅过了");
			}
			return ok("订阅成功");
		});

		user("/v1/cancel/subscribe", r -> {
			if (!subs.remove(r.user.s("user_id") + "|" + subKey(r))) {
				throw new Fail("您还没有订阅");
			}
			return ok("已取消订阅");
		});

		user("/v1/subscribe/status", r -> ok("", new R().with("sub_status", subs.contains(r.user.s("user_id") + "|" + subKey(r)) ? "1" : "0")));

		user("/v1/subscribe/my_subscribes", r -> {
			R u = r.s("user_id").isEmpty() ? r.user : find(users, "user_id", r.s("user_id"));
			if (u == null) {
				throw new Fail("用户不存在");
			}
			List<R> l = new ArrayList<R>();
			for (R b : bus) {
				List<R> sh = new ArrayList<R>();
				for (R s : where(shoppes, s -> s.s("bu_id").equals(b.s("bu_id")) && subscribed(u, "shoppe", s.s("id")))) {
					sh.add(s.pick("bu_id", "id", "shoppe_code", "shoppe_name", "icon"));
				}
				if (!sh.isEmpty() || subscribed(u, "bu", b.s("bu_id"))) {
					l.add(new R().with("bu_id", b.s("bu_id")).with("bu_name", b.s("name")).with("bu_type", b.s("type")).with("shoppe", sh));
				}
			}
			return ok("", page(l, r, 100));
		});
	}

	private static int count(Set<String> set, String id) {
		int n = 0;
		for (String s : set) {
			if (s.endsWith("|" + id)) {
				n++;
			}
		}
		return n;
	}

	// ------------------------------------------------------------------ goods, comments, DMs

	private R goodsItem(R g) {
		return g.pick("photo", "bu_id", "is_sell", "goods_name", "price", "discount_price", "discount_content")
				.with("id", g.s("bu_goods_id"));
	}

	/** Goods matching the usual filters, in the order asked for ("up" 0 = ascending); is_sell=1 keeps goods on sale only. */
	private List<R> findGoods(Req r, Predicate<R> extra) {
		List<R> l = where(goods, g -> (r.s("bu_id").isEmpty() || g.s("bu_id").equals(r.s("bu_id")))
				&& (r.s("shoppe_id").isEmpty() || g.s("shoppe_id").equals(r.s("shoppe_id")))
				&& (r.s("bu_brand_id").isEmpty() || g.s("bu_brand_id").equals(r.s("bu_brand_id")))
				&& (r.s("bu_category_id").isEmpty() || inCategory(g, r.s("bu_category_id")))
				&& (!r.s("is_sell").equals("1") || g.s("is_sell").equals("1")) && extra.test(g));
		Comparator<R> c = null;
		String order = r.s("order");
		if (order.equals("price")) {
			c = Comparator.comparing((R g) -> num(g.s("discount_price")));
		} else if (order.equals("sell") || order.equals("sales")) {
			c = Comparator.comparing((R g) -> toInt(g.s("sales")));
		} else if (order.equals("fans_num")) {
			c = Comparator.comparing((R g) -> fans("shoppe", g.s("shoppe_id")));
		}
		if (c != null) {
			l.sort(r.s("up").equals("0") ? c : c.reversed());
		}
		return l;
	}

	private boolean matches(R g, String word) {
		R b = brand(g.s("bu_brand_id"));
		R[] c = category(g.s("category_id"));
		return g.s("goods_name").contains(word) || (b != null && b.s("brand_name").contains(word))
				|| (c != null && c[2].s("category_name").contains(word));
	}

	private List<R> items(List<R> gs) {
		List<R> l = new ArrayList<R>();
		for (R g : gs) {
			l.add(goodsItem(g));
		}
		return l;
	}

	private boolean bought(R u, R g) {
		for (R o : orders) {
			if (o.s("user_id").equals(u.s("user_id")) && o.s("pay_status").equals("1")) {
				for (R sub : o.l("subs")) {
					for (R it : sub.l("items")) {
						if (it.s("bu_goods_id").equals(g.s("bu_goods_id"))) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private List<R> comments(List<R> all, String key, String id) {
		List<R> l = new ArrayList<R>();
		for (R c : all) {
			if (c.s(key).equals(id)) {
				R u = find(users, "user_id", c.s("user_id"));
				l.add(0, c.pick("user_id", "time", "comment").with("user_name", u == null ? "" : u.s("nick_name"))
						.with("photo_url", u == null ? "" : u.s("photo_url")));
			}
		}
		return l;
	}

	/** Toggles user|id in the set: true when it is now in. */
	private static boolean toggle(Set<String> set, R u, String id) {
		String k = u.s("user_id") + "|" + id;
		if (set.remove(k)) {
			return false;
		}
		set.add(k);
		return true;
	}

	private void goodsRoutes() {
		open("/v1/goods/list", r -> {
			if (!r.s("bu_id").isEmpty()) {
				bu(r, "bu_id");
			}
			return list(items(findGoods(r, g -> true)), r, 10);
		});

		open("/v1/goods/search", r -> {
			String key = r.need("key", "请输入搜索关键字");
			List<R> found = items(findGoods(r, g -> matches(g, key)));
			return list(found, r, 10).with("message", found.isEmpty() ? "没有找到相关商品" : "");
		});

		open("/v1/searchword/getGoods", r -> {
			String word = r.s("word");
			return list(items(findGoods(r, g -> (word.isEmpty() || matches(g, word)) && g.s("is_sell").equals("1")
					&& (r.s("category_id").isEmpty() || inCategory(g, r.s("category_id").replace("secondLevelId:", "")))
					&& (r.s("brand_name").isEmpty() || (brand(g.s("bu_brand_id")) != null
							&& brand(g.s("bu_brand_id")).s("brand_name").equals(r.s("brand_name")))))), r, 10);
		});

		open("/v1/searchword/getword", r -> {
			String word = r.need("word", "请输入搜索关键字");
			Map<String, R> groups = new LinkedHashMap<String, R>();
			Set<String> buIds = new LinkedHashSet<String>();
			for (R g : where(goods, g -> matches(g, word) && g.s("is_sell").equals("1"))) {
				buIds.add(g.s("bu_id"));
				R b = brand(g.s("bu_brand_id"));
				R[] c = category(g.s("category_id"));
				String bn = b == null ? "" : b.s("brand_name");
				R grp = groups.computeIfAbsent(bn + "|" + g.s("category_id"), k -> new R().with("brand_name", bn)
						.with("category_id", g.s("category_id")).with("name3", c == null ? "" : c[2].s("category_name")).with("goodscount", "0"));
				grp.put("goodscount", String.valueOf(toInt(grp.s("goodscount")) + 1));
			}
			return ok("", new ArrayList<R>(groups.values())).with("total", Arrays.asList(new R().with("bu", String.join(",", buIds))));
		});

		open("/v1/searchword/getts", r -> {
			List<R> l = new ArrayList<R>();
			for (String w : hotWords) {
				if (r.s("word").isEmpty() || w.contains(r.s("word"))) {
					l.add(new R().with("tsword", w));
				}
			}
			return ok("", l).with("total", String.valueOf(l.size()));
		});

		open("/v1/goods/getid", r -> {
			R b = bu(r, "bu_id");
			String code = r.need("goods_id", "请扫描商品条码");
			for (R g : goods) {
				if (g.s("bu_id").equals(b.s("bu_id")) && (g.s("goods_id").equals(code) || g.s("bu_goods_code").equals(code))) {
					return ok("", new R().with("id", g.s("bu_goods_id")));
				}
			}
			throw new Fail("本店没有找到该商品");
		});

		open("/v1/goods/status", r -> {
			R g = goods(r, "bu_goods_id");
			R u = r.user;
			return ok("", new R().with("laud_status", 0)
					.with("collect_status", u != null && goodsCollects.contains(u.s("user_id") + "|" + g.s("bu_goods_id")) ? 1 : 0)
					.with("can_buy", g.s("is_sell").equals("1") && stock(g) > 0 ? 1 : 0).with("buy_status", u != null && bought(u, g) ? 1 : 0));
		});

		open("/v1/employee/goods/info", r -> {
			R g = goods(r, "bu_goods_id");
			return ok("", Arrays.asList(g.pick("photo", "goods_name", "details")
					.with("page_url", "http://app.shop.example/v1/page/goods_info?bu_goods_id=" + g.s("bu_goods_id")))).with("total", 1);
		});

		user("/v1/goods/collect", r -> toggle(goodsCollects, r.user, goods(r, "bu_goods_id").s("bu_goods_id")) ? ok("收藏成功") : ok("已取消收藏"));

		user("/v1/goods/collect_list", r -> {
			List<R> l = new ArrayList<R>();
			for (R g : goods) {
				if (goodsCollects.contains(r.user.s("user_id") + "|" + g.s("bu_goods_id"))) {
					l.add(g.pick("bu_goods_id", "discount_price", "price", "photo", "is_sell").with("alias", g.s("goods_name")));
				}
			}
			return list(l, r, 100);
		});

		user("/v1/goods/comment", r -> {
			R g = goods(r, "bu_goods_id");
			String text = r.need("comment", "请输入评论内容");
			if (!bought(r.user, g)) {
				throw new Fail("购买后才能评价该商品");
			}
			goodsComments.add(new R().with("bu_goods_id", g.s("bu_goods_id")).with("user_id", r.user.s("user_id"))
					.with("comment", text).with("time", now()));
			return ok("评论成功");
		});

		open("/v1/goods/comment/list", r -> list(comments(goodsComments, "bu_goods_id", goods(r, "id").s("bu_goods_id")), r, 10));

		open("/v1/employee/dm/info", r -> {
			R d = dm(r, "dm_id");
			return ok("", Arrays.asList(d.pick("photo", "title", "description")
					.with("page_url", "http://app.shop.example/v1/page/dm_detail?dm_id=" + d.s("dm_id"))));
		});

		open("/v1/dm/status", r -> {
			R d = dm(r, "dm_id");
			String k = (r.user == null ? "" : r.user.s("user_id")) + "|" + d.s("dm_id");
			return ok("", new R().with("laud_status", lauds.contains(k) ? 1 : 0).with("collect_status", dmCollects.contains(k) ? 1 : 0));
		});

		user("/v1/dm/laud", r -> {
			boolean on = toggle(lauds, r.user, dm(r, "dm_id").s("dm_id"));
			return ok(on ? "点赞成功" : "已取消点赞", new R().with("perate_status", on ? 1 : 0));
		});

		user("/v1/dm/collect", r -> {
			boolean on = toggle(dmCollects, r.user, dm(r, "dm_id").s("dm_id"));
			return ok(on ? "收藏成功" : "已取消收藏", new R().with("perate_status", on ? 1 : 0));
		});

		user("/v1/dm/collect_list", r -> {
			List<R> l = new ArrayList<R>();
			for (R d : dms) {
				if (dmCollects.contains(r.user.s("user_id") + "|" + d.s("dm_id"))) {
					l.add(d.pick("dm_id", "title", "photo", "description", "publish_time")
							.with("laud", String.valueOf(count(lauds, d.s("dm_id"))))
							.with("comment", String.valueOf(comments(dmComments, "dm_id", d.s("dm_id")).size())));
				}
			}
			return list(l, r, 100);
		});

		user("/v1/dm/comment", r -> {
			R d = dm(r, "dm_id");
			dmComments.add(new R().with("dm_id", d.s("dm_id")).with("user_id", r.user.s("user_id"))
					.with("comment", r.need("comment", "请输入评论内容")).with("time", now()));
			return ok("评论成功");
		});

		open("/v1/dm/comment/list", r -> list(comments(dmComments, "dm_id", dm(r, "id").s("dm_id")), r, 10));
	}

	// ------------------------------------------------------------------ friends

	private R friendEntry(R u, String id, String type) {
		for (R f : friends) {
			if (f.s("user_id").equals(u.s("user_id")) && f.s("friend_id").equals(id) && f.s("user_type").equals(type)) {
				return f;
			}
		}
		return null;
	}

	private boolean isFriend(R u, String id) {
		return friendEntry(u, id, "1") != null;
	}

	private void socialRoutes() {
		user("/v1/friend/list", r -> {
			List<R> l = new ArrayList<R>();
			for (R f : friends) {
				if (!f.s("user_id").equals(r.user.s("user_id")) || (r.s("type").equals("user") && !f.s("user_type").equals("1"))) {
					continue;
				}
				R x = f.s("user_type").equals("1") ? find(users, "user_id", f.s("friend_id")) : find(cs, "id", f.s("friend_id"));
				if (x == null) {
					continue;
				}
				boolean user = f.s("user_type").equals("1");
				l.add(new R().with("photo", x.s(user ? "photo_url" : "photo")).with("nick_name", x.s(user ? "nick_name" : "name"))
						.with("user_id", f.s("friend_id")).with("alpha", x.s("alpha")).with("isSep", false).with("count", 0)
						.with("user_type", f.s("user_type")).with("is_customer_service", false).with("user_remark", f.s("remark")));
			}
			l.sort(Comparator.comparing(x -> x.s("alpha")));
			return ok("", l).with("total", l.size());
		});

		user("/v1/friend/add", r -> {
			String id = r.need("friend_id", "请选择好友");
			String type = r.s("friend_type").isEmpty() ? "1" : r.s("friend_type");
			if (type.equals("1")) {
				R f = find(users, "user_id", id);
				if (f == null) {
					throw new Fail("用户不存在");
				} else if (f == r.user) {
					throw new Fail("不能添加自己为好友");
				} else if (isFriend(r.user, id)) {
					throw new Fail("对方已经是您的好友");
				}
				friends.add(new R().with("user_id", r.user.s("user_id")).with("friend_id", id).with("user_type", "1"));
				friends.add(new R().with("user_id", id).with("friend_id", r.user.s("user_id")).with("user_type", "1"));
			} else if (type.equals("2")) {
				if (find(cs, "id", id) == null) {
					throw new Fail("客服不存在");
				} else if (friendEntry(r.user, id, "2") != null) {
					throw new Fail("对方已经是您的好友");
				}
				friends.add(new R().with("user_id", r.user.s("user_id")).with("friend_id", id).with("user_type", "2"));
			} else {
				throw new Fail("好友类型错误");
			}
			return ok("添加好友成功");
		});

		user("/v1/friend/delete", r -> {
			int n = 0;
			for (String e : split(r.need("friends", "请选择要删除的好友"), ",")) {
				int us = e.lastIndexOf('_');
				String id = us < 0 ? e : e.substring(0, us);
				String type = us < 0 ? "1" : e.substring(us + 1);
				R f = friendEntry(r.user, id, type);
				if (f != null) {
					friends.remove(f);
					n++;
					R back = type.equals("1") ? friendEntry(find(users, "user_id", id), r.user.s("user_id"), "1") : null;
					if (back != null) {
						friends.remove(back);
					}
				}
			}
			if (n == 0) {
				throw new Fail("好友不存在");
			}
			return ok("删除好友成功");
		});

		user("/v1/friend/search", r -> {
			String m = r.need("phone_number", "请输入手机号码");
			List<R> l = new ArrayList<R>();
			for (R u : users) {
				if (u.s("mobile").equals(m) && u != r.user) {
					l.add(new R().with("photo", u.s("photo_url")).with("nick_name", u.s("nick_name")).with("user_id", u.s("user_id"))
							.with("user_type", "1").with("status", isFriend(r.user, u.s("user_id")) ? "2" : "1"));
				}
			}
			return ok("", l).with("total", l.size());
		});

		user("/v1/friend/addressbooklist", r -> {
			List<R> l = new ArrayList<R>();
			for (String e : split(r.need("phone_number", "通讯录为空"), ",")) {
				int sep = e.lastIndexOf("||");
				String name = sep < 0 ? "" : e.substring(0, sep);
				String phone = (sep < 0 ? e : e.substring(sep + 2)).replaceAll("[^0-9]", "");
				R u = userByMobile(phone);
				if (u == r.user) {
					continue;
				}
				String st = u == null ? "0" : isFriend(r.user, u.s("user_id")) ? "2" : "1";
				l.add(new R().with("mobile", phone).with("true_name", name).with("user_name", u == null ? "" : u.s("nick_name"))
						.with("photo", u == null ? "" : u.s("photo_url")).with("user_type", "1").with("user_id", u == null ? "" : u.s("user_id"))
						.with("status", st).with("category_number", toInt(st)));
			}
			return ok("", l).with("total", l.size());
		});

		user("/v1/friend/cslist", r -> {
			List<R> l = new ArrayList<R>();
			for (R c : cs) {
				l.add(c.pick("photo", "name", "id"));
			}
			return ok("", l).with("total", l.size());
		});

		user("/v1/friend/editremark", r -> {
			String id = r.need("friend_id", "请选择好友");
			R f = friendEntry(r.user, id, "1");
			if (f == null) {
				f = friendEntry(r.user, id, "2");
			}
			if (f == null) {
				throw new Fail("好友不存在");
			}
			f.put("remark", r.s("remark"));
			return ok("备注修改成功");
		});

		user("/v1/push/forwarddm", r -> {
			R d = dm(r, "dm_id");
			List<String> to = split(r.need("user_info", "请选择好友"), ",");
			for (String e : to) {
				int us = e.lastIndexOf('_');
				if (friendEntry(r.user, us < 0 ? e : e.substring(0, us), us < 0 ? "1" : e.substring(us + 1)) == null) {
					throw new Fail("只能转发给好友");
				}
			}
			for (String e : to) {
				forwards.add(new R().with("dm_id", d.s("dm_id")).with("from", r.user.s("user_id")).with("to", e).with("time", now()));
			}
			return ok("转发成功");
		});

		open("/v1/app/recommend", r -> ok("", apps));
	}

	// ------------------------------------------------------------------ cart and orders

	private R cartLine(R u, String goodsId, String sku) {
		for (R c : cart) {
			if (c.s("user_id").equals(u.s("user_id")) && c.s("bu_goods_id").equals(goodsId) && c.s("skuid").equals(sku)) {
				return c;
			}
		}
		return null;
	}

	/** The SKU to sell: the one named, which must belong to the goods on sale. */
	private R sellable(R g, String skuId) {
		if (!g.s("is_sell").equals("1")) {
			throw new Fail("该商品已下架");
		}
		if (skuId.isEmpty()) {
			throw new Fail("请选择商品规格");
		}
		R k = find(g.l("skus"), "sku_id", skuId);
		if (k == null) {
			throw new Fail("商品规格不存在");
		}
		return k;
	}

	private static int quantity(Req r, String k) {
		int n = r.i(k, 0);
		if (n <= 0) {
			throw new Fail("购买数量错误");
		}
		return n;
	}

	private List<R> specs(R sku, String key, String value) {
		List<R> l = new ArrayList<R>();
		for (R s : sku.l("specifications")) {
			l.add(new R().with(key, s.s("key")).with(value, s.s("value")));
		}
		return l;
	}

	private R cartReply(R u, String msg) {
		Map<String, R> groups = new LinkedHashMap<String, R>();
		BigDecimal total = BigDecimal.ZERO;
		for (R c : cart) {
			if (!c.s("user_id").equals(u.s("user_id"))) {
				continue;
			}
			R g = find(goods, "bu_goods_id", c.s("bu_goods_id"));
			R k = find(g.l("skus"), "sku_id", c.s("skuid"));
			R s = shoppe(g.s("shoppe_id"));
			R grp = groups.computeIfAbsent(g.s("bu_id") + "|" + g.s("shoppe_id"), x -> new R().with("bu_id", g.s("bu_id"))
					.with("bu_shoppe_id", g.s("shoppe_id")).with("bu_name", bu(g.s("bu_id")).s("name"))
					.with("shoppe_name", s == null ? "" : s.s("shoppe_name")).with("store_total", "0.00").with("goods_list", new ArrayList<R>()));
			BigDecimal line = num(g.s("discount_price")).multiply(new BigDecimal(c.s("num")));
			total = total.add(line);
			grp.put("store_total", money(num(grp.s("store_total")).add(line)));
			grp.l("goods_list").add(g.pick("bu_goods_id", "goods_name", "discount_price", "is_peisong").with("num", c.s("num"))
					.with("goods_image", g.s("photo")).with("total_price", money(line)).with("skuid", c.s("skuid"))
					.with("stock", k.s("stock")).with("max_order", k.s("stock")).with("min_order", "1").with("isDelete", false)
					.with("specifications", specs(k, "skey", "svalue")));
		}
		return ok(msg, new ArrayList<R>(groups.values())).with("total", money(total));
	}

	private R newOrder(R u, List<R> lines, boolean fromCart) {
		String id = next();
		R addr = null;
		for (R a : addresses) {
			if (a.s("user_id").equals(u.s("user_id")) && (addr == null || a.s("is_default").equals("1"))) {
				addr = a;
			}
		}
		R inv = null;
		for (R i : invoices) {
			if (i.s("user_id").equals(u.s("user_id")) && i.s("is_default").equals("1")) {
				inv = i;
			}
		}
		R o = new R().with("order_id", id).with("order_no", "RB" + LocalDate.now().toString().replace("-", "") + id)
				.with("user_id", u.s("user_id")).with("state", "draft").with("from_cart", fromCart ? "1" : "0")
				.with("create_time", now()).with("update_time", now()).with("pay_status", "0").with("pay_time", "").with("pay_method", "")
				.with("consignee", addr == null ? "" : addr.s("true_name")).with("mobile", addr == null ? "" : addr.s("mobile"))
				.with("telephone", addr == null ? "" : addr.s("telephone")).with("logistics_area", addr == null ? "" : addr.s("logistics_area"))
				.with("logistics_address", addr == null ? "" : addr.s("logistics_address"))
				.with("receipt_type", inv == null ? "" : inv.s("type")).with("receipt_title", inv == null ? "" : inv.s("name"))
				.with("receipt_content", inv == null ? "" : inv.s("content"));
		Map<String, R> subs = new LinkedHashMap<String, R>();
		for (R line : lines) {
			R g = find(goods, "bu_goods_id", line.s("bu_goods_id"));
			R sub = subs.computeIfAbsent(g.s("bu_id") + "|" + g.s("shoppe_id"), k -> {
				String sid = next();
				return new R().with("order_list_id", sid).with("order_list_no", "RB" + sid).with("bu_id", g.s("bu_id"))
						.with("shoppe_id", g.s("shoppe_id")).with("order_type", bu(g.s("bu_id")).s("type").equals("2") ? "2" : "1")
						.with("remark", "").with("pick_up_time", "").with("logistics_status", "0").with("cancel_status", "0")
						.with("complete_time", "").with("return_order_id", "").with("items", new ArrayList<R>());
			});
			sub.l("items").add(new R().with("id", next()).with("bu_goods_id", g.s("bu_goods_id")).with("sku_id", line.s("skuid"))
					.with("num", line.s("num")).with("price", g.s("discount_price")));
		}
		o.put("subs", new ArrayList<R>(subs.values()));
		orders.add(o);
		return o;
	}

	private static BigDecimal goodsAmount(R sub) {
		BigDecimal t = BigDecimal.ZERO;
		for (R it : sub.l("items")) {
			t = t.add(num(it.s("price")).multiply(new BigDecimal(it.s("num"))));
		}
		return t;
	}

	private BigDecimal fee(R sub) {
		return sub.s("order_type").equals("2") && goodsAmount(sub).compareTo(num(settings.s("free_shipping_amount"))) < 0
				? num(settings.s("shipping_fee")) : BigDecimal.ZERO;
	}

	private BigDecimal sum(R o, boolean goodsOnly, boolean feeOnly) {
		BigDecimal t = BigDecimal.ZERO;
		for (R sub : o.l("subs")) {
			t = t.add(feeOnly ? fee(sub) : goodsOnly ? goodsAmount(sub) : goodsAmount(sub).add(fee(sub)));
		}
		return t;
	}

	private R confirmBuy(R o) {
		List<R> subs = new ArrayList<R>();
		for (R sub : o.l("subs")) {
			R b = bu(sub.s("bu_id"));
			R s = shoppe(sub.s("shoppe_id"));
			List<R> gl = new ArrayList<R>();
			for (R it : sub.l("items")) {
				R g = find(goods, "bu_goods_id", it.s("bu_goods_id"));
				R k = find(g.l("skus"), "sku_id", it.s("sku_id"));
				BigDecimal line = num(it.s("price")).multiply(new BigDecimal(it.s("num")));
				gl.add(g.pick("goods_name", "goods_id", "photo", "bu_goods_id", "goods_area", "bu_goods_code").with("id", it.s("id"))
						.with("price", it.s("price")).with("goods_num", it.s("num")).with("specifications", specs(k, "key", "value"))
						.with("total_price", money(line)).with("discount_price", it.s("price")).with("discount_rule", "").with("add_time", o.s("create_time"))
						.with("card_step", "").with("sku_id", it.s("sku_id")).with("order_list_id", sub.s("order_list_id"))
						.with("order_id", o.s("order_id")).with("promotion", g.s("discount_content"))
						.with("toal_integral", String.valueOf(line.intValue())));
			}
			subs.add(new R().with("id", sub.s("order_list_id")).with("bu_name", b.s("name")).with("shoppe_name", s == null ? "" : s.s("shoppe_name"))
					.with("tel", b.s("service_tel")).with("goods_amount", money(goodsAmount(sub))).with("order_type", sub.s("order_type"))
					.with("address", b.s("address")).with("order_id", o.s("order_id")).with("total_amount", money(goodsAmount(sub).add(fee(sub))))
					.with("order_integral", String.valueOf(goodsAmount(sub).intValue())).with("bu_shoppe_id", sub.s("shoppe_id"))
					.with("bu_id", sub.s("bu_id")).with("create_time", o.s("create_time"))
					.with("last_time", time(o.s("create_time")).plusDays(7).format(TIME)).with("goods_style", String.valueOf(gl.size()))
					.with("goods_list", gl));
		}
		R u = find(users, "user_id", o.s("user_id"));
		return o.pick("consignee", "telephone", "mobile", "logistics_area", "logistics_address", "receipt_type", "receipt_title",
				"create_time", "receipt_content", "user_id").with("id", o.s("order_id")).with("total_amount", money(sum(o, false, false)))
				.with("goods_amount", money(sum(o, true, false))).with("order_list", subs).with("user_card", u.s("card_no")).with("card_step", "");
	}

	private R orderInfo(R o) {
		List<R> l = new ArrayList<R>();
		for (R sub : o.l("subs")) {
			R b = bu(sub.s("bu_id"));
			boolean net = sub.s("order_type").equals("2");
			l.add(sub.pick("order_id", "bu_id", "logistics_status", "order_type", "remark", "return_order_id")
					.with("id", sub.s("order_list_id")).with("order_id", o.s("order_id")).with("bu_name", b.s("name"))
					.with("bu_shoppe_id", sub.s("shoppe_id")).with("create_time", o.s("create_time")).with("pay_time", o.s("pay_time"))
					.with("logistics_mode", net ? "快递配送" : "到店自提").with("logistics_charge", money(fee(sub)))
					.with("logistics_info", "").with("logistics_number", "").with("pick_up_time", sub.s("pick_up_time"))
					.with("update_time", o.s("update_time")).with("address", b.s("address")).with("logistics_amount", money(fee(sub)))
					.with("goods_amount", money(goodsAmount(sub))).with("order_integral", String.valueOf(goodsAmount(sub).intValue()))
					.with("total_amount", money(goodsAmount(sub).add(fee(sub)))).with("pay_status", o.s("pay_status"))
					.with("do_order_id", "").with("tel", b.s("service_tel")).with("goods_style", String.valueOf(sub.l("items").size()))
					.with("logistics_day", net ? "3" : "").with("net_bu_name", b.s("name"))
					.with("shop_name", shoppe(sub.s("shoppe_id")) == null ? "" : shoppe(sub.s("shoppe_id")).s("shoppe_name"))
					.with("net_bu_address", b.s("address")));
		}
		return new R().with("order_id", o.s("order_id")).with("total_amount", money(sum(o, false, false))).with("split_order", l);
	}

	private R orderListItem(R o) {
		List<R> subs = new ArrayList<R>();
		for (R sub : o.l("subs")) {
			R s = shoppe(sub.s("shoppe_id"));
			List<R> gl = new ArrayList<R>();
			for (R it : sub.l("items")) {
				R g = find(goods, "bu_goods_id", it.s("bu_goods_id"));
				gl.add(new R().with("bu_goods_id", g.s("bu_goods_id")).with("goods_name", g.s("goods_name")).with("photo_url", g.s("photo"))
						.with("price", it.s("price")).with("num", it.s("num"))
						.with("specifications", specs(find(g.l("skus"), "sku_id", it.s("sku_id")), "key", "value")));
			}
			subs.add(sub.pick("order_list_id", "logistics_status", "order_type", "order_list_no", "cancel_status", "complete_time")
					.with("bu_name", bu(sub.s("bu_id")).s("name")).with("shoppe_name", s == null ? "" : s.s("shoppe_name"))
					.with("logistics_amount", money(fee(sub))).with("is_payinbu", "0").with("net_fetch_bu", "0")
					.with("is_peisong", sub.s("order_type").equals("2") ? "1" : "0").with("goods_list", gl));
		}
		return o.pick("order_id", "order_no", "pay_method").with("total_amount", money(sum(o, false, false)))
				.with("logistics_amount", money(sum(o, false, true))).with("order_list", subs);
	}

	private R userOrder(Req r) {
		R o = find(orders, "order_id", r.need("order_id", "缺少订单号"));
		if (o == null || !o.s("user_id").equals(r.user.s("user_id"))) {
			throw new Fail("订单不存在");
		}
		return o;
	}

	private R placed(Req r) {
		R o = userOrder(r);
		if (o.s("state").equals("draft")) {
			throw new Fail("订单尚未提交");
		} else if (o.s("state").equals("cancelled")) {
			throw new Fail("订单已取消");
		}
		return o;
	}

	private R subOrder(R o, String id) {
		R sub = find(o.l("subs"), "order_list_id", id);
		if (sub == null) {
			throw new Fail("子订单不存在");
		}
		return sub;
	}

	private static boolean finished(R o) {
		for (R sub : o.l("subs")) {
			if (!sub.s("logistics_status").equals("100") && !sub.s("cancel_status").equals("1")) {
				return false;
			}
		}
		return true;
	}

	/** Moves the ordered quantities out of (sign -1) or back into (+1) the SKU stock. */
	private void moveStock(R o, int sign) {
		for (R sub : o.l("subs")) {
			for (R it : sub.l("items")) {
				R k = find(find(goods, "bu_goods_id", it.s("bu_goods_id")).l("skus"), "sku_id", it.s("sku_id"));
				k.put("stock", String.valueOf(toInt(k.s("stock")) + sign * toInt(it.s("num"))));
			}
		}
	}

	boolean markPaid(String orderId) {
		R o = find(orders, "order_id", orderId);
		if (o == null || !o.s("state").equals("placed") || o.s("pay_status").equals("1")) {
			return false;
		}
		o.with("pay_status", "1").with("pay_time", now()).with("update_time", now());
		for (R sub : o.l("subs")) {
			sub.put("logistics_status", "10");
		}
		R u = find(users, "user_id", o.s("user_id"));
		u.put("points", String.valueOf(toInt(u.s("points")) + sum(o, true, false).intValue()));
		return true;
	}

	String latestOrderId(String mobile) {
		R u = userByMobile(mobile);
		String id = null;
		for (R o : orders) {
			if (u != null && o.s("user_id").equals(u.s("user_id"))) {
				id = o.s("order_id");
			}
		}
		return id;
	}

	private String payString(R o, String method) {
		String total = money(sum(o, false, false));
		String nonce = UUID.randomUUID().toString().replace("-", "");
		if (method.equals("alipay_app")) {
			String s = "partner=\"MALL_PARTNER\"&out_trade_no=\"" + o.s("order_no") + "\"&subject=\"彩虹商城订单" + o.s("order_no")
					+ "\"&total_fee=\"" + total + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
			return s + "&sign=\"" + md5(s) + "\"&sign_type=\"MD5\"";
		} else if (method.equals("wxpay_app")) {
			String ts = String.valueOf(Instant.now().getEpochSecond());
			String prepay = "wx" + o.s("order_no");
			return new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(new R().with("partnerId", "MALL_PARTNER").with("prepayId", prepay)
					.with("packageValue", "Sign=WXPay").with("nonceStr", nonce).with("timeStamp", ts)
					.with("sign", md5(prepay + nonce + ts).toUpperCase()));
		}
		String t = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		return "<?xml version='1.0' encoding='UTF-8' ?><upomp  application='LanchPay.Req' version='1.0.0' ><merchantId>MALL_MERCHANT</merchantId>"
				+ "<merchantOrderId>" + o.s("order_no") + "</merchantOrderId><merchantOrderTime>" + t + "</merchantOrderTime><sign>"
				+ md5(o.s("order_no") + t + total) + "</sign></upomp>";
	}

	private void cartAndOrderRoutes() {
		user("/v1/cart/goods/add", r -> {
			R g = goods(r, "bu_goods_id");
			R k = sellable(g, r.s("skuid"));
			int n = quantity(r, "total");
			R line = cartLine(r.user, g.s("bu_goods_id"), k.s("sku_id"));
			int want = n + (line == null ? 0 : toInt(line.s("num")));
			if (want > toInt(k.s("stock"))) {
				throw new Fail("库存不足");
			}
			if (line == null) {
				cart.add(new R().with("user_id", r.user.s("user_id")).with("bu_goods_id", g.s("bu_goods_id")).with("skuid", k.s("sku_id"))
						.with("num", String.valueOf(want)));
			} else {
				line.put("num", String.valueOf(want));
			}
			return ok("已加入购物车");
		});

		user("/v1/cart/goods/list", r -> cartReply(r.user, ""));

		user("/v1/cart/goods/del", r -> {
			List<String> ids = split(r.need("bu_goods_id", "请选择要删除的商品"), ",");
			if (!cart.removeIf(c -> c.s("user_id").equals(r.user.s("user_id")) && ids.contains(c.s("bu_goods_id")))) {
				throw new Fail("购物车中没有该商品");
			}
			return cartReply(r.user, "删除成功");
		});

		user("/v1/cart/goods/update/total", r -> {
			for (String e : split(r.need("ids", "请选择要修改的商品"), ",")) {
				String[] x = e.split("\\|");
				int n = x.length == 2 ? toInt(x[1]) : 0;
				if (n <= 0) {
					throw new Fail("购买数量错误");
				}
				List<R> lines = where(cart, c -> c.s("user_id").equals(r.user.s("user_id")) && c.s("bu_goods_id").equals(x[0]));
				if (lines.isEmpty()) {
					throw new Fail("购物车中没有该商品");
				}
				for (R c : lines) {
					if (n > toInt(find(find(goods, "bu_goods_id", x[0]).l("skus"), "sku_id", c.s("skuid")).s("stock"))) {
						throw new Fail("库存不足");
					}
					c.put("num", String.valueOf(n));
				}
			}
			return cartReply(r.user, "修改成功");
		});

		user("/v1/order/submit", r -> {
			List<R> lines = where(cart, c -> c.s("user_id").equals(r.user.s("user_id")));
			if (lines.isEmpty()) {
				throw new Fail("购物车是空的");
			}
			for (R c : lines) {
				R g = find(goods, "bu_goods_id", c.s("bu_goods_id"));
				if (toInt(c.s("num")) > toInt(sellable(g, c.s("skuid")).s("stock"))) {
					throw new Fail(g.s("goods_name") + "库存不足");
				}
			}
			return ok("", confirmBuy(newOrder(r.user, lines, true)));
		});

		user("/v1/order/buy/now", r -> {
			R g = goods(r, "bu_goods_id");
			R k = sellable(g, r.s("sku_id"));
			int n = quantity(r, "total");
			if (n > toInt(k.s("stock"))) {
				throw new Fail("库存不足");
			}
			R line = new R().with("bu_goods_id", g.s("bu_goods_id")).with("skuid", k.s("sku_id")).with("num", String.valueOf(n));
			return ok("", confirmBuy(newOrder(r.user, Arrays.asList(line), false)));
		});

		Handler confirm = r -> {
			R o = userOrder(r);
			if (!o.s("state").equals("draft")) {
				throw new Fail("订单已提交，请勿重复提交");
			}
			String consignee = r.need("consignee", "请填写收货人");
			String address = r.need("logistics_address", "请填写收货地址");
			if (r.s("mobile").isEmpty() && r.s("telephone").isEmpty()) {
				throw new Fail("请填写联系电话");
			}
			List<String[]> notes = new ArrayList<String[]>();
			for (String e : split(r.s("split_order"), "\\|\\|")) {
				String[] x = e.split("::", -1);
				subOrder(o, x[0]);
				notes.add(x);
			}
			for (R sub : o.l("subs")) {
				for (R it : sub.l("items")) {
					R k = find(find(goods, "bu_goods_id", it.s("bu_goods_id")).l("skus"), "sku_id", it.s("sku_id"));
					if (toInt(it.s("num")) > toInt(k.s("stock"))) {
						throw new Fail("库存不足");
					}
				}
			}
			for (String[] x : notes) {
				subOrder(o, x[0]).with("remark", x.length > 1 ? x[1] : "").with("pick_up_time", x.length > 2 ? x[2] : "");
			}
			o.with("consignee", consignee).with("logistics_address", address).with("mobile", r.s("mobile")).with("telephone", r.s("telephone"))
					.with("logistics_area", r.s("logistics_area")).with("receipt_type", r.s("receipt_type"))
					.with("receipt_title", r.s("receipt_title")).with("receipt_content", r.s("receipt_content"))
					.with("logistics_type", r.s("logistics_type")).with("logistics_time", r.s("logistics_time"))
					.with("state", "placed").with("update_time", now());
			moveStock(o, -1);
			if (r.s("del_cart").equals("1")) {
				for (R sub : o.l("subs")) {
					for (R it : sub.l("items")) {
						R line = cartLine(r.user, it.s("bu_goods_id"), it.s("sku_id"));
						if (line != null) {
							cart.remove(line);
						}
					}
				}
			}
			return ok("订单提交成功", orderInfo(o));
		};
		user("/v1/order/confirm", confirm);
		user("/v1/order/confirm_new", confirm);

		user("/v1/order/list", r -> {
			String type = r.need("type", "缺少订单类型");
			if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
				throw new Fail("订单类型错误");
			}
			List<R> l = new ArrayList<R>();
			for (int i = orders.size() - 1; i >= 0; i--) {
				R o = orders.get(i);
				boolean paid = o.s("pay_status").equals("1");
				if (o.s("user_id").equals(r.user.s("user_id")) && o.s("state").equals("placed")
						&& (type.equals("1") ? !paid : type.equals("2") ? paid && !finished(o) : paid && finished(o))) {
					l.add(orderListItem(o));
				}
			}
			return list(l, r, 10);
		});

		user("/v1/order/cancel", r -> {
			R o = userOrder(r);
			if (o.s("state").equals("cancelled")) {
				throw new Fail("订单已取消");
			} else if (o.s("pay_status").equals("1")) {
				throw new Fail("订单已支付，不能取消");
			}
			if (o.s("state").equals("placed")) {
				moveStock(o, 1);
			}
			o.with("state", "cancelled").with("update_time", now());
			return ok("订单已取消");
		});

		user("/v1/order/pay", r -> {
			R o = placed(r);
			if (o.s("pay_status").equals("1")) {
				throw new Fail("订单已支付");
			}
			String method = r.need("pay_method", "请选择支付方式");
			int code = method.equals("alipay_app") ? 200 : method.equals("wxpay_app") ? 50101 : method.equals("unionpay") ? 5000 : 0;
			if (code == 0) {
				throw new Fail("不支持的支付方式");
			}
			o.put("pay_method", method);
			return ok("", new R().with("pay_method", code).with("pay_str", payString(o, method)));
		});

		user("/v1/order/pay/success", r -> {
			if (!placed(r).s("pay_status").equals("1")) {
				throw new Fail("订单尚未支付");
			}
			return ok("支付成功");
		});

		user("/v1/order/net_order_transportFee", r -> ok("", new R().with("amount", money(sum(userOrder(r), false, true)))));

		user("/v1/order/retuengoods", r -> {
			R o = placed(r);
			R sub = subOrder(o, r.need("order_list_id", "缺少子订单号"));
			if (!o.s("pay_status").equals("1")) {
				throw new Fail("订单未支付，不能退货");
			} else if (sub.s("cancel_status").equals("1")) {
				throw new Fail("已经申请过退货");
			}
			String reason = r.need("reason", "请选择退货原因");
			if (!r.s("goods_id").isEmpty() && find(sub.l("items"), "bu_goods_id", r.s("goods_id")) == null) {
				throw new Fail("该订单中没有此商品");
			}
			String id = next();
			returns.add(new R().with("id", id).with("order_id", o.s("order_id")).with("order_list_id", sub.s("order_list_id"))
					.with("goods_id", r.s("goods_id")).with("sku_id", r.s("sku_id")).with("goods_sum", r.s("goods_sum"))
					.with("reason", reason).with("reasonCode", r.s("reasonCode")).with("des", r.s("des")).with("time", now()));
			sub.with("cancel_status", "1").with("return_order_id", id);
			return ok("退货申请已提交", new R().with("logistics_status", sub.s("logistics_status")));
		});

		user("/v1/employee/order/check_consumer_sign", r -> {
			R o = placed(r);
			R sub = subOrder(o, r.need("order_list_id", "缺少子订单号"));
			if (!o.s("pay_status").equals("1")) {
				throw new Fail("订单未支付");
			} else if (sub.s("logistics_status").equals("100")) {
				throw new Fail("订单已签收");
			}
			sub.with("logistics_status", "100").with("complete_time", now());
			return ok("签收成功");
		});
	}

	// ------------------------------------------------------------------ addresses, areas, invoices

	/**
	 * "p-c-d" as names, each id a child of the one before, joined as the app's area wheels join them
	 * (it strips this label from the address it saved); null when the path is not in the tree.
	 */
	private String areaName(String code) {
		List<R> level = areas;
		StringBuilder sb = new StringBuilder();
		for (String id : code.split("-")) {
			R a = find(level, "id", id);
			if (a == null) {
				return null;
			}
			sb.append(a.s("name"));
			level = a.l("children");
		}
		return sb.toString();
	}

	private R area(List<R> level, String id) {
		for (R a : level) {
			if (a.s("id").equals(id)) {
				return a;
			}
			R x = area(a.l("children"), id);
			if (x != null) {
				return x;
			}
		}
		return null;
	}

	private R fillAddress(Req r, R a) {
		String name = r.need("true_name", "请填写收货人姓名");
		String m = r.s("mobile");
		if (m.isEmpty() && r.s("telephone").isEmpty()) {
			throw new Fail("请填写联系电话");
		} else if (!m.isEmpty() && !m.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号码");
		}
		String area = r.need("logistics_area", "请选择所在地区");
		if (areaName(area) == null) {
			throw new Fail("请选择所在地区");
		}
		return a.with("true_name", name).with("mobile", m).with("telephone", r.s("telephone")).with("zip_code", r.s("zip_code"))
				.with("logistics_area", area).with("logistics_address", r.need("logistics_address", "请填写详细地址"));
	}

	private R mine(List<R> list, Req r, String what) {
		R x = find(list, "id", r.need("id", what + "不存在"));
		if (x == null || !x.s("user_id").equals(r.user.s("user_id"))) {
			throw new Fail(what + "不存在");
		}
		return x;
	}

	private void setDefault(List<R> list, R u, R x) {
		for (R a : list) {
			if (a.s("user_id").equals(u.s("user_id"))) {
				a.put("is_default", a == x ? "1" : "0");
			}
		}
	}

	private void addressRoutes() {
		open("/v1/area/list", r -> {
			List<R> level = areas;
			if (!r.s("area_id").isEmpty()) {
				R a = area(areas, r.s("area_id"));
				if (a == null) {
					throw new Fail("地区不存在");
				}
				level = a.l("children");
			}
			List<R> l = new ArrayList<R>();
			for (R a : level) {
				l.add(a.pick("id", "name"));
			}
			return ok("", l);
		});

		user("/v1/address/list", r -> {
			List<R> l = new ArrayList<R>();
			for (R a : where(addresses, a -> a.s("user_id").equals(r.user.s("user_id")))) {
				l.add(a.pick("id", "true_name", "logistics_address", "telephone", "mobile", "zip_code", "is_default", "logistics_area")
						.with("logistics_area_name", areaName(a.s("logistics_area"))));
			}
			return ok("", l);
		});

		user("/v1/address/add", r -> {
			R a = fillAddress(r, new R().with("id", next()).with("user_id", r.user.s("user_id")));
			a.put("is_default", where(addresses, x -> x.s("user_id").equals(r.user.s("user_id"))).isEmpty() ? "1" : "0");
			addresses.add(a);
			return ok("地址添加成功");
		});

		user("/v1/address/update", r -> {
			fillAddress(r, mine(addresses, r, "地址"));
			return ok("地址修改成功");
		});

		user("/v1/address/delete", r -> {
			R a = mine(addresses, r, "地址");
			addresses.remove(a);
			List<R> rest = where(addresses, x -> x.s("user_id").equals(r.user.s("user_id")));
			if (a.s("is_default").equals("1") && !rest.isEmpty()) {
				setDefault(addresses, r.user, rest.get(0));
			}
			return ok("地址已删除");
		});

		user("/v1/address/set", r -> {
			setDefault(addresses, r.user, mine(addresses, r, "地址"));
			return ok("已设为默认地址");
		});

		user("/v1/invoice/list", r -> {
			List<R> l = new ArrayList<R>();
			for (R i : where(invoices, i -> i.s("user_id").equals(r.user.s("user_id")))) {
				l.add(i.pick("id", "type", "name", "content", "is_default"));
			}
			return ok("", l);
		});

		Handler save = r -> {
			String type = r.s("type");
			if (!type.equals("1") && !type.equals("2")) {
				throw new Fail("发票类型错误");
			}
			String name = r.need("name", "请填写发票抬头");
			String content = r.need("content", "请选择发票内容");
			R i = r.has("id") ? mine(invoices, r, "发票") : null;
			if (i == null) {
				boolean first = where(invoices, x -> x.s("user_id").equals(r.user.s("user_id"))).isEmpty();
				i = new R().with("id", next()).with("user_id", r.user.s("user_id")).with("is_default", first ? "1" : "0");
				invoices.add(i);
			}
			i.with("type", type).with("name", name).with("content", content);
			return ok("发票信息已保存");
		};
		user("/v1/invoice/add", save);
		user("/v1/invoice/update", r -> {
			mine(invoices, r, "发票");
			return save.run(r);
		});

		user("/v1/invoice/set", r -> {
			setDefault(invoices, r.user, mine(invoices, r, "发票"));
			return ok("已设为默认发票");
		});

		open("/api/wifiapp/opennet", r -> {
			String phone = r.need("phone", "缺少手机号码");
			String ip = r.need("appip", "缺少IP地址");
			if (!md5(phone + ip).equalsIgnoreCase(r.need("pcode", "缺少校验码"))) {
				throw new Fail("认证失败，校验码错误");
			}
			wifi.add(new R().with("phone", phone).with("appip", ip).with("time", now()));
			return ok("认证成功，您已可以免费上网");
		});
	}

	// ------------------------------------------------------------------ cards, coupons, shake, group buying

	private R newCard(String mobile, String buId) {
		R c = new R().with("card_no", "88" + String.format("%08d", Long.parseLong(next()))).with("mobile", mobile).with("bu_id", buId)
				.with("consume_total", "0.00").with("latest_score", "0").with("total_score", "0").with("update_time", now())
				.with("last_consume_shop", "");
		cards.add(c);
		return c;
	}

	/** A shake without a prize: status 0, and the data the app shows in its place. */
	private static R shakeMiss(String msg) {
		return new R().with("status", 0).with("message", msg).with("data", new R().with("description", "谢谢参与").with("image_url", ""));
	}

	private R water(Req r) {
		R w = find(waters, "id", r.need("water_id", "缺少中奖记录"));
		if (w == null || !w.s("user_id").equals(r.user.s("user_id")) || !w.s("is_hit").equals("1")) {
			throw new Fail("中奖记录不存在");
		}
		return w;
	}

	private static String discount(BigDecimal part, BigDecimal whole) {
		return whole.signum() == 0 ? "10.0" : part.multiply(BigDecimal.TEN).divide(whole, 1, RoundingMode.HALF_UP).toPlainString();
	}

	private void promotionRoutes() {
		user("/v1/card/apply", r -> {
			if (!r.user.s("card_no").isEmpty()) {
				throw new Fail("您已经拥有会员卡");
			}
			R c = newCard(r.user.s("mobile"), r.user.s("bu_id").isEmpty() ? "1" : r.user.s("bu_id"));
			r.user.put("card_no", c.s("card_no"));
			return ok("会员卡申请成功，卡号" + c.s("card_no"));
		});

		user("/v1/card/bind", r -> {
			R c = find(cards, "card_no", r.need("card_no", "请输入会员卡号"));
			String m = r.need("mobile", "请输入手机号码");
			if (c == null) {
				throw new Fail("会员卡不存在");
			} else if (!c.s("mobile").equals(m)) {
				throw new Fail("会员卡号与手机号不匹配");
			}
			R owner = find(users, "card_no", c.s("card_no"));
			if (owner != null && owner != r.user) {
				throw new Fail("该会员卡已被绑定");
			}
			r.user.with("card_no", c.s("card_no")).with("bu_id", c.s("bu_id"));
			return ok("会员卡绑定成功");
		});

		open("/v1/card/open", r -> {
			R b = find(bus, "bu_code", r.need("bu_code", "请选择门店"));
			if (b == null) {
				throw new Fail("门店不存在");
			}
			R u = userByMobile(mobile(r, "mobile"));
			if (u == null) {
				throw new Fail("该手机号尚未注册");
			}
			if (u.s("card_no").isEmpty()) {
				u.with("card_no", newCard(u.s("mobile"), b.s("bu_id")).s("card_no")).with("bu_id", b.s("bu_id"));
			}
			return ok("会员卡开通成功", new R().with("card_no", u.s("card_no")));
		});

		user("/v1/card/detail", r -> {
			R c = find(cards, "card_no", r.user.s("card_no"));
			if (c == null) {
				throw new Fail("您还没有会员卡");
			}
			R b = bu(c.s("bu_id"));
			return ok("", c.pick("card_no", "consume_total", "latest_score", "total_score", "update_time", "last_consume_shop")
					.with("logo", b == null ? "" : b.s("logo_id")).with("card_color", settings.s("card_color"))
					.with("apply_card_intro", settings.s("apply_card_intro"))).with("total", 1);
		});

		user("/v1/coupon/apply", r -> {
			R a = find(activities, "active_id", r.need("active_id", "缺少活动编号"));
			if (a == null) {
				throw new Fail("活动不存在");
			} else if (!running(a, "start_time", "end_time")) {
				throw new Fail("不在活动时间内");
			} else if (!where(coupons, c -> c.s("active_id").equals(a.s("active_id")) && c.s("owner").equals(r.user.s("user_id"))).isEmpty()) {
				throw new Fail("您已经领取过该券");
			} else if (where(coupons, c -> c.s("active_id").equals(a.s("active_id"))).size() >= toInt(a.s("total"))) {
				throw new Fail("券已经被领完了");
			}
			coupons.add(new R().with("coupon_no", "CP" + next()).with("active_id", a.s("active_id")).with("user_id", r.user.s("user_id"))
					.with("owner", r.user.s("user_id")).with("name", a.s("name")).with("money", a.s("money")).with("bu_id", a.s("bu_id"))
					.with("time", now()));
			return ok("领取成功");
		});

		user("/v1/coupon/donation", r -> {
			String to = r.need("to_user_id", "请选择好友");
			if (!isFriend(r.user, to)) {
				throw new Fail("只能赠送给好友");
			}
			if (!r.s("coupon_no").isEmpty()) {
				R c = find(coupons, "coupon_no", r.s("coupon_no"));
				if (c == null || !c.s("user_id").equals(r.user.s("user_id"))) {
					throw new Fail("优惠券不存在");
				}
				c.put("user_id", to);
			} else if (!r.s("water_id").isEmpty()) {
				R w = water(r);
				if (!r.s("gift_no").isEmpty() && !w.s("prize_id").equals(r.s("gift_no"))) {
					throw new Fail("奖品信息不匹配");
				}
				w.put("user_id", to);
				R c = find(coupons, "coupon_no", w.s("code"));
				if (c != null) {
					c.put("user_id", to);
				}
			} else {
				throw new Fail("请选择要赠送的券");
			}
			return ok("赠送成功");
		});

		user("/v1/shake", r -> {
			R b = bu(r, "bu_id");
			String today = LocalDate.now().toString();
			List<R> mine = where(waters, w -> w.s("shaker").equals(r.user.s("user_id")));
			if (where(mine, w -> w.s("time").startsWith(today)).size() >= toInt(settings.s("shake_daily_limit"))) {
				return shakeMiss("今天的摇奖次数已用完，明天再来吧");
			}
			List<R> pool = where(prizes, p -> p.s("bu_id").equals(b.s("bu_id")) && toInt(p.s("stock")) > 0 && running(p, "start_time", "end_time"));
			String id = next();
			R w = new R().with("id", id).with("user_id", r.user.s("user_id")).with("shaker", r.user.s("user_id")).with("bu_id", b.s("bu_id"))
					.with("time", now()).with("is_hit", "0");
			waters.add(w);
			if (pool.isEmpty() || random.nextDouble() >= Double.parseDouble(settings.s("shake_hit_rate"))) {
				return shakeMiss("很遗憾，没有摇中奖品，再试一次吧");
			}
			R p = pool.get(mine.size() % pool.size());
			p.put("stock", String.valueOf(toInt(p.s("stock")) - 1));
			w.putAll(p.pick("prize_id", "shake_id", "type", "name", "money", "description", "start_time", "end_time", "image_url"));
			w.with("is_hit", "1").with("code", "SK" + id).with("certain", "0");
			return ok("恭喜您摇中了" + p.s("name"), w.pick("id", "shake_id", "type", "description", "name", "money", "code", "start_time",
					"end_time", "prize_id", "image_url", "bu_id").with("address", b.s("address"))).with("total", 1);
		});

		user("/v1/shake/certain", r -> {
			R w = water(r);
			if ((!r.s("prize_id").isEmpty() && !w.s("prize_id").equals(r.s("prize_id")))
					|| (!r.s("shake_id").isEmpty() && !w.s("shake_id").equals(r.s("shake_id")))) {
				throw new Fail("奖品信息不匹配");
			}
			if (w.s("certain").equals("0")) {
				w.put("certain", "1");
				if (w.s("type").equals("2")) {
					coupons.add(new R().with("coupon_no", w.s("code")).with("active_id", "").with("user_id", w.s("user_id"))
							.with("owner", w.s("user_id")).with("name", w.s("name")).with("money", w.s("money")).with("bu_id", w.s("bu_id"))
							.with("time", now()));
				}
			}
			return ok("领取成功", Arrays.asList(new R().with("code", w.s("code")))).with("total", 1);
		});

		user("/v1/shake/list", r -> {
			List<R> l = new ArrayList<R>();
			for (R w : waters) {
				if (w.s("user_id").equals(r.user.s("user_id")) && w.s("is_hit").equals("1")) {
					l.add(w.pick("prize_id", "bu_id", "shake_id", "type", "is_hit", "name", "money", "code", "description", "start_time",
							"end_time", "image_url"));
				}
			}
			return list(l, r, 100);
		});

		user("/v1/shake/addstock", r -> {
			R p = find(prizes, "prize_id", r.need("prize_id", "请选择奖品"));
			if (p == null) {
				throw new Fail("奖品不存在");
			}
			int n = r.i("num", 0);
			if (n <= 0) {
				throw new Fail("数量错误");
			}
			p.put("stock", String.valueOf(toInt(p.s("stock")) + n));
			return ok("库存已增加");
		});

		R act = (R) groupBuying.get("activity");
		open("/v1/groupBuying/findGroupBuying", r -> {
			if (!r.s("activityId").isEmpty() && !r.s("activityId").equals(act.s("id"))) {
				throw new Fail("团购活动不存在");
			}
			List<R> products = new ArrayList<R>();
			Map<String, R> tree = new LinkedHashMap<String, R>();
			for (R p : groupBuying.l("products")) {
				R g = find(goods, "bu_goods_id", p.s("bu_goods_id"));
				if (!r.s("frontCategoryId").isEmpty() && !inCategory(g, r.s("frontCategoryId"))) {
					continue;
				}
				R[] c = category(g.s("category_id"));
				R node = tree.computeIfAbsent(c[2].s("category_id"), k -> new R().with("id", k).with("pId", c[1].s("category_id"))
						.with("name", c[2].s("category_name")).with("catalogId", c[0].s("id")).with("level", "3").with("count", "0"));
				node.put("count", String.valueOf(toInt(node.s("count")) + 1));
				products.add(p.pick("id", "groupPrice", "paidCount", "groupType").with("skuId", g.l("skus").get(0).s("sku_id"))
						.with("pId", g.s("goods_id")).with("endDate", act.s("endStart")).with("title", g.s("goods_name"))
						.with("promoPic", g.s("photo")).with("categoryId", g.s("category_id")).with("price", g.s("discount_price"))
						.with("buGoodsId", g.s("bu_goods_id")).with("discount", discount(num(p.s("groupPrice")), num(g.s("price"))))
						.with("startDate", act.s("startDate")).with("hasStockFlag", stock(g) > 0 ? "1" : "0").with("marketPrice", g.s("price")));
			}
			String by = r.s("orderBy");
			if (by.equals("price") || by.equals("paidCount")) {
				Comparator<R> c = Comparator.comparing(x -> num(x.s(by.equals("price") ? "groupPrice" : "paidCount")));
				products.sort(r.s("orderType").equals("desc") ? c.reversed() : c);
			}
			int size = r.i("pageSize", 10) > 0 ? r.i("pageSize", 10) : 10;
			int pageNo = Math.max(1, r.i("pageNumber", 1));
			List<R> pageList = products.subList(Math.min(products.size(), (pageNo - 1) * size), Math.min(products.size(), pageNo * size));
			R pager = new R().with("pageCount", String.valueOf((products.size() + size - 1) / size)).with("totalCount", String.valueOf(products.size()))
					.with("pageNumber", String.valueOf(pageNo)).with("pageSize", String.valueOf(size)).with("orderBy", by)
					.with("orderType", r.s("orderType"));
			return ok("", new R().with("activity", act.pick("id", "name", "info", "startDate", "endStart", "homePage"))
					.with("products", new ArrayList<R>(pageList)).with("pager", pager).with("categoryTree", new ArrayList<R>(tree.values())));
		});

		open("/v1/groupBuying/findGroupBuying_check_time", r -> {
			boolean on = running(act, "startDate", "endStart");
			return ok("", new R().with("state", on ? "1" : "0").with("message", on ? groupBuying.s("arrive_time") : "团购活动已结束"));
		});

		open("/v1/groupBuying/getFindbuyingCode", r -> {
			List<R> l = new ArrayList<R>();
			String iso = Instant.now().atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
			for (R s : seckill) {
				if (!r.s("code").isEmpty() && !s.s("activityCode").equals(r.s("code"))) {
					continue;
				}
				List<R> ps = new ArrayList<R>();
				for (R p : s.l("products")) {
					R g = find(goods, "bu_goods_id", p.s("bu_goods_id"));
					ps.add(p.pick("productId", "scarePrice", "sortNum", "scareStock").with("buGoodsId", g.s("bu_goods_id"))
							.with("goods_name", g.s("goods_name")).with("objectId", g.s("bu_goods_id")).with("objectType", "goods")
							.with("marketPrice", g.s("price")).with("discount", discount(num(p.s("scarePrice")), num(g.s("price"))))
							.with("pic", g.s("photo")));
				}
				l.add(s.pick("bundleGroupId", "bundleGroup_Name", "activityCode", "activityTitle", "startDate", "endDate")
						.with("isStart", running(s, "startDate", "endDate") ? 1 : 0).with("currentDate", iso).with("productIds", ps));
			}
			if (l.isEmpty()) {
				throw new Fail("秒杀活动不存在");
			}
			return ok("", l).with("currenttime", now());
		});

		open("/v1/groupBuying/getFindbuyingCode_info_image", r -> {
			List<R> l = new ArrayList<R>();
			for (R i : infoImages) {
				if (r.s("dm_type").isEmpty() || i.s("dm_type").equals(r.s("dm_type"))) {
					l.add(i.pick("img", "code"));
				}
			}
			return ok("", l).with("total", String.valueOf(l.size()));
		});
	}

	/** The bytes of an uploaded avatar for a GET of /resource/upload/ID.png, or null. */
	byte[] uploaded(String path) {
		if (!path.startsWith("/resource/upload/") || !path.endsWith(".png")) {
			return null;
		}
		return images.get(path.substring("/resource/upload/".length(), path.length() - 4));
	}
}
