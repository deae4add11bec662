/*
 * Runs once a purchase completes, recording it in the view model. For a new one-time purchase
 * only, it also thanks the user with a short toast.
 */
package app.upgrade;

import android.widget.Toast;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

public final class PurchaseResultRunnable implements Runnable {
    public final boolean isSubscription;

    public final UpgradeActivity activity;

    public final boolean isRestore;

    public PurchaseResultRunnable(UpgradeActivity activity, boolean isRestore, boolean isSubscription) {
        this.activity = activity;
        this.isRestore = isRestore;
        this.isSubscription = isSubscription;
    }

    @Override
    public final void run() {
        UpgradeActivity upgradeActivity = this.activity;
        boolean isRestore = this.isRestore;
        boolean isSubscription = this.isSubscription;
        upgradeActivity.getViewModel().onPurchaseCompleted(isSubscription);
        // Example: isRestore false with isSubscription false shows the toast, while either flag
        // true returns right after the view model is updated.
        if (isRestore || isSubscription) {
            return;
        }
        Toast.makeText(upgradeActivity, upgradeActivity.getString(R.string.purchase_thank_you), Toast.LENGTH_SHORT).show();
    }
}
