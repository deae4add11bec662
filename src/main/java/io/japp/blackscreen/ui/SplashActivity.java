/*
 * Shows an animated splash, then decides whether to show an App Open ad, show an interstitial, or
 * go straight to MainActivity or WelcomeActivity. evaluateAndAdvance turns the two ad states and
 * timerElapsed into one action. A timeout runnable is posted on the main handler, and the
 * navigated flag lets only the first showing or navigating action take effect. clearAdCallbacks
 * must run whenever an action is taken, so that the pending timeout and the registered ad
 * callbacks cannot reach this activity a second time.
 */
package io.japp.blackscreen.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;

import unnamed.AdState;
import unnamed.Analytics;
import unnamed.AppOpenAd;
import unnamed.AppOpenAdManager;
import unnamed.AppOpenShowCallback;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAd;
import unnamed.InterstitialCallback;
import unnamed.InterstitialHolder;
import unnamed.InterstitialManager;
import unnamed.NavigationCallback;
import unnamed.PreferenceStore;
import unnamed.SplashAction;
import unnamed.SplashAdWaiter;
import unnamed.TimeoutRunnable;

public final class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * The longest time the splash waits for ads before navigateRunnable fires.
     */
    private static final long WAIT_TIMEOUT_MS = 6000;


    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once in onCreate and removed by clearAdCallbacks, so it cannot fire after an action
     * has been taken.
     */
    public final TimeoutRunnable navigateRunnable = new TimeoutRunnable(1, this);
    public boolean timerElapsed = false;
    /**
     * Set to true before any ad is shown or navigation starts. evaluateAndAdvance returns early
     * once it is set, so at most one outcome happens.
     */
    public boolean navigated = false;

    /**
     * Both start as PENDING; evaluateAndAdvance treats PENDING like any state other than LOADED or
     * FAILED.
     */
    public AdState appOpenState = AdState.PENDING;
    public AdState interstitialState = AdState.PENDING;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Fade in logo, title, tagline, and progress
        ImageView logo = findViewById(R.id.splashLogo);
        TextView title = findViewById(R.id.splashTitle);
        TextView subtitle = findViewById(R.id.splashSubtitle);
        ProgressBar progress = findViewById(R.id.splashProgress);

        // Start delays of 0, 400, 600 and 800 ms make the elements appear one after another; the
        // fade is visible only if each view starts transparent.
        logo.animate().alpha(1f).setDuration(400).start();
        title.animate().alpha(1f).setDuration(400).setStartDelay(400).start();
        subtitle.animate().alpha(1f).setDuration(400).setStartDelay(600).start();
        progress.animate().alpha(1f).setDuration(400).setStartDelay(800).start();

        // Migration: if the older counter is set but the new flag is not, mark onboarding completed
        if (!PreferenceStore.sharedPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false)
                && PreferenceStore.sharedPrefs().getInt("lkjsdflsjl45j3l56jh34", 0) > 0) {
            // Runs before the check below, so a user with only the counter set skips the welcome
            // flow.
            PreferenceStore.sharedPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
        }

        // If onboarding not completed, skip ads entirely and go to WelcomeActivity
        if (!PreferenceStore.sharedPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            Log.d(TAG, "Onboarding not completed, skipping ads");
            navigateToNextScreen();
            return;
        }

        MyApplication application = (MyApplication) getApplication();
        AppOpenAdManager appOpenManager = application.appOpenManager;

        // Read here only for the log; the condition below calls isPurchased again.
        boolean isPurchased = PreferenceStore.isPurchased();
        Log.d(TAG, "onCreate: appOpenManager=" + appOpenManager + ", isPurchased=" + isPurchased);

        // Paid users, and setups without an ad manager, go straight on without the timeout ever
        // being posted.
        if (PreferenceStore.isPurchased() || appOpenManager == null) {
            Log.d(TAG, "Skipping splash - premium or no ad manager");
            navigateToNextScreen();
            return;
        }

        // Set flag and register timeout
        appOpenManager.splashActive = true;
        // splashActive is set true just before this and reset to false in onDestroy and in the
        // no-show branches of showAppOpenAndNavigate.
        handler.postDelayed(navigateRunnable, WAIT_TIMEOUT_MS);

        // Register callback for App Open ad, with immediate notification if already cached
        SplashAdWaiter appOpenCallback = new SplashAdWaiter(this);
        // Stored on the manager; clearAdCallbacks sets it back to null.
        appOpenManager.splashCallback = appOpenCallback;
        if (appOpenManager.isAdAvailable()) {
            // With an ad already cached, complete runs synchronously and may already have taken an
            // action by the next line.
            appOpenCallback.complete(true);
        }

        // Check if navigation already happened (callback is sync on cache hit)
        if (navigated) return;

        // Start loading the App Open ad
        appOpenManager.loadAd();

        // Kick off evaluation
        evaluateAndAdvance();
    }

    /**
     * Decision table. A LOADED App Open ad always wins. With App Open FAILED, an interstitial that
     * is LOADED gives SHOW_INTERSTITIAL, and one that is FAILED gives NAVIGATE. Otherwise the
     * result is WAIT until the timer elapses, and after that NAVIGATE unless the interstitial is
     * LOADED. For example, App Open PENDING with the interstitial PENDING after the timeout gives
     * NAVIGATE.
     */
    public void evaluateAndAdvance() {
        if (navigated) return;

        SplashAction action;
        if (appOpenState == AdState.LOADED) {
            action = SplashAction.SHOW_APP_OPEN;
        } else if (appOpenState == AdState.FAILED && interstitialState == AdState.LOADED) {
            action = SplashAction.SHOW_INTERSTITIAL;
        } else if (appOpenState == AdState.FAILED && interstitialState == AdState.FAILED) {
            action = SplashAction.NAVIGATE;
        } else if (!timerElapsed) {
            // WAIT does nothing; progress depends on a later call to this method.
            action = SplashAction.WAIT;
        } else if (interstitialState != AdState.LOADED) {
            // After the timeout, only an interstitial that is already loaded is shown; everything
            // else navigates.
            action = SplashAction.NAVIGATE;
        } else {
            action = SplashAction.SHOW_INTERSTITIAL;
        }
        Log.d(TAG, "evaluate: appOpen=" + appOpenState + ", interstitial=" + interstitialState
                + ", timer=" + timerElapsed + " -> " + action);

        switch (action) {
            case SHOW_APP_OPEN:
                showAppOpenAndNavigate();
                break;
            case SHOW_INTERSTITIAL:
                showInterstitialAndNavigate();
                break;
            case NAVIGATE:
                // The flag and the cleanup come before navigating, so any later call returns
                // early.
                navigated = true;
                clearAdCallbacks();
                navigateToNextScreen();
                break;
            case WAIT:
                break;
        }
    }

    /**
     * Marks navigated and clears callbacks before showing, then hands navigation to
     * NavigationCallback. When the ad cannot be shown, onFinished is called at once, so navigation
     * still happens.
     */
    private void showAppOpenAndNavigate() {
        // Guard: don't navigate if activity is finishing
        if (isFinishing() || isDestroyed()) {
            Log.d(TAG, "showAppOpenAndNavigate: activity finishing/destroyed, skipping");
            // When the activity is already going away, nothing navigates, but the flag still
            // blocks any further evaluation.
            navigated = true;
            clearAdCallbacks();
            return;
        }

        navigated = true;
        clearAdCallbacks();

        MyApplication application = (MyApplication) getApplication();
        AppOpenAdManager appOpenManager = application.appOpenManager;
        if (appOpenManager == null) {
            navigateToNextScreen();
            return;
        }

        NavigationCallback navigationCallback = new NavigationCallback(this);
        if (isFinishing() || isDestroyed()) {
            Log.d("AppOpenManager", "showAdIfAvailable(splash): activity finishing/destroyed, skipping");
            appOpenManager.splashActive = false;
            navigationCallback.onFinished();
            return;
        }
        // If an ad is already on screen or none is available, the code falls back to navigating
        // and requests a fresh load.
        if (appOpenManager.isShowingAd || !appOpenManager.isAdAvailable()) {
            Log.d("AppOpenManager", "showAdIfAvailable(splash): no ad available, navigating");
            appOpenManager.splashActive = false;
            appOpenManager.loadAd();
            navigationCallback.onFinished();
            return;
        }
        Log.d("AppOpenManager", "showAdIfAvailable(splash): showing ad");
        // Receives the ad's full-screen events together with the manager and navigationCallback.
        AppOpenShowCallback showCallback = new AppOpenShowCallback(appOpenManager, navigationCallback);
        AppOpenAd appOpenAd = appOpenManager.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(showCallback);
        }
        AppOpenAd adToShow = appOpenManager.appOpenAd;
        if (adToShow != null) {
            adToShow.show(this);
        }
    }

    /**
     * Follows the same pattern as showAppOpenAndNavigate for the interstitial. When no ad is
     * cached, or when show throws, InterstitialManager.loadAndShow takes over with the same holder
     * and callback.
     */
    private void showInterstitialAndNavigate() {
        // Guard: don't navigate if activity is finishing
        if (isFinishing() || isDestroyed()) {
            Log.d(TAG, "showInterstitialAndNavigate: activity finishing/destroyed, skipping");
            navigated = true;
            clearAdCallbacks();
            return;
        }

        navigated = true;
        clearAdCallbacks();

        InterstitialCallback callback = new InterstitialCallback(this);

        InterstitialHolder holder = new InterstitialHolder();

        if (isFinishing() || isDestroyed()) {
            InterstitialManager.loadAndShow(holder, callback);
            return;
        }

        // Reads the static cached ad; null means none is held yet.
        InterstitialAd cachedAd = InterstitialManager.interstitialAd;
        if (cachedAd == null) {
            InterstitialManager.loadAndShow(holder, callback);
            return;
        }

        // Showing the ad may throw; report it and continue without the ad
        try {
            Analytics.logEvent("interstitial_ad_shown", null, null, 254);
            cachedAd.setFullScreenContentCallback(new FullScreenCallback(holder, callback));
            cachedAd.show(this);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            InterstitialManager.loadAndShow(holder, callback);
        }
    }

    /**
     * Chooses the next screen from the same flag that onCreate reads, so a user who has not
     * finished onboarding goes to WelcomeActivity.
     */
    public void navigateToNextScreen() {
        Intent nextIntent;
        if (PreferenceStore.preferences.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            nextIntent = new Intent(this, MainActivity.class);
        } else {
            nextIntent = new Intent(this, WelcomeActivity.class);
        }
        // NEW_TASK with CLEAR_TASK empties the task, so pressing back on the next screen does not
        // return to the splash.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Repeated calls have no further effect. It removes the pending timeout and empties both
     * callback slots, the manager's splashCallback and InterstitialManager.pendingCallback.
     */
    public void clearAdCallbacks() {
        handler.removeCallbacks(navigateRunnable);

        Application application = getApplication();
        // A checked cast, so a different Application class is skipped instead of throwing.
        MyApplication myApplication = application instanceof MyApplication ? (MyApplication) application : null;
        if (myApplication != null) {
            AppOpenAdManager appOpenManager = myApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.splashCallback = null;
            }
        }

        InterstitialManager.pendingCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called again on destroy, so an activity torn down while still waiting leaves no timeout
        // or callback pointing at it.
        clearAdCallbacks();
        // Reset the splash active flag
        Application application = getApplication();
        MyApplication myApplication = application instanceof MyApplication ? (MyApplication) application : null;
        if (myApplication != null) {
            AppOpenAdManager appOpenManager = myApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.splashActive = false;
            }
        }
    }
}
