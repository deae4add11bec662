package app.upgrade;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of the product query: takes the subscription details carried from
 * ProductDetailsLoader and the in-app details, fills price and free-trial period into the view
 * model's products, and marks the products Ready once one has a price.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final List<ProductDetails> subsDetails;
    public final UpgradeActivity activity;

    public ProductDetailsCallback(List<ProductDetails> subsDetails, UpgradeActivity activity) {
        this.subsDetails = subsDetails;
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> inAppDetails) {
        UpgradeViewModel viewModel = activity.getViewModel();
        List<ProductDetails> all = new ArrayList<>();
        if (subsDetails != null) all.addAll(subsDetails);
        if (inAppDetails != null) all.addAll(inAppDetails);
        boolean loaded = false;
        for (ProductDetails details : all) {
            ProductInfo info = (ProductInfo) viewModel.productsById.get(details.getProductId());
            if (info == null) {
                continue;
            }
            if (details.getOneTimePurchaseOfferDetails() != null) {
                info.price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
            } else if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
                ProductDetails.SubscriptionOfferDetails offer = details.getSubscriptionOfferDetails().get(0);
                info.offerToken = offer.getOfferToken();
                // A free phase (0 micros) is the trial; the last phase is the regular price.
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                    if (phase.getPriceAmountMicros() == 0) {
                        info.freeTrialPeriod = phase.getBillingPeriod();
                    } else {
                        info.price = phase.getFormattedPrice();
                    }
                }
            }
            info.productDetails = details;
            loaded |= info.price != null;
        }
        if (loaded) {
            viewModel.purchaseState.setValue(UpgradeState.Ready.INSTANCE);
        }
    }
}
