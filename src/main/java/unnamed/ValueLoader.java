/*
 * Defers a pending-value lookup: compute, run as a LockedExecutor task, asks the coordinator's
 * store for the pending entry matching the held request.
 */
package unnamed;

public final class ValueLoader implements LockedExecutor.Task {
    public final UploadCoordinator component;
    public final KeyedPayload request;

    public ValueLoader(final UploadCoordinator component, final KeyedPayload request) {
        this.component = component;
        this.request = request;
    }

    @Override
    public final Object compute() {
        return this.component.store.loadPending(this.request);
    }
}
