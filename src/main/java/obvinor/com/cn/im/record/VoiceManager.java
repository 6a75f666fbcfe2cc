/*
 * Keeps one reference-counted shared instance and builds paths inside the voice folder, both for
 * received voice files and for new recordings. It also maps volume levels to icons and moves a
 * temporary recording to its final path.
 */
package obvinor.com.cn.im.record;

import im.utils.record.FileUtils;

import java.io.IOException;

import obvinor.com.cn.R;
import obvinor.com.cn.im.RaidBowParam;

public class VoiceManager {

    private static VoiceManager mInstance = null;
    private static int mRefCount = 0;
    private final static int[] AMP_ICONS = new int[] {R.drawable.amp1, R.drawable.amp2, R.drawable.amp3, R.drawable.amp4, R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};

    public VoiceManager() {
        FileUtils.creatDir(RaidBowParam.VOICE_FOLDER);
    }
    
    /**
     * Each call adds one reference; release undoes one call and drops the instance when the count
     * reaches zero.
     */
    public static synchronized VoiceManager getInstance() {
        
        if (mInstance == null) {
            mInstance = new VoiceManager();
        }
        mRefCount++;

        return mInstance;
    }

    public static void release() {
        mRefCount--;
        if (mRefCount == 0) {
            mInstance = null;
        }
    }

    public static String getSavePathFromVoiceUrl(String voiceUrl) {
        // With no slash the index is -1 and the whole string is kept; "a/b/c.amr" yields
        // VOICE_FOLDER + "/c.amr".
        int index = voiceUrl.lastIndexOf("/");

        String fileName = voiceUrl.substring(index + 1);

        String savePath = RaidBowParam.VOICE_FOLDER + "/" + fileName;
        return savePath;
    }

    public static String getLocalVoiceTempPath() {
        // The name comes from the current time in milliseconds, so two calls in the same
        // millisecond return the same path.
        return RaidBowParam.VOICE_FOLDER+"/sns_voice_"+System.currentTimeMillis()+".amr";
    }

    public static String getLocalVoiceTempPath(String endString) {
        return RaidBowParam.VOICE_FOLDER+"/sns_voice_"+System.currentTimeMillis()+endString;
    }

    public static int getAmpIcon(int amp) {
        // Levels 1 to 6 pick their own icon; 0, negatives and anything from 7 up fall back to the
        // first.
        return amp>0&&amp<AMP_ICONS.length?AMP_ICONS[amp]:AMP_ICONS[0];
    }

    public void saveTempSoundToSDCard(String tmpSoundFile, String avatarUrl) {
        if (isEmpty(tmpSoundFile) || isEmpty(avatarUrl)) {
            return;
        }

        // The destination is named after the last segment of the URL, so two URLs ending alike
        // share one file.
        String soundFilePath = getSavePathFromVoiceUrl(avatarUrl);
        try {
            FileUtils.transferFile(tmpSoundFile, soundFilePath);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static boolean isEmpty(String str) {
        // Also treats blank text and the literal "null", in any case, as empty.
        return null == str || str.trim().length() == 0 || str.equalsIgnoreCase("null");
    }
}
