/*
 * Records microphone audio into one file as AMR narrow-band, then plays that file back or deletes
 * it. RecordStart prepares a MediaRecorder and starts a timer that repeats every 200 ms. Each tick
 * adds to the elapsed time and turns the recorder's peak amplitude into a volume level, which goes
 * to the listener only when it changes. RecordStop stops both the recorder and the timer, so it is
 * needed after each RecordStart.
 */
package obvinor.com.cn.im.record;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import obvinor.com.cn.im.RaidBowParam;

public class RecordEngine {
	
	final int MIN_AMPLITUDE_VALUE = 800;
	final int MAX_AMPLITUDE_VALUE = 32000;
	
	final int VOLUMN_LEVEL_MAX = 7;
	
	/**
	 * Amplitude span covered by each level: (32000 - 800) / 7 = 4457 after integer division.
	 */
	final int ampPerLevel = (MAX_AMPLITUDE_VALUE - MIN_AMPLITUDE_VALUE)/VOLUMN_LEVEL_MAX;

	public interface VolumnChangeListener{
		public void change(int volumnLevel);
	}

	private int mVolumnLevel = 0;
	private VolumnChangeListener mVolumnChangeListener;
	private String TAG = "MediaAPI";
	private File mRecordFile = null;
	private MediaPlayer mMediaPlayer = null;
	private MediaRecorder mMediaRecorder;
	private boolean mRecording = false;
	
	private int mTimingDelay = 200;
	private int mRecordTime = 0;
	
	// constructor
	public RecordEngine(File path) throws FileNotFoundException {
		// Makes sure the voice folder exists, then creates the target file if it is missing; both
		// failures are only printed, so construction goes on.
		try {
			File pathTmp = new File(RaidBowParam.VOICE_FOLDER);

			// check for directory
			if (!pathTmp.exists()) {
				// directory is not exists
				pathTmp.mkdirs();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!path.exists()) {
			try {
				path.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mRecordFile = path;
		mRecordTime = 0;
	}

	public void SetVolumnChangeListener(VolumnChangeListener volumnChangeListener) {
		mVolumnChangeListener = volumnChangeListener;
	}
	
	/**
	 * getMaxAmplitude returns the peak since its previous call, so each tick sees only its own 200
	 * ms window. Example: 10000 gives (10000 - 800) / 4457 = 2, plus 1, so level 3; anything below
	 * 800 gives 1.
	 */
	private int CaculateVolumnLevel() {
		int value = mMediaRecorder.getMaxAmplitude();
		Log.e(TAG, "$$$$$$$ CaculateVolumnLevel: currentAmplitude = " + value + "$$$$$$$");
		if (value < MIN_AMPLITUDE_VALUE) {
			return 1;
		} else if (value > MAX_AMPLITUDE_VALUE) {
			return 7;
		} else {
			int level = ((value - MIN_AMPLITUDE_VALUE)/ampPerLevel) + 1;
			Log.e(TAG, "GetVolumnLevel: " + level);
			return level;
		}
	}
	
	/**
	 * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
	 * engine must be created on a thread that has one, and ticks run on that thread.
	 */
	Handler timingHandler = new Handler();
	Runnable timingRunnable = new Runnable() {
		public void run() {
			mRecordTime += mTimingDelay;
			int volumnLevel = CaculateVolumnLevel();
			// mVolumnLevel is not reset between recordings, so the first tick of a new recording
			// notifies only if its level differs from the last one seen.
			if (mVolumnLevel != volumnLevel) {
				mVolumnLevel = volumnLevel;
				if (mVolumnChangeListener != null) {
					mVolumnChangeListener.change(mVolumnLevel);
				}
			}
			// Reposts itself; the loop ends only when stopTiming removes the callback.
			timingHandler.postDelayed(this, mTimingDelay);
		}
	};

	private void startTiming() {
		mRecordTime = 0;
		timingHandler.postDelayed(timingRunnable, mTimingDelay);
	}

	private void stopTiming() {
		timingHandler.removeCallbacks(timingRunnable);
	}
	
	/**
	 * Elapsed milliseconds in 200 ms steps, counted by the timer rather than read from the
	 * recorder.
	 */
	public int getRecordTime() {
		return mRecordTime;
	}

	//start recording
	public void RecordStart() {
		
		// MediaRecorder requires source, then format, then encoder, then prepare before start. A
		// failure releases the recorder and leaves mRecording false and no timer running.
		try {
			mMediaRecorder = new MediaRecorder();

			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			mMediaRecorder.setAudioEncodingBitRate(50);
			// 录取单声道音频
			mMediaRecorder.setAudioChannels(1);

			mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
			mMediaRecorder.prepare();
			// 开始录制
			mMediaRecorder.start();
			mRecording = true;
			startTiming();
			
		} catch (Exception e) {
			e.printStackTrace();
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
		}
	}
	
	// stop
	public void RecordStop() {
		if (mRecordFile == null)
			return;
		
		// Only a started recorder is stopped; stop can throw if no audio was captured yet, and the
		// finally block still releases it.
		if (mRecording) {
			try {
				mMediaRecorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
		}
		
		mRecording = false;
		
		// Removes pending ticks so no listener call follows a stop; mRecordTime keeps its value
		// until the next start.
		stopTiming();
	}
	
	public void RecordPlay() {
		try {
			String path = mRecordFile.getPath();
			if (path == "")
				return;

			// A new player is made on each call; RecordPlayStop releases only the most recent one.
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.prepare();
			mMediaPlayer.setVolume(15, 15);
			mMediaPlayer.start();
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}

	public void RecordPlayStop() {
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}
	public String RecordGetPath() {
		String path = mRecordFile.getPath();
		return path;
	}
	public void RecordDelete() {
		if (mRecordFile == null)
			return;
		 
		if (mRecordFile.exists()) {
			mRecordFile.delete();
		}
	}
}
