package unnamed;

import androidx.preference.Preference;

/**
 * The battery-meter box of the appearance page: accepts the change, which the box stores for the
 * overlay (its battery-percentage box depends on it).
 */
public final class PreferenceChangeAction implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment2 fragment;

    public PreferenceChangeAction(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
