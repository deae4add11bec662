/*
 * Starts the intent as a foreground service from any Context, and that service must then call
 * startForeground soon after it starts.
 */
package app.service;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceCompat {
  public static void startForegroundCompat(Context context, Intent intent) {
    context.startForegroundService(intent);
  }
}
