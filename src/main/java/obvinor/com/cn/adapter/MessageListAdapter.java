/*
 * Shows the chat conversation list, one row per IMChatRoom, with the friend's nickname and image,
 * a preview and time taken from the room's message history, and an unread count badge. Rooms sit
 * in an in-memory list that addItem, addItems, deleteItem and clear change, and each change
 * redraws the list. The preview is read from the room's history on every bind. Non-text messages
 * are turned into bracketed labels chosen by content type.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import obvinor.com.cn.R;
import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.net.Asimo;

public class MessageListAdapter extends BaseAdapter {

    /**
     * Child views of one conversation row, cached in the row's tag after the first inflation.
     */
    class DialogueHolder {
        // 图像
        public ImageView icon;
        // 提醒消息数
        public TextView numsText;
        // 对话者名字
        public TextView name;
        // 时间
        public TextView timeText;
        // 内容
        public TextView content;
    }

    private ArrayList<IMChatRoom> mData = new ArrayList<IMChatRoom>();

    private Context mContext;

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without a duplicate check, so a room added twice shows twice.
     */
    public void addItem(IMChatRoom item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends IMChatRoom> items) {
        if (items != null) {
            mData.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element equal to msg under equals; if none matches, the list is unchanged
     * but a redraw is still requested.
     */
    public void deleteItem(IMChatRoom msg) {
        mData.remove(msg);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IMChatRoom getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogueHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.msg_dialog_activity_lv_item, null);
            holder = new DialogueHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.dialogue_item_icon);
            holder.numsText = (TextView) convertView.findViewById(R.id.dialogue_item_nums_text);
            holder.name = (TextView) convertView.findViewById(R.id.dialogue_item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.dialogue_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.dialogue_item_content);
            convertView.setTag(holder);
        } else {
            holder = (DialogueHolder) convertView.getTag();
        }

        // The room's friend info must be non-null, because its nickname and image are read without
        // a check.
        IMChatRoom messageEntity = mData.get(position);
        String name = messageEntity.getFriendInfo().getNick_Name();
        holder.name.setText(name);

        // The history is fetched on every bind with the arguments 0, 100 and " DESC", and element
        // 0 is taken as the preview message.
        ArrayList<IMMessage> messages = messageEntity.getHistoryMsgByPage(0, 100, " DESC");
        // An empty or null history blanks the preview text.
        if (messages == null || messages.size() == 0) {
            holder.content.setText(null);
        } else {
            IMMessage message = messages.get(0);
            holder.timeText.setText(message.getTime());
            // Plain text shows its data as is; audio, img and video each show a fixed label, and
            // text+img shows a fixed link label.
            if ("text".equals(message.getContentType())) {
                holder.content.setText(message.getData());
            } else if ("audio".equals(message.getContentType())) {
                holder.content.setText("[语音]");
            } else if ("img".equals(message.getContentType())) {
                holder.content.setText("[图片]");
            } else if ("video".equals(message.getContentType())) {
                holder.content.setText("[视频]");
            } else if ("json".equals(message.getContentType())) {
                // For json messages, the "type" field picks the label: goods, dm and score each
                // get their own label, and any other type leaves the earlier text in place. A
                // missing field or bad JSON is caught and only logged.
                String jsonStr = message.getData();
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String msgType = (String) jsonObject.get("type");
                        if (TextUtils.equals(msgType, "goods")) {
                            holder.content.setText("[商品]");
                        } else if (TextUtils.equals(msgType, "dm")) {
                            holder.content.setText("[促销]");
                        } else if (TextUtils.equals(msgType, "score")) {
                            holder.content.setText("[积分]");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("text+img".equals(message.getContentType())) {
                holder.content.setText("商品链接");
            }
        }
        //加载图片
        Asimo.bindView2Url(holder.icon, messageEntity.getFriendInfo().getImage_id(),
                R.drawable.default_img);

        // 是否提醒消息数
        if (messageEntity.getIntercomCount() > 0) {
            // The count is shown as a number, so 3 shows "3"; zero or less hides the badge, so
            // recycled rows do not keep an old count.
            holder.numsText.setText(String.valueOf(messageEntity.getIntercomCount()));
            holder.numsText.setVisibility(View.VISIBLE);
        } else {
            holder.numsText.setVisibility(View.GONE);
        }

        return convertView;
    }
}
