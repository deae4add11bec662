/*
 * Builds and holds the application's object graph: the constructor wires dozens of providers, each
 * receiving the providers it depends on, and the accessor methods hand out values from them.
 * Shared inputs such as contextProvider, appInfoProvider, routerProvider, sharedStateProvider and
 * scheduledExecutorProvider are passed into many later providers, so a single provider object is
 * reused across the graph rather than each consumer building its own. Most overridden methods
 * either read a provider with b() and cast the result, or create a fresh scope object bound to
 * this component through self. All wiring happens once, in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent extends h05 {
    /**
     * Set by a field initializer, which runs before the constructor body, so it is never null when
     * the constructor or any method reads it; it always equals this.
     */
    public final AppComponent self = this;
    /**
     * Kept as a field and also passed directly into several providers (c15, q05, s05, cu2, m05,
     * un4, kw3) alongside contextProvider, which is built from it.
     */
    public final j05 app;
    public final f88 executorProvider;
    public final f88 scheduledExecutorProvider;
    public final f88 staticProvider;
    public final f88 sharedStateProvider;
    public final p05 contextProvider;
    /**
     * lazyContextProvider and lazyDefaults are the only providers created through n88.a and typed
     * l88 rather than f88, so changing the factory here means changing the field type too.
     */
    public final l88 lazyContextProvider;
    public final h15 appInfoProvider;
    public final f88 contextResourceProvider;
    public final f88 resourceLoaderProvider;
    public final f88 contextServiceProvider;
    public final f88 pipelineProvider;
    public final f88 routerProvider;
    public final f88 timeSourceProvider;
    public final f88 timedRouterProvider;
    public final f88 appStateProvider;
    public final f88 registryProvider;
    public final f88 sessionProvider;
    public final f88 sessionStateProvider;
    public final f88 flagProvider;
    public final f88 listenerProvider;
    public final f88 workerProvider;
    public final f88 timerProvider;
    public final f88 eventLoggerProvider;
    public final f88 coreProvider;
    public final f88 primaryOptionProvider;
    public final f88 secondaryOptionProvider;
    public final f88 dispatchProvider;
    public final u05 contextFactory;
    public final f88 taskManagerProvider;
    public final f88 logHelperProvider;
    public final f88 counterProvider;
    public final k05 counterFactory;
    public final f88 controllerProvider;
    public final f88 combinedHandlerProvider;
    /**
     * Wraps this component itself through h88.a; it is handed to requestManagerProvider and
     * componentFactory so they can reach the component.
     */
    public final h88 componentInstance;
    public final f88 connectionProvider;
    public final n25 configFactory;
    public final f88 storageProvider;
    public final f88 storageWrapperProvider;
    public final f88 cacheProvider;
    public final f88 syncProvider;
    public final f88 connectionStateProvider;
    public final l88 lazyDefaults;
    public final f88 handlerProvider;
    public final f88 requestManagerProvider;
    public final f88 trackerProvider;
    public final f88 clientInfoProvider;
    public final f88 userProvider;
    public final f88 mergedProvider;
    public final z05 componentFactory;
    public final m15 loggerFactory;
    public final f88 defaultsProvider;
    public final j15 counterAccessor;
    public final f88 stateMonitorProvider;
    public final f88 stateAdapterProvider;
    public final f88 presetProvider;
    public final cb6 resourceBundleFactory;
    public final f88 resourceBundleAdapterProvider;
    public final f88 layoutProvider;
    public final i76 contextAdapterFactory;
    public final f88 contextAdapterProvider;
    public final zb6 appContextFactory;
    public final f88 appContextAdapterProvider;
    public final vc6 viewFactory;
    public final f88 viewAdapterProvider;
    public final f88 formatAdapterProvider;
    public final f88 routerAdapterProvider;
    public final f88 placeholderProvider;
    public final f88 defaultAdapterProvider;
    public final s66 counterViewFactory;
    public final f88 counterAdapterProvider;
    public final k56 mediaFactory;
    public final f88 mediaAdapterProvider;
    public final f76 appInfoFactory;
    public final f88 appInfoAdapterProvider;
    public final f88 sourceProvider;
    public final da6 sourceFactory;
    public final f88 sourceAdapterProvider;
    public final f88 fallbackProvider;
    public final f88 moduleServiceProvider;
    public final f88 extraAdapterProvider;
    public final z25 contextHelperFactory;
    public final f88 emptyProvider;
    public final f88 alternateDefaultsProvider;
    public final f88 sessionWatcherProvider;
    public final v25 noopFactory;
    public final f88 eventContextProvider;
    public final j75 scheduledAdapterFactory;
    public final f88 overlayProvider;
    public final f88 presetVariantProvider;
    public final f88 contextPrimaryHelperProvider;
    public final f88 routerSchedulerProvider;
    public final f88 lightweightExecutorProvider;
    public final f88 contextSecondaryHelperProvider;

    /**
     * Order matters: every field is final and Java rejects reading a blank final field before it
     * is assigned, so each provider must be built after every provider passed to it, and moving a
     * line above one of its inputs stops compilation. Locals such as schedulerSource,
     * resourceBundle, sessionFactory and bindingSetFactory are not kept as fields and are
     * reachable only through the providers built from them. configSource is used only to build
     * configFactory.
     */
    public AppComponent(j05 app, ki0 configSource) {
        this.app = app;
        this.executorProvider = f88.a(c31.x);
        f88 schedulerSource = f88.a(z63.t);
        // schedulerSource is not stored; the scheduled executor that e() and f() return and that
        // many providers below receive is derived from it here.
        this.scheduledExecutorProvider = f88.a(new gc5(schedulerSource, 4));
        this.staticProvider = f88.a(nv.w);
        this.sharedStateProvider = f88.a(new pp5(1));
        this.contextProvider = new p05(app);
        f88 appServiceProvider = f88.a(new c15(0, app));
        // Combines contextProvider with appServiceProvider, a provider built from app; the result
        // later feeds pipelineProvider, cacheProvider and syncProvider.
        this.lazyContextProvider = n88.a(new c35(0, contextProvider, appServiceProvider));
        this.appInfoProvider = new h15(app);
        this.contextResourceProvider = f88.a(new o05(0, contextProvider));
        this.resourceLoaderProvider = f88.a(new ru3(contextProvider, contextResourceProvider, 1));
        f88 contextHelperProvider = f88.a(new b15(0, contextProvider));
        this.contextServiceProvider = f88.a(new cu2(0, contextProvider));
        // Gathers five context-related providers into one object that only pipelineProvider
        // consumes, together with the eu2.a policy.
        q00 resourceBundle = new q00(contextProvider, appInfoProvider, resourceLoaderProvider, contextHelperProvider, contextServiceProvider);
        s00 defaultPolicy = eu2.a;
        this.pipelineProvider = f88.a(new ur5(lazyContextProvider, resourceBundle, defaultPolicy, contextProvider));
        // Derived from pipelineProvider, the router becomes the most widely shared input: the
        // timed router, controller, sync, request handling and nearly every adapter below receive
        // it, and getRouter returns its value.
        this.routerProvider = f88.a(new mc5(pipelineProvider, 2));
        this.timeSourceProvider = f88.a(oa0.v);
        this.timedRouterProvider = f88.a(new vz4(timeSourceProvider, routerProvider, 0));
        this.appStateProvider = f88.a(new iu5(contextProvider, appInfoProvider, 0));
        // A plain object rather than a wrapped provider; the same instance is passed to
        // sessionProvider, controllerProvider and workflowProvider.
        d35 sessionFactory = new d35(0, contextProvider);
        this.registryProvider = f88.a(ts0.y);
        this.sessionProvider = f88.a(new pb5(2, registryProvider, sessionFactory));
        this.sessionStateProvider = f88.a(new y05(0, sessionProvider));
        this.flagProvider = f88.a(new ah5(1));
        q05 appFactory = new q05(0, app);
        this.listenerProvider = f88.a(new a15(0));
        f88 pipelineListenerProvider = f88.a(new wr5(0, pipelineProvider, listenerProvider));
        this.workerProvider = f88.a(c31.w);
        f88 workerBindingProvider = f88.a(new w05(workerProvider, 0));
        // Collections.EMPTY_LIST is the shared immutable empty list, so it must not be added to;
        // the contributions list built next holds exactly one entry, workerBindingProvider.
        List emptyList = Collections.EMPTY_LIST;
        List contributions = new ArrayList<>(1);
        contributions.add(workerBindingProvider);
        m88 bindingSet = new m88(emptyList, contributions);
        xd5 bindingSetFactory = new xd5(bindingSet, 2);
        // Pairs the time source with the scheduled executor; the timer feeds both
        // eventLoggerProvider and cacheProvider.
        this.timerProvider = f88.a(new yz4(timeSourceProvider, scheduledExecutorProvider, 0));
        this.eventLoggerProvider = f88.a(new wi5(contextProvider, appInfoProvider, registryProvider, timerProvider));
        // Takes nine inputs, including the binding set factory and the event logger, which
        // therefore must already exist; coreRegistryProvider and controllerProvider are built on
        // top of it.
        this.coreProvider = f88.a(new ys5(executorProvider, contextProvider, appFactory, sessionProvider, scheduledExecutorProvider, pipelineListenerProvider, appInfoProvider, bindingSetFactory, eventLoggerProvider));
        this.primaryOptionProvider = f88.a(new i35(0));
        this.secondaryOptionProvider = f88.a(new i35(1));
        f88 infoProvider = f88.a(new hc5(contextProvider, appInfoProvider, 1));
        f88 contextTaskProvider = f88.a(new jq3(5, contextProvider));
        f88 contextWorkProvider = f88.a(new c15(4, contextProvider));
        f88 coreRegistryProvider = f88.a(new i85(coreProvider, registryProvider, 3));
        this.dispatchProvider = f88.a(new l85(contextProvider, appFactory, infoProvider, 1));
        this.contextFactory = new u05(contextProvider);
        // Merges eight inputs; contextTaskProvider, contextWorkProvider and coreRegistryProvider
        // exist only as locals feeding it, and o() returns its value.
        this.taskManagerProvider = f88.a(new ot5(infoProvider, contextTaskProvider, contextWorkProvider, contextProvider, appInfoProvider, coreRegistryProvider, dispatchProvider, contextFactory));
        s05 appSettingsFactory = new s05(0, app);
        this.logHelperProvider = f88.a(new bc5(contextProvider, appInfoProvider, eventLoggerProvider));
        f88 contextSettingsProvider = f88.a(new q05(1, contextProvider));
        this.counterProvider = f88.a(new n05(0));
        this.counterFactory = new k05(counterProvider);
        f88 routedCounterProvider = f88.a(new vb5(contextSettingsProvider, routerProvider, contextProvider, counterFactory));
        // The widest node in the graph, with fifteen positional arguments; most share the type
        // f88, so swapping two of them still compiles but hands y25 the wrong provider.
        this.controllerProvider = f88.a(new y25(contextProvider, appInfoProvider, sessionProvider, sessionStateProvider, flagProvider, coreProvider, primaryOptionProvider, secondaryOptionProvider, taskManagerProvider, appSettingsFactory, eventLoggerProvider, sessionFactory, logHelperProvider, routerProvider, routedCounterProvider));
        f88 scheduledTaskProvider = f88.a(new jc5(scheduledExecutorProvider, 2));
        ll5 routedContextFactory = new ll5(routerProvider, contextProvider, 4);
        // routedContextFactory is shared by the four providers built here, and
        // counterSchedulerProvider feeds both workflowProvider and workflowSecondaryProvider.
        f88 counterSchedulerProvider = f88.a(new l05(counterFactory, scheduledExecutorProvider, routedContextFactory, sharedStateProvider));
        f88 workflowProvider = f88.a(new bo6(contextProvider, appInfoProvider, scheduledExecutorProvider, scheduledTaskProvider, sessionFactory, sharedStateProvider, counterSchedulerProvider, routedContextFactory));
        f88 workflowPrimaryProvider = f88.a(new vn5(workflowProvider, routedContextFactory, contextProvider, sharedStateProvider, 2));
        f88 workflowSecondaryProvider = f88.a(new bn6(workflowProvider, routedContextFactory, contextProvider, sharedStateProvider, counterSchedulerProvider, counterFactory));
        // Joins the primary and secondary workflow providers, both of which sit on top of the same
        // workflowProvider.
        this.combinedHandlerProvider = f88.a(new j35(workflowPrimaryProvider, workflowSecondaryProvider, 3));
        this.componentInstance = h88.a(this);
        f88 appServiceBinding = f88.a(new cu2(1, app));
        f88 appModuleBinding = f88.a(new m05(0, app));
        // Built from two bindings over app; connectionProvider then feeds connectionStateProvider,
        // handlerSourceProvider and requestManagerProvider.
        this.connectionProvider = f88.a(new t05(0, appServiceBinding, appModuleBinding));
        this.configFactory = new n25(configSource);
        this.storageProvider = f88.a(new u35(5, contextProvider));
        f88 emptyCacheProvider = f88.a(zx0.B);
        this.storageWrapperProvider = f88.a(new x75(storageProvider, 5));
        // Draws on storage through storageWrapperProvider, plus the empty cache provider, the lazy
        // context, the event logger and the timer.
        this.cacheProvider = f88.a(new um6(contextProvider, emptyCacheProvider, lazyContextProvider, storageWrapperProvider, eventLoggerProvider, timerProvider));
        this.syncProvider = f88.a(new sy5(contextProvider, storageProvider, lazyContextProvider, routerProvider));
        this.connectionStateProvider = f88.a(new rb5(connectionProvider, 3));
        this.lazyDefaults = n88.a(qw.w);
        // Collects eleven inputs, including configFactory, the only user of configSource;
        // handlerProvider wraps it and n() returns that value.
        f88 handlerSourceProvider = f88.a(new fo5(contextProvider, executorProvider, connectionProvider, appInfoProvider, configFactory, storageProvider, cacheProvider, routerProvider, syncProvider, connectionStateProvider, lazyDefaults));
        this.handlerProvider = f88.a(new i15(handlerSourceProvider, 0));
        f88 pipelineContextProvider = f88.a(new o06(contextProvider, pipelineProvider));
        f88 appResourceProvider = f88.a(new ru3(contextProvider, appInfoProvider, 0));
        // The request factory and the request manager share pipelineContextProvider,
        // appResourceProvider, the scheduled executor and the pipeline.
        y84 requestFactory = new y84(scheduledExecutorProvider, pipelineContextProvider, appResourceProvider, pipelineProvider);
        this.requestManagerProvider = f88.a(new gk3(componentInstance, contextProvider, connectionProvider, handlerProvider, scheduledExecutorProvider, pipelineProvider, cacheProvider, appInfoProvider, requestFactory, connectionStateProvider, pipelineContextProvider, appResourceProvider));
        this.trackerProvider = f88.a(new kc5(pipelineProvider, 3));
        this.clientInfoProvider = f88.a(av0.x);
        this.userProvider = f88.a(new un4(0, contextProvider));
        un4 appUserFactory = new un4(1, app);
        f88 userSettingsProvider = f88.a(new s05(5, appUserFactory));
        f88 routerOptionsProvider = f88.a(new oi5(routerProvider, 1));
        ix5 userOptionsFactory = new ix5(userSettingsProvider, routerOptionsProvider, 2);
        // End of a short chain: app feeds appUserFactory, which feeds userSettingsProvider, which
        // is combined with routerOptionsProvider in userOptionsFactory.
        this.mergedProvider = f88.a(new jq3(4, userOptionsFactory));
        this.componentFactory = new z05(componentInstance);
        this.loggerFactory = new m15(contextProvider, eventLoggerProvider);
        this.defaultsProvider = f88.a(k15.t);
        this.counterAccessor = new j15(counterProvider);
        this.stateMonitorProvider = f88.a(new qb5(sharedStateProvider, 3));
        uo5 appStateFactory = new uo5(contextProvider, appStateProvider, contextHelperProvider, 2);
        // From here most adapters share one shape: a factory built from context, app info or
        // counters, paired with sharedStateProvider and routerProvider, differing in the factory
        // and, for some, a trailing integer.
        this.stateAdapterProvider = f88.a(new pr4(appStateFactory, sharedStateProvider, routerProvider, 1));
        this.presetProvider = f88.a(y74.t);
        this.resourceBundleFactory = new cb6(contextResourceProvider, resourceLoaderProvider, contextProvider);
        this.resourceBundleAdapterProvider = f88.a(new a94(resourceBundleFactory, sharedStateProvider, routerProvider));
        this.layoutProvider = f88.a(l20.x);
        this.contextAdapterFactory = new i76(contextProvider);
        this.contextAdapterProvider = f88.a(new f86(contextAdapterFactory, sharedStateProvider, routerProvider));
        this.appContextFactory = new zb6(contextProvider, appInfoProvider, contextFactory);
        this.appContextAdapterProvider = f88.a(new jq5(appContextFactory, sharedStateProvider, routerProvider, 2));
        this.viewFactory = new vc6(contextProvider);
        this.viewAdapterProvider = f88.a(new g86(viewFactory, sharedStateProvider, routerProvider));
        s75 formatFactory = new s75(2, contextProvider);
        this.formatAdapterProvider = f88.a(new b86(formatFactory, sharedStateProvider, routerProvider));
        this.routerAdapterProvider = f88.a(new vz4(sharedStateProvider, routerProvider, 1));
        this.placeholderProvider = f88.a(qw.x);
        this.defaultAdapterProvider = f88.a(new pi5(2, sharedStateProvider, routerProvider));
        this.counterViewFactory = new s66(counterProvider);
        this.counterAdapterProvider = f88.a(new e86(counterViewFactory, sharedStateProvider, routerProvider, 0));
        this.mediaFactory = new k56(contextProvider);
        this.mediaAdapterProvider = f88.a(new d86(mediaFactory, sharedStateProvider, routerProvider, 0));
        this.appInfoFactory = new f76(appInfoProvider);
        // Takes the same three kinds of input as its neighbours but with routerProvider first, so
        // keep that order when editing.
        this.appInfoAdapterProvider = f88.a(new ie5(2, routerProvider, appInfoFactory, sharedStateProvider));
        this.sourceProvider = f88.a(new v05(0));
        this.sourceFactory = new da6(contextProvider, sourceProvider);
        this.sourceAdapterProvider = f88.a(new h36(sourceFactory, sharedStateProvider, routerProvider));
        this.fallbackProvider = f88.a(qf5.w);
        this.moduleServiceProvider = f88.a(new kw3(1, app));
        aa5 extraFactory = new aa5(4, contextProvider);
        this.extraAdapterProvider = f88.a(new c86(extraFactory, sharedStateProvider, routerProvider, 0));
        this.contextHelperFactory = new z25(contextProvider);
        this.emptyProvider = f88.a(ry8.y);
        this.alternateDefaultsProvider = f88.a(qw.y);
        this.sessionWatcherProvider = f88.a(new x05(sessionProvider, 0));
        this.noopFactory = new v25(0);
        this.eventContextProvider = f88.a(new mk6(contextProvider, appInfoProvider, eventLoggerProvider));
        // Stored unwrapped, and built from the same three providers whose values f() reads on
        // every call.
        this.scheduledAdapterFactory = new j75(scheduledExecutorProvider, sharedStateProvider, routerProvider);
        this.overlayProvider = f88.a(l20.y);
        this.presetVariantProvider = f88.a(y74.v);
        // contextPrimaryHelperProvider and contextSecondaryHelperProvider both wrap a35 over
        // contextProvider and differ only by the integer 0 or 1.
        this.contextPrimaryHelperProvider = f88.a(new a35(contextProvider, 0));
        this.routerSchedulerProvider = f88.a(new gc5(routerProvider, 2));
        this.lightweightExecutorProvider = f88.a(c31.v);
        this.contextSecondaryHelperProvider = f88.a(new a35(contextProvider, 1));
    }

    @Override
    public final ci6 a() {
        // The cast fails with ClassCastException at call time if the provider yields another type;
        // wiring does not check it.
        return (ci6) clientInfoProvider.b();
    }

    @Override
    public final o07 b() {
        // Creates a new o07 with the fixed argument 5 on every call; nothing is stored in the
        // component.
        return new o07(5);
    }

    @Override
    public final Executor d() {
        return (Executor) executorProvider.b();
    }

    @Override
    public final ScheduledExecutorService e() {
        return (ScheduledExecutorService) scheduledExecutorProvider.b();
    }

    @Override
    public final mf5 f() {
        // Builds a new mf5 on every call from the current scheduler, shared state and router
        // values.
        ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutorProvider.b();
        as sharedState = (as) sharedStateProvider.b();
        or5 router = (or5) routerProvider.b();
        return new mf5(service, sharedState, router);
    }

    @Override
    public final v15 g() {
        // g, h, j, k, l, newSessionScope and newViewScope each return a new object bound to self,
        // so two calls yield two distinct objects.
        return new v15(self);
    }

    @Override
    public final s15 h() {
        return new s15(self);
    }

    @Override
    public final e25 i() {
        // e25 receives only 0 in its constructor; the component is stored in its field a
        // afterwards, so the constructor itself never sees it.
        e25 scope = new e25(0);
        scope.a = self;
        return scope;
    }

    @Override
    public final n15 j() {
        return new n15(self);
    }

    @Override
    public final i25 k() {
        return new i25(self);
    }

    @Override
    public final k25 l() {
        return new k25(self);
    }

    @Override
    public final rt8 m() {
        return (rt8) trackerProvider.b();
    }

    @Override
    public final hi6 n() {
        return (hi6) handlerProvider.b();
    }

    @Override
    public final nt5 o() {
        return (nt5) taskManagerProvider.b();
    }

    @Override
    public final el6 p() {
        return (el6) eventLoggerProvider.b();
    }

    @Override
    public final p15 r(ce6 ce6) {
        // The only accessor taking an argument; it binds both this component and the given ce6
        // into a new p15.
        return new p15(self, ce6);
    }

    public final or5 getRouter() {
        return (or5) routerProvider.b();
    }

    public final g25 newSessionScope() {
        return new g25(self);
    }

    public final yv2 newViewScope() {
        return new yv2(self);
    }
}
