package app.prefs;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import androidx.fragment.app.Fragment;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * Opens the upgrade screen from a settings row; owner is the settings fragment.
 */
public final class UpgradeClickListener implements Preference.OnPreferenceClickListener {
    public final Object owner;

    public UpgradeClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (Fragment) this.owner;
        if (fragment != null) {
            // Only a fragment that is added and has a context may start the upgrade screen.
            if (fragment.getContext() == null || !fragment.isAdded()) {
                fragment = null;
            }
            if (fragment != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Intent intent = UpgradeActivity.Launcher.createIntent(context);
                    fragment.startActivity(intent);
                }
            }
        }
        // Always reports the click as handled, even when nothing was started.
        return true;
    }
}
