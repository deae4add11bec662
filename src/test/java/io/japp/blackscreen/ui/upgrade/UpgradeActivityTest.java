/*
 * Covers the upgrade paywall: which close or skip button shows, loading and selecting products,
 * handling purchase results, restoring, and leaving. Billing is simulated by assigning
 * activity.billingClient a PaidBillingClient and connecting it through BillingCallback, the app's
 * own setup listener. The client's products, subs and inApp lists hold what it returns, and
 * launched records the last billing-flow request. Preferences go through PrefsStore.mPref to the
 * default shared preferences. Most steps idle the main looper so callbacks and posted work settle
 * before assertions.
 */
package io.japp.blackscreen.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.activity.BillingCallback;
import app.blackscreen.util.PrefsStore;
import app.upgrade.UpgradeState;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.PaidBillingClient;

import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsStore.mPref = prefs;
    }

    private UpgradeActivity open(boolean fromOnboarding) {
        // The onboarding intent is built by hand with the extra, while the menu path goes through
        // Launcher.createIntent.
        Intent intent = fromOnboarding
                ? new Intent(context, UpgradeActivity.class).putExtra("extra_from_onboarding", true)
                : UpgradeActivity.Launcher.createIntent(context);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects the screen to a client that answers paid, through the app's own setup listener. */
    private static PaidBillingClient pay(UpgradeActivity activity) {
        PaidBillingClient client = new PaidBillingClient();
        // The client is assigned before connecting, so the screen already holds it when the setup
        // callback fires. The idle lets the callback's follow-up work finish.
        activity.billingClient = client;
        client.startConnection(new BillingCallback(1, activity));
        idle();
        return client;
    }

    @Test
    public void skipOnlyFromOnboardingCloseOtherwise() {
        UpgradeActivity onboarding = open(true);
        // Skip and close are mutually exclusive: skip shows only when coming from onboarding, and
        // close shows otherwise.
        assertEquals(View.VISIBLE, onboarding.binding.skipButton.getVisibility());
        assertEquals(View.GONE, onboarding.binding.closeButton.getVisibility());

        UpgradeActivity fromMenu = open(false);
        assertEquals(View.GONE, fromMenu.binding.skipButton.getVisibility());
        assertEquals(View.VISIBLE, fromMenu.binding.closeButton.getVisibility());
    }

    @Test
    public void unavailableBillingLeavesCardsSelectableAndButtonComingSoon() {
        UpgradeActivity activity = open(false);
        // With no client connected, loading has stopped but purchaseState stays Loading, so the
        // button is disabled and reads "Coming soon".
        assertFalse(activity.getViewModel().loadingState.getValue());
        assertEquals(UpgradeState.Loading.INSTANCE, activity.getViewModel().purchaseState.getValue());
        assertFalse(activity.binding.upgradeButton.isEnabled());
        assertEquals("Coming soon", activity.binding.upgradeButton.getText().toString());

        activity.binding.monthlyCard.performClick();
        // Card selection still updates selectedProductId even with no prices loaded.
        assertEquals("product_monthly", activity.getViewModel().selectedProductId.getValue());
        int selected = activity.getResources().getDimensionPixelSize(2131166387);
        int unselected = activity.getResources().getDimensionPixelSize(2131166372);
        // Only the clicked card gets the selected stroke width, and the other two get the
        // unselected one.
        assertEquals(selected, activity.binding.monthlyCard.getStrokeWidth());
        assertEquals(unselected, activity.binding.yearlyCard.getStrokeWidth());
        assertEquals(unselected, activity.binding.oneTimeCard.getStrokeWidth());
        assertEquals("Coming soon", activity.binding.upgradeButton.getText().toString());
    }

    @Test
    public void loadedProductsEnableTheButtonWithTheSelectedPrice() {
        UpgradeActivity activity = open(false);
        PaidBillingClient client = new PaidBillingClient();
        // The products are added before connecting so the query made on connection returns them.
        // The yearly product is selected by default, so the button shows its $9.99 price without
        // any click.
        client.products.add(PaidBillingClient.subscription("product_yearly", "$9.99"));
        client.products.add(PaidBillingClient.subscription("product_monthly", "$1.99"));
        client.products.add(PaidBillingClient.oneTime("product_one_time", "$19.99"));
        activity.billingClient = client;
        client.startConnection(new BillingCallback(1, activity));
        idle();

        assertTrue(activity.binding.upgradeButton.isEnabled());
        assertEquals("Subscribe for $9.99", activity.binding.upgradeButton.getText().toString());
        // Selecting the one-time product changes both the wording and the price.
        activity.binding.oneTimeCard.performClick();
        assertEquals("Buy once for $19.99", activity.binding.upgradeButton.getText().toString());
        activity.binding.upgradeButton.performClick();
        // launched holds the request from the upgrade click, and its first product is the one
        // currently selected.
        assertEquals("product_one_time", client.launched.getProductDetailsParamsList().get(0).getProductDetails().getProductId());
    }

    @Test
    public void purchaseResultsFailVerificationCancelOrError() throws Exception {
        UpgradeActivity activity = open(false);
        // No store key is in the tree, so a purchased item never verifies and nothing is unlocked.
        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.OK),
                Collections.singletonList(PaidBillingClient.purchase("product_yearly", false)));
        idle();
        assertEquals("Something went wrong with the purchase. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("purchase_subs", false));
        assertEquals(UpgradeState.Idle.INSTANCE, activity.getViewModel().purchaseState.getValue());

        // Resetting the toasts lets the null check below show that a cancel produces no toast.
        ShadowToast.reset();
        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.USER_CANCELED), null);
        idle();
        assertNull(ShadowToast.getLatestToast());

        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.ERROR), null);
        idle();
        assertEquals("Something went wrong with the purchase. Please try again.", ShadowToast.getTextOfLatestToast());
        // An ERROR result shows the same toast and leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alreadyOwnedRestoresSilentlyAndShowsThePostPurchaseScreen() throws Exception {
        UpgradeActivity activity = open(false);
        // The client is connected first, so the restore set off below queries it and finds the
        // yearly subscription in subs.
        PaidBillingClient client = pay(activity);
        client.subs.add(PaidBillingClient.purchase("product_yearly", true));

        // ITEM_ALREADY_OWNED restores silently. It sets purchase_subs, stores a positive value
        // under that key, re-enables restore and starts PostPurchaseActivity with a config extra.
        activity.onPurchasesUpdated(PaidBillingClient.result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        idle();

        assertTrue(prefs.getBoolean("purchase_subs", false));
        assertTrue(prefs.getLong("ak2fg1uha7dkl43hlk3h55364", 0) > 0);
        assertTrue(activity.binding.restoreButton.isEnabled());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("postpurchase_config"));

        // The post-purchase screen's result completes the upgrade screen.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }

    @Test
    public void restoreFindsNothingOrTheOneTimeProduct() throws Exception {
        UpgradeActivity activity = open(false);
        // With no client connected, restore finds nothing: a toast appears, the button is enabled
        // again and no flag is set.
        activity.binding.restoreButton.performClick();
        idle();
        assertEquals("No purchases found to restore.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.binding.restoreButton.isEnabled());
        assertFalse(prefs.getBoolean("purchase_in_app", false));
        assertFalse(prefs.getBoolean("purchase_subs", false));

        PaidBillingClient client = pay(activity);
        // Only the one-time product is owned, so the restore sets purchase_in_app and leaves
        // purchase_subs unset.
        client.inApp.add(PaidBillingClient.purchase("product_one_time", true));
        activity.binding.oneTimeCard.performClick();
        activity.binding.restoreButton.performClick();
        idle();
        assertTrue(prefs.getBoolean("purchase_in_app", false));
        assertFalse(prefs.getBoolean("purchase_subs", false));
        assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast());
        // The restore completes the screen with its result.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingFromOnboardingOpensMainOtherwiseCloses() {
        UpgradeActivity onboarding = open(true);
        // Skip marks onboarding as done and opens Main in a fresh, cleared task, just like
        // skipping on the welcome screen.
        onboarding.binding.skipButton.performClick();
        assertTrue(prefs.getBoolean("0nb04rd1ng_c0mpl3t3d", false));
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(onboarding.isFinishing());

        // Clearing the flag set by the skip above lets the final check prove that closing does not
        // write it.
        prefs.edit().clear().commit();
        UpgradeActivity fromMenu = open(false);
        fromMenu.binding.closeButton.performClick();
        assertTrue(fromMenu.isFinishing());
        // Closing from the menu starts no other activity.
        assertNull(shadowOf(fromMenu).getNextStartedActivity());
        assertFalse(prefs.getBoolean("0nb04rd1ng_c0mpl3t3d", false));
    }
}
