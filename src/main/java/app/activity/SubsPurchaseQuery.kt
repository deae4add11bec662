/*
 * Uses the same callback-to-coroutine bridge as the in-app query, but for ProductType.SUBS: the
 * query starts with a listener, and the caller suspends until that listener completes the
 * deferred.
 */
package app.activity

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import io.japp.blackscreen.ui.MainActivity
import kotlinx.coroutines.CompletableDeferred

// Queries the user's subscription purchases; null while there is no billing client.
class SubsPurchaseQuery(private val activity: MainActivity) {
    suspend fun run(): com.android.billingclient.api.PurchasesResult? {
        val client = activity.billingClient ?: return null
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        val deferred = CompletableDeferred<com.android.billingclient.api.PurchasesResult>()
        client.queryPurchasesAsync(params) { billingResult, purchases -> deferred.complete(PurchasesResult(billingResult, purchases)) }
        // await suspends without blocking a thread; the result carries the billing response code
        // alongside the list, so a failed query still returns a non-null value.
        return deferred.await()
    }
}
