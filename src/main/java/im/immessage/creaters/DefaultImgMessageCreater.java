/*
 * Builds chat messages describing an image from a map of strings: the image payload and its width,
 * height, size, format and URL, alongside the common sender and routing fields. One instance is
 * created lazily and shared through getInstance. check tests for the keys that createMessage
 * reads, except imageUrl and the generated timestamp. createMessage never calls check, so callers
 * that want incomplete maps rejected call it first.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;
import im.immessage.IMMessageTool;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

public class DefaultImgMessageCreater implements IMessageCreater {
    /**
     * Map keys and property names for the image fields; createMessage and check spell the same
     * strings inline rather than using these constants.
     */
    public static final String IMG = "img";
    public static final String IMAGEWIDTH = "imageWidth";
    public static final String IMAGEHEIGHT = "imageHeight";
    public static final String IMAGESIZE = "imageSize";
    public static final String IMAGEFORMAT = "imageFormat";
    public static final String IMAGEURL = "imageUrl";
    private static DefaultImgMessageCreater instance = null;

    private DefaultImgMessageCreater() {

    }

    /**
     * synchronized keeps two threads from both seeing null on first use and each creating an
     * instance.
     */
    public static synchronized DefaultImgMessageCreater getInstance() {
        if(instance == null) {
            instance = new DefaultImgMessageCreater();
        }
        return instance;
    }

    @Override
    public Message createMessage(HashMap<String, String> data) {
        Message imgMsg = new Message();
        imgMsg.setType(Message.Type.chat);
        // A key missing from data gives null here and in every later get, and nothing substitutes
        // a default.
        imgMsg.setFrom(data.get("from"));
        imgMsg.setTo(data.get("to"));
        imgMsg.setProperty("id", data.get("id"));
        imgMsg.setProperty("appid", data.get("appid"));
        imgMsg.setProperty("role", data.get("role"));

        imgMsg.setProperty("catalog", data.get("catalog"));
        imgMsg.setProperty("senderName", data.get("senderName"));
        imgMsg.setProperty("senderHeadIcon", data.get("senderHeadIcon"));
        imgMsg.setProperty("contenttype", data.get("contenttype"));
        imgMsg.setProperty("receive_user_id", data.get("receive_user_id"));
        imgMsg.setProperty("receive_role", data.get("receive_role"));
        imgMsg.setProperty("neednotify", data.get("neednotify"));
        imgMsg.setProperty("img", data.get("img"));
        imgMsg.setProperty("imageWidth", data.get("imageWidth"));
        imgMsg.setProperty("imageHeight", data.get("imageHeight"));
        imgMsg.setProperty("imageSize", data.get("imageSize"));
        imgMsg.setProperty("imageFormat", data.get("imageFormat"));
        // imageUrl is copied but is not among the keys check requires, so a map that passes check
        // can still give null for this property.
        imgMsg.setProperty("imageUrl", data.get("imageUrl"));
        // The creation time is taken from the clock when the message is built, not read from data.
        imgMsg.setProperty("message_creat_time", IMMessageTool.formatTime(System.currentTimeMillis()));

        return imgMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // All tests run regardless of earlier failures, and the result is true only when all
        // seventeen keys are present; for example, a map missing only imageFormat returns false,
        // while one missing only imageUrl returns true.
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
        if(!data.containsKey("img"))
            checkResult = false;
        if(!data.containsKey("imageWidth"))
            checkResult = false;
        if(!data.containsKey("imageHeight"))
            checkResult = false;
        if(!data.containsKey("imageSize"))
            checkResult = false;
        if(!data.containsKey("imageFormat"))
            checkResult = false;
        return checkResult;
    }
}
