/*
 * Robolectric tests of SplashActivity's routing: a fresh install goes to WelcomeActivity, an
 * onboarded user without a purchase waits for the app-open and interstitial ad results or a
 * timeout before MainActivity, and a purchaser goes on at once. Before each test, freshPrefs
 * rebinds PrefsStore to this test's application, wipes it and resets InterstitialAdManager's
 * static load state so no test inherits one. Tests move the decision forward by idling the main
 * looper or by setting ad states and calling evaluateState, and they check that only one
 * navigation ever happens.
 */
package io.japp.blackscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.blackscreen.util.AdLoadState;
import app.blackscreen.util.InterstitialAdManager;
import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private MyApplication app;

    @Before
    public void freshPrefs() {
        app = ApplicationProvider.getApplicationContext();
        // PrefsStore is static and outlives a test's application: start it again on this one.
        PrefsStore.mPref = null;
        // Running onCreate again lets the application set PrefsStore up again on this instance
        // once the cached reference is cleared.
        app.onCreate();
        PrefsStore.getPrefs().edit().clear().commit();
        // These statics persist across tests, and a leftover in-flight load or ad would change how
        // the splash waits.
        InterstitialAdManager.isLoading = false;
        InterstitialAdManager.interstitialAd = null;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * setup() runs the whole lifecycle; WelcomeActivity starts with NEW_TASK and CLEAR_TASK so the
     * splash's task is replaced, and the progress view reaches alpha 1 within 1300 ms.
     */
    @Test
    public void freshInstallFadesInAndGoesToWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = next();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(1f, splash.findViewById(R.id.splashProgress).getAlpha(), 0f);
    }

    /**
     * A stored counter of 2 makes create mark onboarding as complete and set the pending flag, but
     * nothing starts until the looper runs the ad loads; the intent's action is passed on to
     * MainActivity.
     */
    @Test
    public void onboardedUserWaitsForAdsThenGoesToMainWithTheTileAction() {
        PrefsStore.getPrefs().edit().putInt("lkjsdflsjl45j3l56jh34", 2).commit();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent("open_purchase_bottom_sheet")).create();
        SplashActivity splash = controller.get();
        assertTrue(PrefsStore.getPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false));
        assertTrue(app.appLifecycleTracker.isSplashPending);
        assertNull(next());
        // Both stand-in loads fail with no fill, so it goes on without waiting for the timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdLoadState.FAILED, splash.getInterstitialStatus());
        Intent next = next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open_purchase_bottom_sheet", next.getAction());
        // Destroying must clear the pending flag and both load callbacks, so nothing keeps a
        // reference to the finished splash.
        controller.destroy();
        assertFalse(app.appLifecycleTracker.isSplashPending);
        assertNull(app.appLifecycleTracker.loadCallback);
        assertNull(InterstitialAdManager.loadCallback);
    }

    /**
     * With a purchase flag, create() alone starts MainActivity and leaves nothing pending.
     */
    @Test
    public void purchaserGoesToMainAtOnce() {
        PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).putBoolean("purchase_in_app", true).commit();
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(app.appLifecycleTracker.isSplashPending);
    }

    /**
     * After the 6-second idle the timer sends the user on, and a LOADED result set afterwards with
     * evaluateState starts nothing more.
     */
    @Test
    public void decisionTableTakesOnlyTheFirstAction() {
        PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        // An interstitial load already in flight keeps that result pending.
        InterstitialAdManager.isLoading = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // App-open failed, interstitial still pending: wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdLoadState.FAILED, splash.getAppOpenStatus());
        assertNull(next());
        // The timer runs out with nothing loaded: go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // A late result takes no second action.
        splash.setAppOpenStatus(AdLoadState.LOADED);
        splash.evaluateState();
        assertNull(next());
    }

    /**
     * The interstitial is marked LOADED, but freshPrefs left no ad instance, and MainActivity
     * still starts once; 7 seconds more, past the timer, add no second start.
     */
    @Test
    public void loadedInterstitialThatIsGoneStillNavigatesOnce() {
        PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.setAppOpenStatus(AdLoadState.FAILED);
        splash.setInterstitialStatus(AdLoadState.LOADED);
        splash.evaluateState();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(next());
    }
}
