/*
 * Kotlin one-argument callback that ignores its argument, marks the stored checkbox preference as
 * checked and returns Unit.
 */
package app.prefs;

import androidx.preference.CheckBoxPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckBoxEnabler implements Function1 {
    public final CheckBoxPreference preference;

    public CheckBoxEnabler(CheckBoxPreference preference) {
        this.preference = preference;
    }

    @Override
    public Object invoke(Object obj) {
        this.preference.setChecked(true);
        return Unit.INSTANCE;
    }
}
