package app.upgrade

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.japp.blackscreen.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Started from UpgradeActivity.onCreate: observes the view model for the screen, and once billing
 * is ready queries the subscription details (ProductDetailsLoader chains the one-time products).
 */
object LoadProductsBlock {
    @JvmStatic
    fun launch(activity: UpgradeActivity) {
        activity.lifecycleScope.launch { UpgradeObserveCoroutine(activity)() }
        activity.lifecycleScope.launch {
            activity.viewModel.loadingState.first { it }
            val products = activity.viewModel.subscriptionIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            activity.billingClient.queryProductDetailsAsync(params, ProductDetailsLoader(activity))
        }
    }
}
