/*
 * Handles a click according to its action code, casting target to the type that code expects.
 */
package app.upgrade;

import android.content.Intent;
import android.view.View;

import app.blackscreen.util.PrefsStore;
import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * Action 0 leaves the upgrade screen for MainActivity (the skip button shown during onboarding).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;

    public final int action;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
            // Marks onboarding complete before leaving, so the flag is saved even though the
            // activity finishes right after. apply writes it asynchronously.
            PrefsStore.mPref.edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
            Intent intent = new Intent(upgradeActivity, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK discards the existing task, so pressing back from
            // MainActivity cannot return to the upgrade screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            upgradeActivity.startActivity(intent);
            upgradeActivity.finish();
        }
    }
}
