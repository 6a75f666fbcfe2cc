/*
 * Holds one cell's readings as mutable fields that keep their defaults (empty strings, zero ids,
 * signal -113) until a setter overwrites them. The protected constructor limits creation to this
 * package and subclasses.
 */
package com.autonavi.aps.amapapi;

public final class CellInfo {
	private String type = "";
	private String address = "";
	private int cid = 0;
	private int lac = 0;
	private int mcc = 0;
	private int sid = 0;
	private int nid = 0;
	private int signal = -113;

	protected CellInfo() {
	}

	public final String getType() {
		return this.type;
	}

	public final void setType(String type_) {
		this.type = type_;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(String address_) {
		this.address = address_;
	}

	public final int getCid() {
		return this.cid;
	}

	public final void setCid(int cid_) {
		// A value of Integer.MAX_VALUE is ignored and the previous cid is kept, so cid stays 0 if
		// that is the only value ever passed.
		if (cid_ < Integer.MAX_VALUE)
			this.cid = cid_;
	}

	public final int getLac() {
		return this.lac;
	}

	public final void setLac(int lac_) {
		// As with setCid, Integer.MAX_VALUE is dropped and the earlier lac survives.
		if (lac_ < Integer.MAX_VALUE)
			this.lac = lac_;
	}

	public final int getMcc() {
		return this.mcc;
	}

	public final void setMcc(int mcc_) {
		this.mcc = mcc_;
	}

	public final int getSid() {
		return this.sid;
	}

	public final void setSid(int sid_) {
		this.sid = sid_;
	}

	public final int getNid() {
		return this.nid;
	}

	public final void setNid(int nid_) {
		this.nid = nid_;
	}

	public final int getSignal() {
		return this.signal;
	}

	public final void setSignal(int signal_) {
		this.signal = signal_;
	}
}
