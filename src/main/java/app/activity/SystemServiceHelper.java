/*
 * Groups three static platform calls: looking up a notification channel by a fixed ID, creating an
 * audio focus request builder, and starting a foreground service from the floating button
 * activity.
 */
package app.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import io.japp.blackscreen.ui.ShowFloatingButtonActivity;

public final class SystemServiceHelper {
    public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that ID exists.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN requests focus for an unknown duration; the rest of the request is left
        // to whoever uses the builder.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void startFloatingButtonService(ShowFloatingButtonActivity showFloatingButtonActivity, Intent intent) {
        showFloatingButtonActivity.startForegroundService(intent);
    }
}
