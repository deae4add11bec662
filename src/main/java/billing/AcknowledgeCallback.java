package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Receives the store's answer to acknowledging a purchase found by a purchase query; source names
 * the kind of purchase ("inapp" or "subs") in the log.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final String source;

    public AcknowledgeCallback(String source) {
        this.source = source;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("AcknowledgeCallback", "Acknowledged " + source + " purchase");
        } else {
            Log.w("AcknowledgeCallback", "Acknowledging " + source + " purchase failed: " + billingResult);
        }
    }
}
