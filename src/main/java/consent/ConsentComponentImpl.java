/*
 * Wires the consent object graph in its constructor and exposes the consent state through
 * getConsentInformation. Most dependencies are wrapped in ScopedProvider, so each wrapped object
 * is made on its first get and shared afterwards. The application is wrapped first because most
 * later providers read it. The state provider is assembled last, from the providers built before
 * it.
 */
package consent;

import app.tasks.EventDispatcher;
import app.tasks.TaskProvider;

import android.app.Application;

import builders.BuilderFactory;

import com.google.android.gms.internal.ads.Ay;
import com.google.android.gms.internal.ads.B4_2;
import com.google.android.gms.internal.ads.Xp;
import com.google.android.gms.internal.ads.Zq;
import com.google.android.gms.internal.ads.rB;

import factories.FactoryProvider;

import inject.InstanceProvider;

import modules.ContextModule;

public final class ConsentComponentImpl extends ConsentComponent {
    public final InstanceProvider appModule;
    public final ScopedProvider contextProvider;
    public final ScopedProvider dependencyProvider;
    public final ScopedProvider consentInformationProvider;
    public final ConsentComponentImpl self;
    public final Ay consentManager;
    public final ScopedProvider executorProvider;
    public final ScopedProvider threadPoolProvider;

    /**
     * Objects wrapped in ScopedProvider are built lazily. BuilderFactory, ContextModule, the
     * consent manager and ConsentInformationImpl are constructed directly here and receive
     * providers rather than built values.
     */
    public ConsentComponentImpl(Application application) {
        super();
        this.self = this;
        appModule = new InstanceProvider(application);
        contextProvider = ScopedProvider.of(new Xp(13, appModule));
        threadPoolProvider = ScopedProvider.of(ThreadPoolModule.threadPool);
        // BuilderFactory receives this component while the fields assigned after this line are
        // still null.
        BuilderFactory builderFactory = new BuilderFactory(this);
        dependencyProvider = ScopedProvider.of(new FactoryProvider(10, builderFactory));
        ContextModule contextModule = new ContextModule(appModule, contextProvider, false);
        executorProvider = ScopedProvider.of(new TaskProvider(11));
        ScopedProvider dispatcherProvider = ScopedProvider.of(new EventDispatcher(11, appModule));
        ScopedProvider scopedProvider = ScopedProvider.of(new Zq(appModule, dispatcherProvider, 7, false));
        consentManager = new Ay(appModule, contextProvider, scopedProvider);
        B4_2 consentInfoFactory = new B4_2();
        // The factory's fields are filled by plain assignment before the factory is handed to
        // ConsentInformationImpl, so it is complete when passed on.
        consentInfoFactory.D = this.executorProvider;
        consentInfoFactory.E = this.consentManager;
        consentInfoFactory.F = this.contextProvider;
        ConsentInformationImpl consentInformationImpl = new ConsentInformationImpl(appModule, threadPoolProvider, contextProvider, dependencyProvider, contextModule, consentInfoFactory, this.executorProvider);
        consentInformationProvider = ScopedProvider.of(new rB(contextProvider, consentInformationImpl, dependencyProvider));
    }

    @Override  // consent.ConsentComponent
    public ConsentState getConsentInformation() {
        // The first call builds the state through the provider chain, and later calls return the
        // same cached object. The cast expects that provider to yield a ConsentState.
        return (ConsentState)consentInformationProvider.get();
    }
}
