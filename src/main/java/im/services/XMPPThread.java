/*
 * Runs one XMPP session on its own thread. It connects to the server stored in IMUser, logs in
 * with the stored credentials, installs ping, connection and chat listeners, then blocks until the
 * session is over. The network receiver registered in the constructor and the connectionClosed
 * callback both end the wait through dealOffline with XMPP_CONNECTION_CLOSED. run then unregisters
 * the receiver and calls dealOffline with XMPP_THREAD_FINISH, which disconnects and reports either
 * a lost session or a failed login. Incoming chat messages go to DefaultIMNewMessageSubject.
 */
package im.services;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import im.config.IMConfig;
import im.connector.Connector;
import im.iminterfaces.IMLoginResultListener;
import im.iminterfaces.IMNetChangeListener;
import im.immessage.DefaultIMNewMessageSubject;
import im.imreceivers.IMNetChangeReceiver;
import im.imuser.IMUser;
import im.log.IMLog;
import im.packet.PingPacketListener;
import im.packet.ping.PingPacketFilter;
import im.packet.ping.PingProvider;
import im.services.retrylogin.IUserOnLineStateListener;
import im.utils.SharedUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * 登录线程
 * 
 */
public class XMPPThread extends Thread implements IMNetChangeListener {
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final int XMPP_CONNECTION_CLOSED = 1005;

	
	public static final int XMPP_THREAD_FINISH = 2000;
	/**
	 * The lock is static and shared by every XMPPThread, so a notifyAll from any thread wakes all
	 * threads waiting on it.
	 */
	private static final String[] LOCK_XMPPTHREAD = new String[0];

	private String TAG = "XMPPThread";

	private IUserOnLineStateListener mUserOnLineStateListener = null;

	private IMLoginResultListener mImLoginResultListener = null;

	// SMACK 登录状态监听器
	private ConnectionListener mConnectionListener = null;

	/**
	 * Set only after a successful login; it decides whether the end of run reports a lost session
	 * or a failed login.
	 */
	private boolean justLogined = false;

	private Context mContext;

	private IMNetChangeReceiver mNetChangeReceiver;

	public XMPPThread(IUserOnLineStateListener iUserOnlineStateListener,
			IMLoginResultListener imLoginResultListener, Context context) {
		mUserOnLineStateListener = iUserOnlineStateListener;
		mImLoginResultListener = imLoginResultListener;
		
		mContext = context;
		// Each new thread registers its own network receiver at system-high priority; run() unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(CONNECTIVITY_CHANGE_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		mNetChangeReceiver = new IMNetChangeReceiver(this);
		mContext.registerReceiver(mNetChangeReceiver, filter);
	}

	@Override
	public void run() {
		// Exceptions from connect or login are caught inside this block, so the receiver is still
		// unregistered and dealOffline still runs afterwards.
		synchronized (this) {
			try {
				// IP + port
				String aimServerAddress = IMUser
						.getIMUserInstance().getmImServerAdd();
				int aimServerPort = IMUser
						.getIMUserInstance().getmImServerPort();

				// connect
				boolean connection = Connector.connect(mContext,
						aimServerAddress, aimServerPort);
				if (XMPPService.IM_LOG) {
					Log.e(TAG,"---***UserConnect result = ***---" + connection);	
				}
				

				// login
				// 如果connect返回false的化,不执行login
				if (connection) {

					String unicResource = SharedUtils.createUnicIMResource(mContext);

					if (Connector.getXmppConnection().isConnected()) {

						Connector.getXmppConnection().login(
								IMUser.getIMUserInstance().getmImuid(),
								IMUser.getIMUserInstance().getmImpassword(),
								unicResource);

						// If login leaves the connection unauthenticated, the block ends with
						// justLogined still false, and the cleanup reports onLoginFailed.
						if (Connector.getXmppConnection().isAuthenticated()) {
							if (XMPPService.IM_LOG) {
								Log.i(TAG, "****** login success ******");
							}
							
							// Stores the domain parsed from the authenticated connection in shared
							// config, replacing any earlier value.
							IMConfig.VALUE_DOMAIN = SharedUtils.parseDomainFromXmppConnection(Connector.getXmppConnection());
							
							if (XMPPService.IM_LOG) {
								Log.i(TAG, "****** login success new domain = ******" + SharedUtils.parseDomainFromXmppConnection(Connector.getXmppConnection()));
							}

							IMUser
									.getIMUserInstance().setmOnline(true);

							justLogined = true;

							mImLoginResultListener.onLoginSuccess();
							// listeners
							setListeners(Connector.getXmppConnection());

							// Blocks here for the whole session; only dealOffline with
							// XMPP_CONNECTION_CLOSED, from a network change or connectionClosed,
							// notifies this lock.
							synchronized (LOCK_XMPPTHREAD) {
								LOCK_XMPPTHREAD.wait();
							}
						}
					}

				}

			} catch (Exception e) {
				Log.e("XMPPThread",
						"exc x = " + e.toString());
			}
		}
		// The receiver is unregistered only after the session ends, so network changes can still
		// wake the wait above.
		mContext.unregisterReceiver(mNetChangeReceiver);
		dealOffline(XMPP_THREAD_FINISH);
		if (XMPPService.IM_LOG) {
			Log.w("XMPPThread", "---xmppthread release---");
		}
	
	}

	/**
	 * 添加相应的监听器
	 * 
	 * @param connection
	 */
	private void setListeners(final XMPPConnection connection) {
		// MUST PING
			connection.addPacketListener(new PingPacketListener(connection),
					new PingPacketFilter());
			// Registers a parser for ping IQs in the urn:xmpp:ping namespace, so they arrive as
			// Ping objects that PingPacketFilter lets through to PingPacketListener.
			ProviderManager.getInstance().addIQProvider("ping",
					"urn:xmpp:ping", new PingProvider());

		mConnectionListener = new ConnectionListener() {

			// 重连成功的回调
			@Override
			public void reconnectionSuccessful() {
				if (XMPPService.IM_LOG) {
					Log.e(TAG, "reconnectionSuccessful");	
				}
				
			}

			// 重连失败的回调
			@Override
			public void reconnectionFailed(Exception e) {
				if (XMPPService.IM_LOG) {
					Log.e(TAG, "reconnectionFailed "+e);	
				}
				
			}

			// 连接正在重试的回调
			@Override
			public void reconnectingIn(int seconds) {
				if (XMPPService.IM_LOG) {
					Log.e(TAG, "reconnectingIn "+seconds);	
				}
							
			}

			// 连接因错误关闭的回调
			@Override
			public void connectionClosedOnError(Exception e) {
				if (XMPPService.IM_LOG) {
					Log.e(TAG, "connectionClosedOnError");	
				}
				
			}

			
			@Override
			public void connectionClosed() {
				
				if (XMPPService.IM_LOG) {
					Log.e(TAG, "connectionClosed");	
				}
				// Only a normal close ends the session here; error closes and reconnect events
				// just log.
				dealOffline(XMPP_CONNECTION_CLOSED);
			}

		};
		connection.addConnectionListener(mConnectionListener);

		// 给聊天系统添加监听器
		connection.getChatManager().addChatListener(new ChatManagerListener() {
			@Override
			public void chatCreated(final Chat chat,
					final boolean createdLocally) {
				chat.addMessageListener(new MessageListener() {
					// 收到信息后的回调
					@Override
					public void processMessage(Chat ch, final Message message) {
						if (XMPPService.IM_LOG || XMPPService.LOG_NOTIFY) {
							Log.i(TAG, "<<<<<<<<<<<<");
							Log.i(TAG, message.toXML());
							Log.i(TAG, "<<<<<<<<<<<<");						
						}
						IMLog.file(TAG, message.toXML());
						
						// Every message on any chat, whether created locally or remotely, reaches
						// the observers with the value 1.
						DefaultIMNewMessageSubject.getInstance().notifyObserver(message, 1);
					}
				});
			}
		});
		
	}

	/**
	 * dealOffline
	 * 
	 * 1. XMPP_CONNECTION_CLOSED: 置为离线并唤醒等待中的线程
	 * 2. XMPP_THREAD_FINISH: 断开连接并通知登录失败或重连
	 */
	private void dealOffline(int offline_method) {
		
		if (XMPPService.IM_LOG) {
			Log.e(TAG, "dealOffline "+offline_method);
		}
		
		switch (offline_method){
		case XMPP_CONNECTION_CLOSED:
			// The user is marked offline before the session wait is woken, so the flag is already
			// set when cleanup runs.
			if (IMUser
					.getIMUserInstance() != null) {
				IMUser
						.getIMUserInstance().setmOnline(false);
			}
			
			synchronized(LOCK_XMPPTHREAD){
				LOCK_XMPPTHREAD.notifyAll();
			}
			
			break;
		case XMPP_THREAD_FINISH:
			// The shared connection is disconnected first, whether or not login succeeded.
			if (Connector.getXmppConnection()!=null) {
				Connector.disconnect(Connector
					.getXmppConnection());
				
			}
			
			// A null listener means a login failure was already reported, so a later finish
			// reports nothing.
			if(mImLoginResultListener != null){
				if (Connector.getXmppConnection() != null) {
					try{
						Connector.getXmppConnection().removeConnectionListener(
								mConnectionListener);	
					}catch(Exception exc){
						
					}
				}
				
				// After a successful login, the loss goes to onLineFailed, which may start a retry
				// thread. Otherwise the login listener receives onLoginFailed once and is then
				// cleared.
				if (justLogined) {
					
					// 重连
					mUserOnLineStateListener
							.onLineFailed(offline_method);
				} else {
					mImLoginResultListener.onLoginFailed(offline_method);
					mImLoginResultListener = null;
				}
				
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 网络变化的回调方法
	 */
	// 当前网络为移动网络
	@Override
	public void onMobileNetConnected() {
		if (XMPPService.IM_LOG) {
			Log.e(TAG, "onMobileNetConnected()");
		}
		
		if (IMConfig.VALUE_NETREC_RECREATE_XMPPCONNECTION) {
			// With the flag on, a connect event more than 20 seconds after the previous one ends
			// the session. Events 25 seconds apart trigger it; events 5 seconds apart only update
			// the time.
			if (System.currentTimeMillis() - lastNetConnectTime > 20000) {
				dealOffline(XMPP_CONNECTION_CLOSED);
			}

			lastNetConnectTime = System.currentTimeMillis();
		}
		
	}

	/**
	 * Starts at construction time, so a network event within 20 seconds of the thread's creation
	 * never ends the session.
	 */
	long lastNetConnectTime = System.currentTimeMillis();

	@Override
	public void onWifiNetConnected() {
		if (XMPPService.IM_LOG) {
			Log.e(TAG, "onWifiNetConnected");
		}
		if (IMConfig.VALUE_NETREC_RECREATE_XMPPCONNECTION) {
			// Same 20-second rule as for mobile networks.
			if (System.currentTimeMillis() - lastNetConnectTime > 20000) {
				dealOffline(XMPP_CONNECTION_CLOSED);
			}

			lastNetConnectTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onNoNetConnected() {
		if (XMPPService.IM_LOG) {
			Log.e(TAG, "onNoNetConnected");	
		}
	}
}
