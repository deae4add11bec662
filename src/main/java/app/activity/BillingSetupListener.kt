/*
 * Bridges billing-connection events to the main activity: an OK setup result starts a
 * lifecycle-bound coroutine that checks purchases, and any other response code launches nothing.
 */
package app.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.japp.blackscreen.ui.MainActivity
import kotlinx.coroutines.launch

// Once billing is connected, restores purchases while the activity is at least created.
class BillingSetupListener(private val activity: MainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.lifecycleScope.launch {
                // repeatOnLifecycle suspends until the activity is destroyed, running
                // verifyPurchases whenever the state reaches CREATED and cancelling it when the
                // state falls below that.
                activity.repeatOnLifecycle(Lifecycle.State.CREATED) { activity.verifyPurchases() }
            }
        }
    }
    override fun onBillingServiceDisconnected() { }
}
