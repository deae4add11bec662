package unnamed;

import androidx.preference.Preference;

/**
 * The battery-meter box of the appearance page: accepts the change, which the box stores for the
 * overlay (its battery-percentage box depends on it).
 */
public final class PreferenceChangeAction implements Preference.OnPreferenceChangeListener {
    public final AppearanceSettingsFragment fragment;

    public PreferenceChangeAction(AppearanceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
