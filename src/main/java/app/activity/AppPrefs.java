/*
 * Reads and writes a few values in the shared preference store, each under its own key. The
 * session UUID and grace-period methods compare a stored timestamp with the current clock and log
 * one analytics event for whichever branch they take.
 */
package app.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.blackscreen.util.AnalyticsLoggerKt;
import app.blackscreen.util.PrefsStore;
import kotlin.Pair;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.UUID;

/**
 * Static helpers over PrefsStore.mPref. A missing stored timestamp reads as 0.
 */
public final class AppPrefs extends ViewModel {
    public AppPrefs() {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        SharedFlowKt.MutableSharedFlow(0, 0, overflow);
    }

    // Reuses the stored UUID for five minutes after it was issued, otherwise issues and stores a new one.
    public static String getSessionUuid() {
        SharedPreferences prefs = PrefsStore.mPref;
        // Example: a UUID issued at time T stays in use through T plus 300000 ms. With no stored
        // timestamp the window ends 300000 ms after the epoch, so any current time leads to a new
        // UUID.
        long expiresAt = prefs.getLong("adjfladks4l5j434l2k34j2", 0L) + 300000L;
        long now = System.currentTimeMillis();
        String uuid = PrefsStore.mPref.getString("falj4l534jl3j4l234j3l", null);
        // Both conditions are needed: a stored UUID past its window gets replaced, and so does a
        // missing UUID, even inside a live window.
        if (now <= expiresAt && uuid != null) {
            AnalyticsLoggerKt.logEvent("old_uuid_used", null, null, 254);
        } else {
            AnalyticsLoggerKt.logEvent("new_uuid_generated", null, null, 254);
            uuid = UUID.randomUUID().toString();
            // The UUID and its timestamp are saved by two separate asynchronous apply calls. The
            // timestamp is the current time captured above, so the next five-minute window starts
            // from this call.
            SharedPreferences.Editor editor = PrefsStore.mPref.edit();
            editor.putString("falj4l534jl3j4l234j3l", uuid);
            editor.apply();
            SharedPreferences.Editor editor2 = PrefsStore.mPref.edit();
            editor2.putLong("adjfladks4l5j434l2k34j2", now);
            editor2.apply();
        }
        return uuid;
    }

    // The grace period lasts three days from the stored timestamp.
    public static boolean isGracePeriodOver(String purchaseType) {
        long now = System.currentTimeMillis();
        // 259200000 ms is 72 hours. With no stored timestamp the end falls 72 hours after the
        // epoch, so the period reads as over.
        long graceEnd = PrefsStore.mPref.getLong("ak2fg1uha7dkl43hlk3h55364", 0L) + 259200000L;
        if (now > graceEnd) {
            AnalyticsLoggerKt.logEvent("grace_period_over", new Pair<>("purchase_type", purchaseType), null, 252);
        } else {
            AnalyticsLoggerKt.logEvent("inside_grace_period", new Pair<>("purchase_type", purchaseType), null, 252);
        }
        // The return value repeats the comparison used for the event, so the logged branch and the
        // result agree.
        return now > graceEnd;
    }

    /**
     * Unlike setFlag, this always stores true, and under a different key.
     */
    public static void markFlagSet() {
        SharedPreferences.Editor editor = PrefsStore.mPref.edit();
        editor.putBoolean("sdfghjkjhgfd4567876543fghfhf", true);
        editor.apply();
    }

    public static void setFlag(boolean value) {
        SharedPreferences.Editor editor = PrefsStore.mPref.edit();
        editor.putBoolean("j65kl7j756k6l6756j", value);
        editor.apply();
    }
}
