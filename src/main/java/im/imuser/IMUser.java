/*
 * Holds one process-wide record of the IM server address and port, the account id and password,
 * and an online flag. The record is created lazily on first request. XMPPService fills it before a
 * login thread starts, and XMPPThread reads it to connect and log in, so the setters must run
 * before login begins. The synchronized accessor gives concurrent first callers a single shared
 * instance.
 */
package im.imuser;

import im.config.IMConfig;

public class IMUser {
	private static IMUser sImuserInstance = null;
	private String mImServerAdd = IMConfig.VALUE_IMSERVER_ADDRESS;
	private int mImServerPort = IMConfig.VALUE_IMSERVER_PORT;
	private boolean mOnline = false;
	private String mImuid = null;
	private String mImpassword = null;

	private IMUser() {
	}

	public synchronized static IMUser getIMUserInstance() {
		if (sImuserInstance == null) {
			sImuserInstance = new IMUser();
		}
		return sImuserInstance;
	}

	public String getmImServerAdd() {
		return mImServerAdd;
	}

	public void setmImServerAdd(String mImServerAdd) {
		this.mImServerAdd = mImServerAdd;
	}

	public int getmImServerPort() {
		return mImServerPort;
	}

	public void setmImServerPort(int mImServerPort) {
		this.mImServerPort = mImServerPort;
	}

	public boolean ismOnline() {
		return mOnline;
	}

	public void setmOnline(boolean mOnline) {
		this.mOnline = mOnline;
	}

	public String getmImuid() {
		return mImuid;
	}

	public void setmImuid(String mImuid) {
		this.mImuid = mImuid;
	}

	public String getmImpassword() {
		return mImpassword;
	}

	public void setmImpassword(String mImpassword) {
		this.mImpassword = mImpassword;
	}
}
