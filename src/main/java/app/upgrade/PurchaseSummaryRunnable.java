package app.upgrade;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import java.util.List;

/**
 * Ends a purchase query on the UI thread: an owned subscription, else an owned one-time product,
 * is recorded through PurchaseResultRunnable. When the user asked to restore and nothing is
 * owned, the restore button comes back and a toast says so.
 */
public final class PurchaseSummaryRunnable implements Runnable {
    public final boolean isRestore;
    public final UpgradeActivity activity;
    public final List<Purchase> subPurchases;
    public final List<Purchase> inAppPurchases;

    public PurchaseSummaryRunnable(boolean isRestore, UpgradeActivity activity, List<Purchase> subPurchases, List<Purchase> inAppPurchases) {
        this.isRestore = isRestore;
        this.activity = activity;
        this.subPurchases = subPurchases;
        this.inAppPurchases = inAppPurchases;
    }

    private static boolean owned(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void run() {
        if (owned(subPurchases)) {
            new PurchaseResultRunnable(activity, isRestore, true).run();
        } else if (owned(inAppPurchases)) {
            new PurchaseResultRunnable(activity, isRestore, false).run();
        } else if (!isRestore) {
            activity.binding.restoreButton.setEnabled(true);
            Toast.makeText(activity, activity.getString(R.string.no_purchases_found), Toast.LENGTH_SHORT).show();
        }
    }
}
