/*
 * Writes an array of values as one info log line under the given tag.
 */
package ru.welvivel.common.log;

import android.util.Log;

import java.util.Arrays;

public class Logger {

	public static void log(String tag, Object[] values) {
		Log.i(tag, Arrays.toString(values));
	}
}
