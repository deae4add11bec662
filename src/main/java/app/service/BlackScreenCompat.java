/*
 * Holds three one-line platform calls: copying an audio focus request into a new builder, giving a
 * notification channel a fixed description, and starting a foreground service from the toggle
 * activity.
 */
package app.service;

import android.app.NotificationChannel;
import android.content.Intent;
import android.media.AudioFocusRequest;

import io.japp.blackscreen.ui.ToggleBlackScreenActivity;

public final class BlackScreenCompat {
  public static AudioFocusRequest.Builder toBuilder(AudioFocusRequest request) {
    return new AudioFocusRequest.Builder(request);
  }

  public static void setChannelDescription(NotificationChannel channel) {
    channel.setDescription("This notification is shown when the Black Screen is enabled");
  }

  public static void startForegroundFromActivity(ToggleBlackScreenActivity activity, Intent intent) {
    activity.startForegroundService(intent);
  }
}
