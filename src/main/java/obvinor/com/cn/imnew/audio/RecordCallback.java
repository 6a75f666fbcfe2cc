/*
 * Empty callback type that VoiceRecorder stores and clears after each recording stops.
 */
package obvinor.com.cn.imnew.audio;

public abstract interface RecordCallback
{
}
