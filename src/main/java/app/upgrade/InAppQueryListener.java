package app.upgrade;

import com.android.billingclient.api.BillingResult;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.List;

/**
 * Receives the subscription list and hands it on with the in-app request, so that both lists reach
 * one summary.
 */
public final class InAppQueryListener implements t2.l_2 {
    public final UpgradeActivity activity;
    public final boolean isRestore;

    public InAppQueryListener(UpgradeActivity upgradeActivity, boolean isRestore) {
        this.activity = upgradeActivity;
        this.isRestore = isRestore;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        UpgradeActivity upgradeActivity = this.activity;
        boolean isRestore = this.isRestore;
        t2.d_2 billingClient = upgradeActivity.billingClient;
        // Subscription purchases are known; now query the one-time purchases
        t2.p_2.a_2 builder = new t2.p_2.a_2();
        builder.a = "inapp";
        // The received list travels inside the callback, so both lists arrive together in
        // InAppPurchaseCallback.
        billingClient.f(builder.a(), new InAppPurchaseCallback(upgradeActivity, isRestore, list));
    }
}
