/*
 * Holds one recorded event's name, origin, timestamp, flag and extra value, all fixed at
 * construction, plus a mutable uploaded marker that starts false.
 */
package app.tasks;

public final class UserEvent {
    public final long extra;
    public boolean uploaded;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final boolean hasFlag;

    /**
     * This shorter form sets hasFlag to false and extra to 0.
     */
    public UserEvent(final long timestamp, final String name, final String origin) {
        this(name, origin, timestamp, false, 0L);
    }

    public UserEvent(final String name, final String origin, final long timestamp, final boolean hasFlag, final long extra) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.uploaded = false;
        this.hasFlag = hasFlag;
        this.extra = extra;
    }
}
