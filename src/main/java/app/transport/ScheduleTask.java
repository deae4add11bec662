/*
 * Runnable created by EventDispatcher.dispatch. It resolves the backend named by the event, lets
 * that backend prepare the request, and persists the result through PersistEventCallable inside
 * the dispatcher's SyncGuard. Outcomes go to the callback: null on success, otherwise the
 * exception.
 */
package app.transport;

import backends.Backend;

import callbacks.ScheduleCallback;

import java.util.logging.Logger;

import runtime.Destination;
import runtime.EventData;

public final class ScheduleTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final Destination event;
    public final ScheduleCallback callback;
    public final EventData request;

    public ScheduleTask(EventDispatcher eventDispatcher, Destination event, ScheduleCallback callback, EventData request) {
        this.dispatcher = eventDispatcher;
        this.event = event;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        Destination event = this.event;
        String targetName = event.backendName;
        ScheduleCallback callback = this.callback;
        EventData request = this.request;
        EventDispatcher dispatcher = this.dispatcher;
        // Throws NullPointerException early when no dispatcher was supplied.
        dispatcher.getClass();
        Logger logger = EventDispatcher.LOGGER;
        try {
            Backend transportRuntime = dispatcher.registry.lookup(targetName);
            // An unknown backend name is logged and reported as an IllegalArgumentException, such
            // as "Transport backend 'x' is not registered".
            if (transportRuntime == null) {
                String message = "Transport backend '" + targetName + "' is not registered";
                logger.warning(message);
                callback.onResult(new IllegalArgumentException(message));
            } else {
                EventData backendResponse = transportRuntime.prepare(request);
                dispatcher.callbacks.runCritical(new PersistEventCallable(dispatcher, event, backendResponse));
                // Success is reported only after the critical section returns, so the event is
                // recorded first.
                callback.onResult(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }
}
