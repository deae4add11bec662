/*
 * Forwards event bundles to a measurement client and keeps at most one listener proxy per accepted
 * name. logEvent reads the shared filter sets in EventFilters before stamping and sending a
 * bundle. registerHandler wraps a listener in a handler chosen by name and stores it in the
 * concurrent map.
 */
package app.analytics;

import android.os.Bundle;

import ads.AdOverlayLauncher;

import collections.FixedList;

import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.T0_2;

import common.EventUtils;

import connectors.ClxHandler;
import connectors.EventFilters;
import connectors.FiamHandler;

import java.util.concurrent.ConcurrentHashMap;

import listeners.AnalyticsListener;

import measurement.MeasurementHandle;

public final class AnalyticsBridgeImpl implements AnalyticsBridge {
	public static volatile AnalyticsBridgeImpl instance;
	public final MeasurementHandle appMeasurement;
	public final ConcurrentHashMap handlers;

	@Override
	public final void logEvent(Bundle eventData) {
		// Both checks use fixed values, so when either filter set holds them every event is
		// dropped.
		if (EventFilters.reservedOrigins.contains("clx") || EventFilters.blockedEvents.contains("_ae")) {
			return;
		}
		FixedList bundleKeys = EventFilters.flagParams;
		int i = 0;
		int count = bundleKeys.count;
		boolean contains = false;
		// Any one key from flagParams present in the bundle drops the whole event; an empty list
		// never does.
		while (i < count) {
			if (eventData.containsKey((String)bundleKeys.get(i))) {
				contains = true;
				break;
			}
			++i;
		}
		if (!contains) {
			// Writes into the caller's bundle, so the caller sees the added key afterwards.
			eventData.putLong("_r", 1L);
			T0_2 client = appMeasurement.client;
			client.a(new I0_2(client, "clx", "_ae", eventData, true));
		}
	}

	@Override
	public final AdOverlayLauncher registerHandler(String eventName, AnalyticsListener eventHandler) {
		if (EventFilters.reservedOrigins.contains(eventName)) {
			return null;
		}
		if (eventName.isEmpty()) return null;
		// A name already registered keeps its first handler, and the repeat call returns null.
		if (handlers.containsKey(eventName) && handlers.get(eventName) != null) return null;
		// Only the names "fiam" and "clx" map to a handler; any other name returns null without
		// touching the map.
		Object listenerProxy = "fiam".equals(eventName) ? new FiamHandler(appMeasurement, eventHandler) : (
				"clx".equals(eventName) ? new ClxHandler(appMeasurement, eventHandler) : null);
		if (listenerProxy == null) return null;
		handlers.put(eventName, listenerProxy);
		return new AdOverlayLauncher(6);
	}

	public AnalyticsBridgeImpl(MeasurementHandle appMeasurement) {
		EventUtils.checkNotNull(appMeasurement);
		this.appMeasurement = appMeasurement;
		this.handlers = new ConcurrentHashMap();
	}
}
