/*
 * Drives a one-to-one chat screen. It reads the peer's id, nickname, avatar id and chat type from
 * the launching intent and builds a chat key from them. It then loads stored messages into a list
 * adapter and wires up text, expression, image, goods and hold-to-talk voice input. Outgoing
 * messages go through addMessage, which shows each one and hands it to chatSession; incoming ones
 * arrive through a local broadcast receiver into onMessageAdded, and the a/b callbacks post status
 * updates through a weakly held handler. onResume registers this chat's key with the IM manager
 * and onPause clears it, stops recording and playback, and writes back the session state.
 */
package obvinor.com.cn.activity.im;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.database.DatabaseUtils;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.uilib.OnLoadingListener;
import com.calnotor.uilib.PullLoadLayout;

import org.jivesoftware.smack.b_2;
import org.jivesoftware.smack.d_2;
import org.jivesoftware.smack.e.e_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.friend.FriendManager;
import obvinor.com.cn.imnew.IMManager;
import obvinor.com.cn.imnew.MessageListAdapter;
import obvinor.com.cn.imnew.audio.RecordCallback;
import obvinor.com.cn.imnew.audio.VoiceFileUtil;
import obvinor.com.cn.imnew.audio.VoiceRecorder;
import obvinor.com.cn.imnew.expressions.ExpressionPanel;
import obvinor.com.cn.imnew.expressions.SmileyManager;
import obvinor.com.cn.imnew.message.AudioMessage;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.DmMessage;
import obvinor.com.cn.imnew.message.ExpressionMessage;
import obvinor.com.cn.imnew.message.GoodsMessage;
import obvinor.com.cn.imnew.message.ImageMessage;
import obvinor.com.cn.imnew.message.TextMessage;
import obvinor.com.cn.imnew.receiver.IMMsgReceiver;
import obvinor.com.cn.imnew.receiver.OnMsgReceiveListener;
import obvinor.com.cn.imnew.chat2.ChatItemListener;
import obvinor.com.cn.imnew.view.MessageMenuInfo;
import obvinor.com.cn.log.LogUtil;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.Goods;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.util.BadgeManager;
import obvinor.com.cn.util.BitmapUtils;
import obvinor.com.cn.util.FileUtil;
import obvinor.com.cn.util.TransferUtil;
import obvinor.com.cn.widget.EditTextBackListener;
import obvinor.com.cn.widget.InputTextView;

/**
 * The activity is its own listener for clicks, text edits, touches, pull-to-refresh, the proximity
 * sensor, recorder callbacks and incoming messages, so all of these share the fields declared
 * further down.
 */
public class ChatActivity extends BaseActivity
		implements
			View.OnClickListener,
			TextWatcher,
			View.OnTouchListener,
			OnLoadingListener,
			d_2,
			ChatItemListener,
			SensorEventListener,
	        RecordCallback,
			OnMsgReceiveListener,
			MediaRecorder.OnInfoListener {

	/**
	 * Order matters here: chatKey must exist before chatSession is looked up and before the
	 * broadcast receiver is registered, because both use it.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_chat);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		Intent intent = getIntent();
		imageId = intent.getStringExtra("image_id");
		userId = intent.getStringExtra("user_id");
		nickName = intent.getStringExtra("nick_name");
		chatType = intent.getStringExtra("type");
		// Any type other than "user", including a missing extra, falls back to "employee", so
		// exactly one of the two branches below always sets chatKey.
		if (!"user".equals(chatType)) {
			chatType = "employee";
		}
		if (chatType.equals("employee")) {//公告号
			// chatKey comes from userId plus a suffix that differs by chat type; the same value
			// later names the broadcast action and is passed to setJid, so every use must read
			// this field rather than rebuild it.
			chatKey = org.jivesoftware.smack.i.e_2.a((userId + "v2.im.app.mall.example002").getBytes());
		} else if (chatType.equals("user")) {//个人号
			chatKey = org.jivesoftware.smack.i.e_2.a((userId + "v2.im.app.mall.example001").getBytes());
		}

		// deviceId is filled from AppPrefs.getPhotoUrl and phoneNumber from AppPrefs.getUserId;
		// below they feed the adapter's icon URL and own-user id.
		deviceId = AppPrefs.getPhotoUrl(this);
		phoneNumber = AppPrefs.getUserId(this);
		imSession = SzRaidBowApplication.getInstance().getImManager();
		chatDatabase = imSession.getRoster();
		messageQueue = chatDatabase.f();
		chatSession = chatDatabase.a(org.jivesoftware.smack.i.g_2.a(chatKey));
		// The peer's attributes are written onto the session before the activity registers itself,
		// so any callback already sees the current nickname, id, avatar and type.
		chatSession.a("nick_name", nickName);
		chatSession.a("user_id", userId);
		chatSession.a("image_id", imageId);
		chatSession.a("type", chatType);
		chatSession.a(this);

		// pageIndex starts at 1 and is raised by onRefresh; the "_id desc" order string is passed
		// the same way on both calls.
		messageList = chatSession.a(pageIndex, "_id desc");
		messageAdapter = new MessageListAdapter(this);

		photoPicker = new BitmapUtils(this);

		messageAdapter.setMyIconUrl(imageId);
		messageAdapter.setPeerIconUrl(deviceId);
		messageAdapter.setMyUserId(phoneNumber);
		messageAdapter.addAll(messageList);//加载聊天记录

		setTitle(nickName);
		setTitleButton((String) null);
		inputMode = MessageType.TEXT;
		speakerLayout = (LinearLayout) findViewById(R.id.rl);
		inputTextView = (InputTextView) findViewById(R.id.et_input);
		messageListView = (ListView) findViewById(R.id.list_view);
		sendButton = (Button) findViewById(R.id.button_send);
		audioToggleButton = (Button) findViewById(R.id.btn_audio);
		extraToggleButton = (Button) findViewById(R.id.btn_extra);
		expressionButton = findViewById(R.id.btn_expression);
		cameraButton = findViewById(R.id.btn_camera);
		albumButton = findViewById(R.id.btn_album);
		moreLayout = (LinearLayout) findViewById(R.id.layout_more);
		expressionLayout = (LinearLayout) findViewById(R.id.layout_expression);
		voiceButton = (TextView) findViewById(R.id.btn_voice);
		inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
		voicePopupLayout = (RelativeLayout) findViewById(R.id.layout_record_popup);
		recordHintLayout = (LinearLayout) findViewById(R.id.record_hint_layout);
		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		recordingAnimationImage = (ImageView) findViewById(R.id.recording_animation_image);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
		cancelHintLayout = (LinearLayout) findViewById(R.id.cancel_hint_layout);
		voiceHintText = (TextView) findViewById(R.id.voice_hint_text);
		// When the keyboard is dismissed, both bottom panels are hidden as well, so no panel is
		// left floating above the input bar.
		inputTextView.setKeyBoardListener(new EditTextBackListener() {

			@Override
			public void keyBoardHidden() {
				expressionLayout.setVisibility(View.GONE);
				moreLayout.setVisibility(View.GONE);

			}
		});
		messageListView.setAdapter(messageAdapter);

		sendButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		audioToggleButton.setOnClickListener(this);
		extraToggleButton.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);

		inputTextView.addTextChangedListener(this);
		inputTextView.setLongClickable(true);
		// The length filter caps input at 1000 characters; afterTextChanged shows a toast once
		// that cap is reached.
		inputTextView.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(1000)//限制字符长度
		});
		// Pull-down refresh calls onRefresh to load older history; load-more is disabled, which is
		// why onLoadMore is empty.
		refreshListView = new PullLoadLayout((ListView) messageListView);
		refreshListView.setOnLoadingListener(this);
		refreshListView.setPageSize(20);
		refreshListView.setPullRefreshEnable(true);
		refreshListView.setPullLoadEnable(false);
		voiceButton.setOnTouchListener(this);
		// SmileyManager is a shared static instance created once, before ExpressionPanel is built
		// on top of it.
		if (SmileyManager.instance == null) {
			SmileyManager.instance = new SmileyManager(this);
		}
		expressionPanel = new ExpressionPanel(this, inputTextView);
		expressionLayout.addView(expressionPanel);
		expressionLayout.setVisibility(View.GONE);
		scrollToBottom();

		// The observer only sets needRefresh; the reload happens in onResume, and the observer is
		// unregistered in onDestroy.
		FriendManager.getInstance(this).registerObserver(dataSetObserver);

		if (msgReceiver == null) {
			msgReceiver = new IMMsgReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		// Putting chatKey in the action name means this receiver only gets broadcasts addressed to
		// this particular chat.
		filter.addAction("action_incoming_msg" + chatKey);
		LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, filter);

		Goods goods = TransferUtil.getGoods(intent);
		// Goods passed in the intent are sent only on a fresh start. On first launch
		// savedInstanceState is null and the goods message is sent; after a rotation the bundle
		// carries hascreate=true, so it is not sent again.
		if ((savedInstanceState == null || !savedInstanceState.getBoolean("hascreate")) && goods != null) {
			sendGoods(goods);
		}
		// The goods are cleared from the intent after the check, so a later read of the same
		// intent finds nothing to resend.
		TransferUtil.clearGoods(intent);
	}

	@Override
	protected void onResume() {
		// imSession is re-fetched if it is null, so setJid has a target even if onResume runs
		// before the field is set.
		if (imSession == null) {
			imSession = SzRaidBowApplication.getInstance().getImManager();
		}
		// Registering chatKey as the current jid marks this chat as the open one; onPause sets it
		// back to an empty string.
		imSession.setJid(chatKey);
		// needRefresh is set by the FriendManager observer; the peer is re-queried once, and the
		// title and avatar are updated in the callback.
		if (needRefresh) {
			//重新获取对方信息，更新聊天界面
			FriendManager.getInstance(this).queryFriends(userId, chatType, new FriendManager.OnFriendLoadedListener() {
				@Override
				public void onFriendLoaded(String newImageId, String newNickName) {
					updatePeerInfo(newImageId, newNickName);
				}
			});
			needRefresh = false;
		}

		// delayed_msg_count is stored as a session attribute of unknown boxed type, so it is
		// parsed from its string form and treated as 0 when absent.
		int delayedMessageCount = 0;
		Object delayedMsgCountObj = chatSession.c("delayed_msg_count");
		if (delayedMsgCountObj != null)
			delayedMessageCount = Integer.parseInt(delayedMsgCountObj.toString());
		BadgeManager manager = BadgeManager.getInstance();
		//判断延迟消息数量大于0，才进行消服务通知消息数
		if (manager.imCount > 0 && delayedMessageCount > 0) {
			manager.imCount = manager.imCount - delayedMessageCount;
			manager.imCount = Math.max(0, manager.imCount);
			manager.setImCount(manager.imCount);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Undoes both registrations made in initViews.
		FriendManager.getInstance(this).unregisterObserver(dataSetObserver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// photoUri must survive recreation, because the camera result in onActivityResult reads
		// it; onRestoreInstanceState puts it back.
		outState.putParcelable("path", photoUri);
		outState.putBoolean("hascreate", true);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoUri = (Uri) savedInstanceState.getParcelable("path");
	}

	@Override
	protected void onPause() {
		// Both handler tasks are cancelled and the voice button's tag is cleared, so no pending
		// task touches the views after pause and a half-finished press counts as ended.
		handler.removeCallbacks(recordTickTask);
		handler.removeCallbacks(resetHintTask);
		voiceButton.setTag(null);
		voiceButton.setPressed(false);
		voicePopupLayout.setVisibility(View.GONE);
		voiceButton.setText(R.string.hold_to_talk);
		// A recording still in progress is stopped and its file deleted, so it is never sent; any
		// failure from a recorder in an odd state is ignored.
		try {
			if (audioRecorder != null) {
				audioRecorder.stopRecording();
				audioRecorder.deleteFile();
			}
		} catch (Exception e) {

		}
		if (imSession == null) {
			imSession = SzRaidBowApplication.getInstance().getImManager();
		}
		// A running playback animation is stopped and reset to its first frame.
		if (voiceAnimation != null && voiceAnimation.isRunning()) {
			voiceAnimation.stop();
			voiceAnimation.selectDrawable(0);
		}

		// An empty jid means no chat is marked as open while this screen is in the background.
		imSession.setJid("");
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
		// Calling switchSpeaker(true) restores normal audio mode and the music volume stream, even
		// if an earpiece clip was playing.
		switchSpeaker(true);
		playingMessageId = "";
		// Message what=0 makes ChatHandler call notifyDataSetChanged on the adapter.
		uiHandler.sendEmptyMessage(0);
		// The proximity listener is dropped and both references are nulled; they are set again
		// only when a new clip starts playing.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this, proximitySensor);
			proximitySensor = null;
			sensorManager = null;
		}

		//更新当前聊天的未读消息数
		chatSession.h = 0;
		// Resetting delayed_msg_count means the next onResume will not deduct the same messages
		// from the badge again, unless the value is raised in between.
		chatSession.a("delayed_msg_count", 0);
		BaseMessage message;
		// When the list has messages, the last one's create time becomes last_chat_time and the
		// session row is rewritten; shouldSaveDraft starts true. With an empty list, the session
		// is passed straight to chatDatabase.a instead.
		int count = messageAdapter.getCount();
		if (count > 0) {
			message = messageAdapter.getMessageAt(count - 1);
			chatSession.a("last_chat_time", message.getCreateTime());
			if (shouldSaveDraft) {
				saveLastChatState();
			}
		} else {
			chatDatabase.a(chatSession);
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Both visibilities are captured before any change, so every branch below compares against
		// the state at the moment of the click.
		int visibleMore = moreLayout.getVisibility();
		int visibleExp = expressionLayout.getVisibility();
		switch (v.getId()) {
			case R.id.button_send:
				// Empty text is ignored by sendText, but the field is cleared in either case.
				sendText(inputTextView.getText().toString());
				inputTextView.setText("");
				break;
			case R.id.btn_extra:
				moreLayout.setVisibility(visibleMore);
				// The extra button has three cases. If the expression panel is open and the more
				// panel closed, the expression panel closes. If both are closed, the more panel
				// opens. If the more panel is open, both close.
				if (visibleExp == View.VISIBLE && visibleMore == View.GONE) {
					expressionLayout.setVisibility(View.GONE);
				} else if (visibleExp == View.GONE && visibleMore == View.GONE) {
					moreLayout.setVisibility(View.VISIBLE);
				} else if (visibleMore == View.VISIBLE) {
					moreLayout.setVisibility(View.GONE);
					expressionLayout.setVisibility(View.GONE);
				}
				hideKeyboard();
				// Opening the extra panel from voice mode switches back to text mode, so the text
				// input bar is visible again.
				if (inputMode == MessageType.AUDIO) {
					voiceButton.setVisibility(View.INVISIBLE);
					audioToggleButton.setBackgroundResource(R.drawable.ic_audio_selector);
					inputLayout.setVisibility(View.VISIBLE);
					inputMode = MessageType.TEXT;
				}
				break;
			// Which mode to enter is decided by whether the voice button is currently visible:
			// visible switches to text input, hidden switches to voice.
			case R.id.btn_audio:
				moreLayout.setVisibility(visibleMore);
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context
						.INPUT_METHOD_SERVICE);
				if (visibleExp == View.VISIBLE && visibleMore == View.GONE) {
					expressionLayout.setVisibility(View.GONE);
				} else if (visibleMore == View.VISIBLE) {
					moreLayout.setVisibility(View.GONE);
					expressionLayout.setVisibility(View.GONE);
				}
				// Going back to text mode restores the keyboard icon and the input layout and
				// focuses the text field.
				if (voiceButton.getVisibility() == View.VISIBLE) {
					voiceButton.setVisibility(View.GONE);
					inputMode = MessageType.TEXT;
					audioToggleButton.setBackgroundResource(R.drawable.ic_audio_selector);
					inputLayout.setVisibility(View.VISIBLE);
					if (mInputMethodManager.isActive()) {
						mInputMethodManager.toggleSoftInput(1, InputMethodManager
								.HIDE_NOT_ALWAYS);
					}
					inputTextView.requestFocus();
				} else {
					// Voice mode hides the input layout (INVISIBLE, so it keeps its space) and
					// hides the soft keyboard.
					inputMode = MessageType.AUDIO;
					voiceButton.setVisibility(View.VISIBLE);
					audioToggleButton.setBackgroundResource(R.drawable.ic_keyboard_selector);
					inputLayout.setVisibility(View.INVISIBLE);
					if (mInputMethodManager.isActive()) {
						mInputMethodManager.hideSoftInputFromWindow(inputTextView.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}

				}
				break;
			// Only one bottom panel is shown at a time: opening expressions hides the keyboard and
			// the more panel.
			case R.id.btn_expression:
				hideKeyboard();
				moreLayout.setVisibility(View.GONE);
				expressionLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_album:
				photoPicker.choosePhoto();
				break;
			case R.id.btn_camera:
				// The returned Uri is kept so the REQUEST_CODE_CAMERA result can find the photo
				// file.
				photoUri = photoPicker.takePhoto();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item 0 copies text and item 1 deletes. The copy branch casts to TextMessage, so item 0
		// should only be offered for text messages.
		MessageMenuInfo menuInfo = (MessageMenuInfo) item.getMenuInfo();
		if (item.getItemId() == 0) {
			// 复制文本消息
			String content = ((TextMessage) menuInfo.getMessage()).getContent();
			((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
		} else if (item.getItemId() == 1) {
			// 删除消息
			messageAdapter.removeMessage(menuInfo.getMessage());
			BaseMessage message = menuInfo.getMessage();
			// The mid is quoted with sqlEscapeString, so it is embedded in the where clause as a
			// single SQL string literal.
			chatSession.a("mid=" + DatabaseUtils.sqlEscapeString(message.h()));
			// The check runs after removal, so getCount is already the new size. When the stored
			// position equals that size, the new last message's summary and time are copied into
			// the session and saved.
			if (messageAdapter.getCount() > 0 && menuInfo.getPosition() == messageAdapter.getCount()) {
				BaseMessage lastMessage = messageAdapter.getMessageAt(messageAdapter.getCount() - 1);
				chatSession.k = lastMessage.getContentSummary();
				chatSession.j = lastMessage.getCreateTime();
				saveLastChatState();
			}
		}
		return super.onContextItemSelected(item);
	}

	private void sendText(String content) {
		// Null and empty strings are both skipped by TextUtils.isEmpty, so no blank message is
		// created.
		if (!TextUtils.isEmpty(content)) {
			TextMessage txtMessage = new TextMessage(content, chatSession);
			addMessage(txtMessage);
		}
	}

	void sendAudio(String fileLocation, long duration) {
		AudioMessage audioMessage = new AudioMessage(fileLocation, chatSession, duration);
		addMessage(audioMessage);
	}

	private void sendImage(String imageUrl) {
		// Both panels are closed before the image is sent.
		expressionLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		String fileType = "";
		if (!TextUtils.isEmpty(imageUrl)) {
			// The file type is the text after the last dot: "/a/b.photo.jpg" gives "jpg". A path
			// with no dot uses the whole string, and an empty or null path gives "".
			int index = imageUrl.lastIndexOf(".");
			if (index >= 0) {
				fileType = imageUrl.substring(index + 1);
			} else {
				fileType = imageUrl;
			}
		}
		ImageMessage imageMessage = new ImageMessage(chatSession, imageUrl, fileType);
		addMessage(imageMessage);
	}

	private void sendVoice(String audioPath, long duration) {
		try {
			// The recorder writes to recordFilePath + "tmp"; that file is copied to the final path
			// before sending. If the copy fails, the error is only logged and the message is still
			// sent with audioPath.
			FileUtil.copyFile(recordFilePath + "tmp", recordFilePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A zero duration is raised to 1, so a sent clip never reports 0 length.
		if (duration == 0) duration = 1;
		sendAudio(audioPath, duration);
	}

	private void sendGoods(Goods goods) {
		GoodsMessage message = new GoodsMessage(chatSession, goods);
		addMessage(message);
	}

	private void updateMessageStatus(String mid, int status) {
		// Only messages currently held by the adapter are updated; a mid that is not loaded, for
		// example on an older page, does nothing.
		e_2 message = messageAdapter.findMessage(mid);
		if (message != null) {
			org.jivesoftware.smack.i.g_2.a(message.k("receive_user_id").toString());
			// The status value comes from msg.arg1 in ChatHandler: 1 when callback a fires and 2
			// when callback b fires.
			message.a("status", Integer.valueOf(status));
			messageAdapter.updateMessage(message);
		}
	}

	private void updatePeerInfo(String newImageId, String newNickName) {
		// The avatar URL is reset and the list redrawn only when the id actually changed; the
		// title is always refreshed.
		if (!TextUtils.equals(newImageId, imageId)) {
			imageId = newImageId;
			messageAdapter.setMyIconUrl(imageId);
			messageAdapter.notifyDataSetChanged();
			chatSession.a("image_id", newImageId);
		}
		nickName = newNickName;
		setTitle(newNickName);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is examined, and it is handled before any child view sees it; the event
		// is always passed on afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager im;
			View v = getCurrentFocus();

			// A touch outside the focused view hides the soft keyboard. getCurrentFocus may be
			// null, in which case isOutsideViews returns false and nothing happens.
			if (this.isOutsideViews(v, ev)) {
				im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (im != null ? im.hideSoftInputFromWindow(v.getWindowToken(), 0) : false) {
				}
			}
			// Touches outside either panel collapse it, so tapping the message list closes an open
			// panel.
			if (this.isOutsideViews(moreLayout, ev)) {
				moreLayout.setVisibility(View.GONE);
			}
			if (this.isOutsideViews(expressionLayout, ev)) {
				expressionLayout.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 是否点击在视图之外（发送按钮区域不算在外）
	 */
	private boolean isOutsideViews(View v, MotionEvent event) {
		// A null view is never counted as outside. Otherwise the result is the negation of "inside
		// the view or inside the send button". Because the comparisons are strict, a touch exactly
		// on an edge pixel counts as outside.
		boolean outSide = false;
		if (v != null) {
			int[] location = new int[2];
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int right = left + v.getWidth();
			int bottom = top + v.getHeight();
			int[] sendLocation = new int[2];
			// The send button counts as inside, so tapping send does not hide the keyboard or the
			// panels before the click lands.
			sendButton.getLocationOnScreen(sendLocation);
			int leftSend = sendLocation[0];
			int topSend = sendLocation[1];
			int bottomSend = topSend + sendButton.getHeight();
			int rightSend = leftSend + sendButton.getWidth();
			boolean inSendButton =
					event.getX() > leftSend && event.getX() < rightSend && event.getY() > topSend
							&& event.getY() < bottomSend;
			outSide =
					(event.getX() > left && event.getX() < right && event.getY() > top
							&& event.getY() < bottom) || inSendButton;
			outSide = !outSide;
		}
		return outSide;

	}

	private void hideKeyboard() {
		try {
			// The keyboard is only hidden when some view has focus, because the window token comes
			// from that view; any failure is logged and ignored.
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. Request codes 10 and 20 are the constants declared below.
		if (resultCode == RESULT_OK) {
			String filePath = "";
			switch (requestCode) {
				case REQUEST_CODE_IMAGE:
					moreLayout.setVisibility(View.GONE);
					hideKeyboard();
					expressionLayout.setVisibility(View.GONE);
					if (data != null) {
						Uri uri = data.getData();
						// The gallery returns a content Uri, which BitmapUtils.getImagePath turns
						// into a file path before sendImage runs.
						filePath =
								BitmapUtils.getImagePath(getApplicationContext(), uri);
						sendImage(filePath);
					}
					break;
				case REQUEST_CODE_CAMERA:
					// The camera result relies on photoUri from btn_camera, or on the value
					// restored after the activity was recreated.
					filePath = photoUri.getPath();
					sendImage(filePath);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onMessageAdded(e_2 message) {
		// Only messages whose "id" equals this chat's userId are shown; messages from other chats
		// are ignored here.
		if (message != null && message.k("id").toString().equals(userId)) {
			messageAdapter.addMessage(message);
			scrollToBottom();
		}
	}

	synchronized private void scrollToBottom() {
		// Posting defers the scroll until after the current layout pass, so rows that were just
		// added are already in the list.
		messageListView.post(new Runnable() {
			@Override
			public void run() {
				messageListView.setSelection(messageListView.getBottom());

			}
		});
	}

	@Override
	public void onItemClicked(View v, BaseMessage message) {
		// Clicks are handled by message type: images open a viewer, audio toggles playback, goods
		// or expressions open goods detail, and DM messages open their detail.
		if (message instanceof ImageMessage) {

			Bundle bundle = new Bundle();
			// If the message's id is this user's id, the local file is shown; otherwise the remote
			// imageUrl attribute is used.
			if (message.k("id").equals(AppPrefs.getUserId(this))) {
				bundle.putString("imageUrl", "file://" + ((ImageMessage) message).getImagePath());
			} else {
				bundle.putString("imageUrl", message.k("imageUrl").toString());
			}
			bundle.putString("data",  "file://" + ((ImageMessage) message).getImagePath());
			Intent actIntent = new Intent(this, PictureScanActivity.class);
			actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			actIntent.putExtras(bundle);
			startActivity(actIntent);

		} else if (message instanceof AudioMessage) {
			AnimationDrawable audioAnimation;
			final ImageView voiceAnimationView = (ImageView) v.findViewById(R.id.iv_voice);
			// Playing a clip hides its unread marker straight away, before playback state is
			// checked.
			v.findViewById(R.id.iv_has_read).setVisibility(View.INVISIBLE);
			if (audioManager != null)
				if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
					switchSpeaker(false);
				}
			// Any previous clip's animation and player are stopped first, and the sensor is
			// released, so only one clip plays at a time.
			if (voiceAnimation != null && voiceAnimation.isRunning()) {
				voiceAnimation.stop();
				voiceAnimation.selectDrawable(0);

			}
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				if (sensorManager != null) {
					sensorManager.unregisterListener(this, proximitySensor);
					proximitySensor = null;
					sensorManager = null;
				}
			}
			// Tapping the clip that is already playing just stops it: its id matches
			// playingMessageId, which is cleared, and nothing restarts. Tapping a different clip
			// stores its id and starts it.
			if (message.h().equals(playingMessageId)) {
				playingMessageId = "";
			} else {
				playingMessageId = message.h();
				String filePath = message.k("audio").toString();

				if (!new File(filePath).isFile()) {
					filePath = message.k("audio").toString();
				}
				// The proximity sensor is watched only while a clip plays, so onSensorChanged can
				// move audio between speaker and earpiece.
				sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
				proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				if (sensorManager != null) {
					sensorManager.registerListener(this, proximitySensor,
							SensorManager.SENSOR_DELAY_NORMAL);
				}
				voiceAnimation = (AnimationDrawable) voiceAnimationView.getDrawable();
				voiceAnimation.start();
				try {
					// On completion the id, animation, speaker route and sensor are all reset,
					// matching the cleanup done in onPause.
					mediaPlayer = AudioMessage.createPlayer(this, filePath, new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							playingMessageId = "";
							AnimationDrawable audioAnim = (AnimationDrawable) voiceAnimationView.getDrawable();
							audioAnim.stop();
							audioAnim.selectDrawable(0);
							switchSpeaker(true);
							if (sensorManager != null) {
								sensorManager.unregisterListener(ChatActivity.this,
										proximitySensor);
								proximitySensor = null;
								sensorManager = null;
							}
						}
					});
				} catch (Exception e) {
					// If the player cannot be created, only the animation is reset;
					// playingMessageId keeps the clip's id.
					audioAnimation = (AnimationDrawable) voiceAnimationView.getDrawable();
					audioAnimation.stop();
					audioAnimation.selectDrawable(0);
				}
				// has_read is set both on the in-memory message and in the row matching its mid,
				// so it stays set when history is reloaded.
				message.a("has_read", 1);
				ContentValues contentValues = new ContentValues();
				contentValues.put("has_read", 1);

				chatSession.a(contentValues,
						"mid=" + DatabaseUtils.sqlEscapeString(message.h()));
			}
		} else if (message instanceof ExpressionMessage || message instanceof GoodsMessage) {
			String forwardUrl = (String) message.k("forwardUrl");
			if (forwardUrl != null) {
				String gurl = forwardUrl.substring(forwardUrl.indexOf("?") + 1);
				int end = gurl.indexOf("&");
				if (end < 0) {
					end = gurl.length();
				}
				String content = gurl.substring(0, end);
				String temp[] = content.split("=");
				String goodsId = temp[1];
				// Data is an inner class, so it needs a GoodsList instance; is_sell is always set
				// to "1" for this navigation.
				GoodsList.Data goods = new GoodsList().new Data();
				goods.id = goodsId;
				goods.is_sell = "1";
				Bundle bonFriend = new Bundle();
				bonFriend.putSerializable("goods_detail_param", goods);
				Navigator.openGoodsDetail(this, bonFriend);

			}
		} else if (message instanceof DmMessage) {
			Bundle bundleDelivery = new Bundle();
			DmMessage dmMessage = (DmMessage) message;
			bundleDelivery.putSerializable("dm_detail_param", dmMessage.getDmDetail());
			Navigator.openDmDetail(this, false, bundleDelivery);
		}
	}

	@Override
	public void onResendRequested(final BaseMessage message) {
		// Only the positive button calls resend; cancel just closes the dialog.
		new AlertDialog.Builder(this).setMessage(R.string.message_resend).setPositiveButton
				(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				message.resend();
			}
		}).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public void a(e_2 message) {
		// Callbacks a and b both post what=1 to uiHandler with the message's mid, using status 1
		// and 2 respectively. The adapter is therefore changed on the thread that created the
		// handler, the activity's main thread, and not on the caller's thread.
		Message msg = new Message();
		msg.obj = message.h();
		msg.arg1 = 1;
		msg.what = 1;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void b(e_2 message) {
		Message msg = new Message();
		msg.obj = message.h();
		msg.arg1 = 2;
		msg.what = 1;
		uiHandler.sendMessage(msg);

	}

	private LinearLayout speakerLayout;
	private InputTextView inputTextView;
	private LinearLayout moreLayout;
	private LinearLayout expressionLayout;
	ListView messageListView;
	private Button sendButton;
	private Button audioToggleButton;
	private Button extraToggleButton;
	private View expressionButton;
	private View cameraButton;
	private View albumButton;
	private PullLoadLayout refreshListView;
	private RelativeLayout inputLayout;
	TextView voiceButton;
	RelativeLayout voicePopupLayout;
	private TextView voiceHintText;
	private ImageView recordingAnimationImage;
	private LinearLayout recordHintLayout;
	private LinearLayout recordingLayout;
	private LinearLayout cancelLayout;
	private LinearLayout cancelHintLayout;
	private ExpressionPanel expressionPanel;
	private Uri photoUri;
	private BitmapUtils photoPicker;
	private String deviceId;
	private String phoneNumber;
	private org.jivesoftware.smack.e_2 chatDatabase;
	b_2 chatSession;
	/**
	 * This is the history page index used by chatSession.a; it starts at 1 and only grows, in
	 * onRefresh.
	 */
	private int pageIndex = 1;
	private ArrayList<e_2> messageList;
	MessageListAdapter messageAdapter;
	private IMManager imSession;
	private boolean shouldSaveDraft = true;
	private org.jivesoftware.smack.b.g_2<e_2> messageQueue;
	/**
	 * Request codes for the album (10) and camera (20) results, checked in onActivityResult.
	 */
	private final static int REQUEST_CODE_IMAGE = 10;
	private final static int REQUEST_CODE_CAMERA = 20;
	private AudioManager audioManager;
	private String chatKey;
	private VoiceRecorder audioRecorder;
	private String userId;
	private String nickName;
	private String chatType;
	private AnimationDrawable voiceAnimation;
	/**
	 * Set by onInfo when the recorder hits its maximum duration; it stops ACTION_UP from sending
	 * the same clip a second time.
	 */
	private boolean recordTimedOut = false;
	private String imageId;
	Sensor proximitySensor;
	/**
	 * An empty string means no clip is playing; otherwise it holds the mid of the playing clip.
	 */
	String playingMessageId = "";
    /**
     * The final voice file path. The recorder writes to this path plus "tmp" until sendVoice
     * copies it over.
     */
    private String recordFilePath;
	SensorManager sensorManager;
	private IMMsgReceiver msgReceiver;
	ChatHandler uiHandler = new ChatHandler(this);
	private MessageType inputMode;
	/**
	 * Presses shorter than 500 ms are rejected as too short, and recordTickTask waits for the same
	 * threshold before showing the recording views.
	 */
	private final int minRecordMillis = 500;
	private MediaPlayer mediaPlayer;
	Handler handler = new Handler();
	/**
	 * Once posted, this task reschedules itself every 500 ms and is removed only in onPause. While
	 * the button's tag marks a held press and getStartTime() has reached minRecordMillis, it
	 * switches the popup to the recording views.
	 */
	Runnable recordTickTask = new Runnable() {
		@Override
		public void run() {
			if (voiceButton.getTag() != null
					&& audioRecorder.getStartTime() >= minRecordMillis) {
				cancelHintLayout.setVisibility(View.GONE);
				recordHintLayout.setVisibility(View.VISIBLE);
				recordHintLayout.setBackgroundColor(0);
				recordingLayout.setVisibility(View.VISIBLE);
				cancelLayout.setVisibility(View.GONE);
				speakerLayout.setVisibility(View.GONE);
			}
			handler.postDelayed(this, 500);
		}
	};

	@Override
	public void afterTextChanged(Editable s) {
		// Because of the 1000-character filter, the length reaches 1000 only at the cap, so this
		// toast fires when the user hits the limit.
		if (s.length() >= 1000) {
			Toast.makeText(this, "就先发这么多吧！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onLoadMore(int what) {
	}

	@Override
	public void onRefresh() {
        // oldCount is taken before the adapter is cleared, so the difference measures how many
        // rows the reload added.
        int oldCount = messageAdapter.getCount();
		pageIndex += 1;
		messageAdapter.clear();
		messageList = chatSession.a(pageIndex, "_id desc");
		messageAdapter.addAll(messageList);
		refreshListView.finishRefresh();
		// 新增条数
		int count = messageAdapter.getCount() - oldCount;
		// 默认显示20条
		if (count >= 20) {
			count = 18;
		} else if ((count - 2) < 0) {
			count = 0;
		} else {
			count = count - 2;
		}
		final int counts = count;
		// The selection is posted so it applies after the list has laid out the reloaded rows.
		messageListView.post(new Runnable() {

			@Override
			public void run() {
				messageListView.setSelection(counts);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.btn_voice:
				handleVoiceTouch(event);
				break;
			default:
				break;
		}
		// Always returning true consumes every touch on the voice button, so it keeps receiving
		// the MOVE and UP events of the gesture.
		return true;
	}

	private boolean handleVoiceTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// The tag acts as a press-in-progress flag. A second DOWN while it is set is
				// ignored, which includes the 500 ms that resetHintTask waits before clearing it.
				if (voiceButton.getTag() != null) {
					return false;
				}
				voiceButton.setText(R.string.release_to_send);
				voiceButton.setTag(1);

				// Any clip that is playing is stopped first, so playback does not compete with the
				// microphone.
				if (voiceAnimation != null && voiceAnimation.isRunning()) {
					voiceAnimation.stop();
					voiceAnimation.selectDrawable(0);

				}
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				if (!TextUtils.isEmpty(playingMessageId)) {
					playingMessageId = "";
				}

				recordTimedOut = false;
				try {
					// Each press gets a fresh path; if the recorder cannot open its tmp file, the
					// press is abandoned and the button reset.
					recordFilePath = VoiceFileUtil.buildVoicePath();
					audioRecorder = new VoiceRecorder(new File(recordFilePath + "tmp"), this);
					audioRecorder.setCallback(this);
					LogUtil.buildLogLine(ChatActivity.class.getSimpleName(),
							"init " + recordFilePath);

					audioRecorder.setInfoListener(this);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					voiceButton.setTag(null);
					voiceButton.setText(R.string.hold_to_talk);
					return false;
				}
				try {
					audioRecorder.startRecording();
					audioRecorder.setAmplitudeListener(new VoiceRecorder.AmplitudeListener() {
						@Override
						public void onRefresh(final int amplitude) {
							recordingAnimationImage.post(new Runnable() {
								@Override
								public void run() {
									// The amplitude is scaled from 0..32768 into 0..410 image
									// levels; for example, 16384 gives level 205.
									int level = (int) (410.0f * amplitude / 32768);
									recordingAnimationImage.setImageLevel(level);
								}
							});

						}
					});
				} catch (Exception e) {
					// If the microphone cannot start, the user is asked to enable it and the press
					// state is cleared; true is still returned so the gesture stays consumed.
					e.printStackTrace();
					Toast.makeText(this, R.string.open_mic, Toast.LENGTH_SHORT).show();
					voiceButton.setTag(null);
					voiceButton.setText(R.string.hold_to_talk);
					return true;
				}
				voiceHintText.setVisibility(View.VISIBLE);
				voiceHintText.setText(R.string.move_up_to_cancel);
				voiceHintText.setBackgroundColor(0);
				recordHintLayout.setVisibility(View.GONE);
				recordingLayout.setVisibility(View.VISIBLE);
				cancelLayout.setVisibility(View.GONE);
				cancelHintLayout.setVisibility(View.GONE);
				// Any pending reset from a previous press is cancelled before the tick task
				// starts, so it cannot clear the new press's tag.
				handler.removeCallbacks(resetHintTask);
				handler.post(recordTickTask);
			}
			return true;
			case MotionEvent.ACTION_MOVE: {
				if (voiceButton.getTag() == null) {
					return false;
				}
				// MOVE and UP coordinates are relative to voiceButton, which is why isPointInView
				// tests them against the button's own size. Dragging outside switches to the red
				// cancel hint.
				if (isPointInView(voiceButton, event.getX(), event.getY())) {
					cancelHintLayout.setVisibility(View.GONE);
					recordHintLayout.setVisibility(View.GONE);
					recordingLayout.setVisibility(View.VISIBLE);
					cancelLayout.setVisibility(View.GONE);
					voiceHintText.setText(R.string.move_up_to_cancel);
					voiceHintText.setBackgroundColor(0);
					voiceButton.setText(R.string.release_to_send);
					voiceButton.setPressed(true);
				} else {
					voiceButton.setPressed(false);
					cancelHintLayout.setVisibility(View.VISIBLE);
					recordHintLayout.setVisibility(View.GONE);
					recordingLayout.setVisibility(View.GONE);
					cancelLayout.setVisibility(View.GONE);
					voiceHintText.setText(R.string.release_to_cancel);
					voiceHintText.setBackgroundColor(0x88aa0000);
					voiceButton.setText(R.string.release_to_cancel);
				}
			}
			return true;
			case MotionEvent.ACTION_UP: {
				if (voiceButton.getTag() == null) {
					return false;
				}
				voiceButton.setPressed(false);
				// The tag is cleared and recording stopped before the result is chosen, so every
				// branch below works on a finished file.
				voiceButton.setTag(null);
				audioRecorder.stopRecording();
				voiceButton.setText(R.string.hold_to_talk);
				// 查看录音时间是否过短
				long interval = audioRecorder.getStartTime();
				// Releasing outside the button cancels the clip and deletes its file. A release
				// inside but under 500 ms shows the too-short hint and disables the button until
				// resetHintTask runs 500 ms later.
				if (!isPointInView(voiceButton, event.getX(), event.getY())) {
					audioRecorder.deleteFile();
					voicePopupLayout.setVisibility(View.GONE);
					return false;
				} else if (interval < minRecordMillis) {
					cancelHintLayout.setVisibility(View.GONE);
					voiceHintText.setBackgroundColor(0);
					voiceHintText.setText(R.string.record_time_too_short);
					recordHintLayout.setVisibility(View.GONE);
					recordingLayout.setVisibility(View.GONE);
					cancelLayout.setVisibility(View.VISIBLE);
					voiceButton.setEnabled(false);
					handler.postDelayed(resetHintTask, 500);
					return false;

				} else {
					// 录音时间足够则发送录音
					if (!recordTimedOut) {
						sendVoice(recordFilePath, audioRecorder.getStartTime());
					}
					voicePopupLayout.setVisibility(View.GONE);
				}
			}
			return true;
		}
		return true;

	}

	/**
	 * 判断某个点是否在视图内
	 */
	private static boolean isPointInView(View view, float x, float y) {
		// The coordinates are local, so width and height are right-left and bottom-top. For a
		// 200x80 button, (199,79) is inside, while (200,10) and any negative y, such as a finger
		// moved above the button, are outside.
		return x >= 0 && x < view.getRight() - view.getLeft() && y >= 0
				&& y < view.getBottom() - view.getTop();
	}

	/**
	 * Switching to the speaker always restores the normal mode and music stream; other routing
	 * changes happen only while audio is playing. Earpiece mode also moves the volume keys to the
	 * voice-call stream.
	 */
	private void switchSpeaker(boolean on) {
		if (on) {
			speakerLayout.setVisibility(View.GONE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		// Speakerphone and earpiece routing are changed only while a clip is actually playing.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				if (on) {
					speakerLayout.setVisibility(View.GONE);
					// 修改播放语音为扬声器
					audioManager.setSpeakerphoneOn(true);
				} else {
					speakerLayout.setVisibility(View.VISIBLE);
					audioManager.setSpeakerphoneOn(false);
					audioManager.setRouting(AudioManager.MODE_NORMAL,
							AudioManager.ROUTE_EARPIECE,
							AudioManager.ROUTE_ALL);
					setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
					// 语音作为听筒播放
					audioManager.setMode(AudioManager.MODE_IN_CALL);
				}
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] its = event.values;
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			// A reading at or beyond the sensor's maximum range is treated as nothing near the
			// phone and selects the speaker; any closer reading selects the earpiece.
			if (its[0] >= event.sensor.getMaximumRange()) {
				// 远离状态
				// 使用免提播放
				switchSpeaker(true);

			} else {
				// 贴近状态
				// 使用听筒播放
				switchSpeaker(false);
			}

		}

	}

	private void saveLastChatState() {
		// The chat adapter turns the whole session into ContentValues. The row is matched on
		// user_jid using the same g_2.a(chatKey) value that initViews used to look up chatSession.
		ContentValues values = imSession.getChatAdapter().toContentValues(chatSession);
		chatDatabase.a(values,
				"user_jid=" + DatabaseUtils.sqlEscapeString(org.jivesoftware.smack.i.g_2.a(chatKey)));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void addMessage(e_2 message) {
		// The message is shown and scrolled into view before it is handed to chatSession.
		messageAdapter.addMessage(message);
		scrollToBottom();
		chatSession.a(message); //此处保存消息
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {//录制超时提示
		// Only the maximum-duration event is handled; other recorder info codes are ignored.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {

			audioRecorder.stopRecording();
			// The clip is sent right here with a fixed duration of 60000, and recordTimedOut is
			// set. When the finger is later lifted inside the button, the elapsed time is well
			// over 500 ms, but the flag stops a second send.
			recordTimedOut = true;
			cancelHintLayout.setVisibility(View.GONE);
			voiceHintText.setBackgroundColor(0);
			recordHintLayout.setVisibility(View.GONE);
			recordingLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			voiceHintText.setText(R.string.audio_reach_max_duration_hint);
			sendVoice(recordFilePath, 60000);
			handler.postDelayed(resetHintTask, 500);
		}
	}

	/**
	 * Runs 500 ms after a too-short or timed-out clip. It re-enables the button, clears the press
	 * tag and hides the popup so a new press can begin.
	 */
	Runnable resetHintTask = new Runnable() {
		@Override
		public void run() {
			voiceButton.setEnabled(true);
			voiceButton.setTag(null);
			voiceButton.setPressed(false);
			if (voicePopupLayout.getVisibility() == View.VISIBLE) {
				voicePopupLayout.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Set by dataSetObserver and cleared in onResume once the peer has been re-queried.
	 */
	boolean needRefresh = false;

	private DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			needRefresh = true;
		}

		@Override
		public void onInvalidated() {
			needRefresh = true;
		}
	};

	/**
	 * UIHandler
	 */
	private static class ChatHandler extends Handler {
		private final WeakReference<ChatActivity> mActivity;

		public ChatHandler(ChatActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChatActivity activity = mActivity.get();
			if (activity != null) {
				switch (msg.what) {
					case 0:
						activity.messageAdapter.notifyDataSetChanged();
						break;
					case 1:
						// 更新消息发送状态
						activity.updateMessageStatus(msg.obj.toString(), msg.arg1);
						break;
				}
			}
		}
	}
}
