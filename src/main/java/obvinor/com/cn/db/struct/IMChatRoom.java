/*
 * Represents one conversation with a single partner, pairing that partner's IMFriendInfo with an
 * IMDBHelper that does nearly all the work. The helper stores sent and received messages, deletes,
 * clears, marks messages read and runs paged history queries keyed by the partner's user id. Most
 * methods lock on the room itself, while updateChaterInfoWhenRcvMsg locks on the partner object.
 * msgList is a cache filled lazily by getLastMessageTime, replaced by getHistoryMsg() and emptied
 * by remove(). intercomCount is the unread count read once at construction and changed only
 * through its setter.
 */
package obvinor.com.cn.db.struct;

import android.text.TextUtils;

import java.util.ArrayList;

import obvinor.com.cn.db.IMDBHelper;

public class IMChatRoom
{
	/**
	 * Both order strings start with a space and are passed as the orderBy argument of the history
	 * queries.
	 */
	public final static String ORDER_BY_DESC = " DESC";
	public final static String ORDER_BY_ASC = " ASC";

	private IMFriendInfo receiverInfo;
	private ArrayList<IMMessage> msgList;

	private IMDBHelper db;
	
	private int intercomCount;
	

	public IMChatRoom(IMFriendInfo friendInfo, IMDBHelper db)
	{
		this.receiverInfo = friendInfo;
		this.db = db;
		
		int unreadnumber = getUnreadMessageCount();
		this.setIntercomCount(unreadnumber);
	}

	/**
	 * When the database has no record for uid, a blank IMFriendInfo carrying only that id is used
	 * instead, so later calls still have a user id to query with.
	 */
	public IMChatRoom(String uid, IMDBHelper db)
	{
		this.db = db;
		receiverInfo = db.queryFriendInfoWith(uid);

		if (receiverInfo == null)
		{
			receiverInfo = new IMFriendInfo();
			receiverInfo.setUser_Id(uid);
		}
		
		int unreadnumber = getUnreadMessageCount();
		this.setIntercomCount(unreadnumber);
	}

	private void initMessage()
	{
		if (this.msgList == null)
		{
			msgList = db.queryAllMessageOfChat(getUID());
		}
	}

	public synchronized void onSendMsg(IMMessage msg)
	{
		// A sent message is matched on its receiver id, whereas onReceiveMsg matches the sender id
		// returned by getId(). Messages for other partners are ignored; a matching one writes both
		// the message and the partner record.
		if (TextUtils.equals(msg.getReceive_user_id(), receiverInfo.getUser_Id()))
		{
			db.instertOrUpdate(msg, receiverInfo);
			db.instertOrUpdate(receiverInfo);
		}
	}

	public synchronized void onReceiveMsg(IMMessage msg)
	{
		if (TextUtils.equals(msg.getId(), receiverInfo.getUser_Id()))
		{
			db.instertOrUpdate(msg, receiverInfo);

			db.instertOrUpdate(receiverInfo);
		}

	}

	public synchronized void deleteMsgWith(String mid)
	{
		// Appending an empty string yields a String even for a null id, which becomes the text
		// null.
		db.deleteMsgWith(mid, receiverInfo.getUser_Id() + "");
	}

	public synchronized void clear()
	{
		
		db.clearTableWith(receiverInfo);
	}

	public synchronized void remove()
	{
		db.removeTableWith(receiverInfo);
		
		if (msgList != null)
		{
			msgList.clear();
		}
	}

	public void updateChaterInfoWhenRcvMsg(IMMessage msg)
	{
		// Locking the partner object rather than the room means this can run at the same time as
		// the synchronized room methods.
		synchronized (receiverInfo)
		{
			if (TextUtils.equals(msg.getId(), receiverInfo.getUser_Id()))
			{
				String new_sender_img_id = msg.getSenderHeadIcon();
				String new_sender_name = msg.getSenderName();
				String old_sender_img_id = receiverInfo.getImage_id();
				String old_sender_name = receiverInfo.getNick_Name();

				if (TextUtils.equals(msg.getId(), receiverInfo.getUser_Id())
						&& (!TextUtils.equals(new_sender_img_id, old_sender_img_id)))
				{
					receiverInfo.setImage_id(new_sender_img_id);
				}

				if (TextUtils.equals(msg.getId(), receiverInfo.getUser_Id())
						&& (!TextUtils.equals(new_sender_name, old_sender_name)))
				{
					receiverInfo.setNick_Name(new_sender_name);
				}

			}

		}

	}

	public void updateChaterInfoWhenSendMsg(IMMessage msg)
	{
	}

	public synchronized void readAllMessages()
	{
		ArrayList<IMMessage> unReadMsgList = db.queryAllUnreadMessageOfChat(receiverInfo.getUser_Id());

		for (IMMessage unReadMsg : unReadMsgList)
		{
			// READ_STATUS_READED is written to every message the unread query returned.
			unReadMsg.setReadStatus(IMMessage.READ_STATUS_READED);
			// Each message is written back through updateMsgStatus, which stores it against this
			// partner.
			updateMsgStatus(unReadMsg);
		}
	}

	public synchronized IMMessage updateMsgStatus(IMMessage msg)
	{
		if (msg != null)
		{
			db.instertOrUpdate(msg, receiverInfo);
		}
		return msg;
	}

	public synchronized ArrayList<IMMessage> getHistoryMsg()
	{
		ArrayList<IMMessage> list;
		
		if (receiverInfo == null)
		{
			list = new ArrayList<IMMessage>();
		}
		else
		{
			msgList = db.queryAllMessageOfChat(receiverInfo.getUser_Id());
			list = msgList;
			
		}

		return list;
	}

	public synchronized ArrayList<IMMessage> getHistoryMsg(int count, String orderBy)
	{
		ArrayList<IMMessage> list;
		if (receiverInfo == null)
		{
			list = new ArrayList<IMMessage>();
		}
		else
		{
			// This local list shadows the field, so a limited query leaves the cached msgList
			// untouched.
			ArrayList<IMMessage> msgList = db.queryMsgByLimit(receiverInfo.getUser_Id(), 0, count, orderBy);
			list = msgList;
			
		}
		return list;
	}

	public synchronized ArrayList<IMMessage> getHistoryMsgByPage(int startPos, int count, String order)
	{
		return receiverInfo == null ? new ArrayList<IMMessage>() : db.queryMsgByLimit(receiverInfo.getUser_Id(),
				startPos, count, order);
	}

	/**
	 * 
	 * @param messageId
	 *            消息ID号
	 * @return true表示存在，false不存在。
	 */
	public synchronized boolean checkMsgExist(String messageId)
	{
		IMMessage immsg = db.queryMsgById(receiverInfo.getUser_Id(), messageId);
		return immsg != null;
	}

	public String getUID()
	{
		return receiverInfo.getUser_Id();
	}

	public String getNick_Name()
	{
		return receiverInfo.getNick_Name();
	}
	
	public String getImage_id()
	{
		return receiverInfo.getImage_id();
	}
	
	public void setImage_id(String img_id)
	{
		receiverInfo.setImage_id(img_id);
	}
	
	public IMFriendInfo getFriendInfo()
	{
		return receiverInfo;
	}
	
	public String getLastMessageTime()
	{
		if(msgList == null)
		{
			this.initMessage();
		}
		
		// The last element of the cache supplies the time; an empty list gives an empty string.
		return msgList.size() > 0 ? msgList.get(msgList.size() - 1).getTime() : "";
	}
	
	public int getUnreadMessageCount(){
		
		int msgnumber = db.queryUnreadMsgCount(this.receiverInfo.getUser_Id());
		
		return msgnumber ;
	}

	public int getIntercomCount() {
		return intercomCount;
	}

	public void setIntercomCount(int intercomCount) {
		this.intercomCount = intercomCount;
	}
	
	
}
