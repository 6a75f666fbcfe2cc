/*
 * Builds chat messages that combine text with an image from a map of strings: the text, the image
 * payload with its width, height, size and format, and a forward URL, plus the common sender and
 * routing fields. One instance is created lazily and shared through getInstance. check and
 * createMessage cover the same nineteen keys, so a map that passes check supplies a present key
 * for every copied property; the creation time is generated, not read. createMessage does not call
 * check itself.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;
import im.immessage.IMMessageTool;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

/**
 * 图文混合消息的createer
 */
public class DefaultTextImgMessageCreater implements IMessageCreater {
    /**
     * Key names for the fields this creator reads; createMessage and check use the same strings
     * inline.
     */
    public static final String TEXT = "text";
    public static final String IMG = "img";
    public static final String IMAGEWIDTH = "imageWidth";
    public static final String IMAGEHEIGHT = "imageHeight";
    public static final String IMAGESIZE = "imageSize";
    public static final String IMAGEFORMAT = "imageFormat";
    public static final String IMAGEURL = "imageUrl";
    public static final String FORWARDURL = "forwardUrl";

    private static DefaultTextImgMessageCreater instance = null;

    private DefaultTextImgMessageCreater() {

    }


    /**
     * synchronized keeps two threads from both seeing null on first use and each creating an
     * instance.
     */
    public static synchronized DefaultTextImgMessageCreater getInstance() {
        if(instance == null) {
            instance = new DefaultTextImgMessageCreater();
        }

        return instance;
    }

    @Override
    public Message createMessage(HashMap<String, String> data) {
        Message  textImgMsg = new Message();

        textImgMsg.setType(Message.Type.chat);
        // A key missing from data gives null here and in each following get.
        textImgMsg.setFrom(data.get("from"));
        textImgMsg.setTo(data.get("to"));

        textImgMsg.setProperty("id", data.get("id"));
        textImgMsg.setProperty("appid", data.get("appid"));
        textImgMsg.setProperty("role", data.get("role"));
        textImgMsg.setProperty("senderName", data.get("senderName"));
        textImgMsg.setProperty("senderHeadIcon", data.get("senderHeadIcon"));
        textImgMsg.setProperty("catalog", data.get("catalog"));
        textImgMsg.setProperty("receive_user_id", data.get("receive_user_id"));
        textImgMsg.setProperty("receive_role", data.get("receive_role"));
        textImgMsg.setProperty("neednotify", data.get("neednotify"));
        textImgMsg.setProperty("contenttype", data.get("contenttype"));

        // The text part and the image part travel as separate properties of one message; the body
        // is never set.
        textImgMsg.setProperty("text", data.get("text"));
        textImgMsg.setProperty("img", data.get("img"));
        textImgMsg.setProperty("imageWidth", data.get("imageWidth"));
        textImgMsg.setProperty("imageHeight", data.get("imageHeight"));
        textImgMsg.setProperty("imageSize", data.get("imageSize"));
        textImgMsg.setProperty("imageFormat", data.get("imageFormat"));
        textImgMsg.setProperty("forwardUrl", data.get("forwardUrl"));
        // The creation time comes from the clock at build time, not from data.
        textImgMsg.setProperty("message_creat_time", IMMessageTool.formatTime(System.currentTimeMillis()));


        return textImgMsg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        // All nineteen tests run in turn, and the result is true only if none fails; for example,
        // a map lacking only forwardUrl returns false. Keys present with null values still pass.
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
        if(!data.containsKey("senderName"))
            checkResult = false;
        if(!data.containsKey("senderHeadIcon"))
            checkResult = false;
        if(!data.containsKey("catalog"))
            checkResult = false;
        if(!data.containsKey("receive_user_id"))
            checkResult = false;
        if(!data.containsKey("receive_role"))
            checkResult = false;
        if(!data.containsKey("neednotify"))
            checkResult = false;
        if(!data.containsKey("contenttype"))
            checkResult = false;
        if(!data.containsKey("text"))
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
        if(!data.containsKey("forwardUrl"))
            checkResult = false;

        return checkResult;
    }

}
