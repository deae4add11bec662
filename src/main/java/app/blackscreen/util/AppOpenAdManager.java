/*
 * Keeps one app open ad cached for the whole process. Construction registers for activity and
 * process lifecycle events and starts the first load. fetchAd loads only when no fresh ad is
 * cached and no load is running; each result updates the cache and is passed to loadCallback. Each
 * time the process comes to the foreground, onStart shows the cached ad on the most recently
 * started or resumed activity, or starts a fetch instead. The show callbacks clear the ad and
 * isShowing, then fetch the next one.
 */
package app.blackscreen.util;

import app.callback.AppOpenLoadCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.japp.blackscreen.MyApplication;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Manages loading and showing of app open ads.
 */
public final class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final MyApplication application;
    /**
     * Null until a load succeeds; the show callbacks set it back to null after a dismissal or a
     * failed show.
     */
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    /**
     * Wall-clock time in milliseconds of the last successful load; 0 means no load has succeeded
     * yet.
     */
    public long loadTimeMillis = 0L;
    /**
     * Optional listener, told true or false each time a load finishes; a null listener is skipped.
     */
    public AppOpenLoadCallback loadCallback;
    /**
     * Set by the show callbacks; while it is true, onStart does not start a second show.
     */
    public boolean isShowing = false;
    /**
     * While true, onStart() shows nothing and leaves the cached ad to the splash flow.
     * SplashAppOpenShowCallback clears it.
     */
    public boolean isSplashPending = false;

    /**
     * Held weakly so it does not keep a finished activity alive; the reference can be empty.
     */
    public WeakReference<Activity> currentActivity = null;

    public AppOpenAdManager(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The lifecycle registrations come first, so the manager is already observing events while
        // this first load runs.
        fetchAd();
    }

    public final void fetchAd() {
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "fetchAd: ad already available, skipping");
            return;
        }
        if (isLoading) {
            Log.d("AppOpenManager", "fetchAd: already loading, skipping");
            return;
        }
        // Set before the asynchronous load, so a call made in the meantime returns early; both
        // result handlers clear it.
        isLoading = true;
        Log.d("AppOpenManager", "fetchAd: starting to load app open ad");
        AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                Log.d("AppOpenManager", "fetchAd: ad loaded successfully");
                AppOpenAdManager.this.appOpenAd = ad;
                // This load time is what isAdAvailable measures the four-hour limit from.
                AppOpenAdManager.this.loadTimeMillis = new Date().getTime();
                AppOpenAdManager.this.isLoading = false;
                AppOpenLoadCallback cb = AppOpenAdManager.this.loadCallback;
                if (cb != null) {
                    cb.onAdLoadResult(true);
                }
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                Log.d("AppOpenManager", "fetchAd: ad failed to load - " + error.getMessage());
                AppOpenAdManager.this.isLoading = false;
                AppOpenLoadCallback cb = AppOpenAdManager.this.loadCallback;
                if (cb != null) {
                    cb.onAdLoadResult(false);
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, "ca-app-pub-0000000000000000~0000000000", request, callback);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // PrefsStore.initPrefs must already have run, because hasPurchase reads the stored
        // preferences directly.
        if (!PrefsStore.hasPurchase() && !this.isSplashPending) {
            // Until this onboarding flag is stored as true, nothing is shown and nothing is
            // fetched.
            if (!PrefsStore.getPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
                return;
            }
            if (!this.isShowing && isAdAvailable()) {
                Log.d("AppOpenManager", "showAdIfAvailable: showing ad");
                AppOpenShowCallback showCallback = new AppOpenShowCallback(this);
                AppOpenAd ad = this.appOpenAd;
                if (ad != null) {
                    ad.setFullScreenContentCallback(showCallback);
                }
                WeakReference<Activity> weakReference = this.currentActivity;
                // If the activity is gone, nothing is shown and the ad stays cached for the next
                // foreground event.
                Activity activity = weakReference != null ? weakReference.get() : null;
                if (activity != null) {
                    AppOpenAd loadedAd = this.appOpenAd;
                    if (loadedAd != null) {
                        loadedAd.show(activity);
                    }
                } else {
                    Log.d("AppOpenManager", "showAdIfAvailable: currentActivity is null, cannot show ad");
                }
            } else {
                Log.d("AppOpenManager", "showAdIfAvailable: no ad available, fetching");
                // fetchAd skips when a fresh ad exists, so reaching this line while isShowing is
                // true loads nothing.
                fetchAd();
            }
        }
    }

    // A loaded ad is used for at most four hours.
    public final boolean isAdAvailable() {
        // The limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 3 h 59 min ago still counts,
        // but one loaded exactly 4 h ago does not.
        return this.appOpenAd != null && this.loadTimeMillis > 0 && ((long) 1) * 3600000 * 4 > new Date().getTime() - this.loadTimeMillis;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying any other activity leaves
        // it unchanged.
        Activity currentActivityInstance = this.currentActivity != null ? this.currentActivity.get() : null;
        if (currentActivityInstance == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both resumed and started events store the activity, so the latest one to come forward is
        // used.
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
