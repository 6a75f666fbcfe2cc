/*
 * Runs a one-to-one chat screen: it loads the stored conversation with one partner into a
 * pull-to-refresh list and sends text, image, voice and product (sku) messages through the shared
 * IMClient. init builds the partner record and views, initIM takes the chat room center and loads
 * history, and each send adds the returned IMMessage both to the adapter and to mHashMapSend,
 * keyed by mid. The asynchronous send callbacks later find that entry by packet ID to set the
 * message's status. Incoming messages arrive through the DefaultMessageSubject observer and are
 * shown when they come from the current partner; otherwise they raise a notification. The bottom
 * input bar is driven by a small state machine in onClick.
 */
package obvinor.com.cn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.ChatAdapter;
import obvinor.com.cn.apputils.CropImageHelper;
import obvinor.com.cn.apputils.TimeTools;
import obvinor.com.cn.db.ChatRoomCenter;
import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.client.IMClient;
import obvinor.com.cn.im.expressions.SmileyParser;
import obvinor.com.cn.im.handler.IMMsgReceiver;
import obvinor.com.cn.im.handler.MsgNotifier;
import obvinor.com.cn.im.record.RecordEngine;
import obvinor.com.cn.im.record.VoiceManager;
import obvinor.com.cn.im.subject.DefaultMessageSubject;
import obvinor.com.cn.im.subject.NewMessageObserver;
import obvinor.com.cn.im.subject.readmsgsubject.DefaultReadMessageSubject;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.ExpressionsView;
import obvinor.com.cn.view.LoadListener;
import obvinor.com.cn.view.XListView;

/**
 * 单个人聊天
 **/
public class ChatActivity extends BaseActivity implements View.OnClickListener,
		LoadListener, IMClient.onSendMsgListener,AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener,NewMessageObserver {

    /**
     * Pull-to-refresh list holding the conversation; onItemClick and onItemLongClick subtract one
     * from the row position before reading the adapter.
     */
    private XListView mListView;
    private ChatAdapter mAdapter;
    private Button mBtnSend;
    private Button mBtnMenu;
    private Button mBtnVoice;
    private LinearLayout mVoiceHintContainer;
    private LinearLayout mVocieLoading;
    private LinearLayout mVocieRecording;
    private ImageView ampLevelImageView;
    private LinearLayout mVocieShortView;
    
    private Button mRecordButton;
    
    /**
     * Checked by onKeyUp so Back can close the menu; the touch listener on the text box resets it
     * to false.
     */
    private boolean misMenuShow=false;
    
    private boolean misVoiceShow=false;
    
    private EditText mEditTextContent;
    
    private LinearLayout mMenuLayout;
    private RelativeLayout mMenuEmotion;
    private RelativeLayout mMenuPicture;
    private RelativeLayout mMenuPhoto;
    
    private CropImageHelper mCropImageHelper;
    
    /**
     * Partner role taken from the launching Intent; getFriendInfo stores it as the IMFriendInfo
     * type.
     */
    private String mReceiverole;
    /**
     * Set by startRecord to a fresh temp path for each recording and read on ACTION_UP, so the
     * file sent is always the one from the latest press.
     */
    private String mLocalRecordFilePath = "";
    
    //延时隐藏声音提示框
    private final int voiceHintDelay = 1000;
    private Handler mHintHandler = new Handler();
    /**
     * Runs once, voiceHintDelay (1000 ms) after a too-short recording, to hide the hint container
     * again.
     */
    private Runnable mHintRunnable = new Runnable() {
		
		@Override
		public void run() {
			mVoiceHintContainer.setVisibility(View.GONE);
			mHintHandler.removeCallbacks(mHintRunnable);
		}
	};
    
    /**
     * Output Uri returned by goCamera; onActivityResult falls back to it when the result Intent
     * has no data Uri, as happens after a camera capture.
     */
    private Uri mCamerUri;
    
    private LinearLayout mFaceLayout;
    private ExpressionsView mExpressionsView;
    
    private IMMsgReceiver receiver;
    private MsgNotifier notifier;
    
    /**
     * Created lazily through getChatRoom at first use by any method that needs it, so each caller
     * checks for null before using it.
     */
    private IMChatRoom chatRoom;
    private IMFriendInfo friendInfo;
    private ChatRoomCenter chatRoomCenter;
    private RecordEngine mRecordEngine;
    
    /**
     * Outgoing messages keyed by mid and waiting for a send result; the success callback removes
     * an entry only when the message went to the current partner, and the failure callback never
     * removes one.
     */
    private HashMap<String, IMMessage> mHashMapSend=new HashMap<String, IMMessage>();
    
    /**
     * Number of 15-message pages to show; getMoreData loads mPage * 15 messages, and onRefresh
     * increases it.
     */
    private int mPage =1;

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String uid = Storage.getUserId(getApplicationContext());
            sendText(uid);
        }
    };

    private  final int  STATE_EDIT_TEXT = 1;
    private  final int  STATE_EPC_FROM_EDIT_TEXT =2;
    private  final int  STATE_EPC_FROM_EDIT_VOICE =3;
    private  final int  STATE_EDIT_VOICE =4;
    private  final int  STATE_SELECT_EMOTION =5;
    private  final int  STATE_SEND =6;
    /**
     * Input bar mode; onClick computes the next state from this value and the button tapped, then
     * redraws the bar to match.
     */
    private int currState = STATE_EDIT_TEXT;
    /**
     * When true, the "more" button opens the emotion panel instead of the attachment menu.
     */
    boolean bHidePic = false;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.msg_single_activity);
        setLeft(null);
        setTitle(" ");
        init();
        mCropImageHelper = new CropImageHelper(this);
        initIM();
        scrollBottom();
        
        // A caller can pass a product JSON string; it is sent at once as a type-3 message, after
        // history has loaded.
        String skuJsonStr = getIntent().getStringExtra("skuJsonStr");
        if (!TextUtils.isEmpty(skuJsonStr)) {
        	sendSku(skuJsonStr);
		}
        
        //把该聊天对象的所有消息置为已读
        readAllMessages();
    }

    private  void  test(){
        Thread testThread = new Thread(){
            @Override
            public void run() {
                super.run();
                while(true){
                    mHandler.sendEmptyMessage(1);
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        testThread.start();

    }


    /**
     * 如果当前正在聊天对象的聊天窗口中，所有消息的未读状态都变成已读状态，
     * 并更新 intercomcount
     */
    private void readAllMessages(){
        // chatRoomCenter must already be set by initIM, because getChatRoom opens the room through
        // it.
        if(chatRoom == null){
            chatRoom= getChatRoom();
        }
        chatRoom.readAllMessages();
        //实时更新intercomcount
        int unReadMsgCount = chatRoom.getUnreadMessageCount();
        chatRoom.setIntercomCount(unReadMsgCount);
        DefaultReadMessageSubject def_readmsg_subj = DefaultReadMessageSubject.getInstance();
        // Passes a new, empty IMMessage to the read-message observers because no single message
        // caused this change.
        IMMessage tmp_imm_obj = new IMMessage();
        def_readmsg_subj.notifyAllReadMessageObservers(tmp_imm_obj);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 该函数作用：数据初始化，建立消息聊天室接收监听器
     */
    private void initIM(){
        // The client is shared through the application class and created here only if no earlier
        // screen made it, using the stored user id.
        if(SzRaidBowApplication.client==null){
            SzRaidBowApplication.client = new IMClient(getApplication(),  Storage.getUserId(this));
        }
        chatRoomCenter=SzRaidBowApplication.client.chatRoomCenter;
        notifier = new MsgNotifier(this);
        
        getMoreData();
    }
    
    private void getMoreData(){
    	 // Loads the newest page window from local storage; for example mPage = 3 with 40 stored
    	 // messages asks for 45, which is capped to 40.
    	 int tmp_intPageSize = mPage * 15;
    	 int totalMsgCount = chatRoomCenter.queryCountOfChat(friendInfo.getUser_Id());
    	 
         if(tmp_intPageSize>=totalMsgCount){
        	 tmp_intPageSize = totalMsgCount;
         }
         ArrayList<IMMessage> ds = chatRoomCenter.queryAllMessageOfChat(friendInfo.getUser_Id(), tmp_intPageSize);
         // A null or empty result leaves the adapter unchanged.
         if(ds!=null&&ds.size()>0)
         {
             mAdapter.addAll(ds);
         }
    }

    /**
     * 该函数作用，初始化相关界面输入框
     */
    private void init(){
        Intent intent=getIntent();
        //获取传递过来的参数
        String mstrUID=intent.getStringExtra("uid");
        String mstrName=intent.getStringExtra("name");
        String mstrIcon=intent.getStringExtra("icon");
        mReceiverole = intent.getStringExtra("receive_role");

        friendInfo= getFriendInfo(mstrName, mstrUID, mstrIcon,mReceiverole);
        setTitle(mstrName);

        mVoiceHintContainer = (LinearLayout) findViewById(R.id.voiceHintContainer);
        mVocieLoading=(LinearLayout) findViewById(R.id.vocieLoadingLinearLayout);
        mVocieRecording=(LinearLayout) findViewById(R.id.vocieRecordingLinearLayout);
        ampLevelImageView = (ImageView) findViewById(R.id.ampLevelImageView);
        mVocieShortView=(LinearLayout) findViewById(R.id.vocieTooShortLinearLayout);
        mListView=(XListView)findViewById(R.id.listview);
        mListView.setPullRefreshEnable(true);
        // Only pull-down refresh is enabled, so older pages load through onRefresh and onLoadMore
        // has nothing to do.
        mListView.setPullLoadEnable(false);
        
        mAdapter=new ChatAdapter(Storage.getUserId(this), friendInfo, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        
        mBtnSend=(Button)findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mBtnMenu=(Button)findViewById(R.id.btn_add);
        mBtnMenu.setOnClickListener(this);
        mBtnVoice=(Button)findViewById(R.id.btn_voice);
        mBtnVoice.setOnClickListener(this);
        mEditTextContent=(EditText)findViewById(R.id.et_sendmessage);
        
        // Touching the text box closes the menu and emotion panels so they do not stay open under
        // the keyboard; returning false lets the EditText still take focus and place the cursor.
        mEditTextContent.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				misMenuShow=false;
				mMenuLayout.setVisibility(View.GONE);
				mFaceLayout.setVisibility(View.GONE);
				return false;
			}
		});
        //菜单和表情container初始化
        mMenuLayout=(LinearLayout) findViewById(R.id.rl_menu);
        mMenuEmotion=(RelativeLayout) findViewById(R.id.add_menu_emotion);
        mMenuPicture=(RelativeLayout) findViewById(R.id.add_menu_pic);
        mMenuPhoto=(RelativeLayout) findViewById(R.id.add_menu_photo);
        
        faceInit();
        setMenuListener();
        mRecordButton=(Button)findViewById(R.id.record_btn);
        // Press and hold to record: ACTION_DOWN starts a recording and ACTION_UP stops it, then
        // either sends it or shows the too-short hint.
        mRecordButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecordButton.setText("松开结束");
                        mVoiceHintContainer.setVisibility(View.VISIBLE);
                        mVocieLoading.setVisibility(View.GONE);
                        mVocieRecording.setVisibility(View.VISIBLE);
                        mVocieShortView.setVisibility(View.GONE);
                        // Both exceptions are caught so the touch is still handled; startRecord
                        // sets mRecordEngine to null on a file error, which the ACTION_UP branch
                        // checks.
                        try {
                            startRecord();
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mRecordButton.setText("按住说话");
                        // A failed start leaves no engine, so release only hides the hint.
                        if (mRecordEngine == null) {
                            mVoiceHintContainer.setVisibility(View.GONE);
                            break;
                        }
                        mRecordEngine.RecordStop();
                        // Recordings under 1000 are discarded: for example a 600 result shows the
                        // too-short view, and mHintRunnable hides it one second later; 1000 or
                        // more is sent as a voice message.
                        if(mRecordEngine.getRecordTime()<1000){
                            Toast.makeText(ChatActivity.this, "录音时间太短！", Toast.LENGTH_SHORT).show();
                            mVocieLoading.setVisibility(View.GONE);
                            mVocieRecording.setVisibility(View.GONE);
                            mVocieShortView.setVisibility(View.VISIBLE);
                            mHintHandler.postDelayed(mHintRunnable, voiceHintDelay);
                        }else{
                            mVoiceHintContainer.setVisibility(View.GONE);
                            sendVoice(mLocalRecordFilePath);
                        }

                        break;


                }
                return false;
            }
        });
    };

    private  void faceInit(){
        // The parser is a shared singleton, initialised with the application context only once so
        // that later screens reuse it.
        if(SmileyParser.getInstance()==null){
            SmileyParser.init(this.getApplicationContext());
        }
        // The expressions view writes into mEditTextContent, so the text box must be found before
        // faceInit runs.
        mExpressionsView=new ExpressionsView(this, mEditTextContent);
        mFaceLayout=(LinearLayout)findViewById(R.id.sns_send_face_layout);
        mFaceLayout.addView(mExpressionsView);
        mFaceLayout.setVisibility(View.GONE);
    }

    private void startRecord() throws IllegalStateException, IOException {
        // Each recording gets a new temp file path, kept in mLocalRecordFilePath for sendVoice.
        mLocalRecordFilePath = VoiceManager.getLocalVoiceTempPath();
        try {
            mRecordEngine = new RecordEngine(new File(mLocalRecordFilePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mRecordEngine = null;
            // The engine is cleared before rethrowing so the ACTION_UP handler sees null and does
            // not stop or send a recording that never started.
            throw e;
        }
        mRecordEngine.RecordStart();
        // The listener is attached after RecordStart; each amplitude level reported is turned by
        // VoiceManager into an icon resource for the level image.
        mRecordEngine.SetVolumnChangeListener(new RecordEngine.VolumnChangeListener() {
            @Override
            public void change(int AmpLevel) {
                int imageHander = VoiceManager.getAmpIcon(AmpLevel);
                ampLevelImageView.setImageResource(imageHander);
            }
        });

    }
    /**
     * 该函数作用，初始化按钮监听器
     */
    private void setMenuListener()
    {
    	mMenuEmotion.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                // The keyboard is hidden before the emotion panel opens so that the two do not
                // take the bottom of the screen at the same time.
                dismissKeyBorwd();
                mFaceLayout.setVisibility(View.VISIBLE);
			}
		});
    	
    	mMenuPicture.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCropImageHelper.goImageChoice();
			}
		});
    	
    	mMenuPhoto.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				// The returned Uri is kept because the camera result may arrive without a data
				// Uri.
				mCamerUri = mCropImageHelper.goCamera();
			}
		});
    };
    @Override
    public void onClick(View v) {
    	String strContent;
    	  switch (v.getId()) {
              case R.id.btn_send:
                  // An empty text box returns at once, so a Send tap with no text leaves the
                  // panels and state as they are.
                  strContent = mEditTextContent.getText().toString();
                  if(!TextUtils.isEmpty(strContent)){
                      sendText(strContent);
                      mEditTextContent.setText("");
                      mListView.setSelection(mListView.getBottom());
                      mMenuLayout.setVisibility(View.GONE);
                      mFaceLayout.setVisibility(View.GONE);
                      break;
                  }
                  return;
              case  R.id.btn_voice:
                  // Voice toggles between text and voice input; from any other state, for example
                  // with the menu opened from text, it goes straight to voice.
                  if(currState ==STATE_EDIT_TEXT){
                      currState = STATE_EDIT_VOICE;
                  }else if(currState ==STATE_EDIT_VOICE){
                      currState = STATE_EDIT_TEXT;
                  }else{
                      currState = STATE_EDIT_VOICE;
                  }

                  break;
              case  R.id.btn_add:
                  // "More" opens the menu from text or voice and remembers which one it came from,
                  // so a second tap goes back there: text, then menu, then text again. Other
                  // states are left as they are.
                  if(currState ==STATE_EDIT_TEXT){
                      currState = STATE_EPC_FROM_EDIT_TEXT;
                  }else if(currState ==STATE_EDIT_VOICE){
                      currState = STATE_EPC_FROM_EDIT_VOICE;
                  }else if (currState ==STATE_EPC_FROM_EDIT_TEXT){
                      currState = STATE_EDIT_TEXT;
                  }else if(currState ==STATE_EPC_FROM_EDIT_VOICE){
                      currState = STATE_EDIT_VOICE;
                  }
                  break;
    	}

        // Every redraw starts by closing both panels and showing Send; the cases below then reopen
        // only what the new state needs.
        hideAllDecoBottomUI();
        mBtnSend.setVisibility(View.VISIBLE);
        switch (currState){
            case  STATE_EDIT_TEXT:
                mBtnVoice.setBackgroundResource(R.drawable.chatting_setmode_voice_btn);
                mEditTextContent.setVisibility(View.VISIBLE);
                mRecordButton.setVisibility(View.GONE);
                break;
            case STATE_EPC_FROM_EDIT_TEXT:
               if(bHidePic){
                   showEmotion();
               }else {
                   mMenuLayout.setVisibility(View.VISIBLE);
                   dismissKeyBorwd();
               }
                break;
            // Opening the menu from voice mode also switches the bar back to the text box and
            // keyboard icon, so the attachment menu always shows with the text layout.
            case  STATE_EPC_FROM_EDIT_VOICE:
                if(bHidePic){
                    mEditTextContent.setVisibility(View.VISIBLE);
                    mRecordButton.setVisibility(View.GONE);
                    showEmotion();
                }else{
                    mBtnVoice.setBackgroundResource(R.drawable.chatting_setmode_voice_btn);
                    mEditTextContent.setVisibility(View.VISIBLE);
                    mRecordButton.setVisibility(View.GONE);
                    mMenuLayout.setVisibility(View.VISIBLE);
                    dismissKeyBorwd();
                }
                break;
            case STATE_EDIT_VOICE:
                mBtnVoice.setBackgroundResource(R.drawable.chatting_setmode_keyboard_btn);
                mEditTextContent.setVisibility(View.GONE);
                mRecordButton.setVisibility(View.VISIBLE);
                // Voice mode hides Send, because a voice message is sent when the record button is
                // released.
                mBtnSend.setVisibility(View.GONE);
                dismissKeyBorwd();
                break;
            case  STATE_SELECT_EMOTION:
                showEmotion();
                break;
            default:
                break;
        }

    }
    /***
     *
     *该函数作用：显示表情框
     */
    private  void showEmotion(){
        mFaceLayout.setVisibility(View.VISIBLE);
        dismissKeyBorwd();

    }

    private void hideAllDecoBottomUI(){
        mMenuLayout.setVisibility(View.GONE);
        mFaceLayout.setVisibility(View.GONE);
    }
    /**
     * Sends through the shared client as type 0; a null result means nothing was sent, so the
     * message is neither tracked nor shown.
     */
    private void sendText(String str){
        if (SzRaidBowApplication.client == null) {
            SzRaidBowApplication.client = new IMClient(this, Storage.getUserId(getApplication()));
        }
        // The returned message is shown at once and recorded by mid so that the send callbacks can
        // later find it and update its status.
        IMMessage message = SzRaidBowApplication.client.sendMsgTo(str, 0, friendInfo, this);
        if (message != null){
            mHashMapSend.put(message.getMid(), message);
            mAdapter.addMessage(message);
            scrollBottom();
        }
    }

    private void sendImg(Bitmap bitmap, String filename, String imageFormat)
    {
        if(SzRaidBowApplication.client==null){
            SzRaidBowApplication.client = new IMClient(this, Storage.getUserId(getApplication()));
        }
        // The client receives the image as an array in the order bitmap, format, file name.
        Object []imgInfo=new Object[]{bitmap, imageFormat, filename};
        IMMessage message=SzRaidBowApplication.client.sendMsgTo(imgInfo, 1, friendInfo,this);
        if (message != null){
        	mHashMapSend.put(message.getMid(), message);
            mAdapter.addMessage(message);
            scrollBottom();
        }
    }

    private void sendVoice(String filename)
    {
        if(SzRaidBowApplication.client==null){
            SzRaidBowApplication.client = new IMClient(this, Storage.getUserId(getApplication()));
        }
        // Type 2 carries the path of the recorded file, not its bytes.
        IMMessage message=SzRaidBowApplication.client.sendMsgTo(filename, 2, friendInfo,this);
        if (message != null){
        	mHashMapSend.put(message.getMid(), message);
            mAdapter.addMessage(message);
            scrollBottom();
        }
    }

    private void sendSku(String jsonStr)
    {
        if(SzRaidBowApplication.client==null){
            SzRaidBowApplication.client = new IMClient(this, Storage.getUserId(this));
        }
        // Type 3 carries the raw product JSON string from the Intent.
        IMMessage message=SzRaidBowApplication.client.sendMsgTo(jsonStr, 3, friendInfo,this);
        if (message != null){
        	mHashMapSend.put(message.getMid(), message);
            mAdapter.addMessage(message);
            scrollBottom();
        }
    }


    private  void scrollBottom(){
        // Posted to the list so that the selection is made after the adapter's new rows are laid
        // out; for example 20 items selects index 19.
        mListView.post(new Runnable() {

            @Override
            public void run() {
                // 设置ListView到底部
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        });
    }



    private void hideMenuLayout(){
        if(misMenuShow){
            mMenuLayout.setVisibility(View.GONE);
            misMenuShow=false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back is consumed only while misMenuShow is true, closing the menu instead of leaving the
        // screen.
        if(keyCode==KeyEvent.KEYCODE_BACK&&misMenuShow)
        {
            mMenuLayout.setVisibility(View.GONE);
            misMenuShow=false;
            return true;
        }
        else
        {
            return super.onKeyUp(keyCode, event);
        }
    }
    @Override
    protected void onResume()
    {
    	DefaultMessageSubject defMsgSubject = DefaultMessageSubject.getInstance();
    	// onResume runs every time the screen returns, so the check stops the observer from being
    	// registered twice; it is removed only in onDestroy, so messages still arrive while
    	// paused.
    	if(!defMsgSubject.isObserverRegisted(this)){
    		defMsgSubject.registerNewMessageObserver(this);
    	}
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    public void onConfigurationChanged(
    		Configuration newConfig)
    {
    	scrollBottom();
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * 该函数作用，获取相册和相机的调用之后，返回选择或拍摄的图片，进行下一部操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if(resultCode==RESULT_OK)
        {
            switch (requestCode) {
                // Request code 10 handles both gallery and camera results.
                case 10:
                	Uri uri = null;
                	if (data != null) {
						uri = data.getData();
					}
                	if (uri == null) {
						uri = mCamerUri;
					}
                	// The MediaStore path is looked up first and sent as the image's file name; it
                	// is an empty string if the lookup fails.
                	String img_path = this.getImgLocalPath(uri);
					int def_maxwith = 1000;
					int def_maxheight = 1000;
					
					String manufacturer = android.os.Build.MANUFACTURER;
                    String model = android.os.Build.MODEL;
					String sdkVersion = android.os.Build.VERSION.SDK;
					String releast = android.os.Build.VERSION.RELEASE;
					// 部分机型和系统版本加载较小的图片
                    if (model != null && model.contains("SCH-P709"))
                    {
                        def_maxwith = 500;
                        def_maxheight = 500;
                    }
					
					if(releast!=null&& releast.startsWith("4")){
						def_maxwith = 500;
                        def_maxheight = 500;
					}
					Bitmap bitmap = mCropImageHelper.getBmpFromUri(uri, def_maxwith, def_maxheight);
					if (bitmap != null) {
						sendImg(bitmap, img_path, mCropImageHelper.getEntryName(uri));
						// The pixels are freed right after sendImg returns; nothing later in this
						// screen uses the bitmap.
						bitmap.recycle();
					}
                	
                	break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private String getImgLocalPath(Uri uri)
    {
    	String filepath = "";
    	try {
    		// Reads the first row of the DATA column for the Uri; any exception, such as a null
    		// cursor or a missing column, is caught and the empty default is returned.
    		String[] proj = { MediaStore.Images.Media.DATA };
			 Cursor actualimagecursor = managedQuery(uri,proj,null,null,null);
			 startManagingCursor(actualimagecursor);
			 int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			 actualimagecursor.moveToFirst();
			 filepath = actualimagecursor.getString(actual_image_column_index);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return filepath;
    }
    public void dismissKeyBorwd() {
        try {
            // With no focused view there is no window token to pass, so nothing is done.
            if (getCurrentFocus() != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
    	dismissKeyBorwd();
    	// Unregisters this screen from new-message events and removes the client's send listeners
    	// so that callbacks stop reaching a destroyed screen; the client is expected to exist
    	// here, since initIM creates it.
    	DefaultMessageSubject.getInstance().removeNewMessageObserver(this);
    	SzRaidBowApplication.client.rmSendListeners();
    	super.onDestroy();
    }

    public void onMessageReceived(IMMessage message){
        if (message != null){
        	final IMMessage messageTmp = message;
            // Messages may come in on another thread, so the adapter is changed only on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	//当前聊天对象消息显示并重排序
                      if(messageTmp.getId().equals(friendInfo.getUser_Id())){
                          ArrayList<IMMessage> mCurrData = mAdapter.getCurrentData();
                          mCurrData.add(messageTmp);
                          orderIMMessages(mCurrData);
                          mAdapter.notifyDataSetChanged();
                          scrollBottom();
                      }else{    //不是当前聊天对象消息显示并发出notification
                          notifier.receiverMsg(getFriendInfo(messageTmp.getSenderName(), messageTmp.getId(), messageTmp.getSenderHeadIcon(), messageTmp.getRole()),
                                  IMMessage.getNotifyContent(messageTmp), ChatActivity.class.getName());
                      }
                }
            });
        }
    }
    
    /***
     * 该函数作用：对消息根据时间进行排序
     * @param immessages
     */
    private void orderIMMessages(ArrayList<IMMessage> immessages){
        // Sorts in place, oldest first, using the time format of IMMessageCompare.
        Collections.sort(immessages, new IMMessageCompare());
    }

    @Override
    public void onSendMessageSuccess(org.jivesoftware.smack.packet.Message msg) {
		final org.jivesoftware.smack.packet.Message msg_tmp = msg;
    	runOnUiThread(new Runnable() {
          @Override
          public void run() {
				// Looks the message up by packet ID; a message that is not tracked, such as one
				// sent from elsewhere, is ignored.
				IMMessage mmsg = mHashMapSend.get(msg_tmp.getPacketID());
				
				if(mmsg!=null)
				{
					if(mmsg.getReceive_user_id().equals(friendInfo.getUser_Id())){
						
						if(chatRoom==null){
							chatRoom= getChatRoom();
						}
						
						// Status 1 marks a delivered message: it is saved to the chat room, shown
						// in the list, and removed from tracking.
						mmsg.setStatus(1);
						chatRoom.updateMsgStatus(mmsg);
						mAdapter.update(mmsg);
						mHashMapSend.remove(msg_tmp.getPacketID());
					}
				}
          }
      });
    }

    @Override
    public void onSendMessageFailed(org.jivesoftware.smack.packet.Message msg) {
    	final org.jivesoftware.smack.packet.Message msg_tmp = msg;
    	runOnUiThread(new Runnable() {
          @Override
          public void run() {
				IMMessage mmsg = mHashMapSend.get(msg_tmp.getPacketID());
				if(mmsg!=null)
				{
					if(mmsg.getReceive_user_id().equals(friendInfo.getUser_Id())){
						if(chatRoom==null){
							chatRoom = getChatRoom();
						}
						
						// Status 2 marks a failed message; it is saved to the current room or, for
						// another receiver, to that receiver's room opened by user id. The entry
						// stays in mHashMapSend.
						mmsg.setStatus(2);
						chatRoom.updateMsgStatus(mmsg);
						mAdapter.update(mmsg);
					}else{
						IMChatRoom mchat = chatRoomCenter.createOrOpenChatroom(mmsg.getReceive_user_id());
						mmsg.setStatus(2);
						mchat.updateMsgStatus(mmsg);
					}
				}
          }
      });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
    		int position, long id)
    {
    	// Returning true consumes the long press, so onItemClick does not also fire for the same
    	// row.
    	IMMessage item = mAdapter.getItem(position-1);
    	showDialogBy(this, "确认删除聊天？", item);
    	return true;
    }
    private void showDialogBy(Context context, String msg,final IMMessage msgListContext)    {   
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);   
    	builder.setIcon(R.drawable.logo);   
    	builder.setTitle(friendInfo.getNick_Name());   
    	builder.setMessage(msg);   
	    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {   
	        public void onClick(DialogInterface dialog, int whichButton) {   
	        	// On confirm, the message is deleted from storage by mid and then removed from the
	        	// adapter, so the list and the database stay in step.
	        	if(chatRoom==null){
					chatRoom= getChatRoom();
				}
	        	chatRoom.deleteMsgWith(msgListContext.getMid());
	        	
	        	mAdapter.remove(msgListContext);
	        }   
	    });
	    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
	        @Override  
	        public void onClick(DialogInterface dialog, int which) {  
	            dialog.dismiss();  
	        }  
	    });  
	    builder.show();   
	}

    /**
     * Orders messages by their "yyyy-MM-dd HH:mm:ss" time string, oldest first.
     */
    class IMMessageCompare implements Comparator<IMMessage>{

		@Override
		public int compare(IMMessage imm1, IMMessage imm2) {
			String firstDate = imm1.getTime();
    		String secondDate = imm2.getTime();
    		long first=0,second=0;
    		// A string that fails to parse leaves its value at 0, so that message sorts before any
    		// message whose time does parse.
    		try {
    		first = TimeTools.stringToLong(secondDate, "yyyy-MM-dd HH:mm:ss");
	    	second = TimeTools.stringToLong(firstDate, "yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
			e.printStackTrace();
			}
			// Returns the sign of imm1's time against imm2's: a message at 10:00 against one at
			// 10:05 gives a negative result, so 10:00 comes first.
			return Long.compare(second, first);
		}
    	
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IMMessage item = mAdapter.getItem(position-1);
		// Image rows open the picture viewer: the local file when the sender id equals the
		// logged-in user, otherwise the remote URL.
		if (TextUtils.equals("img", item.getContentType())) {
			Bundle bundle = new Bundle();
			if (item.getId().equals(Storage.getUserId(this))) {
				bundle.putString("imgUrl", item.getLocalImgUrl());
			} else {
				bundle.putString("imgUrl", item.getImageUrl());
			}
			JumpCenter.jump2PictureScanActivity(this, bundle);
		} else if (TextUtils.equals("text+img", item.getContentType())) {
			String Url = item.getForwordUrl();
			if (Url != null ) {
				// Takes the value of the first query parameter: for "...?id=42&x=1" the query is
				// "id=42&x=1", the first pair is "id=42" and the id is "42". The URL must have a
				// '?', at least one '&' and an '=' in the first pair.
				String param = Url.substring(Url.indexOf("?")+1);
				String bu_goods_ids = param.substring(0, param.indexOf("&"));
				String bu_goods_id = bu_goods_ids.split("=")[1];
				GoodsList.Data data = new GoodsList().new Data();
				data.id = bu_goods_id;
				data.is_sell = "1";
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods_detail_param", data);
				JumpCenter.jump2GoodsDetailActivity(this, false, bundle);
			}
			
		} else if (TextUtils.equals("json", item.getContentType())) {
			
			String jsonDmStr = item.getData();
			if (TextUtils.isEmpty(jsonDmStr))	return;
			
			try {
				JSONObject jsonObject = new JSONObject(jsonDmStr);
				// Type "dm" opens the DM detail screen with the dm_id and title when they are
				// present; "goods" and "score" are matched but do nothing yet.
				String subContentType = jsonObject.getString("type");
				if (TextUtils.equals(subContentType, "dm")) {
					
					DMCollectList.Data data = new DMCollectList().new Data();
					JSONObject dataData = jsonObject.getJSONObject("data");
					if (dataData != null) {
						if (dataData.has("dm_id")) {
							String dm_id = dataData.getString("dm_id");
							data.dm_id = dm_id;
						}
						if (dataData.has("title")) {
							String title = dataData.getString("title");
							data.title = title;
						}
					}
					Bundle bundle = new Bundle();
					bundle.putSerializable("dm_detail_param", data);
					JumpCenter.jump2DMDetailActivity(this, false, bundle);
					
				} else if (TextUtils.equals(subContentType, "goods")) {
					// 暂时不做处理
				} else if (TextUtils.equals(subContentType, "score")) {
					// 暂时不做处理
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建或打开聊天室
	 */
	private IMChatRoom getChatRoom() {
		// Opens the stored room for the current partner, or creates one if there is none; it needs
		// chatRoomCenter from initIM.
		IMChatRoom room = chatRoomCenter.createOrOpenChatroom(friendInfo);
		return room;
	}
	
	private IMFriendInfo getFriendInfo(String mstrName, String mstrUID,
			String mstrIcon, String mReceiverole) {

		// Builds a partner record from loose fields; used both for the screen's own partner and
		// for the senders of notifications.
		IMFriendInfo friendInfo = new IMFriendInfo();
		friendInfo.setNick_Name(mstrName);
		friendInfo.setImage_id(mstrIcon);
		friendInfo.setUser_Id(mstrUID);
		friendInfo.setType(mReceiverole);

		return friendInfo;
	}

	@Override
	public void onNewMessageReceived(IMMessage imMessage) {
        //处于当前聊天对象的聊天窗口中，把未读消息置为已读
        int ori_readStatus = imMessage.getReadStatus();
        // Only unread messages (0) from the current partner are set to read (1), saved and
        // recounted. The list update below happens either way.
        if(ori_readStatus == 0 && imMessage.getId().equals(friendInfo.getUser_Id())){
            imMessage.setReadStatus(1);
            if(chatRoom == null){
                chatRoom= getChatRoom();
            }
            chatRoom.updateMsgStatus(imMessage);    //改变本地消息未读状态
            //实时更新intercomcount
            int unReadMsgCount = chatRoom.getUnreadMessageCount();
            chatRoom.setIntercomCount(unReadMsgCount);
            DefaultReadMessageSubject def_readmsg_subj = DefaultReadMessageSubject.getInstance();
            def_readmsg_subj.notifyAllReadMessageObservers(imMessage);
        }

        // Every message is passed on for display or notification, whether or not its read status
        // was changed above.
        onMessageReceived(imMessage);


	}

	@Override
	public void onClearMessage() {
		clearCurrData();
	}
	
	private void clearCurrData(){
		// Clearing is posted to the UI thread because onClearMessage may be called from another
		// thread.
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				mAdapter.clear();
			}});
		
	}
	@Override
	public void onPreMsgSend(IMMessage message){
		// Tracks a message before it is sent so that its success or failure callback can find it
		// by mid.
		mHashMapSend.put(message.getMid(), message);
	}

	protected void regBroadcastReceiver() {
		if(receiver==null){
			receiver=new IMMsgReceiver();
		}
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("action_incoming_msg");
		registerReceiver(receiver, mFilter);
	}

	@Override
	public void onRefresh() {
		// Each pull-down adds one more page: the list is cleared and reloaded with mPage * 15
		// messages, up to the stored total, then the refresh header is closed.
		mPage++;
		clearCurrData();
		getMoreData();
		mListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		
	}
}
