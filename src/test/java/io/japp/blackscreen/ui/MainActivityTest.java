/*
 * Robolectric tests that start MainActivity and check its settings screen: the tabs, the overlay
 * service toggle, the live clock preview, purchase checks and ads, the menus, the what's-new
 * dialog, the language, the feedback card, the upgrade reminder and back handling. Each test seeds
 * the default SharedPreferences first and then calls start(), which runs the full lifecycle and
 * drains the main looper so posted work has run before any assertion. setUp puts every test in the
 * same base state, and tests override parts of it before starting. Started activities and services
 * come off Robolectric's shadow queues, and reading them consumes them in order.
 */
package io.japp.blackscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.activity.AppExitBottomSheet;
import app.activity.MainPagerAdapter;
import app.blackscreen.util.PrefsStore;
import app.screen.BatteryStatsFragment;
import app.service.ServiceBinder;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import databinding.ActivityMainBinding;
import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;
import io.japp.blackscreen.service.ForegroundService;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsFragment;
import unnamed.AppearanceSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to backdate stored
     * timestamps against System.currentTimeMillis().
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // PrefsStore caches its preferences in a static field, so it is cleared here to keep an
        // earlier test's Application from being reused.
        PrefsStore.mPref = null;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A returning user: the what's-new dialog was seen; overlay permission not granted.
        prefs.edit().putInt("63546lk35j6lk56po", 3).commit();
        ShadowSettings.setCanDrawOverlays(false);
        // By default the binder wraps a null service, so a bind succeeds but hands out no
        // instance; only boundServiceStopResetsTheScreen registers a real one.
        bindService(null);
    }

    /** Android creates the bound service; here the binder hands out the given instance (or none). */
    private void bindService(ForegroundService service) {
        // Robolectric returns this binder for every bind to the ForegroundService component, so a
        // test must register it before start() for the activity's bind to receive it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundService.class), new ServiceBinder(new WeakReference<>(service)));
    }

    /**
     * Fills the shadow ActivityManager's running-services list, with ForegroundService as a
     * foreground entry only when running is true; the toggle tests need this for the activity to
     * take its stop path.
     */
    private void setServiceRunning(boolean running) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, ForegroundService.class);
            info.foreground = true;
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    private MainActivity start() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * setup() runs create, start, postCreate, resume and visible; idling then runs queued dialog
     * shows, fragment transactions and broadcasts.
     */
    private MainActivity start(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pops the oldest started activity, or null when none is queued, which tests use to assert
     * that nothing was opened.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The last service start or stop request (bindService intents carry no action). */
    private Intent lastServiceRequest() {
        Intent last = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getAction() != null) last = i;
        }
        return last;
    }

    /**
     * Selecting tab 2 must move the pager to page 2, and the adapter's positions 0 to 2 must build
     * the fragment shown under each tab title.
     */
    @Test
    public void opensWithToolbarAndThreeLinkedTabs() {
        MainActivity activity = start();
        ActivityMainBinding b = activity.binding;
        assertNotNull(activity.getSupportActionBar());
        assertEquals(3, b.tabLayout.getTabCount());
        assertEquals("General", b.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Appearance", b.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Stats", b.tabLayout.getTabAt(2).getText().toString());
        b.tabLayout.selectTab(b.tabLayout.getTabAt(2));
        assertEquals(2, b.viewPager.getCurrentItem());
        MainPagerAdapter adapter = (MainPagerAdapter) b.viewPager.getAdapter();
        assertTrue(adapter.createFragment(0) instanceof SettingsFragment);
        assertTrue(adapter.createFragment(1) instanceof AppearanceSettingsFragment);
        assertTrue(adapter.createFragment(2) instanceof BatteryStatsFragment);
    }

    /**
     * Overlay permission is denied by setUp, so the button shows PermissionDialogFragment and
     * leaves the stored flag false; the positive button then opens the system overlay-permission
     * screen for this package.
     */
    @Test
    public void overlayButtonWithoutPermissionShowsDialogWhoseGrantOpensOverlaySettings() {
        MainActivity activity = start();
        activity.binding.overlayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment");
        assertNotNull(dialog);
        assertFalse(prefs.getBoolean("j65kl7j756k6l6756j", false));
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:io.japp.blackscreen", settings.getDataString());
    }

    /**
     * With permission granted, the first click sets the stored flag, asks for notification
     * permission and sends the start action; the service is then reported as running, so the
     * second click sends stop and clears the flag.
     */
    @Test
    public void overlayButtonStartsThenStopsTheServiceAndAsksForNotifications() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        activity.binding.overlayButton.performClick();
        assertTrue(prefs.getBoolean("j65kl7j756k6l6756j", false));
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent started = lastServiceRequest();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("start_foreground_service", started.getAction());
        assertEquals("Overlay on", activity.binding.overlayButton.getText().toString());

        setServiceRunning(true);
        activity.binding.overlayButton.performClick();
        assertEquals("stop_foreground_service", lastServiceRequest().getAction());
        assertEquals("Overlay off", activity.binding.overlayButton.getText().toString());
        assertFalse(prefs.getBoolean("j65kl7j756k6l6756j", true));
    }

    /**
     * The stored flag and the granted permission are enough for the first resume to start the
     * service, and they leave the indicator at alpha 0.5.
     */
    @Test
    public void resumeBringsTheServiceInLineWithFlagAndPermission() {
        prefs.edit().putBoolean("j65kl7j756k6l6756j", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        assertEquals("start_foreground_service", lastServiceRequest().getAction());
        assertEquals(0.5f, activity.binding.overlayIndicator.getAlpha(), 0f);

        // Permission withdrawn while the service runs: the next resume stops it.
        ShadowSettings.setCanDrawOverlays(false);
        setServiceRunning(true);
        // Calling onPause and onResume directly repeats the resume check on the same activity
        // instead of building a new one.
        activity.onPause();
        activity.onResume();
        assertEquals("stop_foreground_service", lastServiceRequest().getAction());
        assertEquals("Overlay off", activity.binding.overlayButton.getText().toString());
        assertEquals(0f, activity.binding.overlayIndicator.getAlpha(), 0f);
    }

    /**
     * The 24-hour switch makes the main clock use "H:mm" even in its 12-hour format field, and
     * "#FF0000" is parsed to the ARGB value 0xFFFF0000 on both clocks.
     */
    @Test
    public void clockPreviewFollowsTheStoredStyle() {
        prefs.edit().putString("jdlfskfjdslh4i3lhl", "d MMMM").putBoolean("d98e239ue9ee838hfb", true)
                .putString("cl0ck_c0l0r_pr3f", "#FF0000").putFloat("cl0ck_s1z3_pr3f", 1f).commit();
        MainActivity activity = start();
        ActivityMainBinding b = activity.binding;
        assertEquals("d MMMM", b.dateClock.getFormat12Hour().toString());
        assertEquals("H:mm", b.clock.getFormat12Hour().toString());
        assertEquals(0xFFFF0000, b.clock.getCurrentTextColor());
        assertEquals(0xFFFF0000, b.dateClock.getCurrentTextColor());
        // Size 1 scales the 32 dp clock by 1.5.
        assertEquals(app.getResources().getDisplayMetrics().density * 48, b.clock.getTextSize(), 1f);
        assertEquals(View.VISIBLE, b.clock.getVisibility());
        assertEquals(View.GONE, b.blackModeFirstView.getVisibility());
    }

    /**
     * Mode 1 is stored together with a purchase flag, and the clock, date and mode button are then
     * hidden while all four black-mode views show.
     */
    @Test
    public void screenModeOneHidesTheClockAndShowsTheBlackModeViews() {
        prefs.edit().putBoolean("purchase_in_app", true).putInt("scr33n_m0d3_pr3f", 1).commit();
        ActivityMainBinding b = start().binding;
        assertEquals(View.GONE, b.clock.getVisibility());
        assertEquals(View.GONE, b.dateClock.getVisibility());
        assertEquals(View.GONE, b.clockModeButton.getVisibility());
        for (View v : new View[] {b.blackModeFirstView, b.blackModeSecondView, b.blackModeThirdView, b.blackModeFourthView}) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
    }

    /**
     * No restart or looper idle follows these commits, so each assertion shows that the activity
     * restyles the preview from its preference-change listener as soon as the value is committed;
     * the default pattern is "h:mm".
     */
    @Test
    public void settingsChangesRestyleThePreviewLive() {
        MainActivity activity = start();
        assertEquals("h:mm", activity.binding.clock.getFormat12Hour().toString());
        prefs.edit().putBoolean("d98e239ue9ee838hfb", true).commit();
        assertEquals("H:mm", activity.binding.clock.getFormat12Hour().toString());
        prefs.edit().putString("cl0ck_c0l0r_pr3f", "#00FF00").commit();
        assertEquals(0xFF00FF00, activity.binding.clock.getCurrentTextColor());
        prefs.edit().putString("jdlfskfjdslh4i3lhl", "EEEE").commit();
        assertEquals("EEEE", activity.binding.dateClock.getFormat24Hour().toString());
    }

    /**
     * The purchase flag hides the ad container; committing false while the activity is live and
     * then idling produces the expiry toast.
     */
    @Test
    public void lostPurchaseRecreatesTheScreenWithAToast() {
        prefs.edit().putBoolean("purchase_subs", true).commit();
        MainActivity activity = start();
        assertEquals(View.GONE, activity.binding.adContainer.getVisibility());
        prefs.edit().putBoolean("purchase_subs", false).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase expired, please purchase again", ShadowToast.getTextOfLatestToast());
    }

    /** A store that answers, with no purchases: set to reachable by the tests alone. */
    private static final class EmptyStore extends BillingClient {
        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }
        @Override public boolean isReady() { return true; }
        @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(ok()); }
        @Override public void endConnection() { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { l.onProductDetailsResponse(ok(), Collections.emptyList()); }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, com.android.billingclient.api.PurchasesResponseListener l) { l.onQueryPurchasesResponse(ok(), Collections.emptyList()); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { l.onAcknowledgePurchaseResponse(ok()); }
        @Override public BillingResult launchBillingFlow(android.app.Activity a, BillingFlowParams p) { return ok(); }
    }

    /**
     * runBlocking blocks the test thread until the suspend function verifyPurchases returns; the
     * lambda passes Kotlin's continuation in from Java.
     */
    private void verifyPurchases(MainActivity activity) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> activity.verifyPurchases(cont));
    }

    /**
     * With an empty purchase list, both flags survive when the stored timestamp is one day old and
     * are both cleared once it is four days old, so the grace period ends somewhere between one
     * and four days.
     */
    @Test
    public void missingPurchaseClearsItsFlagOnlyAfterTheGracePeriod() throws Exception {
        prefs.edit().putBoolean("purchase_in_app", true).putBoolean("purchase_subs", true)
                .putLong("ak2fg1uha7dkl43hlk3h55364", System.currentTimeMillis() - DAY).commit();
        MainActivity activity = start();
        // The store stand-in is unreachable: nothing is queried and the flags stay.
        assertTrue(prefs.getBoolean("purchase_in_app", false));
        activity.setBillingClient(new EmptyStore());
        verifyPurchases(activity);
        assertTrue(prefs.getBoolean("purchase_in_app", false));
        assertTrue(prefs.getBoolean("purchase_subs", false));
        prefs.edit().putLong("ak2fg1uha7dkl43hlk3h55364", System.currentTimeMillis() - 4 * DAY).commit();
        verifyPurchases(activity);
        assertFalse(prefs.getBoolean("purchase_in_app", true));
        assertFalse(prefs.getBoolean("purchase_subs", true));
    }

    /**
     * Without a purchase the activity creates consent information and both banners; the bottom
     * banner is the same instance as the application's shared bannerAdView, which the exit sheet
     * later shows.
     */
    @Test
    public void usersWithoutPurchaseGetConsentThenBothBanners() {
        MainActivity activity = start();
        assertNotNull(activity.getConsentInformation());
        assertEquals(View.VISIBLE, activity.binding.adContainer.getVisibility());
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof AdView);
        assertNotNull(activity.getTopBannerAd());
        assertNotNull(activity.getBottomBannerAd());
        assertSame(activity.getBottomBannerAd(), ((MyApplication) app).bannerAdView);
    }

    /**
     * The same action opens UpgradeActivity from the launch intent, from onNewIntent and from a
     * local broadcast, and the menu item opens it too; each nextActivity() pops one start, so each
     * assertion sees a new launch.
     */
    @Test
    public void upgradeScreenOpensFromIntentBroadcastAndMenu() {
        Intent open = new Intent(app, MainActivity.class).setAction("open_purchase_bottom_sheet");
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class, open));
        assertEquals(UpgradeActivity.class.getName(), nextActivity().getComponent().getClassName());
        activity.onNewIntent(open);
        assertEquals(UpgradeActivity.class.getName(), nextActivity().getComponent().getClassName());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("open_purchase_bottom_sheet"));
        // LocalBroadcastManager delivers through a main-thread handler, so the looper must be
        // idled before the start is queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpgradeActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Only the menu path is checked for the onboarding extra, and it must be false there.
        shadowOf(activity).clickMenuItem(R.id.menu_remove_ads);
        Intent fromMenu = nextActivity();
        assertEquals(UpgradeActivity.class.getName(), fromMenu.getComponent().getClassName());
        assertFalse(fromMenu.getBooleanExtra("extra_from_onboarding", true));
    }

    /**
     * A purchase flag hides the remove-ads item and leaves the about item visible.
     */
    @Test
    public void removeAdsItemIsHiddenAfterAPurchase() {
        prefs.edit().putBoolean("purchase_in_app", true).commit();
        MainActivity activity = start();
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.menu_about).isVisible());
        assertFalse(menu.findItem(R.id.menu_remove_ads).isVisible());
    }

    @Test
    public void aboutMenuItemOpensAboutScreen() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /**
     * A stored value of 2 shows the dialog with a numbered list and raises the value to 3; the
     * second start sees 3 and shows nothing.
     */
    @Test
    public void whatsNewDialogShowsTheNumberedChangelogOnce() {
        prefs.edit().putInt("63546lk35j6lk56po", 2).commit();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("1. ") && message.contains("\n2. "));
        assertEquals(3, prefs.getInt("63546lk35j6lk56po", 0));
        // Resetting ShadowDialog clears the last dialog, so the null check proves the second start
        // opened no new one.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The de-rDE qualifier sets the system locale; the stored language and the app locales both
     * become "de", without the region.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void languageIsTheBestSupportedMatchOfTheSystemLocales() {
        start();
        assertEquals("de", prefs.getString("l2j4k23k4jl2kj34l3k2", null));
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    /**
     * The stored counter is 6, so the start's resume is the seventh; child 4 of the rating bar is
     * the fifth star, which enables submit, sends an ACTION_VIEW store link and hides the card.
     */
    @Test
    public void feedbackCardFromTheSeventhResumeSendsHighRatingsToTheStore() {
        prefs.edit().putInt("lkjsdflsjl45j3l56jh34", 6).commit();
        MainActivity activity = start();
        ActivityMainBinding b = activity.binding;
        assertEquals(View.VISIBLE, b.feedbackCard.getVisibility());
        assertFalse(b.submitButton.isEnabled());
        b.ratingBar.getChildAt(4).performClick();
        assertTrue(b.submitButton.isEnabled());
        b.submitButton.performClick();
        Intent store = nextActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=io.japp.blackscreen"));
        assertEquals(View.GONE, b.feedbackCard.getVisibility());
        assertTrue(prefs.getBoolean("sdfghjkjhgfd4567876543fghfhf", false));
    }

    /**
     * With the counter at 5 the card stays hidden; the second start adds a purchase flag, and the
     * card is hidden again.
     */
    @Test
    public void feedbackCardWaitsForTheSeventhResumeAndSkipsBuyers() {
        prefs.edit().putInt("lkjsdflsjl45j3l56jh34", 5).commit();
        assertEquals(View.GONE, start().binding.feedbackCard.getVisibility());
        prefs.edit().putBoolean("purchase_in_app", true).commit();
        assertEquals(View.GONE, start().binding.feedbackCard.getVisibility());
    }

    /**
     * Child 2 is the third star; submitting it opens a chooser whose EXTRA_INTENT is a mailto
     * intent.
     */
    @Test
    public void feedbackCardSendsLowRatingsByMailAndLaterHidesIt() {
        prefs.edit().putInt("lkjsdflsjl45j3l56jh34", 6).commit();
        MainActivity activity = start();
        activity.binding.ratingBar.getChildAt(2).performClick();
        activity.binding.submitButton.performClick();
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@feedback.example", mail.getDataString());

        // Resetting the done flag and the counter lets the card show again on a new activity,
        // where the later button hides it and sets the same flag that submitting does.
        prefs.edit().putBoolean("sdfghjkjhgfd4567876543fghfhf", false).putInt("lkjsdflsjl45j3l56jh34", 6).commit();
        MainActivity second = start();
        second.binding.laterButton.performClick();
        assertEquals(View.GONE, second.binding.feedbackCard.getVisibility());
        assertTrue(prefs.getBoolean("sdfghjkjhgfd4567876543fghfhf", false));
    }

    /**
     * The reminder needs the card's flag set first; with a count of 3 it opens nothing at 3 days
     * but opens UpgradeActivity at 4 days and raises the count to 4.
     */
    @Test
    public void upgradeReminderAfterTheCardFollowsTheSchedule() {
        long now = System.currentTimeMillis();
        // Shown three times, last one 3 days ago: the fourth waits 4 days.
        prefs.edit().putBoolean("sdfghjkjhgfd4567876543fghfhf", true).putInt("faljl45jh3ljslkrfslksjd354", 3)
                .putLong("fdjaslj345jl34kjrwelk", now - 3 * DAY).commit();
        start();
        assertNull(nextActivity());
        prefs.edit().putLong("fdjaslj345jl34kjrwelk", now - 4 * DAY).commit();
        start();
        assertEquals(UpgradeActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(4, prefs.getInt("faljl45jh3ljslkrfslksjd354", 0));
        // Never for users with a purchase.
        prefs.edit().putBoolean("purchase_in_app", true).putLong("fdjaslj345jl34kjrwelk", 0L).commit();
        start();
        assertNull(nextActivity());
    }

    /**
     * The first back press only returns the pager from page 2 to page 0; the second, after an idle
     * so the fragment transaction runs, adds the exit sheet.
     */
    @Test
    public void backGoesToFirstTabThenShowsTheExitSheetWithoutPurchase() {
        MainActivity activity = start();
        activity.binding.viewPager.setCurrentItem(2, false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AppExitBottomSheet sheet = (AppExitBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("AppExitBottomSheetDialog");
        assertNotNull(sheet);
        // The sheet shows the shared banner above its Exit button.
        assertSame(((MyApplication) app).bannerAdView, ((ViewGroup) sheet.getView().findViewById(R.id.ad_container)).getChildAt(0));
        // The sheet's exit button finishes the activity, which is the only path to finishing shown
        // here without a purchase.
        sheet.getView().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * With a purchase flag a single back press finishes at once, with no tab reset or exit sheet.
     */
    @Test
    public void backFinishesDirectlyWithAPurchase() {
        prefs.edit().putBoolean("purchase_subs", true).commit();
        MainActivity activity = start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A real ForegroundService is bound, and the stored flag and permission make the activity
     * register itself as one of its stop listeners.
     */
    @Test
    public void boundServiceStopResetsTheScreen() {
        ForegroundService service = Robolectric.buildService(ForegroundService.class).get();
        bindService(service);
        prefs.edit().putBoolean("j65kl7j756k6l6756j", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = start(controller);
        assertTrue(service.getStopListeners().contains(activity));
        // Iterates over a copy because stop() may remove listeners from the service's collection
        // while the loop runs.
        for (app.service.Stoppable listener : new ArrayList<>(service.getStopListeners())) {
            listener.stop();
        }
        assertEquals("Overlay off", activity.binding.overlayButton.getText().toString());
        assertEquals(0f, activity.binding.overlayIndicator.getAlpha(), 0f);
        assertFalse(prefs.getBoolean("j65kl7j756k6l6756j", true));
        // Pausing and stopping must unregister the activity, so the service holds no reference to
        // it afterwards.
        controller.pause().stop();
        assertFalse(service.getStopListeners().contains(activity));
    }
}
