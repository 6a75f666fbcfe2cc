package im.utils.record;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Creates the folder and any missing parents.
	 */
	public static void creatDir(String path) {
		new File(path).mkdirs();
	}

	/**
	 * Moves the file at src to dest, replacing dest.
	 */
	public static void transferFile(String src, String dest) throws IOException {
		File from = new File(src);
		File to = new File(dest);
		if (to.exists()) {
			to.delete();
		}
		if (from.renameTo(to)) {
			return;
		}
		FileInputStream in = new FileInputStream(from);
		try {
			FileOutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		from.delete();
	}

	/**
	 * The whole file at path, or null when it cannot be read.
	 */
	public static byte[] readBytesFromFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
