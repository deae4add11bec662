/*
 * Robolectric tests of the two time windows in AppPrefs. Each test rebuilds PrefsStore and then
 * rewrites the stored timestamps, so the clock falls just inside or just outside a window. Both
 * the grace check and the banner request id read those timestamps, so the store must be rebuilt
 * before each test.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.blackscreen.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private static final long MINUTE = 60_000L;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test nulls the shared static field before initPrefs, then reads the store back
        // through that same field.
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(ApplicationProvider.getApplicationContext());
        prefs = PrefsStore.mPref;
    }

    @Test
    public void gracePeriodLastsThreeDaysFromTheLastVerifiedPurchase() {
        long now = System.currentTimeMillis();
        // With no timestamp stored, the grace period already counts as over.
        assertTrue("no verified purchase", AppPrefs.isGracePeriodOver("inapp"));
        // 72 hours minus one minute ago is still inside the three-day window, so the grace period
        // is not over.
        prefs.edit().putLong("ak2fg1uha7dkl43hlk3h55364", now - 72 * 60 * MINUTE + MINUTE).commit();
        assertFalse(AppPrefs.isGracePeriodOver("inapp"));
        // 72 hours plus one minute ago is past the window; the same stored time also decides the
        // answer for "subs".
        prefs.edit().putLong("ak2fg1uha7dkl43hlk3h55364", now - 72 * 60 * MINUTE - MINUTE).commit();
        assertTrue(AppPrefs.isGracePeriodOver("subs"));
    }

    @Test
    public void bannerRequestIdIsReusedForFiveMinutesOnly() {
        String first = AppPrefs.getSessionUuid();
        assertEquals(first, AppPrefs.getSessionUuid());
        // Reusing it does not extend the window: issued six minutes ago, a new one follows.
        prefs.edit().putLong("adjfladks4l5j434l2k34j2", System.currentTimeMillis() - 6 * MINUTE).commit();
        // Six minutes is past the five-minute window, so a new id is issued.
        String second = AppPrefs.getSessionUuid();
        assertNotEquals(first, second);
        // Removing this key also forces a fresh id, even though the issue time was just renewed.
        prefs.edit().remove("falj4l534jl3j4l234j3l").commit();
        assertNotEquals(second, AppPrefs.getSessionUuid());
    }
}
