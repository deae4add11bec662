/*
 * Keeps a single interstitial ad in static fields shared across the process. loadInterstitialAd
 * starts a load only when its context can still be reached, no load is running and no ad is
 * cached. Each result updates these fields and is passed to loadCallback. invokeOnce guards a
 * show's completion step, so it runs once even when both the dismissal and the failure paths reach
 * it.
 */
package app.blackscreen.util;

import app.activity.InterstitialLoadListener;
import app.activity.SplashInterstitialCallback;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Ref;

/**
 * Common manager for loading and preparing interstitial ads.
 */
public final class InterstitialAdManager {
    /**
     * Cached ad; InterstitialShowCallback clears it once the ad is shown or fails to show.
     */
    public static InterstitialAd interstitialAd = null;
    public static boolean isLoading = false;
    /**
     * Optional listener told the result of each finished load; null is skipped.
     */
    public static InterstitialLoadListener loadCallback = null;

    /**
     * Loads an interstitial ad if not already loading or cached.
     */
    public static void loadInterstitialAd(WeakReference contextRef) {
        // If the referent has already been collected, get returns null and no load starts.
        Context context = (Context)contextRef.get();
        if (context == null) return;
        try {
            if (isLoading) return;
            boolean adAvailable = interstitialAd != null;
            if (adAvailable) return;
            // Set before the asynchronous load, so calls made while it runs return early; both
            // result handlers clear it.
            isLoading = true;
            InterstitialAd.load(context, "ca-app-pub-0000000000000000~0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + error);
                    interstitialAd = null;
                    isLoading = false;
                    InterstitialLoadListener listener = InterstitialAdManager.loadCallback;
                    if (listener != null) {
                        listener.onInterstitialResult(false);
                    }

                }

                @Override
                public final void onAdLoaded(InterstitialAd ad) {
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
            // An exception while building or sending the request is passed to Crashlytics and not
            // rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

/**
 * Ensures onDone is only called once.
 */
    public static final void invokeOnce(Ref.BooleanRef flag, SplashInterstitialCallback onDone) {
        // The first call sees false, sets it to true and runs onDone; later calls with the same
        // flag do nothing. The flag must therefore be shared by every path of one show.
        if (!flag.element) {
            flag.element = true;
            onDone.invoke();
        }
    }


}
