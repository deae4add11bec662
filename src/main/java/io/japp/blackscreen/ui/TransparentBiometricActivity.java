/*
 * Shows a biometric or device-credential prompt from a transparent activity and reports the
 * outcome to the caller. The outcome goes through the PendingIntent passed in the pending_intent
 * extra. onCreate hides the system bars through the compat insets controller. It reports
 * success at once when the device has neither biometrics nor a secure lock; otherwise it starts
 * the prompt and a lifecycle-scoped loop job. Every user interaction restarts that job, and
 * onDestroy cancels it and reports failure if no result was sent yet.
 */
package io.japp.blackscreen.ui;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.activity.BiometricDeclineCallback;
import app.activity.BiometricResultCallback;
import app.blackscreen.util.BiometricPromptFactoryKt;

import kotlinx.coroutines.Job;

import unnamed.AuthLoopBlock;

// Transparent Activity — biometric overlay unlock.
public final class TransparentBiometricActivity extends AppCompatActivity {
    /**
     * Request code passed to PendingIntent.send; the receiver tells the result apart by the
     * intent's action and is_success extra.
     */
    public static final int DEFAULT_CODE = 0;
    public BiometricPrompt biometricPrompt;
    public PendingIntent pendingIntent;
    /**
     * Raised at the start of sendResult, before sending; onDestroy reads it so a failure is not
     * reported after a result already went out.
     */
    public boolean resultSent;
    /**
     * Holds the single live loop job; every launch site cancels the previous one first, so at most
     * one runs at a time.
     */
    public Job unlockJob;

    /**
     * Fires the caller's PendingIntent with a fresh intent carrying is_success and a fixed action.
     * The flag is raised before the send, so even a send that throws counts as sent. When the
     * launching intent had no PendingIntent, nothing is delivered but the flag is still set.
     */
    public final void sendResult(boolean isSuccess) {
        try {
            this.resultSent = true;
            PendingIntent pendingIntent = this.pendingIntent;
            if (pendingIntent != null) {
                Intent data = new Intent();
                data.putExtra("is_success", isSuccess);
                data.setAction("start_foreground_service_unlock_biometric_success");
                pendingIntent.send(this, DEFAULT_CODE, data);
            }
        } catch (Throwable thrown) {
            // Propagates PendingIntent.CanceledException unchecked
            throw rethrow(thrown);
        }
    }

    @Override // AppCompatActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the launcher omitted the extra; sendResult then sends nothing.
        this.pendingIntent = getIntent().getParcelableExtra("pending_intent");
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks the implementation for the running API level.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        Context applicationContext = getApplicationContext();
        BiometricManager biometricManager = BiometricManager.from(applicationContext);
        // Biometric availability is read as a status compared with zero. The device-lock check
        // needs both a KeyguardManager and a secure keyguard.
        boolean hasBiometric = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        boolean hasDeviceLock = keyguardManager != null && keyguardManager.isDeviceSecure();
        // With no biometrics and no secure lock there is nothing to verify against. The unlock is
        // reported as successful and the activity closes without showing a prompt.
        if (!hasBiometric && !hasDeviceLock) {
            sendResult(true);
            finish();
            return;
        }
        // The prompt is kept in a field before authenticate is called; both callbacks are
        // constructed with this activity.
        this.biometricPrompt = BiometricPromptFactoryKt.createBiometricPrompt(this, new BiometricResultCallback(this), new BiometricDeclineCallback(this));
        BiometricPrompt.PromptInfo promptInfo = BiometricPromptFactoryKt.createPromptInfo(this);
        BiometricPrompt biometricPrompt = this.biometricPrompt;
        if (biometricPrompt != null) {
            biometricPrompt.authenticate(promptInfo);
        }
        // Any job left from an earlier launch is cancelled before the new loop starts.
        Job job = this.unlockJob;
        if (job != null) {
            job.cancel(null);
        }
        this.unlockJob = new AuthLoopBlock(this).launch();
    }

    @Override // AppCompatActivity
    public final void onDestroy() {
        // Čisti auth loop i šalje neuspeh ako rezultat još nije poslat.
        super.onDestroy();
        // Zero for both animations removes the exit transition, so the transparent activity
        // vanishes without animating.
        overridePendingTransition(0, 0);
        Job job = this.unlockJob;
        if (job != null) {
            job.cancel(null);
        }
        // A launch that ends without a result still fires the PendingIntent, with is_success
        // false.
        if (!this.resultSent) {
            sendResult(false);
        }
    }

    @Override // AppCompatActivity
    public final void onUserInteraction() {
        // Resetuje auth loop na svaku interakciju korisnika.
        super.onUserInteraction();
        Job job = this.unlockJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cancel-then-relaunch makes the loop start over from its beginning after each touch or
        // key event, rather than carry on where it was.
        this.unlockJob = new AuthLoopBlock(this).launch();
    }

    /**
     * Rethrows any Throwable unchanged. The cast to T is unchecked and erased, so checked
     * exceptions such as PendingIntent.CanceledException escape undeclared and unwrapped. The
     * RuntimeException return type only lets callers write throw rethrow(...); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
