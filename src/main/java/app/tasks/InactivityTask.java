/*
 * Task that, once started, checks its thread and then disconnects the EventProcessor from the
 * service with a verbose log, doing nothing when already disconnected.
 */
package app.tasks;

import java.util.Objects;

public final class InactivityTask extends BaseTask{

    public final EventProcessor owner;

    public InactivityTask(EventProcessor owner, AppImpl appImpl){
        super(appImpl);
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void onStart(){
        EventProcessor EP = owner;
        EP.checkThread();
        if (!EP.isConnected()) {
            return;
        }
        Logger2 logger = ((AppImpl) EP.app).logger;
        AppImpl.requireService(logger);
        logger.verbose.log("Inactivity, disconnecting from the service");
        EP.disconnect();
    }
}
