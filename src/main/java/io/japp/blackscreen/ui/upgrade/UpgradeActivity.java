/*
 * Runs the upgrade screen, where the user picks one of three products shown as cards, sees the
 * matching price on the upgrade button, and has purchase results checked and recorded. onCreate
 * binds the views, builds the billing client with this activity as its purchases listener, wires
 * the click handlers, and starts a coroutine that loads the products. selectProduct restyles the
 * cards and calls updatePriceText, which reads the product details held by the view model.
 * Purchase results arrive in onPurchasesUpdated, which verifies each purchased item, then either
 * acknowledges it or marks it purchased, and turns failures into error events. completeOnboarding
 * chooses where the screen exits to.
 */
package io.japp.blackscreen.ui.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.MainActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.activity.BillingCallback;
import app.blackscreen.util.PrefsStore;
import app.upgrade.CloseClickListener;
import app.upgrade.InAppQueryListener;
import app.upgrade.LoadProductsBlock;
import app.upgrade.MonthlyClickListener;
import app.upgrade.ProductInfo;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeEventKt;
import app.upgrade.UpgradeState;
import app.upgrade.UpgradeViewModel;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.color.MaterialColors;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import unnamed.ActionClickListener;
import unnamed.ActivityUpgradeBinding;
import unnamed.PurchaseSecurity;

public final class UpgradeActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Builds the intent for opening the screen outside onboarding, so completeOnboarding takes its
     * result-and-finish branch instead of starting MainActivity.
     */
    public static final class Launcher {
        public static Intent createIntent(Context context) {
            Intent intent = new Intent(context, UpgradeActivity.class).putExtra("extra_from_onboarding", false);
            return intent;
        }
    }

    /**
     * Read from the intent extra in onCreate; it decides between the skip and close buttons and
     * picks the exit path in completeOnboarding.
     */
    public boolean fromOnboarding;
    /**
     * Assigned only in onCreate, and only after every required child view was found; the methods
     * that touch views rely on that.
     */
    public ActivityUpgradeBinding binding;
    /**
     * Resolved on first getValue() through the store, factory and extras providers built in the
     * constructor; getViewModel is the typed accessor (and Kotlin's viewModel property).
     */
    private final ViewModelLazy<UpgradeViewModel> viewModel;
    public BillingClient billingClient;
    public final ActivityResultLauncher<Intent> purchaseLauncher;

    public UpgradeActivity() {
        final class FactoryProvider extends Lambda implements Function0 {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        final class StoreProvider extends Lambda implements Function0 {
            public StoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getViewModelStore();
            }
        }
        final class ExtrasProvider extends Lambda implements Function0 {
            public ExtrasProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        // The three local providers defer to this activity's store, factory and extras, so the
        // view model is built lazily rather than at construction.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new StoreProvider(), new FactoryProvider(), new ExtrasProvider());
        final var contract = new ActivityResultContracts.StartActivityForResult();
        // The launcher is registered once, as the activity is constructed; the post-purchase
        // screen's result completes this screen.
        purchaseLauncher = registerForActivityResult(contract, result -> completeOnboarding());
    }

    /**
     * When opened from onboarding, it records completion in the shared preferences and replaces
     * the whole task with MainActivity, so Back cannot return here. Otherwise it hands
     * RESULT_FIRST_USER back to the caller and closes.
     */
    public final void completeOnboarding() {
        if (fromOnboarding) {
            PrefsStore.mPref.edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
            final var intent = new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
    }

    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    /**
     * Turns an ISO-8601 style period into localized words, for example "P1M" becomes "1 month" and
     * "P2W" becomes "2 weeks" for an English locale. Null or empty input gives "", and text the
     * pattern does not find is returned unchanged.
     */
    public final String formatPeriod(String isoPeriod) {
        if (isoPeriod == null || isoPeriod.length() == 0) {
            return "";
        }
        // Only one unit follows the P, so for "P1Y2M" the match is "P1Y" and the result is "1
        // year"; any later components are ignored.
        Pattern pattern = Pattern.compile("P(?:(\\d+)D|(\\d+)W|(\\d+)M|(\\d+)Y)");
        Matcher matcher = pattern.matcher(isoPeriod);
        MatchResult matchResult = null;
        final var findResult = matcher.find(0);
        if (findResult) {
            matchResult = new Regex(pattern.pattern()).find(isoPeriod, 0);
        }
        if (matchResult == null) {
            return isoPeriod;
        }

        Measure measure = null;
        // Each group belongs to one alternative of the pattern, so exactly one of the four has
        // digits. The first non-empty one, checked in the order days, weeks, months, years, picks
        // the unit.
        if (((CharSequence) matchResult.getGroupValues().get(1)).length() > 0) {
            measure = new Measure(Integer.parseInt(matchResult.getGroupValues().get(1)), MeasureUnit.DAY);
        } else if (((CharSequence) matchResult.getGroupValues().get(2)).length() > 0) {
            measure = new Measure(Integer.parseInt(matchResult.getGroupValues().get(2)), MeasureUnit.WEEK);
        } else if (((CharSequence) matchResult.getGroupValues().get(3)).length() > 0) {
            measure = new Measure(Integer.parseInt(matchResult.getGroupValues().get(3)), MeasureUnit.MONTH);
        } else if (((CharSequence) matchResult.getGroupValues().get(4)).length() > 0) {
            measure = new Measure(Integer.parseInt(matchResult.getGroupValues().get(4)), MeasureUnit.YEAR);
        }

        if (measure != null) {
            final var configuration = getResources().getConfiguration();
            // Formats in the first locale of the current configuration with the WIDE width, which
            // spells the unit out in full.
            final var formatter = MeasureFormat.getInstance(configuration.getLocales().get(0), MeasureFormat.FormatWidth.WIDE);
            return formatter.format(measure);
        }
        return isoPeriod;
    }

    public final UpgradeViewModel getViewModel() {
        return (UpgradeViewModel) viewModel.getValue();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            // OK
            case 0 -> {
                if (purchases != null) {
                    for (final var purchase : purchases) {
                        // purchased
                        if (purchase.getPurchaseState() == 1) {
                            getViewModel();
                            boolean validationResult;
                            try {
                                // Verification uses the purchase's JSON and signature. An IOException
                                // thrown from it counts as failed verification, and any other
                                // exception propagates.
                                validationResult = PurchaseSecurity.verifyPurchase(
                                        purchase.getOriginalJson(),
                                        purchase.getSignature());
                            } catch (Exception e) {
                                // the verification may throw an undeclared IOException
                                if (!(e instanceof IOException)) {
                                    throw e;
                                }
                                validationResult = false;
                            }

                            if (validationResult) {
                                // If the purchase data has no "acknowledged" key, the default of
                                // true treats it as already acknowledged, so it is marked
                                // purchased with no acknowledge request.
                                final var isAck = purchase.isAcknowledged();
                                if (!isAck) {
                                    // Only unacknowledged, verified purchases reach this point.
                                    // The acknowledge result comes back to this activity through
                                    // AcknowledgeListener.
                                    final var ackToken = purchase.getPurchaseToken();
                                    if (ackToken != null) {
                                        final var acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(ackToken).build();
                                        BillingClient billingClient = this.billingClient;

                                        if (billingClient == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                            throw null;
                                        }

                                        billingClient.acknowledgePurchase(acknowledgeParams, this::onAcknowledged);
                                    } else {
                                        android.util.Log.e("UpgradeActivity", "Purchase token must be set");
                                        // This break leaves the for loop, so the purchases after
                                        // one without a token are not processed.
                                        break;
                                    }
                                } else {
                                    // An already acknowledged, verified purchase unlocks the
                                    // product right away through the view model.
                                    getViewModel().onPurchaseCompleted(true);
                                }
                            } else {
                                // Failed verification clears the loading state and posts a
                                // ShowError event with the same generic error string as the
                                // default case.
                                UpgradeViewModel viewModel = getViewModel();
                                final var message = getString(R.string.something_went_wrong);
                                viewModel.purchaseState.setValue(UpgradeState.Idle.INSTANCE);
                                UpgradeEventKt.post(viewModel.purchaseEvents, new UpgradeEvent.ShowError(message));
                            }

                        }
                    }
                }
            }
            // ITEM_ALREADY_OWNED
            case 7 -> {
                // An item the user already owns is treated as a restore: loading stops and a
                // silent purchase query runs, so the restore button is left alone.
                getViewModel().purchaseState.setValue(UpgradeState.Idle.INSTANCE);
                queryPurchases(true);
            }
            // USER_CANCELED
            case 1 -> getViewModel().purchaseState.setValue(UpgradeState.Idle.INSTANCE);
            default -> {
                UpgradeViewModel viewModel = getViewModel();
                final var message = getString(R.string.something_went_wrong);
                viewModel.purchaseState.setValue(UpgradeState.Idle.INSTANCE);
                UpgradeEventKt.post(viewModel.purchaseEvents, new UpgradeEvent.ShowError(message));
            }
        }
    }

    /**
     * Asks the billing client for the user's subscription purchases ("subs"). A user-started query
     * (silentQuery false) disables the restore button first. The flag is passed on to
     * InAppQueryListener with the results.
     */
    public final void queryPurchases(boolean silentQuery) {
        if (!silentQuery) {
            binding.restoreButton.setEnabled(false);
        }

        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        } else {
            final var paramsBuilder = QueryPurchasesParams.newBuilder();
            paramsBuilder.setProductType("subs");
            billingClient.queryPurchasesAsync(paramsBuilder.build(), new InAppQueryListener(this, silentQuery));
        }
    }

    /**
     * Stores the chosen id in the view model, then restyles all three cards so exactly the card
     * whose product id equals the id looks selected. An id matching none of them leaves every card
     * unselected. The button text is refreshed last.
     */
    public final void selectProduct(String id) {
        getViewModel().selectedProductId.setValue(id);

        // Each theme colour that cannot be resolved falls back to 0 instead of leaving the card
        // styling half applied.
        final var colorSurfaceInt = MaterialColors.getColorOrNull(this, com.google.android.material.R.attr.colorSurface);
        final var colorSurface = colorSurfaceInt != null ? colorSurfaceInt : 0;
        final var colorPrimaryInt = MaterialColors.getColorOrNull(this, com.google.android.material.R.attr.colorPrimaryContainer);
        final var colorPrimary = colorPrimaryInt != null ? colorPrimaryInt : 0;
        final var colorPrimaryStrokeInt = MaterialColors.getColorOrNull(this, com.google.android.material.R.attr.colorPrimary);
        final var colorPrimaryStroke = colorPrimaryStrokeInt != null ? colorPrimaryStrokeInt : 0;
        final var colorSurfaceStrokeInt = MaterialColors.getColorOrNull(this, com.google.android.material.R.attr.colorOutlineVariant);
        final var colorSurfaceStroke = colorSurfaceStrokeInt != null ? colorSurfaceStrokeInt : 0;

        // Pairs each card with whether it matches the id. For "product_monthly" only the monthly
        // card gets the primary stroke, the selected stroke width and the primary background; the
        // yearly and one-time cards get the surface styling.
        Pair[] cardsData = new Pair[]{

                new Pair<>(binding.yearlyCard, id.equals("product_yearly")),
                new Pair<>(binding.monthlyCard, id.equals("product_monthly")),
                new Pair<>(binding.oneTimeCard, id.equals("product_one_time")),
        };

        for (Pair cardData : Arrays.asList(cardsData)) {
            {
                MaterialCardView card = (MaterialCardView) cardData.getFirst();
                boolean isSelected = (Boolean) cardData.getSecond();

                final var strokeColor = isSelected ? colorPrimaryStroke : colorSurfaceStroke;
                card.setStrokeColor(strokeColor);

                // Selected and unselected cards use two different dimension resources for the
                // stroke width, read as pixels.
                final var strokeWidth = getResources().getDimensionPixelSize(isSelected ? R.dimen.upgrade_card_stroke_width_selected : R.dimen.upgrade_card_stroke_width);
                card.setStrokeWidth(strokeWidth);

                final var cardColor = isSelected ? colorPrimary : colorSurface;
                card.setCardBackgroundColor(cardColor);
            }
        }

        updatePriceText();
    }

    /**
     * Looks up the details of the currently selected product id. If they are not loaded yet, the
     * button keeps its old text. A non-empty free-trial period takes priority; otherwise the
     * one-time product and the subscriptions use two different price-formatted strings.
     */
    public final void updatePriceText() {
        String buttonText;
        // The key comes from selectedProductId's value, and productsById must already hold a
        // price under that id for any text to be set.
        ProductInfo productDetails = (ProductInfo) getViewModel().productsById.get(getViewModel().selectedProductId.getValue());
        if (productDetails != null && productDetails.price != null) {
            TextView textView = binding.upgradeButton;
            String trialPeriod = productDetails.freeTrialPeriod;
            boolean hasTrial = true;
            if (trialPeriod == null || trialPeriod.length() == 0) {
                hasTrial = false;
            }
            if (hasTrial) {
                buttonText = getString(R.string.start_free_trial);
            } else if (productDetails.productId.equals("product_one_time")) {
                buttonText = getString(R.string.buy_once_for, productDetails.price);
            } else {
                buttonText = getString(R.string.subscribe_for, productDetails.price);
            }
            textView.setText(buttonText);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout with no parent, then looks up each required child in a fixed order.
        // The first one missing jumps past the rest of setup to the error report below.
        final var view = getLayoutInflater().inflate(R.layout.activity_upgrade, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId;
        findViews:
        {
            missingId = R.id.closeButton;
            final var closeButton = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (closeButton == null) break findViews;
            missingId = R.id.restoreButton;
            final var restoreButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (restoreButton == null) break findViews;
            missingId = R.id.skipButton;
            final var skipButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (skipButton == null) break findViews;
            missingId = R.id.upgradeButton;
            final var upgradeButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (upgradeButton == null) break findViews;
            missingId = R.id.oneTimeCard;
            final var oneTimeCard = (MaterialCardView) ViewBindings.findChildViewById(view, missingId);
            if (oneTimeCard == null) break findViews;
            missingId = R.id.monthlyCard;
            final var monthlyCard = (MaterialCardView) ViewBindings.findChildViewById(view, missingId);
            if (monthlyCard == null) break findViews;
            missingId = R.id.yearlyCard;
            final var yearlyCard = (MaterialCardView) ViewBindings.findChildViewById(view, missingId);
            if (yearlyCard == null) break findViews;
            missingId = R.id.content_layout;
            final var contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (contentLayout == null) break findViews;
            missingId = R.id.shimmer_layout;
            final var shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, missingId);
            if (shimmerLayout == null) break findViews;
            missingId = R.id.linearLayout;
            final var linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (linearLayout == null) break findViews;
            missingId = R.id.textView1;
            final var textView1 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1 == null) break findViews;
            missingId = R.id.textView2;
            final var textView2 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView2 == null) break findViews;
            missingId = R.id.textView3;
            final var textView3 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView3 == null) break findViews;
            missingId = R.id.textView4;
            final var textView4 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView4 == null) break findViews;
            missingId = R.id.textView5;
            final var textView5 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView5 == null) break findViews;
            missingId = R.id.textView7;
            final var textView7 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView7 == null) break findViews;
            missingId = R.id.textView8;
            final var textView8 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView8 == null) break findViews;
            missingId = R.id.textView9;
            final var textView9 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView9 == null) break findViews;
            missingId = R.id.textView10;
            final var textView10 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView10 == null) break findViews;

            // The inflated root is used as the ScrollView root of the binding and becomes the
            // content view.
            final var rootView = (ScrollView) view;
            binding = new ActivityUpgradeBinding(rootView, closeButton, restoreButton, skipButton, upgradeButton,
                    oneTimeCard, monthlyCard, yearlyCard, contentLayout, shimmerLayout, linearLayout,
                    textView1, textView2, textView3, textView4, textView5, textView7, textView8, textView9,
                    textView10);
            setContentView(rootView);
            fromOnboarding = getIntent().getBooleanExtra("extra_from_onboarding", false);

            // Only contentLayout reacts to window insets: it is padded clear of the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });

            binding.skipButton.setVisibility(fromOnboarding ? View.VISIBLE : View.GONE);
            binding.closeButton.setVisibility(!fromOnboarding ? View.VISIBLE : View.GONE);
            // The upgrade button starts disabled; UpgradeObserveCoroutine enables it once products are Ready.
            binding.upgradeButton.setEnabled(false);

            // Builds the billing client with this activity as its purchases listener, then starts
            // setup with BillingCallback. It must be assigned before queryPurchases,
            // onPurchasesUpdated's acknowledge step or onDestroy read it.
            final var clientBuilder = BillingClient.newBuilder(this);
            clientBuilder.setListener(this);
            clientBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
            billingClient = clientBuilder.build();
            billingClient.startConnection(new BillingCallback(1, this));

            // Each control gets its own listener holding this activity.
            binding.closeButton.setOnClickListener(new CloseClickListener(this));
            binding.skipButton.setOnClickListener(new ActionClickListener(this, 1));
            binding.yearlyCard.setOnClickListener(v -> selectProduct("product_yearly"));
            binding.monthlyCard.setOnClickListener(new MonthlyClickListener(this));
            binding.oneTimeCard.setOnClickListener(v -> selectProduct("product_one_time"));
            binding.upgradeButton.setOnClickListener(v -> launchPurchase(getViewModel().selectedProductId.getValue()));
            binding.restoreButton.setOnClickListener(v -> queryPurchases(false));

            // Starts LoadProductsBlock in the activity's lifecycle scope to load product details
            // without blocking onCreate.
            LoadProductsBlock.launch(this);
            // The yearly product is selected by default, which styles the cards before any product
            // details exist, so updatePriceText makes no change yet.
            selectProduct("product_yearly");
            return;
        }
        // Reached only through a break above; it reports the resource name of the first required
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /** The store's answer to acknowledging a verified purchase: on OK the product is unlocked. */
    private void onAcknowledged(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            runOnUiThread(() -> getViewModel().onPurchaseCompleted(true));
        } else {
            UpgradeEventKt.post(getViewModel().purchaseEvents, new UpgradeEvent.ShowError(getString(R.string.something_went_wrong)));
        }
    }

    /** Starts the store's purchase flow for a product whose details are loaded; others are ignored. */
    public final void launchPurchase(String productId) {
        ProductInfo product = (ProductInfo) getViewModel().productsById.get(productId);
        if (product == null || product.productDetails == null) {
            return;
        }
        final var params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.productDetails);
        if (product.offerToken != null) {
            params.setOfferToken(product.offerToken);
        }
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }
}
