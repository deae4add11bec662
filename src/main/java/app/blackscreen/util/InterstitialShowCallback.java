/*
 * Handles full-screen events for an interstitial shown with a completion step. When the ad is
 * shown or fails to show, it frees the cached ad and starts loading the next one. On dismissal or
 * a failed show it runs onDone through invokeOnce, so onDone runs once per flag.
 */
package app.blackscreen.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.activity.SplashInterstitialCallback;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Ref;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Ref.BooleanRef flag;
    public final SplashInterstitialCallback onDone;
    public final Context context;
    public InterstitialShowCallback(Context context, Ref.BooleanRef flag, SplashInterstitialCallback onDone) {
        this.context = context;
        this.flag = flag;
        this.onDone = onDone;
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        // The cache is cleared first, because loadInterstitialAd does nothing while an ad is
        // cached.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitialAd(new WeakReference<>(context));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager.invokeOnce(flag,onDone);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("InterstitialAdHelper", "showAd(splash): failed to show - " + error.getMessage());
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitialAd(new WeakReference<>(context));
        // The next load has already started before onDone runs.
        InterstitialAdManager.invokeOnce(flag,onDone);
    }

}
