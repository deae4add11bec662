/*
 * When a task fails, stores the captured value into the owner's timestamp and leaves the exception
 * unused, so a failure does nothing but update that timestamp.
 */
package app.tasks;

import tasks.FailureListener;

public final class TimestampFailureListener implements FailureListener {
    public final TimestampHolder owner;
    public final long value;

    public TimestampFailureListener(TimestampHolder owner, long value) {
        this.owner = owner;
        this.value = value;
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        this.owner.timestamp.set(this.value);
    }
}
