/*
 * Wraps one long value in a ReferrerStore's shared preferences. The first getValue reads the value
 * under key, or defaultValue if it is absent, and caches it. putValue writes the new value through
 * with apply and updates the cached field.
 */
package app.tasks;

import android.content.SharedPreferences;

import java.util.Objects;

import checks.EventUtils;

public final class CachedLongPref {
    public final ReferrerStore store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public CachedLongPref(ReferrerStore store, String key, long defaultValue) {
        Objects.requireNonNull(store);
        this.store = store;
        EventUtils.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The preferences are read only once; later calls return cachedValue without touching
        // storage.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void putValue(long value) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putLong(this.key, value);
        edit.apply();
        this.cachedValue = value;
    }
}
