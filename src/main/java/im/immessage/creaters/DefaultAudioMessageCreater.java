/*
 * Builds chat messages that carry an audio payload from a map of strings, through one shared
 * instance created lazily. check reports whether each key that createMessage reads is present,
 * apart from the generated timestamp. createMessage copies those values onto the message as
 * sender, recipient and named properties. It does not call check itself, so a caller that wants
 * incomplete maps rejected has to call check first.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;
import im.immessage.IMMessageTool;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 创建音频消息的MessageCreater
 */
public class DefaultAudioMessageCreater implements IMessageCreater{
    /**
     * Map key and property name for the audio payload; createMessage and check spell the same
     * string inline.
     */
    public static final String AUDIO = "audio";
    private static DefaultAudioMessageCreater instance = null;

    private DefaultAudioMessageCreater() {

    }

    /**
     * synchronized keeps two threads from both seeing null on first use and each creating an
     * instance.
     */
    public static synchronized DefaultAudioMessageCreater getInstance() {
        if(instance == null) {
            instance = new DefaultAudioMessageCreater();
        }
        return instance;
    }

    @Override
    public Message createMessage(HashMap<String, String> data) {
        // A key absent from data makes data.get return null, so the matching field is set from
        // null rather than skipped.
        Message audioMsg = new Message();
        audioMsg.setType(Message.Type.chat);
        audioMsg.setFrom(data.get("from"));
        audioMsg.setTo(data.get("to"));

        audioMsg.setProperty("id", data.get("id"));
        audioMsg.setProperty("appid", data.get("appid"));
        audioMsg.setProperty("role", data.get("role"));

        audioMsg.setProperty("catalog", data.get("catalog"));
        audioMsg.setProperty("senderName", data.get("senderName"));
        audioMsg.setProperty("senderHeadIcon", data.get("senderHeadIcon"));
        audioMsg.setProperty("contenttype", data.get("contenttype"));
        audioMsg.setProperty("receive_user_id", data.get("receive_user_id"));
        audioMsg.setProperty("receive_role", data.get("receive_role"));
        audioMsg.setProperty("neednotify", data.get("neednotify"));
        audioMsg.setProperty("audio", data.get("audio"));
        // The timestamp comes from the clock at build time, not from data, which is why check does
        // not ask for it.
        audioMsg.setProperty("message_creat_time", IMMessageTool.formatTime(System.currentTimeMillis()));

        return audioMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // Every test runs even after one fails, and the result is true only when all thirteen keys
        // are present; a key mapped to null still counts as present, and a null map throws
        // NullPointerException at the first containsKey.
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
        if(!data.containsKey("neednotify"))
            checkResult = false;
        if(!data.containsKey("audio"))
            checkResult = false;
        return checkResult;
    }
}
