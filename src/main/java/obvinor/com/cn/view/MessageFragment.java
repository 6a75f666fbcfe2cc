/*
 * A fragment that lists chat rooms from the shared IM client's ChatRoomCenter, ordered by intercom
 * count with the largest first. It builds its view in localOnCreate, subscribes to the new-message
 * and read-message subjects in onResume and unsubscribes in onDestroy; each notification reloads
 * and re-sorts the list on the UI thread. Tapping a room opens a one-to-one chat according to its
 * friend type, and a long press asks to delete the room, which marks its messages read, removes it
 * from the list and the center, and notifies read-message observers when unread messages were
 * cleared.
 */
package obvinor.com.cn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.adapter.MessageListAdapter;
import obvinor.com.cn.db.ChatRoomCenter;
import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.client.IMClient;
import obvinor.com.cn.im.handler.IMMsgReceiver;
import obvinor.com.cn.im.subject.DefaultMessageSubject;
import obvinor.com.cn.im.subject.NewMessageObserver;
import obvinor.com.cn.im.subject.readmsgsubject.DefaultReadMessageSubject;
import obvinor.com.cn.im.subject.readmsgsubject.ReadMessageObserver;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.storage.Storage;

public class MessageFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, NewMessageObserver,
        ReadMessageObserver
{

    private static final String XNAME = "MessageFragment";

    private ListView mMessageListView; // 消息列表显示

    private MessageListAdapter mAdapter;// 消息列表适配器

    private Activity mActivity;

    private IMMsgReceiver receiver;

    private ChatRoomCenter chatRoomCenter;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * After detaching, clears the support Fragment's private mChildFragmentManager through
     * reflection so a later attach builds a new child manager instead of reusing the one tied to
     * the previous activity; a missing or inaccessible field is rethrown as RuntimeException.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();

        try
        {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * BaseFragment's hook for building the view; initUI has to run before initData because
     * initData sets the adapter on the list view initUI looks up.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.msg_dialog_activity);
        initUI();
        initData();
    }

    private void initUI()
    {
        setTitle(R.string.message);
        getQrButton().setBackgroundResource(R.drawable.btn_friends);
        setQrRight();

        mMessageListView = (ListView)findViewById(R.id.business_main_listview);
        mMessageListView.setOnItemClickListener(this);
        mMessageListView.setOnItemLongClickListener(this);

    }

    /**
     * The IM client is created only when the application has none, using the stored user id; its
     * chat room center is kept for queryChat and deletion.
     */
    private void initData()
    {
        mAdapter = new MessageListAdapter(mActivity);
        mMessageListView.setAdapter(mAdapter);
        String mApiUid = Storage.getUserId(mActivity);
        if(SzRaidBowApplication.client == null)
        {
            SzRaidBowApplication.client = new IMClient(mActivity.getApplication(),
                    mApiUid);
        }
        chatRoomCenter = SzRaidBowApplication.client.chatRoomCenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        // The isObserverRegisted checks keep repeated resumes from registering this fragment
        // twice, and the list is reloaded on every resume.
        super.onResume();

        DefaultMessageSubject defMsgSubject = DefaultMessageSubject.getInstance();
        if(!defMsgSubject.isObserverRegisted(this))
        {
            defMsgSubject.registerNewMessageObserver(this);
        }
        DefaultReadMessageSubject defReadMsgSubject = DefaultReadMessageSubject.getInstance();
        if(!defReadMsgSubject.isObserverRegisted(this))
        {
            defReadMsgSubject.registReadMessageObserver(this);
        }
        queryChat();
    }

    /**
     * Replaces the adapter's whole content with the center's rooms, sorted, rather than updating
     * single rows.
     */
    private void queryChat()
    {
        ArrayList<IMChatRoom> chats = chatRoomCenter.getCharRooms();
        orderChats(chats);
        mAdapter.clear();
        mAdapter.addItems(chats);
    }

    private void orderChats(ArrayList<IMChatRoom> chats)
    {
        Collections.sort(chats, new ChatRoomCompare());
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        DefaultMessageSubject.getInstance().removeNewMessageObserver(this);
        DefaultReadMessageSubject.getInstance().removeReadMessageObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.right_button_in_titlebar:
            {
                JumpCenter.jump2FriendsActivity(mActivity, false, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onRightClick(View view)
    {
        JumpCenter.jump2FriendsActivity(getActivity(), false, null);
    }

    /**
     * Returning true consumes the long press so the same touch does not also fire onItemClick.
     */
    public boolean onItemLongClick(AdapterView<?> l, View v, int position, long id)
    {
        final IMChatRoom chatRoom = mAdapter.getItem(position);
        showDialogBy(mActivity, "确定删除会话吗？", chatRoom);
        return true;
    }

    /**
     * Only rooms whose friend info type is toFriend or toEmployer open a chat; null friend info or
     * any other type does nothing.
     */
    public void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        IMChatRoom chatRoom = mAdapter.getItem(position);
        IMFriendInfo imFriendInfo = chatRoom.getFriendInfo();
        if(imFriendInfo != null)
        {
            String type = imFriendInfo.getType();
            if(TextUtils.equals("toFriend", type))
            {
                JumpCenter.jump2Single2SingleChatActivity(getActivity(), -1,
                        String.valueOf(chatRoom.getUID()), chatRoom.getNick_Name(),
                        chatRoom.getImage_id(), "toFriend");
            }
            else if(TextUtils.equals("toEmployer", type))
            {
                JumpCenter.jump2Single2SingleChatActivity(getActivity(), -1,
                        String.valueOf(chatRoom.getUID()), chatRoom.getNick_Name(),
                        chatRoom.getImage_id(), "toEmployer");
            }
        }
    }

    /**
     * Subject callbacks may arrive off the UI thread, so the reload is posted to the UI thread.
     */
    public void onNewMessageReceived(final IMMessage imMessage)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                queryChat();
            }
        });
    }

    /**
     * Empties only the displayed list; the center's rooms come back on the next queryChat.
     */
    public void onClearMessage()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(mAdapter != null)
                    mAdapter.clear();
            }
        });

    }

    @Override
    public void onReadMessage(IMMessage imMessage)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                queryChat();
            }
        });
    }

    /**
     * The dialog title is the room's nick name; confirming deletes the room, cancelling only
     * closes the dialog.
     */
    private void showDialogBy(Context context, String msg, final IMChatRoom msgListContext)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.logo);
        builder.setTitle(msgListContext.getNick_Name());
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Read before readAllMessages so the check below can tell whether any unread
                // messages were cleared.
                int oriUnReadMsgInRoom = msgListContext.getUnreadMessageCount();
                msgListContext.readAllMessages();
                // 删除会话,删除db和更新UI
                int unReadMsgCount = msgListContext.getUnreadMessageCount();
                // The post-read unread count becomes the intercom count, the value the list is
                // sorted by.
                msgListContext.setIntercomCount(unReadMsgCount);
                mAdapter.deleteItem(msgListContext);
                chatRoomCenter.deleteChatRoom(msgListContext);
                msgListContext.remove();
                // Observers are skipped when the room had no unread messages; this fragment is
                // itself registered and reloads its list on that notification.
                if(oriUnReadMsgInRoom > 0)
                {
                    // 通知观察者 未读消息数减少
                    DefaultReadMessageSubject def_readmsg_subj = DefaultReadMessageSubject
                            .getInstance();
                    def_readmsg_subj.notifyAllReadMessageObservers(new IMMessage());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Descending by intercom count: for counts 5 and 2, compare(room with 2, room with 5) returns
     * 5 - 2 = 3, so the room with 5 is placed first.
     */
    class ChatRoomCompare implements Comparator<IMChatRoom>
    {
        @Override
        public int compare(IMChatRoom lhs, IMChatRoom rhs)
        {
            return rhs.getIntercomCount() - lhs.getIntercomCount();
        }
    }
}
