/*
 * Runs the biometric confirmation activity under Robolectric and checks the result it sends back
 * to the foreground service through the PendingIntent it is started with. setUp turns biometrics
 * off, and secureLock makes the keyguard report a secure device. Each test starts the activity
 * with start() and reads the service intent it fired with reported(). The cases are immediate
 * success when nothing is secured, a prompt whose callback reports success, and a one-minute idle
 * timeout that reports failure.
 */
package io.japp.blackscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import app.activity.BiometricResultCallback;
import io.japp.blackscreen.service.ForegroundService;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class TransparentBiometricActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No biometrics enrolled; the tests that need a check set a secure lock.
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    }

    /** Starts the activity the way the overlay service does, with the PendingIntent that gets the result. */
    private ActivityController<TransparentBiometricActivity> start() {
        // The PendingIntent targets ForegroundService with the action that reported() asserts.
        // FLAG_MUTABLE lets the sender fill in the is_success extra that reported() reads.
        PendingIntent result = PendingIntent.getService(app, 0,
                new Intent(app, ForegroundService.class).setAction("start_foreground_service_unlock_biometric_success"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent intent = new Intent(app, TransparentBiometricActivity.class).putExtra("pending_intent", result);
        // setup() runs create, start, resume and visible, so whatever the activity decides on
        // launch has already happened when the controller comes back.
        return Robolectric.buildActivity(TransparentBiometricActivity.class, intent).setup();
    }

    /** The result that reached the service, or null when none did. */
    private Boolean reported() {
        // getNextStartedService removes the intent it returns, so each call consumes one report
        // and the next call returns null unless another was sent. The later assertNull checks
        // depend on this.
        Intent sent = shadowOf(app).getNextStartedService();
        if (sent == null) return null;
        assertEquals("start_foreground_service_unlock_biometric_success", sent.getAction());
        // A missing extra reads as false, so an intent without is_success counts as a failure.
        return sent.getBooleanExtra("is_success", false);
    }

    private void secureLock() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    @Test
    public void withNothingToCheckAgainstItSucceedsAtOnce() {
        // With no biometrics and an insecure keyguard there is nothing to check, so the activity
        // has finished and reported TRUE by the end of setup.
        TransparentBiometricActivity activity = start().get();
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, reported());
    }

    @Test
    public void withASecureLockThePromptReportsItsOutcome() {
        secureLock();
        ActivityController<TransparentBiometricActivity> controller = start();
        TransparentBiometricActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.biometricPrompt != null);
        assertNull(reported());
        // Invokes the success callback directly with null instead of going through the prompt UI.
        new BiometricResultCallback(activity).invoke(null);
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, reported());
        controller.destroy();
        // Destroying the activity after a success sends no second report.
        assertNull(reported());
    }

    @Test
    public void itGivesUpAfterAMinuteWithoutInteraction() {
        secureLock();
        ActivityController<TransparentBiometricActivity> controller = start();
        // Trace: after 50 s the user interacts, which restarts the clock. After 50 s more the
        // activity is still open, and 11 s later it has gone 61 s without interaction and has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        controller.get().onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // The single report present after the timeout and destroy is FALSE.
        assertEquals(Boolean.FALSE, reported());
    }
}
