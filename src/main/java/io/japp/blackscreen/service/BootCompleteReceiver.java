/*
 * Handles two broadcasts: boot completed and the app's own package being replaced. For both, when
 * a stored boolean flag is set, it restarts ForegroundService with the start action, using
 * startForegroundService on API 26+ and startService on older versions. Only after a boot with the
 * flag clear does it post a notification that opens SplashActivity. On API 26+ it first creates
 * the notification channel, and on API 33+ it skips posting unless the permission check on
 * POST_NOTIFICATIONS is granted. The notification is posted with id 101.
 */
package io.japp.blackscreen.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.SplashActivity;

import app.blackscreen.util.PrefsStore;

public final class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        Intent service;
        // A broadcast with no action falls through every branch and does nothing.
        if (intent.getAction() != null) {
            Intent notificationIntent;
            PendingIntent pending;
            String action = intent.getAction();
            if (action != null) {
                // The hash only picks a case; the equals check that follows rejects any other
                // string with the same hash, so a collision returns without acting.
                switch (action.hashCode()) {
                    case 798292259:
                        if (!action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                            return;
                        }
                        service = new Intent(ctx, ForegroundService.class);
                        service.setAction("start_foreground_service");

                        if (PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false)) {
                            // From API 26 a service started from the background must be started
                            // with startForegroundService, so the call depends on the running
                            // version.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ctx.startForegroundService(service);
                                return;
                            } else {
                                ctx.startService(service);
                                return;
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Creating a channel whose id already exists does not add a second
                            // one, so running this on every boot is harmless.
                            NotificationChannel serviceChannel = new NotificationChannel(
                                    "53k4l5jl43",
                                    "Boot completed notification",
                                    NotificationManager.IMPORTANCE_HIGH
                            );
                            serviceChannel.setDescription("This notification is shown when the device is restarted");
                            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
                            notificationManager.createNotificationChannel(serviceChannel);
                        }

                        notificationIntent = new Intent(ctx, SplashActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        pending = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // The builder uses the same channel id as above, so on API 26+ the
                        // notification lands in the high-importance channel.
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, "53k4l5jl43")
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle(ctx.getString(R.string.boot_notification_title))
                                .setContentText(ctx.getString(R.string.boot_notification_text))
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(pending)
                                .setAutoCancel(true);
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ctx);
                        // Returns before the notification is built, so with the permission check
                        // failing on API 33+ nothing is posted or queued.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        Notification notification = notificationBuilder.build();
                        notificationManager.notify(101, notification);
                        return;
                    // After a package update, the service is restarted only when the flag is set;
                    // unlike the boot case, no notification is ever shown here.
                    case 1737074039:
                        if (!action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                            return;
                        }
                        service = new Intent(ctx, ForegroundService.class);
                        service.setAction("start_foreground_service");

                        if (PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ctx.startForegroundService(service);
                                return;
                            } else {
                                ctx.startService(service);
                                return;
                            }
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }
}
