/*
 * Audio chat message that keeps a local recording path and its duration. The store-taking
 * constructor saves both before calling setupDefaults, which hands them to the inherited a under
 * "audio" and "fileTime". The a override copies any later "audio" value back into audioPath. f
 * reads the file at that path when the payload is built, and createPlayer is a separate static
 * helper for playback.
 */
package obvinor.com.cn.imnew.message;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.jivesoftware.smack.b_2;
import obvinor.com.cn.imnew.audio.VoiceRecorder;
import obvinor.com.cn.util.FileUtil;

@SuppressWarnings("serial")
public final class AudioMessage extends BaseMessage {

	private String audioPath;

	private long duration;

	public AudioMessage() {
	}

	public AudioMessage(String audioPath, b_2 store, long duration) {
		super(store);
		this.audioPath = audioPath;
		this.duration = duration;
		// Must run after the two assignments, because setupDefaults reads audioPath and duration.
		setupDefaults();
	}

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("audio".equals(name)) {
			// A non-String value throws ClassCastException here.
			this.audioPath = (String) value;
		}
	}

	// Attaches the recorded audio file as Base64 text
	@Override
	protected HashMap<String, Object> f() {

		HashMap<String, Object> hashmap = new HashMap<String, Object>();

		try {
			// Any read or encoding failure is swallowed, so the returned map is then empty and has
			// no "audio" entry.
			byte[] data = FileUtil.readFileBytes(audioPath);
			hashmap.put("audio", Base64.encodeToString(data,
					Base64.DEFAULT));

		} catch (Exception e) {
		}

		return hashmap;
	}

	@Override
	protected void setupDefaults() {

		super.setupDefaults();

		a("contenttype", "audio");
		// The base setupDefaults has already passed "" for "fileTime", so this duration is the
		// later value.
		a("fileTime", Long.valueOf(duration));
		// Calls super.a directly, which skips this class's override and its copy into audioPath.
		super.a("audio", audioPath);
	}

	public static MediaPlayer createPlayer(Context context, String audioPath, MediaPlayer.OnCompletionListener listener)
			throws IOException {

		VoiceRecorder voiceRecorder = new VoiceRecorder(new File(audioPath),
				context);
		voiceRecorder.refreshVolume();
		// Playback is started before the listener is set and the player is returned.
		voiceRecorder.playRecording();
		MediaPlayer player = voiceRecorder.getPlayer();
		player.setOnCompletionListener(listener);
		return player;
	}
}
