/*
 * Sends one conditional user property, or null in its place, to the measurement service through
 * the processor. When no service is connected, it logs an error and drops the data.
 */
package app.tasks;

import java.util.Objects;

public final class ConditionalPropertyRemovalTask implements Runnable {
    public final ClientSession session;
    /**
     * When true, run() sends null instead of property.
     */
    public final boolean omitProperty;
    public final ConditionalUserProperty property;
    public final EventProcessor processor;

    public ConditionalPropertyRemovalTask(EventProcessor eventProcessor, ClientSession clientSession, boolean z, ConditionalUserProperty conditionalUserProperty) {
        this.session = clientSession;
        this.omitProperty = z;
        this.property = conditionalUserProperty;
        // The processor is checked for null at construction, so a bad argument fails here rather
        // than in run().
        Objects.requireNonNull(eventProcessor);
        this.processor = eventProcessor;
    }

    @Override
    public final void run() {
        EventProcessor eventProcessor = this.processor;
        MeasurementServiceInterface service = eventProcessor.service;
        if (service == null) {
            Logger logger = ((AppImpl) eventProcessor.app).logger;
            AppImpl.ensureInitialized(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        ClientSession clientSession = this.session;
        ConditionalUserProperty conditionalUserProperty = this.omitProperty ? null : this.property;
        eventProcessor.sendToService(service, conditionalUserProperty, clientSession);
        // Reached only after a send, because the drop path returns before this.
        eventProcessor.markServiceActive();
    }
}
