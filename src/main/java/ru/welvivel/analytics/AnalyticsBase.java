/*
 * Subclasses supply the tracking id string used for analytics.
 */
package ru.welvivel.analytics;

public abstract class AnalyticsBase {

	public abstract String getTrackingId();
}
