/*
 * Flushes and then closes an output stream, and never throws on either step.
 */
package ru.welvivel.api.io;

import java.io.IOException;
import java.io.OutputStream;

public class StreamUtils {

	/**
	 * A null stream is skipped, and a failing flush or close is ignored.
	 */
	public static void flushAndCloseStream(OutputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.flush();
		} catch (IOException e) {
			// nothing more to write
		}
		// Close still runs when the flush has failed.
		try {
			stream.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
