/*
 * Critical-section body run by SyncGuard.runCritical from ScheduleTask. It records the event with
 * the backend-prepared data in the dispatcher's EventLog, then asks the WorkScheduler to schedule
 * that destination with 1.
 */
package app.transport;

import runtime.Destination;
import runtime.Event;

import sync.SyncGuard;

public final class PersistEventCallable implements SyncGuard.CriticalSection {
    public final EventDispatcher dispatcher;
    public final Destination event;
    public final Event response;

    public PersistEventCallable(EventDispatcher eventDispatcher, Destination event, Event responseRef) {
        this.dispatcher = eventDispatcher;
        this.event = event;
        this.response = responseRef;
    }

    @Override
    public final Object execute() {
        EventDispatcher dispatcher = this.dispatcher;
        // Recording happens before scheduling, within the same critical section.
        dispatcher.uploader.record(this.event, this.response);
        dispatcher.store.schedule(this.event, 1);
        return null;
    }
}
