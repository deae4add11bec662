package app.activity;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import io.japp.blackscreen.ui.AboutActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * Kind 0 opens the upgrade screen from AboutActivity. (The other kind, a library internal, is not
 * part of the app.)
 */
public final class UpgradeOrRefreshClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UpgradeOrRefreshClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                // A null target makes the click do nothing instead of failing.
                if (aboutActivity != null) {
                    // Only opens the upgrade screen while the activity is at least started.
                    Context context = aboutActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) ? aboutActivity : null;
                    if (context != null) {
                        // The context here is the same object as aboutActivity, which builds the
                        // intent.
                        context.startActivity(UpgradeActivity.Launcher.createIntent(aboutActivity));
                        break;
                    }
                }
                break;
        }
    }
}
