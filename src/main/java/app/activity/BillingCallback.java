/*
 * Reduces the billing client's setup result to a boolean. Response code 0 maps to true, and every
 * other code maps to false.
 */
package app.activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Billing setup listener of the upgrade screen: the target is the UpgradeActivity, whose view model
 * gets the setup result.
 */
public final class BillingCallback implements BillingClientStateListener {
    public final int kind;
    public final Object target;

    public BillingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        int responseCode = result.getResponseCode();
        UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
        // Code 0 is BillingResponseCode.OK in Play Billing. Errors and cancellations fall into the
        // false branch.
        if (responseCode == 0) {
            upgradeActivity.getViewModel().onBillingResult(true);
        } else {
            upgradeActivity.getViewModel().onBillingResult(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
