/*
 * Holds a session owner with the current and previous timestamps and, when run, posts a
 * BackgroundTask of kind 0 carrying itself to the app's scheduler. That task then reads these
 * fields to record the move to the background.
 */
package app.tasks;

import lifecycle.SessionOwner;

import java.util.Objects;

public final class ScheduledTimestampTask implements Runnable {
    public final SessionOwner owner;
    public final long timestamp;
    public final long previousTimestamp;

    public ScheduledTimestampTask(SessionOwner sessionOwner, long timestamp, long previousTimestamp) {
        // The owner must be non-null because run and the posted background work both dereference
        // it.
        Objects.requireNonNull(sessionOwner);
        this.owner = sessionOwner;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
    }

    public final void run() {
        AppImpl app = (AppImpl) ((ServiceSession) this.owner.session).app;
        AppImpl.checkInitialized(app.scheduler);
        app.scheduler.post(new BackgroundTask(0, this));
    }
}
