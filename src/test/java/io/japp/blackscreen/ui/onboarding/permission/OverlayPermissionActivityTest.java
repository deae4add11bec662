/*
 * Tests the onboarding permission screen, which shows switches for drawing overlays and posting
 * notifications, plus a continue button whose target depends on how the screen was opened.
 * Permission state is set through ShadowSettings and the shadow application, and next() reads the
 * activities the screen starts. The switches only pick up a changed permission on resume or on an
 * explicit updateSwitches call, so a test must trigger one of those after changing a permission
 * and before asserting.
 */
package io.japp.blackscreen.ui.onboarding.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionActivityTest {
    /**
     * JUnit builds a new test instance for each test, so this is read fresh every time. The
     * assignment fails with a ClassCastException unless the test application is a MyApplication.
     */
    private final MyApplication app = ApplicationProvider.getApplicationContext();

    private Intent next() {
        // Removes and returns the next started activity intent, or null when none is queued, so
        // every click that starts an activity needs its own call.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOverlaySettings(Intent intent) {
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The package URI names this app, so Settings opens on this app's own overlay entry.
        assertEquals("package:io.japp.blackscreen", intent.getDataString());
    }

    @Test
    public void overlaySwitchFollowsThePermissionAndOpensItsSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<OverlayPermissionActivity> controller = Robolectric.buildActivity(OverlayPermissionActivity.class).setup();
        OverlayPermissionActivity activity = controller.get();
        // The switch is created unchecked because the permission was withheld before setup.
        assertFalse(activity.binding.overlaySwitch.isChecked());
        // The row and the switch itself both open the same settings page. Each click queues one
        // intent, which is why next() follows each click.
        activity.binding.overlayRow.performClick();
        assertOverlaySettings(next());
        activity.binding.overlaySwitch.performClick();
        assertOverlaySettings(next());
        // Back from the settings page with the permission granted.
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and then resuming is what makes the screen check the permission again.
        controller.pause().resume();
        assertTrue(activity.binding.overlaySwitch.isChecked());
        // The view model's overlay LiveData also turns true, not only the visible switch.
        assertTrue(activity.getViewModel().getOverlayState().getValue());
    }

    @Test
    public void notificationSwitchShowsAndRequestsThePermission() {
        OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        assertFalse(activity.binding.notificationSwitch.isChecked());
        activity.binding.notificationRow.performClick();
        // Clicking the row issues a runtime request for POST_NOTIFICATIONS. The shadow only
        // records the request and grants nothing.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting through the shadow triggers no callback, so the switches are re-read by hand.
        activity.updateSwitches();
        assertTrue(activity.binding.notificationSwitch.isChecked());
        assertTrue(activity.binding.notificationSwitch.isEnabled());
    }

    @Test
    public void belowApi33TheNotificationRowIsDimmedAndOn() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 32, below API 33, where POST_NOTIFICATIONS became a runtime
        // permission. The finally block restores it so the change cannot leak into later tests
        // even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
            // Below API 33 the row is drawn at half opacity, and the switch is checked but
            // disabled.
            assertEquals(0.5f, activity.binding.notificationRow.getAlpha(), 0f);
            assertTrue(activity.binding.notificationSwitch.isChecked());
            assertFalse(activity.binding.notificationSwitch.isEnabled());
            assertEquals(activity.getString(R.string.notification_desc_not_required), activity.binding.notificationDesc.getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void continueWithPermissionOpensUpgradeFromOnboarding() {
        ShadowSettings.setCanDrawOverlays(true);
        OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        // With the overlay permission granted, continue goes to the upgrade screen and flags the
        // visit as part of onboarding.
        activity.binding.continueButton.performClick();
        Intent next = next();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_from_onboarding", false));
    }

    @Test
    public void continueWithoutPermissionAsksInADialog() {
        ShadowSettings.setCanDrawOverlays(false);
        OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        activity.binding.continueButton.performClick();
        // Without the permission, continue opens a dialog instead of starting an activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the settings intent is queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertOverlaySettings(next());
    }

    @Test
    public void continueFromSettingsJustCloses() {
        // extra_from_settings changes continue from moving forward to simply finishing.
        Intent fromSettings = new Intent(app, OverlayPermissionActivity.class).putExtra("extra_from_settings", true);
        OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class, fromSettings).setup().get();
        activity.binding.continueButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToTextOpensTheTutorial() {
        OverlayPermissionActivity activity = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        // The how-to text is the way into the tutorial screen.
        activity.binding.actionText.performClick();
        assertEquals(OverlayTutorialActivity.class.getName(), next().getComponent().getClassName());
    }
}
