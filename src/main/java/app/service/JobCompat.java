/*
 * Collects small platform calls: building the low-importance persistent notification channel,
 * requiring a battery that is not low for a job, and starting a foreground service from the
 * floating-button toggle activity.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Intent;

import io.japp.blackscreen.ui.ToggleFloatingButtonActivity;

public final class JobCompat {

  public static NotificationChannel createPersistentChannel() {
    return new NotificationChannel(
        "persistant_id",
        "Black Screen persistent notification",
        NotificationManager.IMPORTANCE_LOW);
  }

  /**
   * Only sets the constraint on the builder, and nothing is scheduled here.
   */
  public static void requireBatteryNotLow(JobInfo.Builder builder, boolean value) {
    builder.setRequiresBatteryNotLow(value);
  }

  public static void noOp() {}

  public static void startForegroundFromFloatingActivity(ToggleFloatingButtonActivity activity, Intent intent) {
    activity.startForegroundService(intent);
  }
}
