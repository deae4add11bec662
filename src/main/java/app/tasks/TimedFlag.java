/*
 * Holds an immutable key, enabled flag and timestamp; the constructor takes the timestamp first.
 */
package app.tasks;

public final class TimedFlag {
    public final String key;
    public final boolean enabled;
    public final long timestamp;

    public TimedFlag(long timestamp, String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
