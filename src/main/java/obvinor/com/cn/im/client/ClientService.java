package obvinor.com.cn.im.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import im.iminterfaces.newmessageobserver.IMNewMessageObserver;
import im.iminterfaces.newmessageobserver.IMNewMessageSubject;
import im.immessage.DefaultIMNewMessageSubject;
import im.immessage.IMMessageTool;
import im.immessage.creaters.NotifyCationMessageCreater;
import im.sendmachine.IMMessageSendMachine;
import im.services.XMPPService;

import java.util.Collection;
import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.db.ChatRoomCenter;
import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.IMConstants;
import obvinor.com.cn.im.handler.MsgNotifier;
import obvinor.com.cn.im.subject.DefaultMessageSubject;
import obvinor.com.cn.mylog.Log;
import obvinor.com.cn.storage.Storage;

/**
 * Background service that receives XMPP messages through the library observer. It files new
 * messages into chat rooms and answers each one with a receipt. Server notify packets instead mark
 * sent messages as delivered.
 */
public class ClientService extends Service implements IMNewMessageObserver
{
	/**
	 * A static lock, so message handling is serialized across instances and duplicate checks and
	 * room updates never interleave.
	 */
	private static final Object    MSG_PROCESS_LOCK                = new Object();
	
	public ClientService(){}
	
    private IMNewMessageSubject    messageSubject;

    /**
     * Used only as a started service; binding returns no binder.
     */
    @Override
	public IBinder onBind(Intent intent){
 		return null;
	}
    
    private String userName;
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId)
    {
    	// A restarted service can get a null intent, so the user id falls back to the stored one.
    	if(intent != null){
        	userName = intent.getStringExtra("userName");
    	}else{
    		userName = Storage.getUserId(this);
    	}
		// Reuses the application-wide client and keeps it even if userName differs. Only the first
		// start builds one, and its constructor starts this service again.
		if(SzRaidBowApplication.client == null){
			SzRaidBowApplication.client =  new IMClient(getApplication(),userName);
		}
		chatRoomCenter = SzRaidBowApplication.client.chatRoomCenter;
    	return super.onStartCommand(intent, flags, startId);
	}
    
	public ChatRoomCenter          chatRoomCenter;

    /**
     * 消息通知器
     */
    public MsgNotifier             notifier;

    @Override
    public void onCreate()
    {
	    messageSubject = DefaultIMNewMessageSubject.getInstance();
	    notifier = new MsgNotifier(this);
	    // Guarded so this instance is never registered twice.
	    if (!messageSubject.isObserverRegisted(this))
	    {
	    	messageSubject.registerObserver(this);
	    }
	    super.onCreate();
    }

    @Override
    public void onDestroy()
    {
	    // Unregisters so the library stops calling a destroyed service.
	    messageSubject.removeObserver(this);
	    super.onDestroy();
    }

    @Override
    public void onMessageReceived(Message packet, int type)
    {
	    if (packet != null)
	    {
	    	synchronized(MSG_PROCESS_LOCK)
	    	{
		    	// Server receipts are handled inside isReceipt and are never stored as new
		    	// messages.
		    	if (!isReceipt(packet))
		    	{
			        // 新消息
			    	IMMessage msg = new IMMessage();
			        msg.initWith(packet);
			        // Incoming messages start as unread.
			        msg.setReadStatus(IMMessage.READ_STATUS_UNREAD);
			        
			        // process returns false for an already stored mid, so a duplicate reaches no
			        // observers and gets no second receipt.
			        if (process(msg))
			        {
			            // The room is keyed by the sender id; its unread count is copied into the
			            // intercom count.
			            IMChatRoom room = chatRoomCenter.createOrOpenChatroom(msg.getId());
			            if (room != null)
			            {
			                int unreadCount = room.getUnreadMessageCount();
			                room.setIntercomCount(unreadCount);
			            }
			            
			            //消息交给各module处理
			            DefaultMessageSubject subject = DefaultMessageSubject.getInstance();
			            subject.notifyAllObservers(msg);
			            
			            // 回执通知服务器
			            HashMap<String, String> map = IMMessageTool.createNotifyMsgHashMap(this, packet.getTo(), packet.getPacketID());
			            // The receipt is sent only after the message is stored, and it is tied to
			            // the incoming packet id.
			            NotifyCationMessageCreater creater = NotifyCationMessageCreater.getInstance();
			            Message xmppNotifyMsgPkg = creater.createMessage(map);
			            IMMessageSendMachine.getInstance().sendQueueMessage(xmppNotifyMsgPkg, null);
			        }
		    	}
	    	}
	    }

    }

	/**
	 * Static, so it can be set before any instance exists; only the last listener set is kept.
	 */
	private static onSendSuccessedListener onSuccessedListener;

    
    /**
     * A packet is a receipt if any property is named notify. It then informs the listener, sets
     * the stored message status and drops the packet from the send queue, stopping at the first
     * match.
     */
    private boolean isReceipt(Message packet)
	{
	    boolean bRet = false;
	    Collection<String> properNames = packet.getPropertyNames();
	    for (String name : properNames)
	    {
	        if (TextUtils.equals(name, "notify"))
	        {
	            bRet = true;
	            if (XMPPService.IM_LOG)
	            {
	                Log.i(IMClient.class.getSimpleName(), "receive notify msg from server");
	            }
	            if (onSuccessedListener!=null)
	            {
	                onSuccessedListener.onSucessed(packet);
	            }
	            update(packet);
	            IMMessageSendMachine.getInstance().removeQueueMessage(packet);
	            break;
	        }
	    }
	    return bRet;
	}
    
    
    /**
     * Files the message under a room for the sender, mapping the role to a contact type. Returns
     * true only when the mid was not stored before. A notification shows only while the app is not
     * in the foreground.
     */
    public boolean process(IMMessage msg)
    {
    	boolean flg = false;
        IMFriendInfo tmpFriendInfo = new IMFriendInfo();
        tmpFriendInfo.setUser_Id(msg.getId());
        tmpFriendInfo.setNick_Name(msg.getSenderName());
        tmpFriendInfo.setImage_id(msg.getSenderHeadIcon());

        if (TextUtils.equals(msg.getRole(), IMConstants.USER))
        {
            tmpFriendInfo.setType(IMConstants.TOFRIEND);
        }
        else if (TextUtils.equals(msg.getRole(), IMConstants.EMPLOYER))
        {
            tmpFriendInfo.setType(IMConstants.TOEMPLOYER);
        }
        else
        {
            tmpFriendInfo.setType(msg.getRole());
        }

        IMChatRoom tmpRoom = chatRoomCenter.createOrOpenChatroom(tmpFriendInfo);

        if (!tmpRoom.checkMsgExist(msg.getMid()))
        {
            tmpRoom.onReceiveMsg(msg);
			tmpRoom.updateChaterInfoWhenRcvMsg(msg);
            flg = true;
			// This package name is hard-coded, so renaming the app package needs this string
			// changed too.
			if ( !AppUtils.checkAppIsForeground(this, "obvinor.com.cn") )
			{
				String tips = IMMessage.getNotifyContent(msg);
				notifier.receiverMsg(tmpFriendInfo, tips, ClientService.class.getName());
			}						
        }
        return flg;
    }
    
    /**
     * Sets status 1 on the message named by a receipt, in the room found by its receive_user_id.
     */
    public void update(org.jivesoftware.smack.packet.Message packet)
    {
		IMFriendInfo tmpFriendInfo = new IMFriendInfo();
		IMMessage msg = new IMMessage();
		msg.initNotifyWith(packet);
		tmpFriendInfo.setUser_Id(msg.getReceive_user_id());
		IMChatRoom tmpRoom = chatRoomCenter.createOrOpenChatroom(tmpFriendInfo);
		// The receipt carries only the ids, so the stored message itself gets the new status.
		for (IMMessage stored : tmpRoom.getHistoryMsg())
		{
			if (TextUtils.equals(stored.getMid(), msg.getMid()))
			{
				stored.setStatus(IMMessage.STATUS_REACHED);
				tmpRoom.updateMsgStatus(stored);
			}
		}
    }
    
    /**
     * Replaces any earlier listener; only one is kept.
     */
    public static void setSendListener(onSendSuccessedListener lis)
    {
    	onSuccessedListener = lis;
    }

    public interface onSendSuccessedListener
    {
        void onSucessed(Message packet);
    }

}
