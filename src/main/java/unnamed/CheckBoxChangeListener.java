package unnamed;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.blackscreen.util.BiometricPromptFactoryKt;
import app.prefs.CheckBoxEnabler;
import app.prefs.UnitProvider;

/**
 * The biometric-lock box: ticking it starts a biometric check and refuses the change; the box is
 * ticked by CheckBoxEnabler only when the check succeeds. Unticking needs no check.
 */
public final class CheckBoxChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final CheckBoxPreference checkBox;

    public CheckBoxChangeListener(SettingsFragment fragment, CheckBoxPreference checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!Boolean.TRUE.equals(newValue)) {
            return true;
        }
        BiometricPromptFactoryKt.createBiometricPrompt(fragment.requireActivity(), new CheckBoxEnabler(checkBox), new UnitProvider())
                .authenticate(BiometricPromptFactoryKt.createPromptInfo(fragment.requireContext()));
        return false;
    }
}
