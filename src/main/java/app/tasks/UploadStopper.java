/*
 * flush only fetches the app's task queue and checks that the caller is on its worker thread.
 */
package app.tasks;

public class UploadStopper extends ClientHandlerWrapper {
    @Override
    public final void flush() {
        TaskQueue taskQueue = ((AppImpl) super.target).taskQueue;
        AppImpl.checkComponent(taskQueue);
        taskQueue.checkOnWorkerThread();
    }

    public UploadStopper(AppImpl appImpl) {
        super(appImpl);
    }
}
