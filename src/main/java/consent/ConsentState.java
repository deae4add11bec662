/*
 * Stored consent status is readable only after initialized is set. Readers check that flag while
 * holding lock and treat an uninitialized state as status 0.
 */
package consent;

public final class ConsentState {
    public final FormStore formStore;
    public final Object lock;
    public boolean initialized;
    public final EventLogger storage;

    public ConsentState(EventLogger storage, FormStore formStore) {
        super();
        this.lock = new Object();
        this.initialized = false;
        this.storage = storage;
        this.formStore = formStore;
    }
}
