/*
 * Shows a biometric or device-credential prompt from a transparent activity and reports the
 * outcome to the caller. The outcome goes through the PendingIntent passed in the pending_intent
 * extra. onCreate configures the window through a version-specific insets controller. It reports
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

import unnamed.AuthLoopBlock;
import unnamed.AuthSuccessCallback;
import unnamed.BaseActivity;
import unnamed.BiometricManager;
import unnamed.BiometricPrompt;
import unnamed.BiometricPromptFactory;
import unnamed.CoroutineBuildersKt;
import unnamed.Job;
import unnamed.LaunchedJob;
import unnamed.LifecycleOwnerKt;
import unnamed.ResultCallback;
import unnamed.WindowInsetsControllerApi26;
import unnamed.WindowInsetsControllerApi30;
import unnamed.WindowInsetsControllerApi35;
import unnamed.WindowInsetsControllerBase;
import unnamed.WindowInsetsControllerLegacy;
import unnamed.WindowInsetsHelper;

// Transparent Activity — biometric overlay unlock.
public final class TransparentBiometricActivity extends BaseActivity {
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
    public LaunchedJob unlockJob;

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

    @Override // unnamed.BaseActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the launcher omitted the extra; sendResult then sends nothing.
        this.pendingIntent = (PendingIntent) getIntent().getParcelableExtra("pending_intent");
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsHelper insetsHelper = new WindowInsetsHelper(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        final WindowInsetsControllerBase controller;
        // Checks run from the newest API level down, so each device gets the controller for the
        // highest level it meets; for example, API 31 falls to the API 30 variant.
        if (sdkInt >= 35) {
            controller = new WindowInsetsControllerApi35(window, insetsHelper);
        } else if (sdkInt >= 30) {
            controller = new WindowInsetsControllerApi30(window, insetsHelper);
        } else if (sdkInt >= 26) {
            controller = new WindowInsetsControllerApi26(window, insetsHelper);
        } else {
            controller = new WindowInsetsControllerLegacy(window, insetsHelper);
        }
        controller.start();
        controller.reset();
        Context applicationContext = getApplicationContext();
        BiometricManager biometricManager = new BiometricManager(new BiometricManager.DefaultInjector(applicationContext));
        // Biometric availability is read as a status compared with zero. The device-lock check
        // needs both a KeyguardManager and a secure keyguard.
        boolean hasBiometric = biometricManager.canAuthenticate() == 0;
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        boolean hasDeviceLock = keyguardManager != null && keyguardManager.isDeviceSecure();
        // With no biometrics and no secure lock there is nothing to verify against. The unlock is
        // reported as successful and the activity closes without showing a prompt.
        if (!hasBiometric && !hasDeviceLock) {
            sendResult(true);
            finish();
            return;
        }
        TransparentBiometricActivity transparentBiometricActivity = this;
        // The prompt is kept in a field before authenticate is called; both callbacks are
        // constructed with this activity.
        this.biometricPrompt = BiometricPromptFactory.create(transparentBiometricActivity, new AuthSuccessCallback(this), new ResultCallback(this, 1));
        BiometricPrompt.PromptInfo promptInfo = BiometricPromptFactory.createPromptInfo(transparentBiometricActivity);
        BiometricPrompt biometricPrompt = this.biometricPrompt;
        if (biometricPrompt != null) {
            biometricPrompt.authenticate(promptInfo);
        }
        // Any job left from an earlier launch is cancelled before the new loop starts.
        Job job = this.unlockJob;
        if (job != null) {
            job.cancel(null);
        }
        this.unlockJob = CoroutineBuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new AuthLoopBlock(this, null), 3);
    }

    @Override // unnamed.BaseActivity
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

    @Override // unnamed.BaseActivity
    public final void onUserInteraction() {
        // Resetuje auth loop na svaku interakciju korisnika.
        super.onUserInteraction();
        Job job = this.unlockJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cancel-then-relaunch makes the loop start over from its beginning after each touch or
        // key event, rather than carry on where it was.
        this.unlockJob = CoroutineBuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new AuthLoopBlock(this, null), 3);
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
