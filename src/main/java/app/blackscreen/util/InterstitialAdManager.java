package app.blackscreen.util;

import app.activity.InterstitialLoadListener;
import app.activity.SplashInterstitialCallback;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Common manager for loading and preparing interstitial ads.
 */
public final class InterstitialAdManager {
    /**
     * This static state is shared by all callers, so there is at most one cached ad and one load
     * in flight.
     */
    public static W2.a_2 interstitialAd = null;
    public static boolean isLoading = false;
    public static InterstitialLoadListener loadCallback = null;

    /**
     * Loads an interstitial ad if not already loading or cached.
     */
    public static void loadInterstitialAd(WeakReference context) {
        Context context2 = (Context)context.get();
        if (context2 == null) return;
        try {
            if (isLoading) return;
            boolean adAvailable = interstitialAd != null;
            if (adAvailable) return;
            isLoading = true;
            K2.f_2.a_2 adRequestBuilder = new K2.f_2.a_2();
            W2.a_2.b(context2, "ca-app-pub-0000000000000000~0000000000", new K2.f_2(adRequestBuilder), new W2.b_2() {

                @Override
                public final void y(K2.k k1) {
                    Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + k1);
                    interstitialAd = null;
                    isLoading = false;
                    InterstitialLoadListener listener = InterstitialAdManager.loadCallback;
                    if (listener != null) {
                        listener.onInterstitialResult(false);
                    }

                }

                @Override
                public final void A(Object o) {
                    W2.a_2 ad = (W2.a_2)o;
                    Log.d("InterstitialAdHelper", "Ad was loaded.");
                    InterstitialAdManager.interstitialAd = ad;
                    InterstitialAdManager.isLoading = false;
                    InterstitialLoadListener listener = InterstitialAdManager.loadCallback;
                    if (listener != null) {
                        listener.onInterstitialResult(true);
                    }
                }

            });
        }
        catch (Exception e) {
            // An exception while building or sending the request is passed to K4.d_2 and not
            // rethrown.
            K4.d_2.a().b(e);
        }

    }

/**
 * Ensures onDone is only called once.
 */
    public static final void invokeOnce(d6.o_2 flag, SplashInterstitialCallback onDone) {
        if (!flag.D) {
            flag.D = true;
            onDone.invoke();
        }
    }


}
