/*
 * A BaseTask tied to a scheduler whose execute step runs the component's scheduled work; the
 * component must be non-null.
 */
package app.tasks;

import java.util.Objects;

public final class DelayedServiceTask extends BaseTask {
    public final AppComponent component;

    public DelayedServiceTask(AppComponent component, TaskScheduler scheduler) {
        super(scheduler);
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public final void execute() {
        this.component.runScheduledWork();
    }
}
