/*
 * Handles full-screen events for an app open ad shown during the splash flow. It does the same
 * resets as AppOpenShowCallback. It also clears isSplashPending, so onStart can show ads again,
 * and then runs the splash continuation after a dismissal or a failed show.
 */
package app.blackscreen.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.activity.SplashOrConfettiSupplier;

import android.util.Log;

public final class SplashAppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final SplashOrConfettiSupplier splashCallback;

    public SplashAppOpenShowCallback(AppOpenAdManager manager, SplashOrConfettiSupplier splashCallback) {
        this.manager = manager;
        this.splashCallback = splashCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.manager.isShowing = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        // While this flag is true, onStart skips showing, so it must be cleared on both the
        // dismissal and the failure paths.
        this.manager.isSplashPending = false;
        this.manager.fetchAd();
        // The next load starts before the splash continuation runs.
        this.splashCallback.invoke();
    }


    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenManager", "showAdIfAvailable(splash): failed to show - " + error.getMessage());
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.isSplashPending = false;
        this.manager.fetchAd();
        this.splashCallback.invoke();
    }

}
