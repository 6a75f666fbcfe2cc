/*
 * Builds a chat message that carries a notify property, taking its packet ID, sender and recipient
 * from a map of strings, through one shared instance created lazily. check requires exactly the
 * four keys that createMessage reads.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

public class NotifyCationMessageCreater implements IMessageCreater {
    private static NotifyCationMessageCreater instance = null;

    private NotifyCationMessageCreater() {

    }

    public static synchronized NotifyCationMessageCreater getInstance() {
        if(instance == null) {
            instance = new NotifyCationMessageCreater();
        }
        return instance;
    }



    @Override
    public Message createMessage(HashMap<String, String> data) {
        Message notifyMsg = new Message();
        // Unlike the content creators, this one sets the packet ID from data and stamps no
        // creation time.
        notifyMsg.setPacketID(data.get("packetid"));
        notifyMsg.setType(Message.Type.chat);
        notifyMsg.setFrom(data.get("from"));
        notifyMsg.setTo(data.get("to"));

        notifyMsg.setProperty("notify", data.get("notify"));

        return notifyMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // Each key is tested even after a miss, and the result is true only when all four are
        // present.
        boolean result = true;
        if(!data.containsKey("packetid"))
            result = false;
        if(!data.containsKey("from"))
            result = false;
        if(!data.containsKey("to"))
            result = false;
        if(!data.containsKey("notify"))
            result = false;

        return result;
    }
}
