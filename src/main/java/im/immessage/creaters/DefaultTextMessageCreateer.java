/*
 * Builds plain text chat messages from a map of strings: the text payload plus sender, recipient
 * and the common routing and display properties. One shared instance is created lazily through
 * getInstance. check tests for the thirteen keys createMessage copies. The creation time is
 * generated at build time, and createMessage does not call check.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;
import im.immessage.IMMessageTool;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 创建文本消息的MessageCreater
 */
public class DefaultTextMessageCreateer implements IMessageCreater {
    /**
     * Key of the payload in the input map, and the property name it is stored under on the
     * message.
     */
    public static final String TEXT = "text";
    private static DefaultTextMessageCreateer instance = null;

    private DefaultTextMessageCreateer() {

    }


    /**
     * synchronized keeps two threads from both seeing null on first use and each creating an
     * instance.
     */
    public static synchronized DefaultTextMessageCreateer getInstance() {
        if(instance == null) {
            instance = new DefaultTextMessageCreateer();
        }

        return instance;
    }



    @Override
    public Message createMessage(HashMap<String, String> data) {
        Message textMsg = new Message();

        textMsg.setType(Message.Type.chat);
        // A key absent from data makes data.get return null, so the field is set from null rather
        // than skipped.
        textMsg.setFrom(data.get("from"));
        textMsg.setTo(data.get("to"));

        textMsg.setProperty("id", data.get("id"));
        textMsg.setProperty("appid", data.get("appid"));
        textMsg.setProperty("role", data.get("role"));

        textMsg.setProperty("catalog", data.get("catalog"));
        textMsg.setProperty("senderName", data.get("senderName"));
        textMsg.setProperty("senderHeadIcon", data.get("senderHeadIcon"));
        textMsg.setProperty("contenttype", data.get("contenttype"));
        textMsg.setProperty("receive_user_id", data.get("receive_user_id"));
        textMsg.setProperty("receive_role", data.get("receive_role"));
        textMsg.setProperty("neednotify", data.get("neednotify"));
        textMsg.setProperty("text", data.get("text"));
        // The timestamp is taken from the clock when the message is built, so check does not ask
        // for it.
        textMsg.setProperty("message_creat_time", IMMessageTool.formatTime(System.currentTimeMillis()));
        return textMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // There is no early exit: every test runs, and the result is true only when all thirteen
        // keys are present. A key mapped to null still passes, and a null map throws
        // NullPointerException.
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
