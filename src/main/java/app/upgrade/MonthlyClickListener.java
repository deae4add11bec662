/*
 * Selects the monthly subscription product on the upgrade screen when its view is clicked, by
 * passing its product id to the activity.
 */
package app.upgrade;

import android.view.View;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

public final class MonthlyClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;

    public MonthlyClickListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectProduct("product_monthly");
    }
}
