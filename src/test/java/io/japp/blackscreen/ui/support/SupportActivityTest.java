/*
 * Tests the support screen: plan card selection, a sale countdown kept in preferences, the
 * purchased label, and how billing updates are handled. setUp points PrefsStore.mPref at the
 * default shared preferences, so values the test writes through prefs are the ones PrefsStore
 * returns. open() builds the activity and idles the main looper, so work posted during setup
 * finishes before any assertion. With no billing connection no prices arrive, so the purchase
 * button stays disabled throughout.
 */
package io.japp.blackscreen.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.blackscreen.util.PrefsStore;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.PaidBillingClient;

import io.japp.blackscreen.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsStore.mPref = prefs;
    }

    private SupportActivity open() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void planCardsSelectAndPurchaseStaysUnavailable() {
        SupportActivity activity = open();
        // The dimensions are truncated to int, which matches the integer that getStrokeWidth
        // returns.
        int selected = (int) activity.getResources().getDimension(R.dimen.card_selected_stroke_width);
        int unselected = (int) activity.getResources().getDimension(R.dimen.card_stroke_width);
        // Each click gives the clicked card the selected stroke and resets the others, so only one
        // card is highlighted at a time.
        activity.binding.cardRecurringPlan.performClick();
        assertEquals(selected, activity.binding.cardRecurringPlan.getStrokeWidth());
        assertEquals(unselected, activity.binding.cardFreePlan.getStrokeWidth());
        assertEquals(unselected, activity.binding.cardSale.getStrokeWidth());
        activity.binding.cardSale.performClick();
        assertEquals(selected, activity.binding.cardSale.getStrokeWidth());
        assertEquals(unselected, activity.binding.cardRecurringPlan.getStrokeWidth());

        // The pre-sale price is drawn struck through.
        assertTrue((activity.binding.saleOffText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The billing stand-in is unavailable: no prices arrive and the purchase button stays off.
        assertFalse(activity.binding.purchase.isEnabled());
        assertEquals(View.GONE, activity.binding.purchased.getVisibility());
    }

    @Test
    public void saleCountdownResumesFromTheSavedRemainingTime() {
        // sale_start_time holds the remaining milliseconds, one hour here, and sale_current_time
        // the wall-clock time it was saved. Since it was saved just now, the label shows 01:00:00
        // or 00:59:5x, depending on timing.
        prefs.edit().putLong("sale_start_time", 3_600_000L)
                .putLong("sale_current_time", System.currentTimeMillis()).commit();
        SupportActivity activity = open();
        assertTrue(activity.binding.saleEndText.getText().toString().matches("Sale ends in (01:00:00|00:59:5\\d)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of ticking have written back a remaining time below one hour but down by
        // less than ten seconds.
        long saved = prefs.getLong("sale_start_time", 0);
        assertTrue(saved < 3_600_000L && saved > 3_590_000L);
    }

    @Test
    public void purchasedFlagShowsTheUnlockedLabel() {
        // With purchase_subs set, the unlocked label shows and the purchase button stays disabled.
        prefs.edit().putBoolean("purchase_subs", true).commit();
        SupportActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.purchased.getVisibility());
        assertEquals("Premium is unlocked. Thank you!", activity.binding.purchased.getText().toString());
        assertFalse(activity.binding.purchase.isEnabled());
    }

    @Test
    public void purchaseErrorsShowAToastAndAnOwnedItemUnlocks() {
        SupportActivity activity = open();
        // An ERROR result shows a toast and unlocks nothing.
        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.ERROR), null);
        assertEquals("The purchase failed. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("purchase_in_app", false));

        // ITEM_ALREADY_OWNED unlocks the one-time purchase only after posted work runs, hence the
        // idle before the check.
        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("purchase_in_app", false));
    }
}
