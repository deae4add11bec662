/*
 * Runs one of two tasks picked by kind. Kind 0 readies a client handle's service, then passes it a
 * session to process. Kind 1 acts as a timeout guard: it cancels a still-running Future with
 * interruption, logs a warning and runs an optional callback.
 */
package app.tasks;

import java.util.Objects;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskRunnable(ClientHandle handle, ClientSession session) {
        this.kind = 0;
        this.first = session;
        Objects.requireNonNull(handle);
        this.second = handle;
    }

    public TaskRunnable(Future future, Runnable callback) {
        this.kind = 1;
        this.first = future;
        this.second = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ClientHandle handle = (ClientHandle) this.second;
                // The service must be ready before it processes the session.
                handle.service.ensureReady();
                ClientSession session = (ClientSession) this.first;
                handle.service.process(session);
                return;
            }
            default:
                Future future = (Future) this.first;
                // If the future has already finished or been cancelled, nothing happens and the
                // callback does not run.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.I0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable callback = (Runnable) this.second;
                    if (callback != null) {
                        callback.run();
                    }

                    return;
                }
        }
    }
}
