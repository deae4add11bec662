/*
 * Opens the appearance page through PageHost over cleared preferences, with or without the
 * purchase flag, in a 3000 dp tall window so the list lays out the picker rows as child views the
 * helpers can search. Taps go through performClick, and results are read back from PrefsStore,
 * from the selection border or from captured broadcasts. Purchase requests are caught by a local
 * receiver that is registered on demand and removed after each test. Rebinding and broadcast
 * delivery run on the main looper, so several checks call PageHost.idle() first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;

import app.blackscreen.util.PrefsStore;
import app.blackscreen.util.ShortcutHelper;

import com.google.android.material.slider.Slider;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The appearance page: pickers, slider, premium gates and the mode-1 disabling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AppearanceSettingsFragmentTest {

    /**
     * Clears the preferences down to the purchase flag and attaches a new fragment in a new
     * activity, so every test starts from default values.
     */
    private AppearanceSettingsFragment open(boolean purchased) {
        PageHost.prefs(purchased);
        return PageHost.show(new AppearanceSettingsFragment());
    }

    /** The row of the given list id that holds size items (the mode and icon pickers share a layout). */
    private static ViewGroup row(AppearanceSettingsFragment page, int listId, int size) {
        ViewGroup rows = page.getListView();
        // Only rows currently attached to the list view are searched; if none matches, null comes
        // back and the caller's getChildAt throws a NullPointerException.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = rows.getChildAt(i).findViewById(listId);
            if (row != null && row.getChildCount() == size) {
                return row;
            }
        }
        return null;
    }

    private static View item(AppearanceSettingsFragment page, int listId, int index) {
        // Clock rows are looked up by 15 items and every other list by 8, which picks the icon
        // picker out of the two rows under image_selection_list (the mode picker has 2);
        // item(page, R.id.clock_style_list, 2) is the third of 15 clocks.
        return row(page, listId, listId == R.id.clock_style_list ? 15 : 8).getChildAt(index);
    }

    private static int border(View item) {
        // The selection shows as the stroke colour of the GradientDrawable behind image_container,
        // read through Robolectric's shadow; the cast fails if that background is another drawable
        // type.
        return shadowOf((GradientDrawable) item.findViewById(R.id.image_container).getBackground()).getStrokeColor();
    }

    private static View mode(AppearanceSettingsFragment page, int index) {
        return row(page, R.id.image_selection_list, 2).getChildAt(index).findViewById(R.id.image_container);
    }

    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };

    private List<Intent> purchaseRequests() {
        // Must run before the clicks, since a local broadcast only reaches receivers registered
        // when it is sent; the returned list keeps growing as requests arrive.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, new IntentFilter("open_purchase_bottom_sheet"));
        return received;
    }

    @After
    public void unregister() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    @Test
    public void clockStyleTapStoresTheIndex() {
        AppearanceSettingsFragment page = open(false);
        item(page, R.id.clock_style_list, 2).performClick();
        assertEquals(2, PrefsStore.mPref.getInt("fakfljalkfalsfk", 0));
        // The index is stored under "fakfljalkfalsfk" and read back as the primary index, so both
        // readings must agree.
        assertEquals(2, PrefsStore.getPrimaryIndex());
        // The row is bound again and the chosen clock gets the primary-colour border.
        PageHost.idle();
        // colorPrimary is resolved from the page's own theme, so the expected colour follows the
        // host activity; the chosen item 2 must carry it and the default item 0 must not.
        int primary = ShortcutHelper.resolveThemeAttribute(page.requireContext(), com.google.android.material.R.attr.colorPrimary);
        assertEquals(primary, border(item(page, R.id.clock_style_list, 2)));
        assertNotEquals(primary, border(item(page, R.id.clock_style_list, 0)));
    }

    @Test
    public void floatingIconTapStoresTheIndex() {
        AppearanceSettingsFragment page = open(false);
        item(page, R.id.image_selection_list, 3).performClick();
        assertEquals(3, PrefsStore.getSecondaryIndex());
    }

    @Test
    public void screenModeTapStoresTheModeAndDisablesTheClockSettings() {
        AppearanceSettingsFragment page = open(true);
        mode(page, 1).performClick();
        // The looper is drained before checking, so any work the tap posted to the main thread has
        // run.
        PageHost.idle();
        assertEquals(1, PrefsStore.getScreenMode());
        assertFalse(page.findPreference("fakfljalkfalsfk").isEnabled());
        assertFalse(page.findPreference("cl0ck_s1z3_pr3f").isEnabled());
        // "jlk345h345jkh345" is also the flag that turns on the battery row in LockScreenViewTest,
        // so mode 1 disables it along with the two clock rows.
        assertFalse(page.findPreference("jlk345h345jkh345").isEnabled());
        mode(page, 0).performClick();
        PageHost.idle();
        assertTrue(page.findPreference("fakfljalkfalsfk").isEnabled());
    }

    @Test
    public void sliderDragStoresTheClockSize() {
        AppearanceSettingsFragment page = open(false);
        Slider slider = page.requireView().findViewById(R.id.slider);
        assertEquals(0.5f, slider.getValue(), 0.001f);
        float y = slider.getHeight() / 2f;
        // Touching at the width minus the track side padding hits the right end of the track, so
        // down and up there move the thumb to the maximum, which the assertion below expects to be
        // 1.
        float x = slider.getWidth() - slider.getTrackSidePadding();
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1f, PrefsStore.mPref.getFloat("cl0ck_s1z3_pr3f", 0.5f), 0.001f);
    }

    @Test
    public void lockedItemsAskForThePurchaseInsteadOfSelecting() {
        AppearanceSettingsFragment page = open(false);
        List<Intent> requests = purchaseRequests();
        item(page, R.id.clock_style_list, 4).performClick();
        item(page, R.id.image_selection_list, 5).performClick();
        // Clock 4 and icon 5 are locked: neither stored index moves off 0.
        assertEquals(0, PrefsStore.mPref.getInt("fakfljalkfalsfk", 0));
        assertEquals(0, PrefsStore.mPref.getInt("35jk4l534jlk34", 0));
        // Local broadcasts are delivered through the main looper, so the count is only right after
        // idling.
        PageHost.idle();
        assertEquals(2, requests.size());
        assertNotNull(requests.get(0).getSerializableExtra("afa9fk6las6fl7kj4l5k342342"));
    }

    @Test
    public void lockedScreenModeIsNotStored() {
        AppearanceSettingsFragment page = open(false);
        List<Intent> requests = purchaseRequests();
        mode(page, 1).performClick();
        // Without a purchase, mode 1 is not stored and exactly one purchase request goes out.
        assertEquals(0, PrefsStore.mPref.getInt("scr33n_m0d3_pr3f", 0));
        PageHost.idle();
        assertEquals(1, requests.size());
    }

    @Test
    public void premiumTogglesShowLockedRowsThatOpenTheUpgradeScreen() {
        AppearanceSettingsFragment page = open(false);
        // Without a purchase, both premium toggles are hidden and a locked row is shown instead;
        // that row opens UpgradeActivity rather than changing a preference.
        assertFalse(page.findPreference("gewedsjljfdslkgjskgj").isVisible());
        assertFalse(page.findPreference("5j5l34kj534lk534").isVisible());
        Preference locked = page.findPreference("locked_album_art");
        assertTrue(locked.isVisible());
        locked.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void premiumTogglesAreOfferedAfterAPurchase() {
        AppearanceSettingsFragment page = open(true);
        assertTrue(page.findPreference("gewedsjljfdslkgjskgj").isVisible());
        assertTrue(page.findPreference("jlk345h345jkh345").isVisible());
        assertFalse(page.findPreference("locked_battery_meter").isVisible());
        page.findPreference("gewedsjljfdslkgjskgj").performClick();
        assertTrue(PrefsStore.getFlagB());
        // Album art needs notification access first: the box stays off and the access dialog shows.
        page.findPreference("5j5l34kj534lk534").performClick();
        PageHost.idle();
        assertFalse(PrefsStore.getFlagA());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
