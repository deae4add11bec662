/*
 * Opens the general settings page alone through PageHost, with or without the purchase flag, and
 * clicks its rows with performClick. Outcomes are read from the next activity Robolectric saw
 * started, the latest toast, the pinned shortcuts or PrefsStore. Reopening within one test resets
 * the preferences and builds a fresh page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.provider.Settings;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The general page: each row's job, the pro section and the mode-1 disabling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SettingsFragmentTest {

    /**
     * Clears the preferences down to the purchase flag and opens a new page in a new activity;
     * some tests call it twice to compare the unpaid and paid states.
     */
    private SettingsFragment open(boolean purchased) {
        PageHost.prefs(purchased);
        return PageHost.show(new SettingsFragment());
    }

    /**
     * Takes the oldest started-activity intent off Robolectric's queue, or null when none is left,
     * so each call consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void proSectionAndProTitlesShowOnlyWithoutAPurchase() {
        SettingsFragment page = open(false);
        assertTrue(page.findPreference("pref_cat_pro").isVisible());
        // Without a purchase, the pro rows carry a (PRO) suffix on their titles.
        assertTrue(page.findPreference("add_home_shortcut_pref").getTitle().toString().endsWith("(PRO)"));
        page.findPreference("upgrade_to_pro_pref").performClick();
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());

        page = open(true);
        assertFalse(page.findPreference("pref_cat_pro").isVisible());
        assertFalse(page.findPreference("add_qs_tile_pref").getTitle().toString().endsWith("(PRO)"));
    }

    @Test
    public void notificationsRowOpensListenerAccessSettings() {
        SettingsFragment page = open(false);
        page.findPreference("hide_show_notifications").performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());
        // Once access is granted the row has nothing left to open.
        Settings.Secure.putString(page.requireContext().getContentResolver(), "enabled_notification_listeners",
                page.requireContext().getPackageName() + "/io.japp.blackscreen.service.NotificationListenService");
        page.findPreference("hide_show_notifications").performClick();
        assertEquals(null, nextStarted());
    }

    @Test
    public void batteryRowOpensTheOptimizationScreenWithAHint() {
        open(false).findPreference("disable_battery_optimizations").performClick();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", nextStarted().getAction());
        // Only that a non-empty toast appeared is checked, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void homeShortcutIsPinnedAfterAPurchaseOnly() {
        SettingsFragment page = open(false);
        page.findPreference("add_home_shortcut_pref").performClick();
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());

        page = open(true);
        page.findPreference("add_home_shortcut_pref").performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Robolectric's shortcut manager records the pin request, so the id of the first pinned
        // shortcut identifies what was pinned.
        assertEquals("toggle_black_screen_shortcut_102", shortcuts.getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void quickSettingsTileRowIsGatedByThePurchase() {
        SettingsFragment page = open(false);
        // The tile row stays visible without a purchase but leads to UpgradeActivity.
        assertTrue(page.findPreference("add_qs_tile_pref").isVisible());
        page.findPreference("add_qs_tile_pref").performClick();
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());

        open(true).findPreference("add_qs_tile_pref").performClick();
        assertEquals(null, nextStarted());
    }

    @Test
    public void biometricLockIsNotTickedWithoutASuccessfulCheck() {
        SettingsFragment page = open(true);
        CheckBoxPreference lock = page.findPreference("036kl8jlk2j52lk44");
        lock.performClick();
        PageHost.idle();
        // No biometric check succeeds here, so after the click neither the checkbox nor the stored
        // value may be ticked.
        assertFalse(lock.isChecked());
        assertFalse(PrefsStore.mPref.getBoolean("036kl8jlk2j52lk44", false));
    }

    @Test
    public void listsStoreTheValuesTheirReadersParse() {
        SettingsFragment page = open(false);
        ListPreference night = page.findPreference("night_mode_pref");
        // open() cleared the preferences, so the stored "-1" night mode and the true
        // "jfalkj34lk5j3l4j3" flag must be written by the page itself when it opens; the night
        // value must also parse as an int.
        assertEquals("-1", night.getValue());
        assertEquals(-1, Integer.parseInt(PrefsStore.mPref.getString("night_mode_pref", "x")));
        assertTrue(PrefsStore.mPref.getBoolean("jfalkj34lk5j3l4j3", false));
    }

    @Test
    public void screenModeOneDisablesTheOverlayBehaviourRows() {
        SettingsFragment page = open(true);
        assertTrue(page.findPreference("jl56k8j57lkj8l76").isEnabled());
        // No idle follows the commit, so the rows are disabled from within the preference change
        // itself.
        PrefsStore.mPref.edit().putInt("scr33n_m0d3_pr3f", 1).commit();
        assertFalse(page.findPreference("jl56k8j57lkj8l76").isEnabled());
        assertFalse(page.findPreference("sl33p_t1m3r_pr3f").isEnabled());
    }
}
