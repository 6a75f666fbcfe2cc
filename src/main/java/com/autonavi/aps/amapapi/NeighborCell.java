/*
 * Stores one neighbouring cell's readings, with the same defaults as CellInfo (empty strings, zero
 * ids, signal -113). The protected constructor limits creation to this package and subclasses.
 */
package com.autonavi.aps.amapapi;

public final class NeighborCell {
	private String type = "";
	private String address = "";
	private int cid = 0;
	private int lac = 0;
	private int signal = -113;

	protected NeighborCell() { }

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
		// Unlike CellInfo.setCid, every value is stored here, including Integer.MAX_VALUE; setLac
		// does the same.
		this.cid = cid_;
	}

	public final int getLac() {
		return this.lac;
	}

	public final void setLac(int lac_) {
		this.lac = lac_;
	}

	public final int getSignal() {
		return this.signal;
	}

	public final void setSignal(int signal_) {
		this.signal = signal_;
	}
}
