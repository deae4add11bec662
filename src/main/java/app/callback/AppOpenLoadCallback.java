package app.callback;

import android.util.Log;

import app.blackscreen.util.AdLoadState;

import io.japp.blackscreen.ui.SplashActivity;

/**
 * The splash's listener for the app-open ad load: records the result and lets the splash decide.
 */
public final class AppOpenLoadCallback {
    public final SplashActivity activity;

    public AppOpenLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onAdLoadResult(boolean success) {
        Log.d("SplashActivity", "App-open load result: " + success);
        activity.setAppOpenStatus(success ? AdLoadState.LOADED : AdLoadState.FAILED);
        activity.evaluateState();
    }
}
