/*
 * Receives the voice recorder's loudness level, 0 to 5, whenever it changes.
 */
package obvinor.com.cn.imnew.audio;

public abstract interface AmplitudeListener
{
  public abstract void onAmplitudeChanged(int level);
}
