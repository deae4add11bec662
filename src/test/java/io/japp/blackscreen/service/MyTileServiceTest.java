/*
 * Checks the quick settings tile's click and listening behaviour under Robolectric. The inputs are
 * the PrefsStore preferences, the overlay permission from ShadowSettings and the running-services
 * list of the ActivityManager shadow. Results are read back from three places: the started-service
 * queue of the application shadow, the flag stored under key j65kl7j756k6l6756j, and the tile's
 * state and subtitle. setUp nulls the static preference handle before initPrefs, then creates the
 * tile through setupService.
 */
package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.Tile;
import app.blackscreen.util.PrefsStore;
import io.japp.blackscreen.ui.SplashActivity;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyTileServiceTest {
    private Application app;
    private MyTileService tile;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(app);
        tile = Robolectric.setupService(MyTileService.class);
    }

    /** Marks ForegroundService as running in the foreground, as the tile checks it. */
    static void serviceRunning(Context context) {
        // Replaces the whole running-services list with one foreground entry naming
        // ForegroundService, so it is the only service seen as running.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, ForegroundService.class);
        info.foreground = true;
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    private static boolean flag() {
        // Reads the flag the tile writes when it starts the service; false when the key is absent.
        return PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false);
    }

    @Test
    public void clickWithoutPurchaseOpensTheAppWithThePurchaseAction() {
        // The system hands the tile its service binder; on API 34+ the activity goes through it.
        PendingIntent[] sent = new PendingIntent[1];
        // The proxy implements IQSService by reflection. It records the PendingIntent passed as
        // the second argument to startActivity and answers false for boolean methods and null for
        // all others.
        IQSService qs = (IQSService) Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[]{IQSService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("startActivity")) sent[0] = (PendingIntent) args[1];
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Writing the tile's mService field by reflection makes the tile send its activity start
        // to the proxy.
        ReflectionHelpers.setField(tile, "mService", qs);
        ShadowSettings.setCanDrawOverlays(true);
        tile.onClick();
        // getSavedIntent returns the intent wrapped in the captured PendingIntent. If
        // startActivity was never called, sent[0] stays null and this line fails.
        Intent opened = shadowOf(sent[0]).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("open_purchase_bottom_sheet", opened.getAction());
        assertFalse(flag());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void clickWithPurchaseStartsTheServiceAndShowsActive() {
        // A subscription purchase alone passes the purchase gate. The click must then set the
        // flag, start the service with the start action and mark the tile active with the Active
        // subtitle.
        PrefsStore.mPref.edit().putBoolean("purchase_subs", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        tile.onClick();
        assertTrue(flag());
        assertEquals("start_foreground_service", shadowOf(app).getNextStartedService().getAction());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertEquals("Active", tile.getQsTile().getSubtitle());
    }

    @Test
    public void tileOptionShowsTheBlackScreenAtOnce() {
        // With key 52jk5ll7kj1lkj set as well, the click must start the service with the
        // show-black-screen action instead of the plain start action.
        PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).putBoolean("52jk5ll7kj1lkj", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        tile.onClick();
        assertEquals("io.japp.blackscreen.SHOW_BLACK_SCREEN", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void clickWithoutOverlayPermissionStoresAndStartsNothing() {
        PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).commit();
        // Even with a purchase, a missing overlay permission must leave the flag false, start no
        // service and keep the tile inactive.
        ShadowSettings.setCanDrawOverlays(false);
        tile.onClick();
        assertFalse(flag());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    @Test
    public void clickWhileOnStopsTheRunningService() {
        // With the flag on and the service listed as running, a click must send the stop action;
        // overlay permission is not set here.
        PrefsStore.mPref.edit().putBoolean("purchase_in_app", true).putBoolean("j65kl7j756k6l6756j", true).commit();
        serviceRunning(app);
        tile.onClick();
        assertEquals("stop_foreground_service", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void listeningBringsTheServiceInLineWithTheFlag() {
        // onStartListening reconciles the service with the flag. Flag true and no running service
        // must start it and show the tile active; flag false with the service running must stop it
        // and show it inactive.
        PrefsStore.mPref.edit().putBoolean("j65kl7j756k6l6756j", true).commit();
        tile.onStartListening();
        assertEquals("start_foreground_service", shadowOf(app).getNextStartedService().getAction());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        PrefsStore.mPref.edit().putBoolean("j65kl7j756k6l6756j", false).commit();
        serviceRunning(app);
        tile.onStartListening();
        assertEquals("stop_foreground_service", shadowOf(app).getNextStartedService().getAction());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }
}
