/*
 * First stage of a two-stage purchase query. It receives the subscription purchases, then asks the
 * activity's billing client for the one-time ("inapp") purchases. The subscription list and
 * restore flag go along to InAppPurchaseCallback, so both sets of purchases reach the final step
 * together.
 */
package app.upgrade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.List;

public final class InAppQueryListener implements PurchasesResponseListener {
    public final UpgradeActivity activity;
    public final boolean isRestore;

    public InAppQueryListener(UpgradeActivity upgradeActivity, boolean isRestore) {
        this.activity = upgradeActivity;
        this.isRestore = isRestore;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        UpgradeActivity upgradeActivity = this.activity;
        boolean isRestore = this.isRestore;
        BillingClient billingClient = upgradeActivity.billingClient;
        // Subscription purchases are known; now query the one-time purchases
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
        builder.setProductType("inapp");
        // The subscription list is passed on rather than stored here, so the second callback holds
        // both results. billingResult is not checked.
        billingClient.queryPurchasesAsync(builder.build(), new InAppPurchaseCallback(upgradeActivity, isRestore, list));
    }
}
