/*
 * Starts the given intent as a foreground service from the black screen activity, through one
 * static call.
 */
package app.activity;

import android.content.Intent;

import io.japp.blackscreen.ui.ShowBlackScreenActivity;

public final class BlackScreenServiceLauncher {
    public static void startBlackScreenService(ShowBlackScreenActivity showBlackScreenActivity, Intent intent) {
        showBlackScreenActivity.startForegroundService(intent);
    }
}
