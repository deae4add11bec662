/*
 * Task that, when run, prepares its UploadManager, logs a debug line through the logger of the
 * manager's AppImpl target, and then starts the manager's StoreUploader; the callbacks are handed
 * to BaseTask.
 */
package app.tasks;

import java.util.Objects;

public final class DelayedUploadTask extends BaseTask {
    public final UploadManager owner;

    public DelayedUploadTask(UploadManager uploadManager, ClientCallbacks callbacks) {
        super(callbacks);
        Objects.requireNonNull(uploadManager);
        this.owner = uploadManager;
    }

    @Override
    public final void run() {
        UploadManager handler = owner;
        handler.ensureReady();
        Logger2 logger = ((AppImpl) handler.target).logger;
        AppImpl.requireInitialized(logger);
        logger.debug.log("Starting upload from DelayedRunnable");
        StoreUploader uploader = handler.uploader;
        uploader.startUpload();
    }
}
