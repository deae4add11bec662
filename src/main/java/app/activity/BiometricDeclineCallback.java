/*
 * Sends a negative result to the transparent biometric activity and then finishes it.
 */
package app.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.japp.blackscreen.ui.TransparentBiometricActivity;

public final class BiometricDeclineCallback implements Function0 {
    public final TransparentBiometricActivity activity;

    public BiometricDeclineCallback(TransparentBiometricActivity transparentBiometricActivity) {
        this.activity = transparentBiometricActivity;
    }

    @Override
    public final Object invoke() {
        // sendResult runs before finish, so the result is set while the activity is still alive.
        this.activity.sendResult(false);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
