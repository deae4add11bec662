/*
 * Tests what the boot receiver does on device boot and on app update. Each test hands an intent
 * straight to onReceive on a fresh store, then inspects the started services and posted
 * notifications. With the stored overlay switch on, both broadcasts restart ForegroundService with
 * its start action. With it off, only boot posts a notification, and only when POST_NOTIFICATIONS
 * is granted.
 */
package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import app.blackscreen.util.PrefsStore;
import io.japp.blackscreen.ui.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsStore.mPref = null;
        PrefsStore.initPrefs(app);
    }

    private void receive(String action) {
        // onReceive is called directly, so no broadcast delivery or manifest filter is involved.
        new BootCompleteReceiver().onReceive(app, new Intent(action));
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void bootAndUpdateRestartTheServiceWhenTheOverlayIsOn() {
        // Turns the overlay switch on, so both broadcasts should restart the service.
        PrefsStore.mPref.edit().putBoolean("j65kl7j756k6l6756j", true).commit();
        receive(Intent.ACTION_BOOT_COMPLETED);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("start_foreground_service", started.getAction());
        // The update broadcast restarts the service the same way.
        receive(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertEquals("start_foreground_service", shadowOf(app).getNextStartedService().getAction());
        // On the restart path, no notification is posted.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void bootWithTheOverlayOffPostsTheNotificationThatOpensTheApp() {
        // The notification is posted only while this permission is held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        receive(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
        // The notification is posted with id 101 on a high-importance channel, and tapping it
        // opens the splash screen.
        Notification n = shadowOf(notifications()).getNotification(101);
        assertEquals("53k4l5jl43", n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications().getNotificationChannel("53k4l5jl43").getImportance());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void noNotificationWithoutPermissionOrAfterAnUpdate() {
        // Boot without the permission posts nothing. The update broadcast posts nothing even with
        // the permission granted, and with the switch off no service starts.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        receive(Intent.ACTION_BOOT_COMPLETED);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        receive(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
