package app.listeners;

import prefs.PreferenceNames;

import android.content.SharedPreferences;

import io.japp.blackscreen.view.SliderPreference;

import sliders.SliderBase;
import sliders.SliderChangeCallback;

public final class SliderChangeListener implements SliderChangeCallback {
    public final SliderPreference preference;

    public SliderChangeListener(SliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onValueChange(SliderBase slider, float value, boolean fromUser) {
        // The value is stored only for user changes that a(value) accepts. A rejected value leaves
        // memory and storage untouched.
        if (fromUser && preference.a(value)) {
            preference.value = value;
            // The value is persisted under key O only when D() is true and shared preferences
            // exist. Otherwise it stays in memory only.
            if (preference.D()) {
                PreferenceNames preferenceNames = preference.E;
                SharedPreferences pref = preferenceNames != null ? preferenceNames.getSharedPreferences() : null;
                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putFloat(preference.O, value);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
            }
        }
    }
}
