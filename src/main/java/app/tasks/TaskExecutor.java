/*
 * Executor that never runs a task itself but enqueues it on the app's TaskQueue, which is looked
 * up on each call and checked with requireService.
 */
package app.tasks;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor{

    public final AppComponent appComponent;

    public TaskExecutor(AppComponent appComponent){
        this.appComponent = Objects.requireNonNull(appComponent);
    }

    @Override
    public final void execute(Runnable task){
        AppImpl app = (AppImpl) appComponent.app;
        TaskQueue queue = app.taskQueue;
        AppImpl.requireService(queue);
        queue.enqueue(task);
    }

}
