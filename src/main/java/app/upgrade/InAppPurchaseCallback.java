/*
 * Receives the one-time purchase query result. It passes those purchases to
 * PurchaseSummaryRunnable together with the subscription purchases gathered earlier and the
 * restore flag. runOnUiThread makes the summary run on the main thread whatever thread the billing
 * client calls back on.
 */
package app.upgrade;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.AbstractCollection;
import java.util.List;

public final class InAppPurchaseCallback implements PurchasesResponseListener {
    public final AbstractCollection subPurchases;

    public final boolean isRestore;
    public final UpgradeActivity activity;

    public InAppPurchaseCallback(UpgradeActivity upgradeActivity, boolean isRestore, List list) {
        this.activity = upgradeActivity;
        this.isRestore = isRestore;
        this.subPurchases = (AbstractCollection) list;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // billingResult is not read; the purchase list goes on as received.
        this.activity.runOnUiThread(new PurchaseSummaryRunnable(this.isRestore, this.activity, (List) this.subPurchases, list));
    }
}
