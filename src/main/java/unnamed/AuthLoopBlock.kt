package unnamed

import androidx.lifecycle.lifecycleScope
import app.activity.InactivityTimeoutCoroutine
import io.japp.blackscreen.ui.TransparentBiometricActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The block TransparentBiometricActivity runs on its lifecycle scope while the prompt shows: the
// inactivity timeout, started again on every user interaction.
class AuthLoopBlock(private val activity: TransparentBiometricActivity) {
    fun launch(): Job = activity.lifecycleScope.launch { InactivityTimeoutCoroutine(activity).run() }
}
