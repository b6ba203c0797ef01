package ru.welvivel.chat.state;

import ru.welvivel.analytics.AnalyticsBase;

/**
 * Provides the analytics tracking id.
 */
public class AnalyticsConfig extends AnalyticsBase {

	@Override
	public String getTrackingId() {
		// A fixed id is returned on every call. It is not read from configuration.
		return "UA-00000000-0";
	}
}
