/*
 * Caches one string entry from the SharedPreferences of a ReferrerStore. getValue reads it from
 * storage on the first call only, and setValue writes the new value through with apply before
 * updating the cache.
 */
package app.tasks;

import android.content.SharedPreferences;

import validation.Checks;

import java.util.Objects;

public final class CachedPreference {
    public final ReferrerStore prefs;
    public final String key;
    public boolean loaded;
    public String cachedValue;

    public CachedPreference(final ReferrerStore prefs, final String key) {
        Objects.requireNonNull(prefs);
        this.prefs = prefs;
        Checks.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!loaded) {
            loaded = true;
            // A missing key gives null, and null is cached too: the loaded flag, not a null check,
            // is what stops later calls from reading storage again.
            cachedValue = prefs.getPreferences().getString(key, null);
        }
        return cachedValue;
    }

    public final void setValue(final String newValue) {
        final SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putString(key, newValue);
        editor.apply();
        cachedValue = newValue;
    }
}
