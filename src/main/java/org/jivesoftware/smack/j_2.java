/*
 * Abstract base for a connection: subclasses supply sending, presence and identity methods, while
 * the base holds the configuration, listener registries and lazily created helpers such as the
 * chat manager e_2. Each instance takes a sequential id p from the shared counter s. Receive
 * listeners registered through a(v, filter) are wrapped in l_2, so the filter runs before the
 * listener. The static block reads the smack.debugEnabled system property and adds two entries to
 * c, and each constructor then overwrites the debug flag e from its configuration.
 */
package org.jivesoftware.smack;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class j_2 {
	private static final AtomicInteger s = new AtomicInteger(0);

	static final Set<ConnectionCreationListener> b = new CopyOnWriteArraySet<ConnectionCreationListener>();

	protected static final List<org.jivesoftware.smack.a.e_2> c = new ArrayList<org.jivesoftware.smack.a.e_2>(
			2);

	public static boolean e = false;

	static {
		// Any exception while reading the property is ignored, leaving e false.
		try {
			e = Boolean.getBoolean("smack.debugEnabled");
		} catch (Exception e1) {
		}

		al.a();

		c.add(new org.jivesoftware.smack.a.a_2());
		c.add(new org.jivesoftware.smack.a.d_2());

	}

	protected String a = getClass().getSimpleName();

	protected m_2 q;
	protected Reader m;
	protected Writer n;

	/**
	 * Bounded at 100 packets; d(packet) blocks in put while the queue is full.
	 */
	protected BlockingQueue<org.jivesoftware.smack.e.i_2> d = new ArrayBlockingQueue<org.jivesoftware.smack.e.i_2>(
			100);

	protected final Collection<o_2> f = new CopyOnWriteArrayList<o_2>();

	protected final Collection<t> g = new ConcurrentLinkedQueue<t>();

	protected final Map<v, l_2> h = new ConcurrentHashMap<v, l_2>();

	protected final Map<v, l_2> i = new ConcurrentHashMap<v, l_2>();

	protected final Map<u, k_2> j = new ConcurrentHashMap<u, k_2>();

	private a_2 t = null;

	protected e_2 k = null;

	protected org.jivesoftware.smack.c.a_2 l = null;

	protected af o = new af(this);

	private String u;

	protected final int p;

	protected org.jivesoftware.smack.a.e_2 r;

	protected j_2(m_2 config) {
		this.p = s.getAndIncrement();
		this.q = config;

		e = config.u();
	}

	protected final m_2 a() {
		return this.q;
	}

	/**
	 * An exception from one listener is printed and does not stop the others.
	 */
	synchronized void a(Exception e) {
		for (o_2 listener : this.f) {
			try {
				listener.a(e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	protected final void a(String username) {
		this.u = username;
	}

	public abstract void a(org.jivesoftware.smack.e.i_2 packet);

	public abstract void a(org.jivesoftware.smack.e.k_2 presence);

	public final void a(o_2 listener) {
		// Null and already registered listeners are ignored.
		if ((listener == null) || (f.contains(listener))) {
			return;
		}
		f.add(listener);
	}

	public final void a(v listener, org.jivesoftware.smack.d.a_2 filter) {
		if (listener == null) {
			throw new NullPointerException("Packet listener is null.");
		}
		l_2 listenerWrapper = new l_2(listener, filter);
		// Keyed by listener, so registering the same listener again replaces its filter.
		h.put(listener, listenerWrapper);
	}

	public final String b() {
		return this.q.a();
	}

	/**
	 * Each wrapper in i applies its own filter before calling its listener.
	 */
	protected final void b(org.jivesoftware.smack.e.i_2 packet) {
		for (Iterator<l_2> iterator = i.values().iterator(); iterator
				.hasNext();) {
			l_2 listenerWrapper = iterator.next();
			listenerWrapper.a(packet);
		}
	}

	public abstract String c();

	protected final void c(org.jivesoftware.smack.e.i_2 packet) {
		if (null == packet) {
			return;
		}
		Iterator<k_2> iterator = this.j.values().iterator();
		while (iterator.hasNext()) {
			k_2 listenerEntry = iterator.next();
			if ((listenerEntry.b != null)
					&& (!listenerEntry.b.a(packet))) {
				continue;
			}
			@SuppressWarnings("unused")
			u key = listenerEntry.a;
		}
	}

	public abstract String d();

	public final void d(org.jivesoftware.smack.e.i_2 packet) throws InterruptedException {
		this.d.put(packet);
	}

	public abstract boolean e();

	protected boolean f() {
		return this.q.w();
	}

	protected abstract void g() throws ap;

	/**
	 * Created on first call and reused afterwards.
	 */
	public final a_2 h() {
		if (this.t == null) {
			this.t = new a_2(this);
		}
		return this.t;
	}

	/**
	 * Synchronized so concurrent callers share one e_2, whose constructor registers its
	 * incoming-message listener on this connection.
	 */
	public final synchronized e_2 i() {
		if (this.k == null) {
			this.k = new e_2(this);
		}
		return this.k;
	}

	public final af j() {
		return this.o;
	}

	/**
	 * Sends an unavailable presence through the subclass's a(presence).
	 */
	public final void k() {
		org.jivesoftware.smack.e.k_2 presence = new org.jivesoftware.smack.e.k_2(org.jivesoftware.smack.e.m_2.unavailable);
		a(presence);
	}

	public final Collection<o_2> l() {
		return f;
	}

	protected final Collection<t> m() {
		return g;
	}

	public final boolean n() {
		return q.F();
	}

	public final void o() {
		this.q.E();
	}
}
