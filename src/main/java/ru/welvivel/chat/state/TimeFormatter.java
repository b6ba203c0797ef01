/*
 * Formats the current time of day in the default locale's time style. The formatters are static
 * and shared by every caller.
 */
package ru.welvivel.chat.state;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Format time+date to string
 */
public class TimeFormatter {
	private static DateFormat dateFormat = DateFormat.getDateInstance();
	private static DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();
	private static DateFormat timeFormat = DateFormat.getTimeInstance();

	public static String formatNow() {
		return timeFormat.format(Calendar.getInstance().getTime());
	}
}
