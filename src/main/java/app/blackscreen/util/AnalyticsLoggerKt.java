package app.blackscreen.util;

import android.os.Bundle;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public final class AnalyticsLoggerKt {
/**
 * Logs a Firebase Analytics event with optional parameters.
 *
 * safely logs an event to Firebase Analytics.
 * Wrapping it in try-catch prevents crashes from analytics errors.
 *
 * @param eventName the event to log
 * @param extra1    optional first parameter
 * @param extra2    optional second parameter
 */
    public static void logEvent(
        String eventName,
        Pair<?, ?> extra1,
        Pair<?, ?> extra2,
            int flags) {

        // Flag bits 0x02 and 0x04 drop extra1 and extra2 whatever was passed. Other bits are
        // ignored.
        if ((flags & 0x02) != 0) extra1 = null;
        if ((flags & 0x04) != 0) extra2 = null;

        try {
            FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

            Bundle bundle = new Bundle();

            if (extra1 != null) {
                // first is the key and second the value, and both are cast to String. A non-String throws,
                // the catch below swallows it, and the event is not logged.
                bundle.putString((String) extra1.getFirst(), (String) extra1.getSecond());
            }
            if (extra2 != null) {
                bundle.putString((String) extra2.getFirst(), (String) extra2.getSecond());
            }

            // With both extras absent, the event is still sent with an empty Bundle.
            firebaseAnalytics.logEvent(eventName, bundle);

        } catch (Exception ignored) {
            // Silent fail
        }
    }
}
