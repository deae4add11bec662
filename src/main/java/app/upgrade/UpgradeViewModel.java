/*
 * Holds the upgrade screen's product catalogue and purchase state. Three products are fixed at
 * construction, with product_yearly preselected. Selection, purchase state and loading are kept in
 * mutable StateFlows, with read-only views exposed for the screen, and one-off events travel
 * through a buffered channel read as a Flow. onBillingResult moves the state to Loading and
 * records billing readiness. onPurchaseCompleted saves the purchase in PrefsStore, returns the
 * state to Idle and emits either ShowPostPurchase or Close.
 */
package app.upgrade;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.blackscreen.util.PrefsStore;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UpgradeViewModel extends ViewModel {
    /**
     * Keyed by product id in insertion order: yearly, monthly, then one-time.
     */
    public final LinkedHashMap productsById;

    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<UpgradeState> purchaseStateFlow;
    public final Flow<UpgradeEvent> purchaseEventFlow;
    public final StateFlow<String> selectedProductFlow;

    public final List<String> inAppIds;

    public final List<String> subscriptionIds;
    public final MutableStateFlow<UpgradeState> purchaseState;
    public final Channel<UpgradeEvent> purchaseEvents;
    public final MutableStateFlow<String> selectedProductId;

    public UpgradeViewModel() {
        // Product id -> product id and its billing type
        Pair[] pairs = new Pair[3];
        ProductInfo yearly = new ProductInfo("product_yearly", "subs");
        pairs[0] = new Pair<>("product_yearly", yearly);
        ProductInfo monthly = new ProductInfo("product_monthly", "subs");
        pairs[1] = new Pair<>("product_monthly", monthly);
        ProductInfo oneTime = new ProductInfo("product_one_time", "inapp");
        pairs[2] = new Pair<>("product_one_time", oneTime);
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(3));
        MapsKt.putAll(linkedHashMap, pairs);
        this.productsById = linkedHashMap;
        this.subscriptionIds = CollectionsKt.listOf(new String[]{"product_yearly", "product_monthly"});
        // inAppIds also holds strikethrough_price, which has no productsById entry, so its details
        // are queried but it cannot be looked up there.
        this.inAppIds = CollectionsKt.listOf(new String[]{"product_one_time", "strikethrough_price"});
        MutableStateFlow<String> selected = StateFlowKt.MutableStateFlow("product_yearly");
        this.selectedProductId = selected;
        this.selectedProductFlow = FlowKt.asStateFlow(selected);
        MutableStateFlow<UpgradeState> state = StateFlowKt.MutableStateFlow(UpgradeState.Idle.INSTANCE);
        this.purchaseState = state;
        this.purchaseStateFlow = FlowKt.asStateFlow(state);
        // One-off purchase results for the screen
        Channel<UpgradeEvent> channel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
        this.purchaseEvents = channel;
        this.purchaseEventFlow = FlowKt.receiveAsFlow(channel);
        MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = loading;
        FlowKt.asStateFlow(loading);
    }

    /**
     * Which flag is stored depends on the selected product, not on z. z only chooses between the
     * ShowPostPurchase and Close events.
     */
    public final void onPurchaseCompleted(boolean z) {
        // Example: with product_monthly selected, purchase_subs is set even when z is false.
        if (Intrinsics.areEqual((String) this.selectedProductId.getValue(), "product_one_time")) {
            SharedPreferences sharedPreferences = PrefsStore.mPref;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("purchase_in_app", true);
            editor.apply();
        } else {
            SharedPreferences sharedPreferences2 = PrefsStore.mPref;
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putBoolean("purchase_subs", true);
            editor2.apply();
        }
        // Remember when the purchase was made
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences3 = PrefsStore.mPref;
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        // The timestamp is written under this key in both branches, replacing any earlier value.
        editor3.putLong("ak2fg1uha7dkl43hlk3h55364", currentTimeMillis);
        editor3.apply();
        // The state returns to Idle before the event is posted, so a collector reacting to the
        // event already sees Idle.
        this.purchaseState.setValue(UpgradeState.Idle.INSTANCE);
        UpgradeEventKt.post(this.purchaseEvents, z ? UpgradeEvent.ShowPostPurchase.INSTANCE : UpgradeEvent.Close.INSTANCE);
    }

    /**
     * The billing setup result (BillingCallback). loadingState tells whether billing is ready, which
     * lets LoadProductsBlock query the products; until they are loaded the button shows "coming soon".
     */
    public final void onBillingResult(boolean ready) {
        // Loading is set whatever ready is, so only loadingState tells success from failure.
        this.purchaseState.setValue(UpgradeState.Loading.INSTANCE);
        this.loadingState.setValue(ready);
    }
}
