/*
 * Entry point that hands each event to its executor as a ScheduleTask; with DirectExecutor the
 * task runs on the caller's thread. ScheduleTask and PersistEventCallable use these fields to
 * resolve the backend, record the event and schedule it.
 */
package app.transport;

import backends.BackendRegistry;

import callbacks.ScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventLog;

import runtime.Destination;
import runtime.EventData;
import runtime.ShortcutBuilders;

import scheduling.WorkScheduler;

import sync.SyncGuard;

public final class EventDispatcher implements EventSink {
    /**
     * Logs under the ShortcutBuilders class name, not under this class.
     */
    public static final Logger LOGGER = Logger.getLogger(ShortcutBuilders.class.getName());
    public final Executor executor;
    public final BackendRegistry registry;
    public final WorkScheduler store;
    public final EventLog uploader;
    public final SyncGuard callbacks;

    public EventDispatcher(Executor executor, BackendRegistry factory,
                           WorkScheduler store, EventLog uploader, SyncGuard callbacks) {
        this.executor = executor;
        this.registry = factory;
        this.store = store;
        this.uploader = uploader;
        this.callbacks = callbacks;
    }

    @Override
    public final void dispatch(Destination event, EventData request, ScheduleCallback callback) {
        // Results come back only through callback; dispatch itself returns nothing.
        this.executor.execute(new ScheduleTask(this, event, callback, request));
    }
}
