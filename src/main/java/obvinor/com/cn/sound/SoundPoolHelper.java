/*
 * Wraps one SoundPool and the audio service in statics. loadSound maps a caller code to a pool
 * sound id, play looks it up and starts it, and stop halts the stream started last. getInstance
 * must run first, since it creates the pool and the map.
 */
package obvinor.com.cn.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

public final class SoundPoolHelper {

	private static SoundPoolHelper instance = null;

	private static Context context;
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundIds;
	private static Vibrator vibrator;
	private static AudioManager audioManager;
	private static boolean ringerMuted;

	/**
	 * Id of the stream started last; 0 means none, the same value SoundPool.play returns on
	 * failure.
	 */
	private static int currentStreamId = 0;
	private static int maxStreams = 4;

	SoundPoolHelper() {

	}

	public static synchronized SoundPoolHelper getInstance(final Context c) {

		if (instance == null) {

			instance = new SoundPoolHelper();
			context = c;

			soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
			soundIds = new HashMap<Integer, Integer>();
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

			ringerMuted = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
		}

		return instance;
	}

	public static void stop() {

		if (currentStreamId != 0) {

			if (soundPool != null && audioManager != null) {

				soundPool.stop(currentStreamId);
			}

			currentStreamId = 0;
		}
	}

	public static void play(final int soundCode) {

		final int soundId = soundIds.get(soundCode);
		if (soundId != 0) {

			// Stopping first lets only one sound from play run at a time, although the pool allows
			// four streams.
			stop();

			if (soundPool != null && audioManager != null) {

				final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Volume follows the music stream setting: level 5 of 15 gives about 0.33 on both
				// channels.
				final float volume = currentVolume / (float) maxVolume;
				currentStreamId = soundPool.play(soundId, volume * 1f, volume * 1f, 1, 0, 1f);
			}
		}
	}

	public static void loadSound(final int soundCode, final int soundSource) {

		// SoundPool.load returns at once and decodes in the background; the sound id is stored
		// right away.
		soundIds.put(soundCode, soundPool.load(context, soundSource, 1));
	}

}
