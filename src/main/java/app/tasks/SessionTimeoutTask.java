/*
 * Runnable that writes the duration given at construction, held in the field named session, into
 * the referrer store's sessionTimeout and logs it at debug level; the component is checked for
 * null when the task is created, not when it runs.
 */
package app.tasks;

import java.util.Objects;

public final class SessionTimeoutTask implements Runnable {
    public final long session;
    public final AppComponent timeout;

    public SessionTimeoutTask(AppComponent component, long duration) {
        this.session = duration;
        Objects.requireNonNull(component);
        this.timeout = component;
    }

    @Override public final void run() {
        AppImpl app = (AppImpl) this.timeout.app;
        ReferrerStore referrerStore = app.referrerStore;
        AppImpl.checkComponent(referrerStore);
        referrerStore.sessionTimeout.putValue(this.session);
        Logger2 logger = app.logger;
        AppImpl.checkReady(logger);
        logger.debug.log(Long.valueOf(this.session), "Session timeout duration set");
    }
}
