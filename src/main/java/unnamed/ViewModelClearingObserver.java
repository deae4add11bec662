/*
 * Cancels the CancellableJob stored in an ElementContext once a LifecycleTracker reaches
 * DESTROYED. This happens at construction if the tracker is already there, or later from
 * onStateChanged, which also unregisters this observer.
 */
package unnamed;

public final class ViewModelClearingObserver extends LifecycleBoundScope implements LifecycleStateObserver {
    public final LifecycleTracker lifecycle;
    public final ElementContext viewModelStore;

    public ViewModelClearingObserver(LifecycleTracker lifecycleTracker, ElementContext elementContext) {
        this.lifecycle = lifecycleTracker;
        this.viewModelStore = elementContext;
        if (lifecycleTracker.getCurrentState() == LifecycleTracker.State.DESTROYED) {
            // A context with no job under CancellableJob.Key.INSTANCE yields null, and then
            // nothing is cancelled.
            CancellableJob job = elementContext.get(CancellableJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final ElementContext getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleTracker.Event event) {
        // Matches DESTROYED and any state ordered before it in the State enum.
        if (this.lifecycle.getCurrentState().compareTo(LifecycleTracker.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this);
            CancellableJob job = this.viewModelStore.get(CancellableJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
