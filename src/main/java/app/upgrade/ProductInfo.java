package app.upgrade;

import com.android.billingclient.api.ProductDetails;

/**
 * One product of the upgrade screen: its id and billing type ("subs" or "inapp"), and once the
 * store answered, its price text, free-trial period and the details a purchase flow needs.
 */
public final class ProductInfo {
    public final String productId;
    public final String type;
    public String price;
    public String freeTrialPeriod;
    public ProductDetails productDetails;
    public String offerToken;

    public ProductInfo(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }
}
