/*
 * Runs when a shake's feedback period ends: it stops the vibration and sound, starts the shake
 * listener again, then passes 3037 to getDataFromServer.
 */
package obvinor.com.cn.activity.mine.shake;

import obvinor.com.cn.sound.SoundPlayer;

final class ShakeTimeoutTask implements Runnable {

	final ShakeActivity activity;

	ShakeTimeoutTask(ShakeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.mVibrator.cancel();
		SoundPlayer.stop();
		activity.mShakeListener.start();
		activity.getDataFromServer(3037);

	}

}
