/*
 * Base for components that must be initialized exactly once. Each construction is counted in the
 * app's componentCount, and each initialization finished here is counted in its initializedCount.
 */
package app.tasks;

public abstract class InitializableComponent extends UploadStopper {
    public boolean initialized;

    public InitializableComponent(AppImpl app) {
        super(app);
        ((AppImpl) this.app).componentCount++;
    }

    /**
     * Also throws when onInitialize() returned true and the subclass never set initialized.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A subclass returning true from onInitialize() completes initialization itself.
        if (!onInitialize()) {
            ((AppImpl) this.app).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    public abstract boolean onInitialize();
}
