package app.activity;

import app.function.OneArgFunction;
import app.lang.NoResult;

import io.japp.blackscreen.ui.TransparentBiometricActivity;

/**
 * Any result counts as success: the argument is ignored, true is reported, and then the activity
 * finishes.
 */
public final class BiometricResultCallback implements OneArgFunction {
    public final TransparentBiometricActivity activity;

    public BiometricResultCallback(TransparentBiometricActivity transparentBiometricActivity) {
        this.activity = transparentBiometricActivity;
    }

    @Override
    public final Object invoke(Object result) {
        this.activity.reportBiometricResult(true);
        this.activity.finish();
        return NoResult.INSTANCE;
    }
}
