/*
 * Turns message payloads into app files under a folder on external storage. Base64 image strings
 * are decoded, optionally downsampled and rewritten as JPEG; Base64 audio strings are written
 * unchanged as .amr files. Each saved file is named with the current millisecond time, and its
 * parent folder is created on demand. Builds bare text messages from a type string.
 */
package obvinor.com.cn.db;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import obvinor.com.cn.db.struct.IMMessage;

public class IMUtil {

    public final static String SDCARD_ROOT = Environment.getExternalStorageDirectory() + "/calnotor_imdemo";//sd_path
    public final static String SDPATH_IMG = SDCARD_ROOT + "/photo";
    public final static String VOICE_FOLDER = SDCARD_ROOT + "/voice";

    /**
     * Only "text" produces a message, with data set as its payload. Every other type, listed or
     * not, returns null.
     */
    public static IMMessage createMessageWith(String data, String msgType) {
        IMMessage message = null;
        if ("text".equals(msgType)) {
            message = new IMMessage();
            message.setData(data);
        } else if ("img".equals(msgType)) {

        } else if ("audio".equals(msgType)) {

        } else if ("goods".equals(msgType)) {

        } else if ("dm".equals(msgType)) {

        } else if ("json".equals(msgType)) {

        } else if ("video".equals(msgType)) {

        }

        return message;
    }

    /**
     * @param picStrInMsg
     * @return 要显示的图片路径
     */
    public static String getImgData(String picStrInMsg, String imageFormat, int scaleRate) {
        String imgPath = SDPATH_IMG + "/sns_" + System.currentTimeMillis() + "." + imageFormat;
        Bitmap bitmap = null;
        try {
            bitmap = decodeImg(picStrInMsg, scaleRate);
            saveImage(imgPath, imageFormat, bitmap);
        } catch (Exception e) {
            imgPath = "";
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return imgPath;
    }

    public static Bitmap decodeImg(String picStrInMsg, int scaleRate) {
        Bitmap bitmap = null;
        byte[] imgByte = null;
        InputStream isBm = null;
        try {
            imgByte = Base64.decode(picStrInMsg, Base64.DEFAULT);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // inSampleSize shrinks each dimension by this factor: 4 turns a 1000x800 source into
            // roughly 250x200. Values of 1 or less keep full size.
            opt.inSampleSize = scaleRate;
            isBm = new ByteArrayInputStream(imgByte);//bitmap流
            // BitmapFactory returns null for undecodable data, so callers may receive null; thrown
            // exceptions are printed and also lead to null.
            SoftReference<Bitmap> bitmapSrf = new SoftReference<Bitmap>(BitmapFactory.decodeStream(isBm, null, opt));
            bitmap = bitmapSrf.get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isBm != null) {
                try {
                    isBm.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param imgPath
     * @param oriFromat
     * @param bitmap
     */
    public static void saveImage(String imgPath, String oriFromat, Bitmap bitmap) {
        try {
            String[] photpPahtStrings = imgPath.split("/");
            // Strips the last path segment to get the folder: "/x/photo/sns_1.png" becomes
            // "/x/photo/".
            String folderPath = imgPath.substring(0, imgPath.length() - photpPahtStrings[photpPahtStrings.length - 1].length());
            File folderFile = new File(folderPath);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            File file = new File(imgPath);
            // Any existing file at the path is replaced rather than appended to.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is encoded as JPEG at quality 100 into memory, and only then written to
            // the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            fos.close();//关掉文件流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (java.lang.NullPointerException n) {
            n.printStackTrace();
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input; in that case the result is
     * "" and nothing is written.
     */
    public static String saveAudioData(String audioStrInMsg) {
        String audioPath = VOICE_FOLDER + "/sns_voice_" + System.currentTimeMillis() + ".amr";
        byte[] videoByte;
        try {
            videoByte = Base64.decode(audioStrInMsg, Base64.DEFAULT);
            saveByteVoice(audioPath, videoByte);
        } catch (Exception e) {
            audioPath = "";
        }
        return audioPath;
    }

    /**
     * Uses the same folder creation and replace-existing steps as saveImage, but writes the raw
     * bytes without re-encoding them.
     */
    public static void saveByteVoice(String path, byte[] videoByte) {
        try {
            String[] voicePahtStrings = path.split("/");
            String folderPath = path.substring(0, path.length() - voicePahtStrings[voicePahtStrings.length - 1].length());
            File folderFile = new File(folderPath);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(videoByte);
            fOut.flush();
            fOut.close();//关掉文件流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (java.lang.NullPointerException n) {
            n.printStackTrace();
        }
    }
}
