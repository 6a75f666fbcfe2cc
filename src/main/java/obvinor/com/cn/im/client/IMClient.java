package obvinor.com.cn.im.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import im.config.IMConfig;
import im.iminterfaces.IMSendMessageResultListener;
import im.immessage.IMMessageTool;
import im.immessage.creaters.DefaultAudioMessageCreater;
import im.immessage.creaters.DefaultImgMessageCreater;
import im.immessage.creaters.DefaultJsonMessageCreater;
import im.immessage.creaters.DefaultTextMessageCreateer;
import im.sendmachine.IMMessageSendMachine;
import im.services.XMPPService;
import im.utils.SharedUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

import obvinor.com.cn.db.ChatRoomCenter;
import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.subject.DefaultMessageSubject;
import obvinor.com.cn.im.subject.NewMessageObserver;
import obvinor.com.cn.im.subject.readmsgsubject.DefaultReadMessageSubject;
import obvinor.com.cn.im.subject.readmsgsubject.ReadMessageObserver;
import obvinor.com.cn.imnew.UnreadListener;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.util.BadgeManager;

/**
 * Holds the IM session for one user. It starts XMPPService and ClientService, owns the chat room
 * store, and forwards send results to one listener at a time.
 */
public class IMClient implements IMSendMessageResultListener,ClientService.onSendSuccessedListener,NewMessageObserver,ReadMessageObserver
{

    public interface onSendMsgListener extends IMSendMessageResultListener{
    	void onPreMsgSend(IMMessage msg);
    }

    
    private Context                context;
    
    private static IMClient        instance;
    
    /**
     * Each type code picks both the payload builder in createPackage and the creator in createMsg;
     * the two switches must stay in step.
     */
    public static final int        TYPE_TEXT                       = 0x0000;
    
    public static final int        TYPE_IMAGE                      = 0x0001;
    
    public static final int        TYPE_AUDIO                      = 0x0002;
    
    public static final int        TYPE_JSON                       = 0x0003;
    
    private onSendMsgListener      mSendListener;
    
    private String                 currentUser;

    public IMClient(Context context,String currentUser){
       
        this.context = context;
        this.currentUser = currentUser;
        startXmppService(currentUser);
        startClientService(currentUser);
        chatRoomCenter = ChatRoomCenter.init(context,currentUser);
    }

    public ChatRoomCenter          chatRoomCenter;   

    /**
     * Passes connection settings from IMConfig, so AppIMConfig.setXMPPLibConfig must run before
     * this.
     */
    private void startXmppService(String userName) 
    {
        Intent intent = new Intent(context, XMPPService.class);
        intent.putExtra("api_uid", userName);
        intent.putExtra("api_mark", IMConfig.VALUE_DOMAIN);
        intent.putExtra("api_appid", IMConfig.VALUE_APPID);
        intent.putExtra("api_imserveraddress", IMConfig.VALUE_IMSERVER_ADDRESS);
        intent.putExtra("api_improt", IMConfig.VALUE_IMSERVER_PORT);
        context.startService(intent);
    }
    
    /**
     * Also registers this client for server receipts, which ClientService forwards as send
     * success.
     */
    private void startClientService(String userName) 
    {
        Intent intent = new Intent();
        intent.setClass(context, ClientService.class);
        intent.putExtra("userName", userName);
        context.startService(intent);
        ClientService.setSendListener(this);
    }

    /**
     * Returns null without sending when the receiver has no id or is the logged-in user. Otherwise
     * it stores the message as read and then queues the packet. The listener must be non-null,
     * since onPreMsgSend is called on it unchecked, and it replaces any earlier one.
     */
    public IMMessage sendMsgTo(Object data, int dataType, IMFriendInfo receiverInfo,onSendMsgListener listener){
    	IMMessage msgModel = null;
    	String  receiverId = receiverInfo.getUser_Id();
    	if(receiverId==null){
    		return null;
    	}else if(receiverId.equals(Storage.getUserId(context))){
    		Toast.makeText(context, "独乐乐不如众乐乐，和小伙伴们聊天才快乐", Toast.LENGTH_SHORT).show();
    		return null;
    	}
    	
    	mSendListener = listener;
        // The receiver type is passed as both main and catalog.
        HashMap<String, String> map = createPackage(data, dataType, receiverInfo.getType(), receiverInfo.getType(),receiverInfo.getUser_Id());
        Message packet = createMsg(map, dataType);

		String oldId = packet.getPacketID();
		// Appending the send time keeps ids distinct across sends; id 7 sent at millis 1000
		// becomes 7-1000. This must come before initWith so the stored copy gets the new id.
		String newId = oldId +  "-" + System.currentTimeMillis();
		packet.setPacketID(newId);
		
		msgModel = new IMMessage();
        msgModel.setReadStatus(IMMessage.READ_STATUS_READED);
        msgModel.initWith(packet);
        if(dataType == TYPE_IMAGE)
        {
           // For images, data is an Object[] of a bitmap, a string and a local path, so it needs
           // at least three elements; index 2 becomes the local image url.
           String url = (String)(((Object[])data)[2]);
           msgModel.setLocalImgUrl(url);
        }
        IMChatRoom room = chatRoomCenter.createOrOpenChatroom(receiverInfo);
        room.onSendMsg(msgModel);
		room.updateChaterInfoWhenSendMsg(msgModel);
        // The listener sees the stored message before the packet is queued.
        mSendListener.onPreMsgSend(msgModel);
     // 发送信息
        IMMessageSendMachine.getInstance().sendQueueMessage(packet, this);
        return msgModel;
    }

    /**
     * Only the four type codes are handled; any other returns null.
     */
    private HashMap<String, String> createPackage(Object data, int TYPE, String main, String catalog,String receiver_user_id)
    {
	    HashMap<String, String> pkg = null;
	    switch (TYPE)
	    {
	        case TYPE_TEXT:
	            pkg = IMMessageTool.createTextMsgHashMap(Storage.getUserId(context), Storage.getUserName(context), Storage.getPhotoUrl(context), main, catalog, receiver_user_id,
	                            (String) data, context);
	            break;
	        case TYPE_IMAGE:
	        	Object[] objs = ((Object[]) data);
	            pkg = IMMessageTool.createImgMsgHashTable(Storage.getUserId(context), Storage.getUserName(context), Storage.getPhotoUrl(context), main, catalog, receiver_user_id,
	                            (Bitmap) objs[0], (String) objs[1], context);
	            break;
	        case TYPE_AUDIO:
	            pkg = IMMessageTool.createAudioMsgHashTable(Storage.getUserId(context), Storage.getUserName(context), Storage.getPhotoUrl(context), main, catalog, receiver_user_id,
	                            (String) data, context);
	            break;
	        case TYPE_JSON:
	            pkg = IMMessageTool.createJsonMsgHashTable(Storage.getUserId(context), Storage.getUserName(context), Storage.getPhotoUrl(context), main, catalog, receiver_user_id,
	                            (String) data, context);
	            break;
	    }
	    return pkg;
    }

    private Message createMsg(HashMap<String, String> pkg, int TYPE)
    {
	    Message packet = null;
	    switch (TYPE)
	    {
	        case TYPE_TEXT:
	            DefaultTextMessageCreateer textmsg = DefaultTextMessageCreateer.getInstance();
	            packet = textmsg.createMessage(pkg);
	            break;
	        case TYPE_IMAGE:
	            DefaultImgMessageCreater imgmsg = DefaultImgMessageCreater.getInstance();
	            packet = imgmsg.createMessage(pkg);
	            break;
	        case TYPE_AUDIO:
	            DefaultAudioMessageCreater audiomsg = DefaultAudioMessageCreater.getInstance();
	            packet = audiomsg.createMessage(pkg);
	            break;
	        case TYPE_JSON:
	            DefaultJsonMessageCreater jsonmsg = DefaultJsonMessageCreater.getInstance();
	            packet = jsonmsg.createMessage(pkg);
	            break;
	    }
	    return packet;
    }

    /**
     * Results go only to the listener from the latest sendMsgTo, and nothing is delivered after
     * rmSendListeners.
     */
    @Override
    public void onSendMessageSuccess(Message msg)
    {
    	if(mSendListener!=null){
    		mSendListener.onSendMessageSuccess(msg);
    	}
    }

    @Override
    public void onSendMessageFailed(Message msg)
    {
    	if(mSendListener!=null){
    		mSendListener.onSendMessageFailed(msg);
    	}
    }

    /**
     * A new non-empty uid tears down the old session and reopens the room store. Both services are
     * restarted in every case, even for an empty or unchanged uid.
     */
    public void changeUser(String uid){
        if(!TextUtils.isEmpty(uid)){
        	if(!currentUser.equals(uid)){
        		currentUser = uid;
				stopClient();
				chatRoomCenter = ChatRoomCenter.init(context,uid);
        	}
        }
		startClientService(uid);
		startXmppService(uid);
    }
    
	/**
	 * Logout runs on its own thread and may still be running when the room store closes.
	 */
	public void stopClient(){
		stopXmppService();
		stopClientService();
		chatRoomCenter.closeChatRoomCenter();
	}
	
    private void stopXmppService() {
    	// On a new thread so the caller does not wait for logout and disconnect.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				SharedUtils.LogoutAndDisconnect();
			}
		}).start();
    }
    
    private void stopClientService() {
    	Intent intent = new Intent();
    	intent.setClass(context, ClientService.class);
    	context.stopService(intent);
    }

	/**
	 * Server receipts from ClientService are treated as send success.
	 */
	@Override
	public void onSucessed(Message msg)
	{
		onSendMessageSuccess(msg);
	}
	
	public void rmSendListeners(){
		mSendListener = null;
	}

	private final ArrayList<UnreadListener> unreadListeners = new ArrayList<UnreadListener>();

	/**
	 * 未读消息数监听(MainActivity的角标): the listener hears the total unread count at once and
	 * after each new or read message, on the main thread; the launcher's badge gets it too.
	 */
	public void register(UnreadListener listener){
		if(unreadListeners.isEmpty()){
			DefaultMessageSubject.getInstance().registerNewMessageObserver(this);
			DefaultReadMessageSubject.getInstance().registReadMessageObserver(this);
		}
		unreadListeners.add(listener);
		notifyUnread();
	}

	public void unregister(UnreadListener listener){
		unreadListeners.remove(listener);
		if(unreadListeners.isEmpty()){
			DefaultMessageSubject.getInstance().removeNewMessageObserver(this);
			DefaultReadMessageSubject.getInstance().removeReadMessageObserver(this);
		}
	}

	private void notifyUnread(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				int count = chatRoomCenter.getTotalUnReadMsgNumbers();
				BadgeManager.getInstance().setImCount(count);
				for (UnreadListener listener : new ArrayList<UnreadListener>(unreadListeners)) {
					listener.onUnreadChanged(count > 0 ? String.valueOf(count) : "");
				}
			}
		});
	}

	@Override
	public void onNewMessageReceived(IMMessage message){
		notifyUnread();
	}

	@Override
	public void onClearMessage(){
		notifyUnread();
	}

	@Override
	public void onReadMessage(IMMessage readMessage){
		notifyUnread();
	}
	
}
