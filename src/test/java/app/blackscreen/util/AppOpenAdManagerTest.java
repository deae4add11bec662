/*
 * Tests when the app-open ad manager starts a load on return to the app. Each test begins with a
 * fresh store marked onboarded with no purchase, and with a manager whose first load has already
 * failed. loadsOnReturnToApp calls onStart as the process lifecycle would, then reads isLoading at
 * once, before the main looper delivers the load's result.
 */
package app.blackscreen.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import io.japp.blackscreen.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    private AppOpenAdManager manager;

    @Before
    public void onboardedUserWithoutPurchase() {
        MyApplication app = ApplicationProvider.getApplicationContext();
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(app);
        // clear() drops values left by other tests before this one flag is set.
        PrefsStore.getPrefs().edit().clear().putBoolean("0nb04rd1ng_c0mpl3t3d", true).commit();
        manager = new AppOpenAdManager(app);
        // The stand-in's first load fails with no fill.
        shadowOf(Looper.getMainLooper()).idle();
        // This lets the tests see only loads that onStart itself begins.
        assertFalse(manager.isLoading);
    }

    private boolean loadsOnReturnToApp() {
        manager.onStart(ProcessLifecycleOwner.get());
        return manager.isLoading;
    }

    @Test
    public void returnToAppLoadsAnAdWhenNothingIsCached() {
        assertTrue(loadsOnReturnToApp());
        // Running the looper lets this load end with no fill as well, so no ad is cached
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoading);
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void nothingWhilePurchasedSplashPendingOrNotOnboarded() {
        // Each of the three conditions blocks the load on its own, and each is undone before the
        // next one is tried.
        PrefsStore.getPrefs().edit().putBoolean("purchase_subs", true).commit();
        assertFalse(loadsOnReturnToApp());
        PrefsStore.getPrefs().edit().putBoolean("purchase_subs", false).commit();
        manager.isSplashPending = true;
        assertFalse(loadsOnReturnToApp());
        manager.isSplashPending = false;
        PrefsStore.getPrefs().edit().putBoolean("0nb04rd1ng_c0mpl3t3d", false).commit();
        assertFalse(loadsOnReturnToApp());
    }
}
