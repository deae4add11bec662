/*
 * Runs deferred work for an AppComponent: each run first registers the stored target with the
 * owner, then dispatches it with the captured timestamp and forced flag, passing false as the
 * third argument.
 */
package app.tasks;

import java.util.Objects;

public final class DelayedRunnable implements Runnable {
    public final AppComponent owner;
    public final ResultCodeMapper target;
    public final boolean forced;
    public final long timestamp;

    public DelayedRunnable(AppComponent owner, ResultCodeMapper target, long timestamp, boolean forced) {
        this.target = target;
        this.timestamp = timestamp;
        this.forced = forced;
        // Checked after the other fields are set, so a null owner throws NullPointerException at
        // construction rather than later in run().
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppComponent owner = this.owner;
        ResultCodeMapper target = this.target;
        owner.register(target);
        owner.dispatch(target, this.timestamp, false, this.forced);
    }
}
