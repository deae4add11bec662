/*
 * Acts as an uncaught-exception handler: it logs each throwable with one fixed message on the
 * error channel of the logger that belongs to the task queue's app.
 */
package app.tasks;

import java.util.Objects;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final TaskQueue taskQueue;
    public final String message;

    public ExceptionLogger(TaskQueue taskQueue, String message) {
        Objects.requireNonNull(taskQueue);
        this.taskQueue = taskQueue;
        this.message = message;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        Logger logger = ((AppImpl) this.taskQueue.target).logger;
        AppImpl.checkComponent(logger);
        logger.error.logWithArg(throwable, this.message);
    }
}
