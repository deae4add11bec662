/*
 * Contract for handing an event and its data to delivery, with the outcome reported through a
 * callback.
 */
package app.transport;

import callbacks.ScheduleCallback;

import runtime.Destination;
import runtime.EventData;

public interface EventSink {
    void dispatch(Destination eventInternal, EventData transportContext, ScheduleCallback callback);
}
