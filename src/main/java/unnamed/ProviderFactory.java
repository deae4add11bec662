/*
 * Builds one of two objects, depending on which constructor made it. The first wires a context,
 * client info, a response and settings into a ConfigLoader, wrapped in a CachedSource on the
 * background executor. The second builds a RequestAssembler. Each create call asks the held
 * providers again.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements InstanceFactory {
    public final int variant;
    public final LazyFactory contextProvider;
    public final LazyFactory signalsProvider;
    public final InstanceFactory factoryProvider;
    public final LazyFactory settingsProvider;

    /**
     * Variant 0. The second constructor takes a different parameter order and stores other kinds
     * of objects in the same fields, so create casts them per variant.
     */
    public ProviderFactory(final FixedInstance contextProvider, final ClientInfoModule signalsProvider, final ResponseModule factoryProvider, final SettingsModule settingsProvider) {
        super();
        this.variant = 0;
        this.contextProvider = contextProvider;
        this.signalsProvider = signalsProvider;
        this.factoryProvider = factoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public RequestAssembler createRequest() {
        // Fields are cast to what the second constructor stored: factoryProvider supplies the
        // settings, signalsProvider the context and settingsProvider the version info.
        return new RequestAssembler((RequestClient)this.contextProvider.create(), ((SettingsModule)this.factoryProvider).provideSettings(), ((ContextModule)this.signalsProvider).provideContext(), (VersionInfo)this.settingsProvider.create());
    }

    @Override
    public final Object create() {
        if (this.variant != 0) {
            return this.createRequest();
        }
        return new CachedSource(new ConfigLoader((Context)this.contextProvider.create(), ((ClientInfoModule)this.signalsProvider).provideClientInfo(), ((ResponseModule)this.factoryProvider).provideResponse(), ((SettingsModule)this.settingsProvider).provideSettings()), AdExecutors.BACKGROUND);
    }

    /**
     * Variant 1, which makes create build a request through createRequest.
     */
    public ProviderFactory(final FixedInstance contextProvider, final SettingsModule factoryProvider, final ContextModule signalsProvider, final FixedInstance settingsProvider) {
        super();
        this.variant = 1;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.signalsProvider = signalsProvider;
        this.settingsProvider = settingsProvider;
    }
}
