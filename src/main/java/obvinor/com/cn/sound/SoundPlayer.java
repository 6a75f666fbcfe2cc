/*
 * Singleton front end: the first getInstance sets up SoundPoolHelper and loads four raw sounds
 * under codes 1 to 4. play and stop pass straight to the helper.
 */
package obvinor.com.cn.sound;

import android.content.Context;

import obvinor.com.cn.R;

public final class SoundPlayer {

	private static SoundPlayer instance = null;
	private static Context appContext;
	private static int refCount = 0;

	/**
	 * Codes passed to play; each is also the key its sound is stored under by loadSound.
	 */
	public static int soundTap = 1;
	public static int soundSuccess = 2;
	public static int soundWarning = 3;
	public static int soundError = 4;

	private SoundPlayer(Context context) {

		appContext = context;

		SoundPoolHelper.getInstance(appContext);
		SoundPoolHelper.loadSound(soundTap, R.raw.tap);
		SoundPoolHelper.loadSound(soundSuccess, R.raw.pop);
		SoundPoolHelper.loadSound(soundWarning, R.raw.light);
		SoundPoolHelper.loadSound(soundError, R.raw.error);
	}

	public static synchronized SoundPlayer getInstance(final Context context) {

		if (instance == null) {
			instance = new SoundPlayer(context);
		}

		// Counts every getInstance call, including the one that created the instance.
		refCount++;

		return instance;
	}

	public static void stop() {

		SoundPoolHelper.stop();
	}

	public static void play(final int soundCode) {

		SoundPoolHelper.play(soundCode);
	}

}
