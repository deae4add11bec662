/*
 * Covers the launcher shortcut activities and TransparentServiceLauncherActivity. Each activity is
 * built with an intent carrying the given action and must finish straight away. Its effect is read
 * from its result, the next started activity or the next started service. The helpers set up the
 * two gates the activities check, a purchase flag plus overlay permission, and a running
 * foreground ForegroundService entry that turns toggles into stops.
 */
package io.japp.blackscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import app.blackscreen.util.PrefsStore;
import io.japp.blackscreen.service.ForegroundService;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The five launcher-shortcut activities and the automation activity, started as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(app);
    }

    private void paid() {
        // purchase_in_app passes the purchase gate here; other tests use purchase_subs, so either
        // key is accepted.
        PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void serviceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ForegroundService.class);
        info.foreground = true;
        // Overwrites the running-services list with one foreground ForegroundService entry, which
        // the toggles read as running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    private Activity start(Class<? extends Activity> cls, String action) {
        Activity activity = Robolectric.buildActivity(cls, new Intent(app, cls).setAction(action)).setup().get();
        // Checked on every launch through this helper, including the create-shortcut and
        // failed-gate paths.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private String startedServiceAction() {
        // Pops one started service and insists it is ForegroundService. When nothing was started,
        // getComponent throws on the null intent, so callers use this only where a start is
        // expected.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        return started.getAction();
    }

    @Test
    public void eachAnswersTheCreateShortcutRequestWithItsShortcut() {
        // Each row holds the activity class, the int SHORTCUT_KEY its shortcut intent must carry,
        // and the shortcut label.
        Object[][] cases = {{ShowBlackScreenActivity.class, 646765, "Show black screen"},
                {ShowFloatingButtonActivity.class, 23157, "Show floating button"},
                {ToggleBlackScreenActivity.class, 102, "Toggle black screen"},
                {ToggleFloatingButtonActivity.class, 103, "Toggle floating button"},
                {CloseAppActivity.class, 43534, "Close app"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) c[0];
            // ACTION_CREATE_SHORTCUT is the request a launcher sends when a shortcut is added; the
            // answer comes back as the activity's result intent.
            Activity activity = start(cls, Intent.ACTION_CREATE_SHORTCUT);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals(c[2], result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(cls.getName(), target.getComponent().getClassName());
            // The default of 0 makes a missing SHORTCUT_KEY fail; c[1] and the returned int are
            // compared as boxed Integers.
            assertEquals(c[1], target.getIntExtra("SHORTCUT_KEY", 0));
            // Answering the shortcut request must not start the service.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void withoutPurchaseTheUpgradeScreenOpensThroughMainActivity() {
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission but no purchase, the launch must route through MainActivity with
        // the open_purchase_bottom_sheet action and start no service.
        start(ShowBlackScreenActivity.class, Intent.ACTION_MAIN);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open_purchase_bottom_sheet", next.getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutOverlayPermissionAToastAndTheOverlaySettings() {
        PrefsStore.mPref.edit().putBoolean("purchase_subs", true).commit();
        ShadowSettings.setCanDrawOverlays(false);
        // The purchase passes but the overlay check fails: a toast asks for the permission, and
        // the overlay settings screen opens with package:<this package> as its data.
        start(CloseAppActivity.class, Intent.ACTION_MAIN);
        assertEquals(app.getString(io.japp.blackscreen.R.string.msg_ask_overlay_permission), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void showBlackScreenShowsItAtOnce() {
        paid();
        start(ShowBlackScreenActivity.class, Intent.ACTION_MAIN);
        assertEquals("io.japp.blackscreen.SHOW_BLACK_SCREEN", startedServiceAction());
    }

    @Test
    public void showFloatingButtonUnhidesItAndStartsTheService() {
        paid();
        // The key starts true; after the shortcut it must read false. The default of true makes an
        // absent key fail as well.
        PrefsStore.mPref.edit().putBoolean("lj25l35kj432l5k52", true).commit();
        start(ShowFloatingButtonActivity.class, Intent.ACTION_MAIN);
        assertEquals("start_foreground_service", startedServiceAction());
        assertFalse(PrefsStore.mPref.getBoolean("lj25l35kj432l5k52", true));
    }

    @Test
    public void togglesStartWhenStoppedAndStopWhenRunning() {
        paid();
        // Nothing is running yet, so each toggle starts the service: the black screen toggle with
        // the show action, the floating button toggle with the plain start action. Once the
        // service is listed as running, both send the stop action.
        start(ToggleBlackScreenActivity.class, Intent.ACTION_MAIN);
        assertEquals("io.japp.blackscreen.SHOW_BLACK_SCREEN", startedServiceAction());
        start(ToggleFloatingButtonActivity.class, Intent.ACTION_MAIN);
        assertEquals("start_foreground_service", startedServiceAction());
        serviceRunning();
        start(ToggleBlackScreenActivity.class, Intent.ACTION_MAIN);
        assertEquals("stop_foreground_service", startedServiceAction());
        start(ToggleFloatingButtonActivity.class, Intent.ACTION_MAIN);
        assertEquals("stop_foreground_service", startedServiceAction());
    }

    @Test
    public void closeAppStopsTheService() {
        paid();
        start(CloseAppActivity.class, Intent.ACTION_MAIN);
        assertEquals("stop_foreground_service", startedServiceAction());
    }

    @Test
    public void automationActionsToggleTheService() {
        paid();
        // The floating screen action starts the service. The black screen action shows or stops
        // depending on whether the service runs. Any other action starts nothing.
        start(TransparentServiceLauncherActivity.class, "io.japp.blackscreen.action.TOGGLE_FLOATING_SCREEN");
        assertEquals("start_foreground_service", startedServiceAction());
        start(TransparentServiceLauncherActivity.class, "io.japp.blackscreen.action.TOGGLE_BLACK_SCREEN");
        assertEquals("io.japp.blackscreen.SHOW_BLACK_SCREEN", startedServiceAction());
        serviceRunning();
        start(TransparentServiceLauncherActivity.class, "io.japp.blackscreen.action.TOGGLE_BLACK_SCREEN");
        assertEquals("stop_foreground_service", startedServiceAction());
        start(TransparentServiceLauncherActivity.class, "something.else");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void automationActionsKeepThePurchaseAndOverlayGates() {
        ShadowSettings.setCanDrawOverlays(true);
        // First, no purchase: the purchase screen opens even with overlay permission. Then a
        // purchase without overlay permission: the overlay settings open. Neither path may start
        // the service.
        start(TransparentServiceLauncherActivity.class, "io.japp.blackscreen.action.TOGGLE_BLACK_SCREEN");
        assertEquals("open_purchase_bottom_sheet", shadowOf(app).getNextStartedActivity().getAction());
        PrefsStore.mPref.edit().putBoolean("purchase_subs", true).commit();
        ShadowSettings.setCanDrawOverlays(false);
        start(TransparentServiceLauncherActivity.class, "io.japp.blackscreen.action.TOGGLE_FLOATING_SCREEN");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
