/*
 * Overrides BaseTask's reportQueuedTooLong to write a fixed warning to the logger of the event
 * processor's app, making sure that logger is initialised first.
 */
package app.tasks;

import java.util.Objects;

public final class QueueDelayTask extends BaseTask {
    public final EventProcessor eventProcessor;

    public QueueDelayTask(EventProcessor eventProcessor, AppImpl app) {
        super(app);
        this.eventProcessor = Objects.requireNonNull(eventProcessor);
    }

    @Override
    public final void reportQueuedTooLong() {
        Logger2 logger = ((AppImpl) this.eventProcessor.app).logger;
        AppImpl.ensureInit(logger);
        logger.queueWarnings.log("Tasks have been queued for a long time");
    }
}
