package app.upgrade;

import S5.s_2;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.blackscreen.util.Prefs;

import java.util.LinkedHashMap;
import java.util.List;

import p6.A_2;
import p6.B_2;
import p6.t_2;

/**
 * Holds the product catalogue and purchase state for the upgrade screen. The yearly plan starts
 * selected.
 */
public final class UpgradeViewModel extends ViewModel {
    public final LinkedHashMap productsById;

    public final A_2 loadingState;
    public final t_2 purchaseStateFlow;
    public final p6.b_2 purchaseEventFlow;
    public final t_2 selectedProductFlow;

    public final List<String> inAppIds;

    public final List<String> subscriptionIds;
    public final A_2 purchaseState;
    public final o6.b_2 purchaseEvents;
    public final A_2 selectedProductId;

    public UpgradeViewModel() {
        // Product id -> product id and its billing type
        R5.d_2[] pairs = new R5.d_2[3];
        ProductInfo yearly = new ProductInfo("product_yearly", "subs");
        pairs[0] = new R5.d_2<>("product_yearly", yearly);
        ProductInfo monthly = new ProductInfo("product_monthly", "subs");
        pairs[1] = new R5.d_2<>("product_monthly", monthly);
        ProductInfo oneTime = new ProductInfo("product_one_time", "inapp");
        pairs[2] = new R5.d_2<>("product_one_time", oneTime);
        // LinkedHashMap keeps insertion order: yearly, monthly, then one-time.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(s_2.g(3));
        S5.t_2.h(linkedHashMap, pairs);
        this.productsById = linkedHashMap;
        this.subscriptionIds = S5.h_2.h(new String[]{"product_yearly", "product_monthly"});
        // strikethrough_price is queried together with the in-app ids but has no entry in
        // productsById.
        this.inAppIds = S5.h_2.h(new String[]{"product_one_time", "strikethrough_price"});
        A_2 selected = B_2.a("product_yearly");
        this.selectedProductId = selected;
        this.selectedProductFlow = new t_2<>(selected);
        A_2 state = B_2.a(UpgradeState.Idle.INSTANCE);
        this.purchaseState = state;
        this.purchaseStateFlow = new t_2<>(state);
        // One-off purchase results for the screen
        o6.b_2 channel = o6.h_2.a(-2, 6, null);
        this.purchaseEvents = channel;
        this.purchaseEventFlow = new p6.b_2<>(channel, T5.i_2.D, -3, o6.a_2.SUSPEND);
        A_2 loading = B_2.a(Boolean.FALSE);
        this.loadingState = loading;
        new t_2<>(loading);
    }

    /**
     * Which flag is stored depends on the selected product, not on z. z only chooses between the
     * Success and Failure events.
     */
    public final void onPurchaseCompleted(boolean z) {
        // Only product_one_time sets purchase_in_app. Both subscriptions, and any other selection,
        // set purchase_subs.
        if (d6.j_2.a((String) this.selectedProductId.getValue(), "product_one_time")) {
            SharedPreferences sharedPreferences = Prefs.mPref;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("purchase_in_app", true);
            editor.apply();
        } else {
            SharedPreferences sharedPreferences2 = Prefs.mPref;
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putBoolean("purchase_subs", true);
            editor2.apply();
        }
        // Remember when the purchase was made
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences3 = Prefs.mPref;
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.putLong("ak2fg1uha7dkl43hlk3h55364", currentTimeMillis);
        editor3.apply();
        // Preferences are written and the state is reset before the event goes out, so whatever
        // reacts to the event sees Idle.
        this.purchaseState.setValue(UpgradeState.Idle.INSTANCE);
        this.purchaseEvents.q(z ? UpgradeEvent.Success.INSTANCE : UpgradeEvent.Failure.INSTANCE);
    }
}
