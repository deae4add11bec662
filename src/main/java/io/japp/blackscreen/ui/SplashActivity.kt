/*
 * Runs a splash screen that waits for an app-open ad and an interstitial ad, then shows one of
 * them or goes straight on to the next screen. onCreate plays staggered fade-ins and skips ads
 * when the onboarding preference is false, a purchase exists or the app has no ad tracker.
 * Otherwise it registers load callbacks, starts both loads and posts a 6-second timeout.
 * evaluateState turns the two status fields and the timer flag into one action. navigationStarted
 * makes sure only the first non-waiting decision takes effect, and cancelPending detaches the
 * timeout and callbacks once a decision is made or the activity is destroyed.
 */
package io.japp.blackscreen.ui

import app.callback.AppOpenLoadCallback
import app.activity.InterstitialLoadListener
import app.activity.SplashInterstitialCallback
import app.activity.SplashOrConfettiSupplier
import app.blackscreen.util.AdLoadState
import app.blackscreen.util.InterstitialAdManager
import app.blackscreen.util.InterstitialShowCallback
import app.blackscreen.util.PrefsStore
import util.SplashAction
import app.blackscreen.util.SplashAppOpenShowCallback
import app.blackscreen.util.AnalyticsLoggerKt.logEvent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.japp.blackscreen.MyApplication
import io.japp.blackscreen.R
import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class SplashActivity : AppCompatActivity() {

    /**
     * Once true, evaluateState returns at once, so a late load result or the timeout cannot start
     * a second ad or navigation.
     */
    var navigationStarted = false
    var timerExpired = false

    /**
     * Both ad statuses start as PENDING, and evaluateState treats PENDING as still loading.
     */
    var appOpenStatus = AdLoadState.PENDING
    var interstitialStatus = AdLoadState.PENDING

    /**
     * Bound to the main looper so the timeout runs on the UI thread, where evaluateState shows ads
     * and starts activities.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by onCreate with a 6000 ms delay; it marks the timer expired and re-evaluates so the
     * decision can go ahead with whatever has loaded.
     */
    val timeoutRunnable = Runnable {
        timerExpired = true
        evaluateState()
    }

    /**
     * Removes the pending timeout and clears both load callbacks so no further results reach this
     * activity; the as? casts and null-safe calls make it do nothing when the tracker is absent.
     */
    fun cancelPending() {
        handler.removeCallbacks(timeoutRunnable)
        (application as? MyApplication)?.appLifecycleTracker?.loadCallback = null
        InterstitialAdManager.loadCallback = null
    }

    fun evaluateState() {
        if (navigationStarted) return

        // Branches are checked in order, so a loaded app-open ad wins even if the interstitial
        // also loaded. Example: appOpen PENDING, interstitial LOADED, timer false gives WAIT; when
        // the timeout fires the same state gives SHOW_INTERSTITIAL.
        val action = when {
            appOpenStatus == AdLoadState.LOADED -> SplashAction.SHOW_APP_OPEN
            appOpenStatus == AdLoadState.FAILED && interstitialStatus == AdLoadState.LOADED -> SplashAction.SHOW_INTERSTITIAL
            appOpenStatus == AdLoadState.FAILED && interstitialStatus == AdLoadState.FAILED -> SplashAction.NAVIGATE
            timerExpired -> {
                if (interstitialStatus == AdLoadState.LOADED) SplashAction.SHOW_INTERSTITIAL
                else SplashAction.NAVIGATE
            }
            else -> SplashAction.WAIT
        }

        Log.d("SplashActivity", "evaluate: appOpen=$appOpenStatus, interstitial=$interstitialStatus, timer=$timerExpired -> $action")

        when (action) {
            SplashAction.SHOW_APP_OPEN -> {
                // If the activity is already going away, navigation is marked as started and
                // nothing is shown or launched.
                if (isFinishing || isDestroyed) {
                    Log.d("SplashActivity", "showAppOpenAndNavigate: activity finishing/destroyed, skipping")
                    navigationStarted = true
                    cancelPending()
                    return
                }
                navigationStarted = true
                cancelPending()
                val appOpenManager = (application as MyApplication).appLifecycleTracker
                if (appOpenManager != null) {
                    val safeNavigate = SplashOrConfettiSupplier(this, 0)
                    if (isFinishing || isDestroyed) {
                        Log.d("AppOpenManager", "showAdIfAvailable(splash): activity finishing/destroyed, skipping")
                        appOpenManager.isSplashPending = false
                        safeNavigate.invoke()
                        return
                    }
                    // The app-open ad is shown only when none is currently showing and one is
                    // available; SplashAppOpenShowCallback gets safeNavigate to move on after it.
                    if (!appOpenManager.isShowing && appOpenManager.isAdAvailable) {
                        Log.d("AppOpenManager", "showAdIfAvailable(splash): showing ad")
                        val fullScreenContentCallback =
                            SplashAppOpenShowCallback(appOpenManager, safeNavigate)
                        appOpenManager.appOpenAd?.setFullScreenContentCallback(fullScreenContentCallback)
                        appOpenManager.appOpenAd?.show(this)
                    } else {
                        Log.d("AppOpenManager", "showAdIfAvailable(splash): no ad available, navigating")
                        // Without an ad, the splash flag is cleared and a fresh ad is requested
                        // before moving on.
                        appOpenManager.isSplashPending = false
                        appOpenManager.fetchAd()
                        safeNavigate.invoke()
                    }
                } else {
                    navigateNext()
                }
            }
            SplashAction.SHOW_INTERSTITIAL -> {
                if (isFinishing || isDestroyed) {
                    Log.d("SplashActivity", "showInterstitialAndNavigate: activity finishing/destroyed, skipping")
                    navigationStarted = true
                    cancelPending()
                    return
                }
                navigationStarted = true
                cancelPending()
                val safeNavigate = SplashInterstitialCallback(this)
                // This flag is shared by every invokeOnce call and InterstitialShowCallback on
                // this path.
                val navigated = Ref.BooleanRef()
                if (isFinishing || isDestroyed) {
                    InterstitialAdManager.invokeOnce(navigated, safeNavigate)
                    return
                }
                val ad = InterstitialAdManager.interstitialAd
                if (ad == null) {
                    InterstitialAdManager.invokeOnce(navigated, safeNavigate)
                    return
                }
                try {
                    logEvent("interstitial_ad_shown", null, null, 254)
                    ad.setFullScreenContentCallback(
                        InterstitialShowCallback(
                            applicationContext, navigated, safeNavigate
                        )
                    )
                    ad.show(this)
                } catch (e: Exception) {
                    // If showing throws, the exception goes to Crashlytics and navigation still
                    // proceeds.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    InterstitialAdManager.invokeOnce(navigated, safeNavigate)
                }
            }
            SplashAction.NAVIGATE -> {
                navigationStarted = true
                cancelPending()
                navigateNext()
            }
            SplashAction.WAIT -> return
        }
    }

    fun navigateNext() {
        // Chooses MainActivity when the boolean preference that onCreate reads and may set is
        // true, and WelcomeActivity otherwise.
        val nextActivity = if (PrefsStore.mPref.getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, WelcomeActivity::class.java)
        }
        // The tile's open_purchase_bottom_sheet action goes on with it, for MainActivity.handleIntent.
        nextActivity.action = intent.action
        // CLEAR_TASK together with NEW_TASK makes the next screen the root of a fresh task, so
        // Back does not return to the splash.
        nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(nextActivity)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logo: ImageView = findViewById(R.id.splashLogo)
        val title: TextView = findViewById(R.id.splashTitle)
        val tagline: TextView = findViewById(R.id.splashTagline)
        val progressBar: ProgressBar = findViewById(R.id.splashProgress)

        // Staggered fades: logo 0–400 ms, title 400–800 ms, tagline 600–1000 ms, progress bar
        // 800–1200 ms.
        logo.animate().alpha(1f).setDuration(400).start()
        title.animate().alpha(1f).setDuration(400).setStartDelay(400).start()
        tagline.animate().alpha(1f).setDuration(400).setStartDelay(600).start()
        progressBar.animate().alpha(1f).setDuration(400).setStartDelay(800).start()

        // Set the onboarding flag when it is missing but the stored value is positive
        if (!PrefsStore.getPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false) && PrefsStore.getPrefs().getInt("lkjsdflsjl45j3l56jh34", 0) > 0) {
            PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply()
        }

        // While that flag is false, no ads are loaded and the activity leaves at once.
        if (!PrefsStore.getPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false)) {
            Log.d("SplashActivity", "Onboarding not completed, skipping ads")
            navigateNext()
            return
        }

        val appOpenManager = (application as MyApplication).appLifecycleTracker
        Log.d("SplashActivity", "onCreate: appOpenManager=$appOpenManager, isPurchased=${PrefsStore.hasPurchase()}")
        if (PrefsStore.hasPurchase() || appOpenManager == null) {
            Log.d("SplashActivity", "Skipping splash - premium or no ad manager")
            navigateNext()
            return
        }

        // Stays true while the splash waits; onDestroy and the no-ad branch of evaluateState reset
        // it.
        appOpenManager.isSplashPending = true
        // After the timeout, decide with whatever has loaded so far
        handler.postDelayed(timeoutRunnable, 6000)

        // The callback is registered before the availability check; an ad that is already cached
        // is reported as loaded straight away.
        val appOpenCallback = AppOpenLoadCallback(this)
        appOpenManager.loadCallback = appOpenCallback
        if (appOpenManager.isAdAvailable) {
            appOpenCallback.onAdLoadResult(true)
        }

        // Re-check after callback registration — callback may have fired synchronously
        if (navigationStarted) return

        // The interstitial follows the same pattern: register the listener, then report an ad that
        // is already loaded.
        val interstitialCallback = InterstitialLoadListener(this)
        InterstitialAdManager.loadCallback = interstitialCallback
        if (InterstitialAdManager.interstitialAd != null) {
            interstitialCallback.onInterstitialResult(true)
        }

        // Both loads start only after their callbacks are registered, so a result that arrives
        // later still reaches this activity.
        appOpenManager.fetchAd()
        InterstitialAdManager.loadInterstitialAd(WeakReference(application.applicationContext))

        // Evaluate immediately — one or both may already be loaded
        evaluateState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the timeout and callbacks and resets the splash flag, so nothing calls back into
        // a destroyed activity.
        cancelPending()
        (application as? MyApplication)?.appLifecycleTracker?.isSplashPending = false
    }
}
