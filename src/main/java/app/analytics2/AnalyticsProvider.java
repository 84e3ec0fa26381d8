/*
 * Names the three analytics back ends a client can target.
 */
package app.analytics2;

public enum AnalyticsProvider {
	CLEVERTAP,
	PAYU_ANALYTICS,
	PAYU_DEVICE_ANALYTICS
}
