package app.activity

import io.japp.blackscreen.ui.TransparentBiometricActivity
import kotlinx.coroutines.delay

// After a minute without interaction, cancels the biometric prompt and closes the activity.
class InactivityTimeoutCoroutine(private val activity: TransparentBiometricActivity) {
    suspend fun run() {
        // Cancelling this coroutine within the minute keeps the prompt and activity open.
        kotlinx.coroutines.delay(60_000)
        activity.biometricPrompt?.cancelAuthentication()
        activity.finish()
    }
}
