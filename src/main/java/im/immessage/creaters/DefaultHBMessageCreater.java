/*
 * Builds one fixed chat message with a constant body, sender, recipient and set of properties,
 * ignoring the map passed in; check returns false for any input.
 */
package im.immessage.creaters;

import im.iminterfaces.IMessageCreater;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

public class DefaultHBMessageCreater implements IMessageCreater {

    @Override
    public Message createMessage(HashMap<String, String> data) {
        // data is never read here, so a null map is accepted and every call yields the same
        // fields.
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        msg.setBody("to server ****** msg sender machine");
        msg.setFrom("00000000000000000000000000000000@im.example");
        msg.setTo("im.example");

        msg.setProperty("appid", "001");
        msg.setProperty("uid", "10");
        msg.setProperty("sessionid", "product_133414321_1334413");
        msg.setProperty("role", "user");
        msg.setProperty("catalog", "friend");


        return msg;
    }

    @Override
    public boolean check(HashMap<String, String> data) {
        return false;
    }
}
