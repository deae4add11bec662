/*
 * Tests what MyApplication.onCreate sets up, depending on what the store holds beforehand.
 * Robolectric has already created the application, so restart clears the static store and the
 * app's lifecycle tracker before calling onCreate again, as on a fresh process.
 */
package io.japp.blackscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import app.blackscreen.util.PrefsStore;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private MyApplication restart() {
        MyApplication app = ApplicationProvider.getApplicationContext();
        PrefsStore.mPref = null;
        app.appLifecycleTracker = null;
        return app;
    }

    @Test
    public void firstLaunchPreparesPrefsAdsAndAppOpenManager() {
        MyApplication app = restart();
        // With an empty store, onCreate creates it, writes 3 under the checked key, follows the
        // system night mode, registers two test device ids with MobileAds and creates the
        // lifecycle tracker.
        app.onCreate();
        assertNotNull(PrefsStore.getPrefs());
        assertEquals(3, PrefsStore.getPrefs().getInt("63546lk35j6lk56po", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Arrays.asList("FB1336CBC5F4A27255134D24DA16EEA5", "ABE1D4AAC3E766E77F5BE0ADE53D2728"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
        assertNotNull(app.appLifecycleTracker);
    }

    @Test
    public void savedNightModeAppliedAndNoAdsForPurchaser() {
        MyApplication app = restart();
        PrefsStore.initPrefs(app);
        // The stored night mode "2" yields MODE_NIGHT_YES, as asserted below.
        PrefsStore.getPrefs().edit().putString("night_mode_pref", "2").putBoolean("purchase_subs", true)
                .putInt("lkjsdflsjl45j3l56jh34", 4).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // -1 is getInt's default here: with a purchase stored, onCreate writes nothing under this
        // key and creates no tracker.
        assertEquals(-1, PrefsStore.getPrefs().getInt("63546lk35j6lk56po", -1));
        assertNull(app.appLifecycleTracker);
    }
}
