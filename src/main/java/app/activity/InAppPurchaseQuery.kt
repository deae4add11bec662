/*
 * Fetches the user's one-time in-app purchases as a suspend call, returning null when the activity
 * has no billing client yet.
 */
package app.activity

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import io.japp.blackscreen.ui.MainActivity
import kotlinx.coroutines.CompletableDeferred

class InAppPurchaseQuery(private val activity: MainActivity) {
    suspend fun run(): com.android.billingclient.api.PurchasesResult? {
        val client = activity.billingClient ?: return null
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
        val deferred = CompletableDeferred<com.android.billingclient.api.PurchasesResult>()
        // The listener fires later from the library; completing the deferred packs the response
        // code and list into one PurchasesResult so await can resume.
        client.queryPurchasesAsync(params) { billingResult, purchases -> deferred.complete(PurchasesResult(billingResult, purchases)) }
        return deferred.await()
    }
}
