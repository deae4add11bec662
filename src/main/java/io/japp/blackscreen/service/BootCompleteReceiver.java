/*
 * Handles two broadcasts: boot completed and the app's own package being replaced. For both, when
 * a stored boolean flag is set, it restarts ForegroundService with the start action, using
 * startForegroundService on API 26+ and startService on older versions. Only after a boot with the
 * flag clear does it post a notification that opens SplashActivity. On API 26+ it first creates
 * the notification channel, and on API 33+ it skips posting unless the ax.a check on
 * POST_NOTIFICATIONS returns 0. A notification marked for the side channel is queued to a shared
 * handler, and the local copy with id 101 is cancelled.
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
import android.os.BaseBundle;
import android.os.Build;

import io.japp.blackscreen.ui.SplashActivity;

import unnamed.ChannelHelper;
import unnamed.CompatNotificationManager;
import unnamed.NotificationBuilder;
import unnamed.PreferenceStore;
import unnamed.ax;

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
                        if (!action.equals("android.intent.action.BOOT_COMPLETED")) {
                            return;
                        }
                        service = new Intent(ctx, ForegroundService.class);
                        service.setAction("start_foreground_service");

                        if (PreferenceStore.mPref.getBoolean("j65kl7j756k6l6756j", false)) {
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
                            ChannelHelper.ensureChannel();
                            NotificationChannel serviceChannel = new NotificationChannel(
                                    "53k4l5jl43",
                                    "Boot completed notification",
                                    NotificationManager.IMPORTANCE_HIGH
                            );
                            serviceChannel.setDescription("This notification is shown when the device is restarted");
                            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(NotificationManager.class);
                            notificationManager.createNotificationChannel(serviceChannel);
                        }

                        notificationIntent = new Intent(ctx, SplashActivity.class);
                        notificationIntent.setFlags(268468224);
                        pending = PendingIntent.getActivity(ctx, 0, notificationIntent, 335544320);
                        // The builder uses the same channel id as above, so on API 26+ the
                        // notification lands in the high-importance channel.
                        NotificationBuilder notificationBuilder = new NotificationBuilder(ctx, "53k4l5jl43");
                        notificationBuilder.notification.icon = 2131231013;
                        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(ctx.getString(2131951727));
                        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(ctx.getString(2131952150));
                        notificationBuilder.priority = 1;
                        notificationBuilder.contentIntent = pending;
                        notificationBuilder.enableFlag(16);
                        CompatNotificationManager notificationManager = new CompatNotificationManager(ctx);
                        // Returns before the notification is built, so with the permission check
                        // failing on API 33+ nothing is posted or queued.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ax.a(ctx, Manifest.permission.POST_NOTIFICATIONS) != 0) {
                            return;
                        }

                        Notification notification = notificationBuilder.build();
                        BaseBundle extras = notification.extras;
                        // The normal path: with no extras, or without the side-channel flag, the
                        // notification is posted directly under a null tag and id 101.
                        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
                            notificationManager.manager.notify(null, 101, notification);
                            return;
                        }
                        // Hand the notification to the side channel and drop the local one
                        CompatNotificationManager.NotifyTask task = new CompatNotificationManager.NotifyTask(ctx.getPackageName(), notification);
                        // The lock makes sure only one SideChannelHandler is ever created, lazily
                        // on first use, and then shared by later callers.
                        synchronized (CompatNotificationManager.SIDE_CHANNEL_LOCK) {
                            CompatNotificationManager.SideChannelHandler handler = CompatNotificationManager.sideChannelHandler;
                            if (handler == null) {
                                CompatNotificationManager.sideChannelHandler = new CompatNotificationManager.SideChannelHandler(ctx.getApplicationContext());
                                handler = CompatNotificationManager.sideChannelHandler;
                            }
                            // The task goes to the handler as message 0, carrying the package name
                            // and the built notification.
                            handler.handler.obtainMessage(0, task).sendToTarget();
                        }

                        // Cancels any local notification with id 101, so the side channel is left
                        // as the only place it appears.
                        notificationManager.manager.cancel(
                                null,
                                101
                        );
                        return;
                    // After a package update, the service is restarted only when the flag is set;
                    // unlike the boot case, no notification is ever shown here.
                    case 1737074039:
                        if (!action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                            return;
                        }
                        service = new Intent(ctx, ForegroundService.class);
                        service.setAction("start_foreground_service");

                        if (PreferenceStore.mPref.getBoolean("j65kl7j756k6l6756j", false)) {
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
