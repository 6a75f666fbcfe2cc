/*
 * Dispatches ChatActivity messages by what: 0 hides the speaker layout, and 1 passes the file path
 * from obj and the voice time from arg1 to ChatActivity.showMessage.
 */
package obvinor.com.cn.activity.im;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * ChatActivity 的消息处理
 * 
 */
final class ChatHandler extends Handler {

	final ChatActivity activity;

	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.speakerLayout.setVisibility(View.GONE);
			break;
		case 1:
			String fileFullPath = (String) message.obj;
			int voiceTime = message.arg1;
			ChatActivity.showMessage(activity, fileFullPath, voiceTime);
			break;
		// Any other what code is ignored.
		default:
			break;
		}
	}

}
