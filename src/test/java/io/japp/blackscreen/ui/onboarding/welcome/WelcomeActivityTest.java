/*
 * Covers the first onboarding screen: its entrance animation, the lack of one when the screen is
 * recreated, and the get-started and skip buttons. Before each test, freshPrefs re-initialises the
 * static PrefsStore on the current application and empties it, so the onboarding flag always
 * starts unset.
 */
package io.japp.blackscreen.ui.onboarding.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private MyApplication app;

    @Before
    public void freshPrefs() {
        app = ApplicationProvider.getApplicationContext();
        // PrefsStore is static and outlives a test's application: start it again on this one.
        PrefsStore.mPref = null;
        app.onCreate();
        // commit() writes synchronously, so the preferences are empty before any activity is
        // built.
        PrefsStore.getPrefs().edit().clear().commit();
    }

    @Test
    public void entranceStartsFromItsOffsetsAndEndsAtRest() {
        // Only create() runs, so the views sit at their starting offsets: the footer is
        // transparent and the accent is rotated by -30 degrees.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        WelcomeActivity welcome = controller.get();
        assertEquals(0f, welcome.binding.footerView.getAlpha(), 0f);
        assertEquals(-30f, welcome.binding.accentView.getRotation(), 0f);
        controller.start().resume().visible();
        // 1500 ms of main-looper time is enough for the entrance to finish, leaving alpha at 1 and
        // rotation at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1f, welcome.binding.footerView.getAlpha(), 0f);
        assertEquals(0f, welcome.binding.accentView.getRotation(), 0f);
    }

    @Test
    public void recreatedScreenRunsNoEntrance() {
        // A non-null saved-state Bundle makes the screen behave as recreated, so the views start
        // at rest.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create(new Bundle()).get();
        assertEquals(1f, welcome.binding.footerView.getAlpha(), 0f);
        assertEquals(0f, welcome.binding.accentView.getRotation(), 0f);
    }

    @Test
    public void getStartedOpensOverlayPermission() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.binding.primaryButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipMarksOnboardingDoneAndOpensMainInANewTask() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.binding.secondaryButton.performClick();
        // Skipping stores the onboarding-completed flag under this key. UpgradeActivityTest checks
        // the same key.
        assertTrue(PrefsStore.getPrefs().getBoolean("0nb04rd1ng_c0mpl3t3d", false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This is an exact comparison, so any extra launch flag would fail it. Clearing the task
        // removes the onboarding screens from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(welcome.isFinishing());
    }
}
