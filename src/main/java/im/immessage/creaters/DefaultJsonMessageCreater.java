/*
 * Builds chat messages carrying a text payload from a map of strings, with sender, recipient and
 * the common routing and display properties. getInstance lazily creates and returns one shared
 * instance. check confirms that each key createMessage reads is present, the timestamp excepted.
 * createMessage does not call check on its own.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;
import im.immessage.IMMessageTool;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

public class DefaultJsonMessageCreater implements IMessageCreater {
    /**
     * Key and property name of the payload; its value is "text", so maps for this creator carry
     * the payload under text.
     */
    public static final String JSON = "text";
    private static DefaultJsonMessageCreater instance = null;

    private DefaultJsonMessageCreater() {

    }


    /**
     * synchronized keeps two threads from both seeing null on first use and each creating an
     * instance.
     */
    public static synchronized DefaultJsonMessageCreater getInstance() {
        if(instance == null) {
            instance = new DefaultJsonMessageCreater();
        }

        return instance;
    }

    @Override
    public Message createMessage(HashMap<String, String> data) {
        Message jsonMsg = new Message();

        jsonMsg.setType(Message.Type.chat);
        // Absent keys yield null from data.get, and nothing here substitutes a default.
        jsonMsg.setFrom(data.get("from"));
        jsonMsg.setTo(data.get("to"));

        jsonMsg.setProperty("id", data.get("id"));
        jsonMsg.setProperty("appid", data.get("appid"));
        jsonMsg.setProperty("role", data.get("role"));
        jsonMsg.setProperty("senderName", data.get("senderName"));
        jsonMsg.setProperty("senderHeadIcon", data.get("senderHeadIcon"));
        jsonMsg.setProperty("contenttype", data.get("contenttype"));

        jsonMsg.setProperty("catalog", data.get("catalog"));
        jsonMsg.setProperty("receive_user_id", data.get("receive_user_id"));
        jsonMsg.setProperty("receive_role", data.get("receive_role"));
        jsonMsg.setProperty("neednotify", data.get("neednotify"));
        jsonMsg.setProperty("text", data.get("text"));
        // The timestamp is generated from the current clock at build time, so check does not
        // require it.
        jsonMsg.setProperty("message_creat_time", IMMessageTool.formatTime(System.currentTimeMillis()));

        return jsonMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // Every test runs, and the result is true only when all thirteen keys are present, even if
        // some map to null; a null map throws NullPointerException.
        boolean checkResult = true;

        if(!data.containsKey("from"))
            checkResult = false;
        if(!data.containsKey("to"))
            checkResult = false;
        if(!data.containsKey("id"))
            checkResult = false;
        if(!data.containsKey("appid"))
            checkResult = false;
        if(!data.containsKey("role"))
            checkResult = false;
        if(!data.containsKey("catalog"))
            checkResult = false;
        if(!data.containsKey("senderName"))
            checkResult = false;
        if(!data.containsKey("senderHeadIcon"))
            checkResult = false;
        if(!data.containsKey("contenttype"))
            checkResult = false;
        if(!data.containsKey("receive_user_id"))
            checkResult = false;
        if(!data.containsKey("receive_role"))
            checkResult = false;
        if(!data.containsKey("text"))
            checkResult = false;
        if(!data.containsKey("neednotify"))
            checkResult = false;

        return checkResult;
    }


}
