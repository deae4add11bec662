/*
 * Base for components counted by an AppImpl. Constructing one increments the app's componentCount.
 * initialize runs the subclass's initializeImpl, and it marks the component and increments
 * initializedCount only when initializeImpl returns false.
 */
package app.tasks;

public abstract class InitializableBase extends ClientHandlerWrapper {
    public boolean initialized;

    public InitializableBase(final AppImpl context) {
        super(context);
        ((AppImpl) this.target).componentCount++;
    }

    public abstract boolean initializeImpl();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A true result leaves initialized false, so a later call to initialize runs
        // initializeImpl again instead of throwing.
        if (!initializeImpl()) {
            ((AppImpl) target).initializedCount.incrementAndGet();
            initialized = true;
        }
    }
}
