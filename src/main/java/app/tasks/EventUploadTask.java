/*
 * Hands one event, or null in its place, to the measurement service through the processor. When no
 * service is connected, it logs an error and drops the event.
 */
package app.tasks;

public final class EventUploadTask implements Runnable {
    public final ClientSession session;
    public final boolean omitEvent;
    public final Event event;
    public final EventProcessor processor;

    public EventUploadTask(EventProcessor eventProcessor, ClientSession clientSession, boolean z, Event event) {
        this.session = clientSession;
        // When true, run() passes null to sendToService instead of event.
        this.omitEvent = z;
        this.event = event;
        this.processor = eventProcessor;
    }

    @Override
    public final void run() {
        EventProcessor eventProcessor = this.processor;
        MeasurementServiceInterface service = eventProcessor.service;
        if (service == null) {
            Logger logger = ((AppImpl) eventProcessor.app).logger;
            AppImpl.ensureInitialized(logger);
            logger.error.log("Discarding data. Failed to send event to service");
            return;
        }
        ClientSession clientSession = this.session;
        Event event = this.omitEvent ? null : this.event;
        eventProcessor.sendToService(service, event, clientSession);
        // Reached only after a send, because the drop path returns earlier.
        eventProcessor.markServiceActive();
    }
}
