package obvinor.com.cn.apputils.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import obvinor.com.cn.R;

/**
 * 应用的提示音（摇一摇等）：启动时加载一次，按序号播放
 */
public final class AppSoundManager {

	public static final int SOUND_INDEX_SHAKE_SOUND_MALE = 0;
	public static final int SOUND_INDEX_SHAKE_MATCH = 1;

	private static AppSoundManager instance = null;
	private static SoundPool soundPool = null;
	private static int[] soundIds = new int[2];
	private static int currentStreamId = 0;

	private AppSoundManager(Context context) {
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds[SOUND_INDEX_SHAKE_SOUND_MALE] = soundPool.load(context, R.raw.shake_sound_male, 1);
		soundIds[SOUND_INDEX_SHAKE_MATCH] = soundPool.load(context, R.raw.shake_match, 1);
	}

	public static synchronized AppSoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppSoundManager(context);
		}
		return instance;
	}

	/** 播放序号为 index 的声音，先停掉正在播放的 **/
	public static void playSoundByIndex(int index, float leftVolume, float rightVolume) {
		if (soundPool == null) {
			return;
		}
		stop();
		currentStreamId = soundPool.play(soundIds[index], leftVolume, rightVolume, 1, 0, 1f);
	}

	public static void stop() {
		if (soundPool != null && currentStreamId != 0) {
			soundPool.stop(currentStreamId);
			currentStreamId = 0;
		}
	}
}
