/*
 * Records audio into one given file with MediaRecorder, polls its loudness through AmplitudePoller
 * on a Handler, and can play the file back with MediaPlayer. Callers construct it with the target
 * file and set the info, amplitude and record callbacks. They then call startRecording, later
 * stopRecording, and afterwards playRecording or deleteFile. AmplitudePoller reads and writes the
 * package-private recorder, amplitudeLevel, amplitudeListener, handler, pollTask and
 * pollIntervalMs fields directly. startTime changes meaning across these phases and ends as the
 * recording's length in milliseconds.
 */
package obvinor.com.cn.imnew.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import obvinor.com.cn.imnew.StorePaths;

public class VoiceRecorder {
	private AudioManager audioManager;
	/**
	 * Added to the clock in startRecording, so the length computed at stop leaves out the first
	 * 800 ms.
	 */
	final int startDelayMs = 800;
	MediaRecorder recorder;
	final int sampleRate = 32000;
	final int channelCount = 7;
	final int requestCode = 4457;
	AmplitudeListener amplitudeListener;
	/**
	 * Last level sent to the listener; starting at 0 means a quiet first poll triggers no
	 * callback.
	 */
	int amplitudeLevel = 0;
	private String logTag = "MediaAPI";
	private MediaRecorder.OnInfoListener infoListener;
	private File outputFile = null;
	private MediaPlayer player = null;
	private RecordCallback callback;
	private boolean recording = false;
	private int lastLevel = -1;
	int pollIntervalMs = 10;
	private long startTime = 0L;
	/**
	 * Built with the no-argument constructor, so polls run on the Looper of the thread that
	 * creates this object, and that thread must have one.
	 */
	Handler handler = new Handler();
	Runnable pollTask = new AmplitudePoller(this);

	/**
	 * Returns the construction time, then the start time plus 800 ms once recording starts, then
	 * the elapsed length once stopRecording has run.
	 */
	public final long getStartTime() {
		return this.startTime;
	}

	public final void setInfoListener(MediaRecorder.OnInfoListener listener) {
		this.infoListener = listener;
	}

	public final void setCallback(RecordCallback callback) {
		this.callback = callback;
	}

	/**
	 * With a null file, nothing is created here and stopRecording later skips its stop work; a
	 * failure to create the file is only printed.
	 */
	public VoiceRecorder(File file, Context context) {
		if (file != null) {
			File dir = new File(StorePaths.voiceDir);
			if (!dir.exists())
				dir.mkdirs();
			if (!file.exists())
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		this.outputFile = file;
		this.startTime = System.currentTimeMillis();
		this.audioManager = (AudioManager) context.getSystemService("audio");
	}

	public final void setAmplitudeListener(AmplitudeListener listener) {
		this.amplitudeListener = listener;
	}

	public final void startRecording() throws IOException {
		if (this.callback != null) {
			RecordCallback current = this.callback;
		}
		// Example: started at clock 10000, startTime becomes 10800; stopping at 15000 leaves a
		// length of 4200 ms.
		this.startTime = (System.currentTimeMillis() + this.startDelayMs);
		// The first poll runs pollIntervalMs later on the handler's thread and then reschedules
		// itself.
		this.handler.postDelayed(this.pollTask, this.pollIntervalMs);
		this.recorder = new MediaRecorder();
		// MediaRecorder needs the source, then the format, then the encoder and other settings
		// before prepare, so this order must be kept.
		this.recorder.setAudioSource(1);
		this.recorder.setOutputFormat(3);
		this.recorder.setAudioEncoder(1);
		this.recorder.setAudioEncodingBitRate(50);
		this.recorder.setAudioChannels(1);
		this.recorder.setOnInfoListener(this.infoListener);
		VoiceRecorder.class.getSimpleName();
		String logMessage = "record " + this.outputFile.getAbsolutePath();
		this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
		// Caps a take at 60000 ms. Reaching the cap is reported to the info listener set above,
		// and polling goes on until stopRecording is called.
		this.recorder.setMaxDuration(60000);
		try {
			this.recorder.prepare();
			this.recorder.start();
		} catch (IOException | RuntimeException e) {
			this.handler.removeCallbacks(this.pollTask);
			this.recorder.release();
			this.recorder = null;
			throw e;
		}
		this.recording = true;
	}

	public final void stopRecording() {
		if (this.outputFile != null) {
			// stop throws when too little audio was captured; that exception is only printed, and
			// finally still releases the recorder.
			if (this.recording) {
				try {
					this.recorder.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					this.recorder.release();
					this.recorder = null;
				}
			}
			this.recording = false;
			// Turns the stored start time into the length; it is negative if recording stops
			// within 800 ms of starting.
			this.startTime = (System.currentTimeMillis() - this.startTime);
			this.handler.removeCallbacks(this.pollTask);
		}
		if (this.callback != null) {
			RecordCallback current = this.callback;
		}
		// Cleared here, so the callback must be set again before the next recording.
		this.callback = null;
	}

	public final void playRecording() throws IOException {
		// The stream is closed in finally, after the player has been prepared and started from its
		// descriptor.
		FileInputStream fis = new FileInputStream(this.outputFile);
		try {
			if (this.outputFile != null) {
				// Releasing the previous player keeps at most one MediaPlayer held by this
				// recorder.
				if (this.player != null)
					this.player.release();
				this.player = new MediaPlayer();
				this.player.setDataSource(fis.getFD());
				this.player.prepare();
				this.player.start();
			}
		} finally {
			fis.close();
		}
	}

	public final void refreshVolume() {
		// Copies stream 3's current volume onto stream 0, and does nothing if no audio service was
		// obtained.
		if (this.audioManager != null)
			this.audioManager.setStreamVolume(0, this.audioManager.getStreamVolume(3), 4);
	}

	public final void deleteFile() {
		if ((this.outputFile != null) && (this.outputFile.exists()))
			this.outputFile.delete();
	}

	/**
	 * Null until playRecording has run.
	 */
	public final MediaPlayer getPlayer() {
		return this.player;
	}
}
