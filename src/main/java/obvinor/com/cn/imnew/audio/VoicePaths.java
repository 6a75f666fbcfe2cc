/*
 * Builds a new .amr path in the voice directory, named after the current millisecond time.
 */
package obvinor.com.cn.imnew.audio;

import obvinor.com.cn.imnew.StorePaths;

public final class VoicePaths
{
	private static VoicePaths instance = null;
	private static int counter = 0;

	public static String buildVoicePath() {
		return StorePaths.voiceDir + "/sns_voice_"
				+ System.currentTimeMillis() + ".amr";
	}
}
