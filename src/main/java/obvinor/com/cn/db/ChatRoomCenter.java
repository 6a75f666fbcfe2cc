package obvinor.com.cn.db;

import android.content.Context;

import java.util.ArrayList;

import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;

public class ChatRoomCenter {

    private static ChatRoomCenter instance = null;
    private static Context mContext = null;

    private ArrayList<IMChatRoom> chatRooms;

    private IMDBHelper db = null;

    private static String userName;//当前登录用户

    /**
     * Reuses the cached instance unless the user differs. A null userName throws once an instance
     * exists, because equals is called on it.
     */
    public static synchronized ChatRoomCenter init(Context context, String userName) {

        if (instance == null || (!userName.equals(ChatRoomCenter.userName))) {
            instance = new ChatRoomCenter(context, userName);

            ChatRoomCenter.userName = userName;
            mContext = context;
        }

        return instance;
    }

    /**
     * The static userName is not updated here, so a later init with the new name still builds
     * another instance.
     */
    public void changeUser(String userName) {
        this.closeChatRoomCenter();
        instance = new ChatRoomCenter(mContext, userName);
    }

    public  final static String CREATE_TABLE_SQL = "";

    private ChatRoomCenter(Context context, String userName) {

        this.closeChatRoomCenter();
        db = new IMDBHelper(context, userName);

        // Rooms are loaded once here; later lookups scan this in-memory list only.
        chatRooms = db.queryAllChat();
    }

    public void closeChatRoomCenter() {

        if (db != null) {
            db.close();
        }
    }

    public IMChatRoom createOrOpenChatroom(IMFriendInfo mFriendInfo) {
        String uid = mFriendInfo.getUser_Id();

        // Looking up first keeps at most one room per uid in the list.
        IMChatRoom tmpChatRoom = getChatRoomWith(uid);

        if (tmpChatRoom == null) {
            tmpChatRoom = new IMChatRoom(mFriendInfo, db);
            chatRooms.add(tmpChatRoom);
        }

        return tmpChatRoom;

    }

    public IMChatRoom createOrOpenChatroom(String uid) {
        IMChatRoom tmpChatRoom = getChatRoomWith(uid);

        if (tmpChatRoom == null) {
            tmpChatRoom = new IMChatRoom(uid, db);
            chatRooms.add(tmpChatRoom);
        }

        return tmpChatRoom;
    }

    public ArrayList<IMMessage> queryAllMessageOfChat(String idx) {
        return db.queryAllMessageOfChat(idx);
    }

    public ArrayList<IMMessage> queryAllMessageOfChat(String idx, int start) {
        return db.queryAllMessageOfChat(idx, start);
    }

    public int queryCountOfChat(String idx) {
        return db.queryMsgCount(idx);
    }

    public void updateMsgStatus() {
    }

    public IMChatRoom getChatRoomWith(String uid) {

        for (IMChatRoom tmpChatRoom : chatRooms) {
            if (tmpChatRoom.getUID().equals(uid))
                return tmpChatRoom;
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public synchronized ArrayList<IMChatRoom> getCharRooms() {
        return chatRooms;
    }

    public synchronized void deleteChatRoom(IMChatRoom chatRoom) {
        // Stopping after the first removal avoids a ConcurrentModificationException from
        // continuing the loop.
        for (IMChatRoom mChatRoom : this.chatRooms) {
            if (mChatRoom.getUID() == chatRoom.getUID()) {
                chatRooms.remove(chatRoom);
                break;
            }
        }

    }

    public int getTotalUnReadMsgNumbers() {
        int totalUnReadMsgNum = 0;

        // Returns 0 when there are no rooms.
        for (IMChatRoom mChatRoom : this.chatRooms) {
            totalUnReadMsgNum += mChatRoom.getIntercomCount();
        }
        return totalUnReadMsgNum;
    }
}
