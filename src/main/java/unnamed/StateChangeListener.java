/*
 * Reacts to monitor state changes by calling handleInactive on the handler its provider returns at
 * that moment. Becoming active does nothing.
 */
package unnamed;

public final class StateChangeListener implements StateMonitor.Listener {
    public final StateMonitor manager;

    public StateChangeListener(final StateMonitor manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(final boolean active) {
        if (!active) {
            this.manager.handlerProvider.get().handleInactive();
        }
    }
}
