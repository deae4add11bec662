/*
 * After a service connection fails, clears the processor's service handle, then either schedules a
 * retry or reports the disconnect.
 */
package app.tasks;

import connection.ConnectionOutcome;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DelayedRetryTask implements Runnable {
    public final ConnectionOutcome response;
    public final ServiceConnectionHandler owner;

    public DelayedRetryTask(ServiceConnectionHandler handler, ConnectionOutcome outcome) {
        this.response = outcome;
        Objects.requireNonNull(handler);
        this.owner = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventProcessor processor = this.owner.processor;
        // Cleared first, so later tasks see no service while a retry is pending.
        processor.service = null;
        if (this.response.errorCode == 7777) {
            // The single-thread scheduler is created on first need and reused by later retries.
            if (processor.retryExecutor == null) {
                processor.retryExecutor = Executors.newScheduledThreadPool(1);
            }
            // The delay is read from Flags.retryDelay in milliseconds each time a retry is
            // scheduled.
            processor.retryExecutor.schedule(new RetryRunnable(0, this), ((Long) Flags.retryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
            return;
        }
        // Every error code other than 7777 is handled as a disconnect, with no retry.
        processor.handleDisconnect();
    }
}
