/*
 * Wraps two platform calls: reading a sticky broadcast once, and creating a high-importance
 * notification channel.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BootReceiverCompat{

  public static Intent registerBootReceiver(Context context,
                             IntentFilter receiver) {
    // With a null receiver nothing stays registered, so the call only returns the latest sticky
    // broadcast matching the filter, or null if there is none.
    return context.registerReceiver(null, receiver,
        Context.RECEIVER_NOT_EXPORTED);
  }

  public static NotificationChannel createBootChannel() {
    return new NotificationChannel("53k4l5jl43",
        "Boot completed notification", NotificationManager.IMPORTANCE_HIGH);
  }


}
