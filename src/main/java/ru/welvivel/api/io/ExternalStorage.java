/*
 * Checks that external storage is mounted and writable, and builds absolute paths below its root.
 */
package ru.welvivel.api.io;

import android.os.Environment;

import java.io.File;

public class ExternalStorage {

	public static boolean isWriteable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The path below the external storage root; its folders are made if missing.
	 */
	public static String getAbsolutePath(String relativePath) {
		File file = new File(Environment.getExternalStorageDirectory(), relativePath);
		// Only the parent folders are made, never the file itself.
		file.getParentFile().mkdirs();
		return file.getAbsolutePath();
	}
}
