package obvinor.com.cn.activity.im;

/**
 * 消息类型
 */
enum MessageType {

	/**
	 * Plain text message; the only other kind is a voice clip.
	 */
	TEXT,
	/**
	 * 语音消息
	 */
	AUDIO

}
