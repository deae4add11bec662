/*
 * Builds a BiometricPrompt tied to an activity, with results delivered on the main thread, and the
 * PromptInfo that describes what the prompt shows and which authenticators it allows.
 */
package app.blackscreen.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.fragment.app.FragmentActivity;

import io.japp.blackscreen.R;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BiometricPromptFactoryKt {
    public static final BiometricPrompt createBiometricPrompt(FragmentActivity activity, final Function1 onSuccess, final Function0 onError) {
        Executor mainExecutor;
        // From API 28 the platform's main executor is used; on older versions a Handler on the
        // activity's main looper is wrapped as an Executor. Callbacks therefore run on the main
        // thread in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor = ContextCompat.getMainExecutor(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            mainExecutor = ExecutorCompat.create(handler);
        }
        // An error and a failed attempt both call onError, so the caller gets one signal whichever
        // failure path fires.
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationError(int errorCode, CharSequence errString) {
                onError.invoke();
            }

            @Override
            public final void onAuthenticationFailed() {
                onError.invoke();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // onSuccess receives the AuthenticationResult unchanged.
                onSuccess.invoke(result);
            }
        };

        return new BiometricPrompt(activity, mainExecutor, callback);
    }


    /**
     * Both branches use the same title and subtitle resources. API 30 and above allows biometrics
     * or the device credential (33023); below it, the device credential is allowed.
     */
    public static final BiometricPrompt.PromptInfo createPromptInfo(Context context) {
        // API level 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getString(R.string.unlock_prompt_title))
                    .setSubtitle(context.getString(R.string.unlock_prompt_subtitle))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .build();
        }
        // No negative button text is set, which the builder requires whenever device credentials
        // are allowed.
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.unlock_prompt_title))
                .setSubtitle(context.getString(R.string.unlock_prompt_subtitle))
                .setDeviceCredentialAllowed(true)
                .build();

    }
}
