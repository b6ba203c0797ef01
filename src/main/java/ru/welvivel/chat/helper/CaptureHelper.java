/*
 * Saves a snapshot of a View to a PNG file and reports the outcome through a callback; capture
 * renders the view to a bitmap and saveCapture writes that bitmap to the path.
 */
package ru.welvivel.chat.helper;

import android.graphics.Bitmap;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import ru.welvivel.api.io.StreamUtils;

public class CaptureHelper {
	public static void capture(final View pView, final String pFilePath,
			final ICaptureCallback pCallback) {
		// The drawing cache must be enabled for getDrawingCache to return the rendered view, and
		// the bitmap is created from it before the cache is switched off again.
		pView.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(pView.getDrawingCache());
		pView.setDrawingCacheEnabled(false);

		// Only FileNotFoundException reaches the failure callback; any other exception propagates
		// to the caller and neither callback runs.
		try {
			saveCapture(bitmap, pFilePath);
			pCallback.onScreenCaptured(pFilePath);
		} catch (FileNotFoundException e) {
			pCallback.onScreenCaptureFailed(pFilePath, e);
		}
	}

	public static void saveCapture(Bitmap pBitmap, String pFilePath)
			throws FileNotFoundException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(pFilePath);
			pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // PNG is a lossless
															// format, the
															// compression
															// factor (100) is
															// ignored
		} finally {
			// Runs even when compress throws, so the stream is flushed and closed on every path
			// once opening was attempted.
			StreamUtils.flushAndCloseStream(fos);
		}
	}

	public static interface ICaptureCallback {
		public void onScreenCaptured(String pFilePath);

		public void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
