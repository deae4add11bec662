/*
 * Handles full-screen events for app open ads shown from onStart. It marks the manager as showing
 * while the ad is up. On dismissal or a failed show, it drops the used ad, clears isShowing and
 * starts the next load.
 */
package app.blackscreen.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenShowCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.manager.isShowing = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad must be cleared before fetchAd runs, or fetchAd would still see a fresh ad and
        // skip the load.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.fetchAd();
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenManager", "showAdIfAvailable: failed to show - " + error.getMessage());
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.fetchAd();
    }

}
