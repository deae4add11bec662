/*
 * Logs one named event through a measurement runtime when run: it builds the event from the stored
 * name and parameters, stamped with the wall-clock time at run rather than at construction, then
 * dispatches it with the stored origin.
 */
package app.tasks;

import android.os.Bundle;

import java.util.Objects;

public final class EventLogTask implements Runnable {
    public final Bundle params;
    public final String eventName;
    public final String origin;
    public final EventDispatcher listener;

    public EventLogTask(EventDispatcher eventDispatcher, String origin, String eventName, Bundle bundle) {
        this.origin = origin;
        this.eventName = eventName;
        this.params = bundle;
        this.listener = Objects.requireNonNull(eventDispatcher);
    }

    @Override
    public final void run() {
        MeasurementRuntime measurementRuntime = (MeasurementRuntime) this.listener.runtime;
        EventBuilder eventBuilder = measurementRuntime.getEventBuilder();
        ((time.Clock) measurementRuntime.getClock()).getClass();
        // The builder always receives the fixed string auto and false; the caller's origin is
        // passed only to dispatch.
        Event event = eventBuilder.build(this.eventName, this.params, "auto", System.currentTimeMillis(), false);
        util.EventUtils.checkNotNull(event);
        measurementRuntime.dispatch(event, this.origin);
    }
}
