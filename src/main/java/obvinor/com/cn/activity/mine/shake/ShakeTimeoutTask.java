package obvinor.com.cn.activity.mine.shake;

import obvinor.com.cn.sound.SoundPlayer;

final class ShakeTimeoutTask implements Runnable {

	final ShakeActivity activity;

	ShakeTimeoutTask(ShakeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.vibrator.cancel();
		SoundPlayer.stop();
		activity.shakeDetector.register();
		activity.submitShake();

	}

}
