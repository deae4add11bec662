/*
 * Closes the upgrade screen on click by finishing the activity it was built with, with no other
 * state change.
 */
package app.upgrade;

import android.view.View;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final UpgradeActivity activity;

    public CloseClickListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
