/*
 * Sends a positive result to the transparent biometric activity and finishes it. The argument to
 * invoke is ignored, so every outcome value leads to the same true result.
 */
package app.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.japp.blackscreen.ui.TransparentBiometricActivity;

public final class BiometricResultCallback implements Function1 {
    public final TransparentBiometricActivity activity;

    public BiometricResultCallback(TransparentBiometricActivity transparentBiometricActivity) {
        this.activity = transparentBiometricActivity;
    }

    @Override
    public final Object invoke(Object result) {
        this.activity.sendResult(true);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
