package app.listeners;

import android.content.SharedPreferences;

import io.japp.blackscreen.view.SliderPreference;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final SliderPreference preference;

    public SliderChangeListener(SliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // The value is stored only for user changes that the change listener accepts. A rejected value leaves
        // memory and storage untouched.
        if (fromUser && preference.callChangeListener(value)) {
            preference.setValue(value);
            // The value is persisted under the key only when the preference persists and shared preferences
            // exist. Otherwise it stays in memory only.
            if (preference.isPersistent() && preference.hasKey()) {
                SharedPreferences pref = preference.getSharedPreferences();
                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putFloat(preference.getKey(), value);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
            }
        }
    }
}
