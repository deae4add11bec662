/*
 * Kind 0 dismisses an exit bottom sheet and finishes its host activity, the same work a back press
 * on that sheet does. Any other kind starts the one-time product purchase from an UpgradeActivity.
 */
package app.activity;

import android.app.Activity;
import android.view.View;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

public final class FinishOrPurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FinishOrPurchaseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppExitBottomSheet sheet = (AppExitBottomSheet) this.target;
                sheet.dismiss();
                // A detached sheet has no activity, so in that case only the dismiss happens.
                Activity activity = sheet.getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                ((UpgradeActivity) this.target).launchPurchase("product_one_time");
                break;
        }
    }
}
