package app.upgrade;

import com.android.billingclient.api.BillingResult;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains the in-app product query after the subscription details. The incoming list is carried on
 * to ProductDetailsCallback.
 */
public final class ProductDetailsLoader implements t2.k, v4.d_2 {
    public final Object activity;

    public ProductDetailsLoader(Object activity) {
        this.activity = activity;
    }

    @Override
    public void a(BillingResult billingResult, ArrayList list) {
        // Subscription details are in; now query the in-app products
        t2.o_2.a_2 builder = new t2.o_2.a_2();
        // activity is stored as Object, so this cast requires an UpgradeActivity.
        UpgradeActivity upgradeActivity = (UpgradeActivity) this.activity;
        List<String> inAppIds = upgradeActivity.getViewModel().inAppIds;
        ArrayList productList = new ArrayList<>(S5.i_2.j(inAppIds));
        for (String productId : inAppIds) {
            t2.o_2.b_2.a_2 product = new t2.o_2.b_2.a_2();
            product.a = productId;
            // Every id in inAppIds is queried as "inapp", including strikethrough_price, so the
            // list holds two entries.
            product.b = "inapp";
            productList.add(product.a());
        }
        builder.a(productList);
        if (builder.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        t2.o_2 queryProductDetailsParams = new t2.o_2(builder);
        t2.d_2 billingClient = upgradeActivity.billingClient;
        billingClient.e(queryProductDetailsParams, new ProductDetailsCallback(list, upgradeActivity));
    }

    @Override
    public Object apply(Object o) {
        // Passes the value through unchanged
        return o;
    }
}
