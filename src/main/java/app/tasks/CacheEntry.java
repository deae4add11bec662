/*
 * Immutable record that pairs a cache key with a label and a millisecond timestamp, all fixed in
 * the constructor.
 */
package app.tasks;

import parcel.CacheKey;

public final class CacheEntry {
    public final CacheKey key;
    public final String label;
    public final long timeMillis;

    public CacheEntry(CacheKey key, String label, long timeMillis) {
        this.key = key;
        this.label = label;
        this.timeMillis = timeMillis;
    }
}
