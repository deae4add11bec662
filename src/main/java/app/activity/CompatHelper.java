/*
 * Holds two static wrappers for platform calls: registering a broadcast receiver as not exported,
 * and starting a foreground service from the transparent launcher activity.
 */
package app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.japp.blackscreen.ui.TransparentServiceLauncherActivity;

public final class CompatHelper {
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void startServiceFromActivity(TransparentServiceLauncherActivity transparentServiceLauncherActivity, Intent intent) {
        transparentServiceLauncherActivity.startForegroundService(intent);
    }
}
