/*
 * open() writes the totals of three sessions into the store before the page is shown, so every
 * text the page computes comes from those three numbers. The second test drives the mode dialog
 * and checks both the stored value and the texts the page refreshes.
 */
package app.screen;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PageHost;

/** The battery/screen-time page: the stored session values and the stats-mode dialog. */
@RunWith(RobolectricTestRunner.class)
public class BatteryStatsFragmentTest {

    private BatteryStatsFragment open() {
        // This runs before the session values are written, since they are written through
        // PrefsStore.mPref.
        PageHost.prefs(false);
        // What the overlay service leaves after three black-screen sessions.
        PrefsStore.mPref.edit().putLong("st4ts_t0t4l_t1m3_ms", 600000L).putInt("st4ts_s3ss10n_c0unt", 3)
                .putLong("st4ts_l0ng3st_ms", 300000L).commit();
        // The values are already stored when the page is shown, so it reads them as it displays.
        return PageHost.show(new BatteryStatsFragment());
    }

    @Test
    public void showsTheSessionValuesAndTheirEstimate() {
        BatteryStatsFragment page = open();
        // The stored 600000 ms total shows as 10m 0s and the 300000 ms longest session as 5m 0s.
        assertEquals("10m 0s", page.binding.totalTimeText.getText().toString());
        assertEquals("3", page.binding.sessionCountText.getText().toString());
        assertEquals("5m 0s", page.binding.longestSessionText.getText().toString());
        // The average is 600000 / 3 = 200000 ms, shown as 3m 20s.
        assertEquals("3m 20s", page.binding.averageTimeText.getText().toString());
        // With no mode stored, the page shows the battery mode's label and the estimates for it.
        assertEquals(page.getString(R.string.battery_status), page.binding.currentModeText.getText().toString());
        assertEquals(String.format("%.1f mAh", 18.0f), page.binding.estimatedCurrentText.getText().toString());
        assertEquals("2m 7s", page.binding.estimatedTimeText.getText().toString());
    }

    @Test
    public void changeOpensTheModeDialogThatStoresTheChoice() {
        BatteryStatsFragment page = open();
        page.binding.changeScreenButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 1, the second item.
        dialog.getListView().performItemClick(null, 1, 1);
        // The stored mode is the position plus one: 1 + 1 = 2, read here with default 1.
        assertEquals(2, PrefsStore.mPref.getInt("scr33n_typ3", 1));
        assertEquals(page.getString(R.string.screen_seconds), page.binding.currentModeText.getText().toString());
        assertEquals(page.getString(R.string.screen_seconds_desc), page.binding.modeDescriptionText.getText().toString());
    }
}
