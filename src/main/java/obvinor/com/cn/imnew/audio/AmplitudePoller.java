/*
 * Runs on the recorder's handler while recording. Each pass turns the peak amplitude into a level
 * from 0 to 5 and notifies the listener only when the level changes. It then reposts itself until
 * VoiceRecorder removes it.
 */
package obvinor.com.cn.imnew.audio;

final class AmplitudePoller
  implements Runnable
{
  final VoiceRecorder recorder;

  AmplitudePoller(VoiceRecorder voiceRecorder)
  {
    this.recorder = voiceRecorder;
  }

  public final void run()
  {
    // Map the recorder's peak amplitude to a level from 0 to 5
    int amplitude = this.recorder.recorder.getMaxAmplitude() / 600;
    // Example: peak 12000 / 600 = 20, 20 × log10(20) ≈ 26, 26 / 4 = 6, capped to 5; peak 3000
    // gives 5, then 13, then level 3.
    int decibels = amplitude > 1 ? (int)(20.0D * Math.log10(amplitude)) : 0;
    int level = Math.min(decibels / 4, 5);
    if (this.recorder.amplitudeLevel != level)
    {
      this.recorder.amplitudeLevel = level;
      if (this.recorder.amplitudeListener != null)
        this.recorder.amplitudeListener.onAmplitudeChanged(this.recorder.amplitudeLevel);
    }
    // This repost keeps the loop alive; stopRecording ends it with removeCallbacks.
    this.recorder.handler.postDelayed(this.recorder.pollTask, this.recorder.pollIntervalMs);
  }
}
