/*
 * Looks up an existing notification channel by a fixed id, and starts a foreground service from
 * the tile service.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import io.japp.blackscreen.service.MyTileService;

public final class NotificationCompat {
  public static NotificationChannel getOfflineChannel(NotificationManager manager) {
    // Returns null when no channel with this id has been created on the manager.
    return manager.getNotificationChannel("offline_notification_channel");
  }

  public static void startForegroundFromTile(MyTileService service, Intent intent) {
    service.startForegroundService(intent);
  }
}
