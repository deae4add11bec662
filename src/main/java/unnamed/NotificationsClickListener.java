package unnamed;

import android.content.Intent;
import android.provider.Settings;

import androidx.preference.Preference;

import app.blackscreen.util.ShortcutHelper;

/**
 * The "show notifications" row of the general page: while the app's notification listener has no
 * access, opens the system screen where it is granted.
 */
public final class NotificationsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public NotificationsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (!ShortcutHelper.isNotificationListenerEnabled(fragment.requireContext())) {
            fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
        return true;
    }
}
