package unnamed;

import androidx.preference.Preference;

/**
 * Sleep-timer list of the general page: accepts the chosen minutes, which the list stores under
 * its key for the overlay service.
 */
public final class SleepTimerChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;

    public SleepTimerChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
