/*
 * Runnable that, on the event processor's thread, creates a fresh client session and queues a
 * ServiceQueryTask carrying the caller's result holder, package name, action and flag. The
 * constructor rejects a null owner, so a missing owner fails when the task is built rather than
 * later on the worker thread. run checks the thread and connection before it creates the session,
 * so it has to execute where both checks pass.
 */
package app.tasks;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ClientConnectTask implements Runnable {
    public final AtomicReference result;
    public final String packageName;
    public final String action;
    public final boolean enabled;
    public final AppComponent owner;

    public ClientConnectTask(AppComponent owner, AtomicReference result, String packageName, String action, boolean enabled) {
        this.result = result;
        this.packageName = packageName;
        this.action = action;
        this.enabled = enabled;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppImpl app = (AppImpl) this.owner.app;
        EventProcessor eventProcessor = app.eventProcessor();
        eventProcessor.checkOnThread();
        eventProcessor.checkConnected();
        ClientSession session = eventProcessor.createSession(false);
        AtomicReference atomicReference = this.result;
        String str = this.action;
        boolean z = this.enabled;
        String str2 = this.packageName;
        // The result reference is not filled here; it is handed to the queued task together with
        // the new session.
        ServiceQueryTask task = new ServiceQueryTask(eventProcessor, atomicReference, str2, str, session, z);
        eventProcessor.enqueue(task);
    }
}
