/*
 * Task whose onStart fetches the component held by the owner's AppImpl, checks it with
 * requireComponent and runs ComponentRunnable kind 0 on a newly created thread, one thread per
 * start.
 */
package app.tasks;

import java.util.Objects;

public final class StartTask extends BaseTask {

    public final AppComponent owner;

    public StartTask(AppComponent owner, AppHost parent){
        super(parent);
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void onStart() {
        AppComponent component = ((AppImpl) owner.app).component;
        AppImpl.requireComponent(component);
        new Thread(new ComponentRunnable(0, component)).start();
    }
}
