/*
 * Static helper that hands the intent to the given activity's startForegroundService.
 */
package app.activity;

import android.content.Intent;

import io.japp.blackscreen.ui.MainActivity;

public final class ForegroundServiceStarter {
    public static void startService(MainActivity mainActivity, Intent intent) {
        mainActivity.startForegroundService(intent);
    }
}
