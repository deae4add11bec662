package app.blackscreen.util;

import app.activity.SplashInterstitialCallback;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class InterstitialShowCallback extends A4.c_2 {
    public final d6.o_2 flag;
    public final SplashInterstitialCallback onDone;
    public final Context context;
    public InterstitialShowCallback(Context context, d6.o_2 flag, SplashInterstitialCallback onDone) {
        this.context = context;
        this.flag = flag;
        this.onDone = onDone;
    }
    /**
     * The cache is cleared and the next load starts as soon as this ad is shown, so a new ad can
     * be ready by the next request.
     */
    @Override
    public final void B() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitialAd(new WeakReference<>(context));
    }

    @Override
    public final void x() {
        // Dismissal and failure share one flag, so onDone runs at most once even if both fire.
        InterstitialAdManager.invokeOnce(flag,onDone);
    }

    @Override
    public final void z(K2.b_2 error) {
        Log.d("InterstitialAdHelper", "showAd(splash): failed to show - " + error.b);
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadInterstitialAd(new WeakReference<>(context));
        InterstitialAdManager.invokeOnce(flag,onDone);
    }

}
