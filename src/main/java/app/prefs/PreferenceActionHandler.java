/*
 * Click handler that casts its target to a Fragment, opens the system battery-optimization
 * settings screen through its context and shows a long toast. Exceptions inside the try are logged
 * through ShortcutHelper, and the click is always reported as handled.
 */
package app.prefs;

import app.blackscreen.util.ShortcutHelper;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import androidx.fragment.app.Fragment;

import io.japp.blackscreen.R;


public final class PreferenceActionHandler implements Preference.OnPreferenceClickListener {
    public final Object target;

    public PreferenceActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The cast sits outside the try, so a target that is not a Fragment throws instead of
        // being logged.
        Fragment fragment = (Fragment) this.target;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            Context context = fragment.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.battery_optimization_toast), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            ShortcutHelper.logException(e);
        }
        return true;
    }
}
