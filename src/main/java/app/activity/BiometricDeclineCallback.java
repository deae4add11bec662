package app.activity;

import app.function.NoArgFunction;
import app.lang.NoResult;

import io.japp.blackscreen.ui.TransparentBiometricActivity;

/**
 * Reports false and then finishes, in the same order as the success callback.
 */
public final class BiometricDeclineCallback implements NoArgFunction {
    public final TransparentBiometricActivity activity;

    public BiometricDeclineCallback(TransparentBiometricActivity transparentBiometricActivity) {
        this.activity = transparentBiometricActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportBiometricResult(false);
        this.activity.finish();
        return NoResult.INSTANCE;
    }
}
