package app.blackscreen.util;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.T0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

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
        R5.d_2 extra1,
        R5.d_2 extra2,
            int flags) {

        // Flag bits 0x02 and 0x04 drop extra1 and extra2 whatever was passed. Other bits are
        // ignored.
        if ((flags & 0x02) != 0) extra1 = null;
        if ((flags & 0x04) != 0) extra2 = null;

        try {
            FirebaseAnalytics firebaseAnalytics = G4.a_2.a();

            Bundle bundle = new Bundle();

            if (extra1 != null) {
                // D is the key and E the value, and both are cast to String. A non-String throws,
                // the catch below swallows it, and the event is not logged.
                bundle.putString((String) extra1.D, (String) extra1.E);
            }
            if (extra2 != null) {
                bundle.putString((String) extra2.D, (String) extra2.E);
            }

            T0_2 measurement = firebaseAnalytics.a;
            measurement.getClass();

            // With both extras absent, the event is still sent with an empty Bundle.
            measurement.a(new I0_2(
                    measurement,
                    null,
                    eventName,
                    bundle,
                    false
            ));

        } catch (Exception ignored) {
            // Silent fail
        }
    }
}
