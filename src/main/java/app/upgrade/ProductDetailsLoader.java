/*
 * Continues the product details chain. Once subscription details arrive, it builds an in-app
 * details query from the view model's inAppIds and sends it on the activity's billing client. The
 * subscription details go to ProductDetailsCallback, so both lists reach it together.
 */
package app.upgrade;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsLoader implements ProductDetailsResponseListener {
    public final Object activity;

    public ProductDetailsLoader(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // Subscription details are in; now query the in-app products
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        // activity is held as Object and cast here, so it must be an UpgradeActivity or this
        // throws.
        UpgradeActivity upgradeActivity = (UpgradeActivity) this.activity;
        List<String> inAppIds = upgradeActivity.getViewModel().inAppIds;
        // Builds one Product entry per id, each typed "inapp". With the view model's two ids,
        // product_one_time and strikethrough_price, the query asks for two products.
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>(inAppIds.size());
        for (String productId : inAppIds) {
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(productId);
            product.setProductType("inapp");
            productList.add(product.build());
        }
        builder.setProductList(productList);
        QueryProductDetailsParams queryProductDetailsParams = builder.build();
        BillingClient billingClient = upgradeActivity.billingClient;
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsCallback(list, upgradeActivity));
    }
}
