/*
 * Copies an asset found under the static base path into the app's cache folder, then loads that
 * copy into a manager's pool and wraps the returned id in a Sound. The base path is shared by all
 * callers, so it has to be set before any sound is created.
 */
package ru.welvivel.api.audio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads sounds from the app's assets, below a base path set beforehand.
 */
public class SoundFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	/**
	 * The pool reads files, so the asset is copied to the cache folder first. A missing asset
	 * throws.
	 */
	public static Sound createSoundFromAsset(SoundManager manager, Context context, String name) throws IOException {
		String asset = assetBasePath + name;
		// The cache copy keeps the asset's relative path, so its subfolders are made first.
		File file = new File(context.getCacheDir(), asset);
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(asset);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and the loop also stops on a read of
				// 0.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return new Sound(manager, manager.soundPool.load(file.getPath(), 1));
	}
}
