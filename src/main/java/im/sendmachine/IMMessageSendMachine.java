/*
 * Keeps outgoing chat messages in one shared queue until delivery is confirmed, and sends each
 * message at once when the connection is authenticated. Callers enqueue through sendQueueMessage
 * and call flushOutMessageQueue to resend stale entries. removeQueueMessage drops an entry once
 * its packet id is confirmed. Every queue change locks on the list itself.
 */
package im.sendmachine;

import android.text.TextUtils;
import android.util.Log;

import im.connector.Connector;
import im.iminterfaces.IMSendMessageResultListener;
import im.log.IMLog;
import im.services.XMPPService;

import java.util.Iterator;
import java.util.LinkedList;

import org.jivesoftware.smack.packet.Message;

/**
 * 
 * 发消息队列
 */
public class IMMessageSendMachine {
	private static final String TAG = "IMMessageSendMachine";
	private static IMMessageSendMachine instance = null;
	private LinkedList<Message> outMessageQueue = new LinkedList<Message>();

	private IMMessageSendMachine() {

	}

	public static synchronized IMMessageSendMachine getInstance() {
		if (instance == null)
			instance = new IMMessageSendMachine();
		return instance;
	}

	

	/**
	 * 发消息
	 * 
	 * @param message
	 *            message to be send
	 * @param sendResultListener
	 */
	public void sendQueueMessage(Message message,
			IMSendMessageResultListener sendResultListener) {
		synchronized (outMessageQueue) {
			// The message is queued before it is sent and stays queued even when sending fails, so
			// a later flush can resend it.
			outMessageQueue.add(message);
			sendMessage(message, sendResultListener);
		}
	}

	
	// 检查队列中的消息,大于1分钟没有发送成功,
	// 则再次发送
	public void flushOutMessageQueue() {
		Iterator<Message> it;
		Message msg;

		synchronized (outMessageQueue) {
			it = outMessageQueue.iterator();

			while (it.hasNext()) {
				msg = it.next();

				String createTime = (String) msg
						.getProperty("message_creat_time");
				// Messages without a creation-time property are never resent by this loop.
				if (!TextUtils.isEmpty(createTime)) {
					long msgCreateTime = 0;
					try {
						// An unparsable time leaves msgCreateTime at 0, so the age check below
						// passes and the message is resent.
						msgCreateTime = Long.parseLong(createTime);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					long currentTime = System.currentTimeMillis();
					// 大于一分钟:
					// 再次发送
					if (currentTime - msgCreateTime > 1 * 60 * 1000) {
						sendMessage(msg, null);
					}

					// The timestamp is reset on every pass, whether or not the message was resent,
					// so the age compared is the time since the previous flush. With flushes 70
					// seconds apart every pass resends; with flushes 30 seconds apart none does.
					msg.setProperty("message_creat_time", ""
							+ System.currentTimeMillis());
				}
			}
		}
	}

	public void removeQueueMessage(Message sendedMessage) {
		Iterator<Message> it;
		Message msg;
		String packetId;
		String pId = sendedMessage.getPacketID().trim();
		synchronized (outMessageQueue) {
			it = outMessageQueue.iterator();
			while (it.hasNext()) {
				msg = it.next();
				packetId = msg.getPacketID().trim();
				if(TextUtils.equals(packetId, pId)){
					// The loop breaks right after removing through the list, so the iterator is
					// never advanced after the change. Only the first matching packet id is
					// removed.
					outMessageQueue.remove(msg);
					if (XMPPService.IM_LOG) {
						Log.e(TAG, "remove message from queue success " + packetId);
					}		
					
					Log.e(TAG, "remove message from queue success " + packetId);
					
					break;
				}
			}
		}
	}

	/**
	 * send message 发消息
	 */
	private void sendMessage(Message message,
			IMSendMessageResultListener sendResultListener) {

		// With no authenticated connection nothing is sent, and only the listener hears of the
		// failure.
		if (Connector.getXmppConnection() != null
				&& Connector.getXmppConnection().isAuthenticated()) {
			Connector.getXmppConnection().sendPacket(message);
			if (XMPPService.LOG_NOTIFY) {
				Log.i(TAG, ">>>send out msg>>>");
				Log.i(TAG, " " + message.toXML());
				Log.i(TAG, ">>>send out msg>>>");
			}
			IMLog.file(TAG, "" + message.toXML());

			if (sendResultListener != null) {
				sendResultListener.onSendMessageSuccess(message);
			}

		} else {

			if (sendResultListener != null) {
				sendResultListener.onSendMessageFailed(message);
			}
		}

	}

	/**
	 * 获取队列的个数
	 * 
	 * @return
	 */
	public int outMessageQueueSize() {
		return outMessageQueue.size();
	}
}
