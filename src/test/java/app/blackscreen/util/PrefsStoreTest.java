/*
 * Tests how PrefsStore's getters for premium choices fall back to the free value, unless there is
 * a purchase or the item was unlocked within the last day. unlockedAgo writes an unlock time for a
 * numeric item id. Each getter's result then follows from the stored choice, the purchase flag and
 * that time.
 */
package app.blackscreen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    private static final long HOUR = 60L * 60L * 1000L;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(RuntimeEnvironment.getApplication());
        prefs = PrefsStore.getPrefs();
    }

    /**
     * Stores now minus ms as the item's unlock time; a negative ms puts the time in the future.
     */
    private void unlockedAgo(int id, long ms) {
        prefs.edit().putLong("ajl4k3j324kl3432kl423k42klj_" + id, System.currentTimeMillis() - ms).commit();
    }

    @Test
    public void premiumChoicesFallBackToTheFreeOneWithoutPurchaseOrUnlock() {
        // Clock style 4 (id 105) and floating icon 4 (id 205) are premium; mode 1 and both flags too.
        prefs.edit().putInt("fakfljalkfalsfk", 4).putInt("35jk4l534jlk34", 4).putInt("scr33n_m0d3_pr3f", 1)
                .putBoolean("5j5l34kj534lk534", true).putBoolean("gewedsjljfdslkgjskgj", true).commit();
        // All five getters give the free value.
        assertEquals(0, PrefsStore.getPrimaryIndex());
        assertEquals(0, PrefsStore.getSecondaryIndex());
        assertEquals(0, PrefsStore.getScreenMode());
        assertFalse(PrefsStore.getFlagA());
        assertFalse(PrefsStore.getFlagB());
        // The raw read shows that reading the primary index also wrote 0 back in place of the
        // stored 4.
        assertEquals(0, prefs.getInt("fakfljalkfalsfk", -1));
        // Free choices stay as stored.
        prefs.edit().putInt("fakfljalkfalsfk", 3).commit();
        assertEquals(3, PrefsStore.getPrimaryIndex());
    }

    @Test
    public void aPurchaseOrAnUnlockWithinADayKeepsThem() {
        prefs.edit().putInt("fakfljalkfalsfk", 4).putInt("scr33n_m0d3_pr3f", 1).commit();
        // 23 hours is inside the one-day window, so the stored 4 is kept; at 25 hours the same
        // choice drops to 0.
        unlockedAgo(105, 23 * HOUR);
        assertEquals(4, PrefsStore.getPrimaryIndex());
        unlockedAgo(105, 25 * HOUR);
        assertEquals(0, PrefsStore.getPrimaryIndex());
        // An unlock time one hour in the future does not count as recently shown.
        unlockedAgo(401, -HOUR);
        assertFalse(PrefsStore.isRecentlyShown(401));
        // With a purchase, screen mode 1 is kept even though no unlock for it is stored.
        prefs.edit().putBoolean("purchase_subs", true).commit();
        assertTrue(PrefsStore.hasPurchase());
        assertEquals(1, PrefsStore.getScreenMode());
    }
}
