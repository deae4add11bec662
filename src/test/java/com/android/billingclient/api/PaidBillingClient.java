/*
 * Each override answers at once on the calling thread with response code OK, so its callback has
 * run before the app's call returns. A test fills subs, inApp and products. Queries hand back
 * copies of these lists or the products that match, and launchBillingFlow keeps its params in
 * launched so they can be checked. The static helpers build product details with fixed micro
 * prices, and purchases whose token is derived from the product id.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tests only: a billing client that answers paid (connected, with the purchases and products a test
 * puts in), so the tests can follow the app's paid branches. The app's own stand-in answers unpaid.
 */
public final class PaidBillingClient extends BillingClient {
    /**
     * Filled by the test; queryPurchasesAsync returns subs or inApp depending on the queried
     * product type.
     */
    public final List<Purchase> subs = new ArrayList<>();
    public final List<Purchase> inApp = new ArrayList<>();
    public final List<ProductDetails> products = new ArrayList<>();
    /**
     * Params of the last launchBillingFlow call; null until there is one.
     */
    public BillingFlowParams launched;

    public static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static ProductDetails subscription(String id, String price) {
        // One monthly (P1M) phase priced at 1,990,000 micros, which is 1.99 in the price's
        // currency, with the given formatted price.
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(price, 1_990_000, "P1M");
        // The offer token is "offer-" plus the id; a subscription carries no one-time offer
        // details.
        return new ProductDetails(id, "subs", null, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                null, "offer-" + id, new ProductDetails.PricingPhases(Collections.singletonList(phase)))));
    }

    public static ProductDetails oneTime(String id, String price) {
        // 9,990,000 micros is 9.99; a one-time product carries no subscription offers.
        return new ProductDetails(id, "inapp", new ProductDetails.OneTimePurchaseOfferDetails(price, 9_990_000), null);
    }

    public static Purchase purchase(String productId, boolean acknowledged) throws Exception {
        // The JSON is built by string concatenation, so productId must not contain quotes. The
        // token becomes "token-" plus the id.
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"purchaseToken\":\"token-" + productId
                + "\",\"acknowledged\":" + acknowledged + "}", "c2lnbmF0dXJl");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Setup finishes with OK before startConnection returns.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override
    public void endConnection() {
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        // Requested ids are matched in request order. An id with no matching product is skipped,
        // and a product listed twice in products comes back twice.
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(product.getProductId())) found.add(details);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                new ArrayList<>(ProductType.SUBS.equals(params.getProductType()) ? subs : inApp));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Always OK; nothing is recorded about what was acknowledged.
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launched = params;
        return result(BillingResponseCode.OK);
    }
}
