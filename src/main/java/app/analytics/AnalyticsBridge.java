/*
 * Contract for registering a named listener and forwarding an event bundle to analytics.
 */
package app.analytics;

import android.os.Bundle;

import ads.AdOverlayLauncher;

import listeners.AnalyticsListener;

public interface AnalyticsBridge {
	AdOverlayLauncher registerHandler(String namespace, AnalyticsListener bridgeProxy);
	void logEvent(Bundle eventData);
}
