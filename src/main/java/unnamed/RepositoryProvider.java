/*
 * Builds a new Repository on every get call. It pulls the store, remote source and scheduler from
 * their providers, and the context and config from the module.
 */
package unnamed;

import android.content.Context;

public final class RepositoryProvider implements InstanceFactory {
    public final ProviderHandle storeProvider;
    public final ProviderSource sourceProvider;
    public final ContextModule moduleProvider;
    public final SchedulerSource schedulerProvider;

    public RepositoryProvider(ProviderHandle storeProvider, ProviderHandle sourceProvider, ContextModule moduleProvider, SchedulerSource schedulerProvider) {
        this.storeProvider = storeProvider;
        this.sourceProvider = sourceProvider;
        this.moduleProvider = moduleProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Provider results are cast to concrete types, so a provider returning another type throws
        // ClassCastException.
        LocalStore store = (LocalStore) this.storeProvider.get();
        RemoteSource source = (RemoteSource) this.sourceProvider.get();
        ContextModule module = this.moduleProvider;
        Context context = (Context) module.contextProvider.get();
        ClientConfig config = (ClientConfig) module.configHolder.value;
        // The module's context and config feed a ContextCallFactory made fresh for each call.
        ContextCallFactory callFactory = new ContextCallFactory(context, config, 0);
        TaskScheduler scheduler = this.schedulerProvider.get();
        return new Repository(store, source, scheduler, callFactory);
    }
}
