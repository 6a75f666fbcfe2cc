/*
 * Copies one file to another through NIO channels, and reads a whole file into a byte array.
 */
package obvinor.com.cn.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtil {


	public static void copyFile(String srcFileName, String destFileName)
			throws IOException {

		// The source is opened before the try, so a missing source throws before the destination
		// is created; the nested finally closes the source even if closing the destination throws.
		FileInputStream fis = new FileInputStream(srcFileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(destFileName);
			FileChannel inputChannel = fis.getChannel();
			FileChannel outputChannel = fos.getChannel();
			
			// Each pass clears the 1 KB buffer, fills it, flips it for reading and writes it out,
			// until read returns -1 at end of file.
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			while (true) {
				buffer.clear();
				int r = inputChannel.read(buffer);
				if (r == -1) {
					break;
				}
				buffer.flip();
				outputChannel.write(buffer);
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				fis.close();
			}
		}
		
		return ;
	}

	public static byte[] readFileBytes(String fileName) {
		
		// Stays null if the file cannot be opened or read; such errors are printed, not thrown.
		byte[] data = null;
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(fileName);
			bis = new BufferedInputStream(fis);
			baos = new ByteArrayOutputStream(1024);
			
			byte[] buf = new byte[1024];
			int read = -1;
			while ((read = bis.read(buf)) != -1) {
				baos.write(buf, 0, read);
			}
			
			data = baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
				bis.close();
				baos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return data;
	}
}
