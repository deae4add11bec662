/*
 * Pairs an owner object with a long timestamp. The no-argument form means no owner with timestamp
 * -1, and the Clock form keeps the non-null clock as owner while the timestamp stays 0.
 */
package app.tasks;

import checks.EventUtils;
import timekeeping.Clock;

public final class TimestampedOwner {
    public final Object owner;
    public long timestamp;

    public TimestampedOwner() {
        this.owner = null;
        this.timestamp = -1L;
    }

    public TimestampedOwner(String owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    public TimestampedOwner(Clock clock) {
        EventUtils.checkNotNull(clock);
        this.owner = clock;
    }
}
