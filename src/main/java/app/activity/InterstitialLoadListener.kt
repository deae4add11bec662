/*
 * Serves two unrelated callbacks from one object: the splash screen's interstitial-ad load
 * outcome, and a settings toggle that needs notification-listener access before it can be switched
 * on.
 */
package app.activity

import android.util.Log
import androidx.preference.Preference
import androidx.fragment.app.Fragment
import app.blackscreen.util.AdLoadState
import app.blackscreen.util.ShortcutHelper
import io.japp.blackscreen.ui.SplashActivity

/**
 * target must be a SplashActivity for onInterstitialResult and a Fragment (the settings page) for
 * onPreferenceChange; otherwise the cast throws.
 */
class InterstitialLoadListener(private val target: Any) : androidx.preference.Preference.OnPreferenceChangeListener {
    fun onInterstitialResult(success: Boolean) {
        Log.d("SplashActivity", "Interstitial load result: $success")
        // The status is stored before evaluateState runs, so the splash logic sees LOADED or
        // FAILED when it decides what to do next.
        val activity = target as SplashActivity; activity.interstitialStatus = if (success) AdLoadState.LOADED else AdLoadState.FAILED; activity.evaluateState()
    }

    override fun onPreferenceChange(preference: androidx.preference.Preference, newValue: Any): Boolean {
        val isEnabled = newValue as Boolean
        return if (isEnabled) {
            val fragment = target as Fragment
            if (!ShortcutHelper.isNotificationListenerEnabled(fragment.requireContext())) {
                // Returning false rejects the change, so the preference keeps its old value while
                // the dialog asks for access; turning the option off is always accepted.
                ShortcutHelper.showConfirmDialog(fragment.requireContext()); false
            } else { true }
        } else { true }
    }
}
