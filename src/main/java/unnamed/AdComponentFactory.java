/*
 * Builds the whole object graph for one ad component in a single constructor. It takes the shared
 * app component and per-request options and modules, and wires factories for config values, signal
 * collection, request hooks, the request pipeline, listener sets, settings maps and renderers.
 * These all lead into a load coordinator. Every factory is created eagerly and takes earlier
 * providers as constructor arguments. A few providers, such as the request manager, hook runner,
 * ad loader and config context, are shared by many consumers instead of being rebuilt. Afterwards
 * the component hands out the ad loader, the load coordinator and fresh request components, all
 * drawing on this one graph.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Implements AdComponent's two overridden methods from providers built in the constructor. Every
 * field is final and assigned once, so the graph cannot change for the life of the instance.
 */
public final class AdComponentFactory extends AdComponent {
    /**
     * Set by a field initializer, which Java runs before the constructor body, so it always equals
     * this. createRequestComponent passes it so every request component shares this graph.
     */
    public final AdComponentFactory self = this;
    /**
     * Kept as a field because createRequestComponent passes it to every new request component. The
     * constructor also reads its executors, clock, context provider and stores throughout.
     */
    public final AppComponent appComponent;
    /**
     * The same module object backs many small binding factories below. Each of them pairs it with
     * a different integer argument.
     */
    public final AdRequestModule requestModule;
    /**
     * Source of configValues, configContext, configPipeline and several module bindings, so every
     * config-derived provider reads this one module.
     */
    public final AdConfigModule configModule;
    /**
     * Read only by formatOptionsBinding, formatResolver and formatValidator in this constructor.
     */
    public final FormatOptions formatOptions;
    /**
     * Built from configModule and passed into most factories below: the request manager,
     * inspector, signal tasks, cache, renderers and coordinator. It is the common config input of
     * the graph.
     */
    public final ConfigValuesFactory configValues;
    /**
     * Built from configValues, so it has to come after it. It feeds the request manager,
     * inspector, cache reader and configPipeline.
     */
    public final ScopedProvider derivedConfig;
    /**
     * Made from the app component's preload manager and application instance. Many listener,
     * event, accessor and binding factories wrap this same provider, each with its own integer
     * argument.
     */
    public final ScopedProvider preloadBridge;
    public final ScopedProvider inspector;
    public final ScopedProvider configContext;
    /**
     * Holds only defaultOptions. It is read by optionsMerger and by optionsEntries in the signal
     * set.
     */
    public final SetProvider optionsSet;
    /**
     * The signal gatherer, load session, render tracker, render coordinator, presenter, network
     * adapter and getAdLoader all share this one provider.
     */
    public final ScopedProvider adLoader;
    public final ScopedProvider listenerDispatcher;
    public final ScopedProvider cookieManager;
    /**
     * The only member created through LazyProviders.of rather than ScopedProvider.of or as a bare
     * factory. It is also the value of one key in the advanced settings map.
     */
    public final LazyProvider privacyConsentSetting;
    public final ScopedProvider configPipeline;
    public final ScopedProvider responseHandler;
    public final ScopedProvider renderTracker;
    public final ListenerRegistryFactory listenerRegistryBinding;
    public final ScopedProvider rendererSelector;
    /**
     * Assembled after all of its inputs: the load session, settings handler, presenter, request
     * pipeline, adapter listeners and configPipeline. Read through getLoadCoordinator.
     */
    public final ScopedProvider loadCoordinator;
    public final CollectorBindingFactory preloadBinding;
    public final EmptyBindingFactory emptyBinding;
    public final ClientBindingFactory storeBinding;
    public final StateObserverFactory preloadObserver;
    public final LoaderFactory requestLoader;
    public final ConfigBindingFactory configBinding;
    public final SettingsBindingFactory requestModuleSettings;
    public final CollectorBindingFactory storeCollectorBinding;
    public final ScopedProvider collectorState;
    public final EventForwarderFactory preloadEventForwarder;
    public final SelectorFactory requestSelector;
    public final CollectorEventFactory storeEventBinding;
    public final ScopedProvider collectorListenerProvider;
    public final ListenerAdapterFactory preloadListenerAdapter;
    public final PipelineEntryFactory requestPipelineEntries;
    public final EmptyEntryFactory emptyEntries;
    public final NoOpHandlerFactory noOpHandler;
    public final RequestHandlerFactory requestHandler;
    public final ScopedProvider storeAccessorProvider;
    public final ScopedProvider cacheAccessor;
    public final ScopedProvider collectorClient;
    public final ScopedProvider requestStateSnapshot;
    public final ScopedProvider cookieAccessor;
    public final ScopedProvider asyncPipelineEntries;
    public final RendererBindingFactory requestRendererBinding;
    public final StaticEntryFactory staticEntries;
    public final ScopedProvider aggregatedEntries;
    public final RequestValidatorFactory requestValidator;
    public final EmptyHandlerFactory emptyHandler;
    public final EntryListFactory requestEntries;
    public final FormatResolverFactory formatResolver;
    public final ClientBindingFactory clientInfoBinding;
    public final ConfigEntryFactory requestConfigEntry;
    public final RequestTrackerFactory requestTracker;
    public final RequestDispatcherFactory requestDispatcher;
    public final EntryAggregatorFactory requestAggregator;
    public final AccessorFactory inspectorAccessor;
    public final FormatValidatorFactory formatValidator;
    public final ScopedProvider requestEntryProvider;
    public final EmptyListFactory emptyList;
    public final ConstantFactory constantBinding;

    /**
     * Builds every provider eagerly in dependency order. Each local is declared before the
     * factories that take it, so moving a line above one of its inputs will not compile.
     * signalOptions and auxiliaryOptions may be null because they are wrapped with
     * InstanceProvider.ofNullable. The other parameters are stored in fields or passed straight
     * into factories. Each final field must be assigned exactly once before the constructor ends.
     */
    public AdComponentFactory(
            AppComponent appComponent,
            RequestOptions requestOptions,
            FormatOptions formatOptions,
            ClientInfo clientInfo,
            AdRequestModule requestModule,
            AdConfigModule configModule,
            ServingConfig servingConfig,
            RendererOptions rendererOptions,
            ListenerRegistry listenerRegistry,
            SignalOptions signalOptions,
            AuxiliaryOptions auxiliaryOptions) {
        this.appComponent = appComponent;
        this.requestModule = requestModule;
        this.configModule = configModule;
        this.formatOptions = formatOptions;
        // configReader is shared by configListener and cacheLoader, so both use the same scoped
        // reader over the context provider and config store.
        ScopedProvider configReader = ScopedProvider.of(new ConfigReaderFactory(appComponent.contextProvider, appComponent.configStore));
        ConfigListenerFactory configListener = new ConfigListenerFactory(configReader, 1);
        // contextService is reused by the session and by the request pipeline.
        ContextServiceFactory contextService = new ContextServiceFactory(appComponent.contextProvider, 1);
        // sequenceProvider is shared by the session and the request pipeline, so both draw from
        // one scoped sequence source.
        ScopedProvider sequenceProvider = ScopedProvider.of(SequenceFactory.INSTANCE);
        // The session combines context, context service, clock, default params and the sequence
        // provider. It feeds the signal collector, the stage pipeline and the mediation adapter,
        // so all three see the same session provider.
        ScopedProvider session = ScopedProvider.of(new SessionFactory(appComponent.contextProvider, contextService, appComponent.clockProvider, DefaultParams.INSTANCE, sequenceProvider));
        // ofNullable lets signalOptions be null. The same instance provider is reused later by
        // signalOptionsEntry in the signal set.
        InstanceProvider signalOptionsInstance = InstanceProvider.ofNullable(signalOptions);
        // signalCollector is the source behind the collector listeners, events, bindings, state
        // and client providers built throughout this constructor, including several public fields.
        ScopedProvider signalCollector = ScopedProvider.of(new SignalCollectorFactory(session, signalOptionsInstance));
        ScopedProvider collectorListener = ScopedProvider.of(new CollectorListenerFactory(signalCollector, 3));
        this.configValues = new ConfigValuesFactory(configModule);
        this.derivedConfig = ScopedProvider.of(new ConfigDerivedFactory(4, this.configValues));
        // defaultOptions is the same ProviderUtils.DEFAULT_OPTIONS value that loadSession receives
        // directly further down. It also goes into optionsSet and webViewConfig.
        OptionsFactory defaultOptions = ProviderUtils.DEFAULT_OPTIONS;
        // requestManager is the central request object. Request state, transformed requests, the
        // cache loader, load session, first-party renderer and presenter all take this one
        // provider. It needs both executors, the config store, configValues, derivedConfig,
        // defaultOptions and flags, so it comes after them.
        ScopedProvider requestManager = ScopedProvider.of(new RequestManagerFactory(appComponent.contextProvider, appComponent.backgroundExecutor, appComponent.configStore, this.configValues, this.derivedConfig, defaultOptions, appComponent.flagsProvider, appComponent.uiExecutor));
        // requestState is shared by stateObserver in the request listeners, stateListener in the
        // lifecycle listeners, and the public requestStateSnapshot.
        ScopedProvider requestState = ScopedProvider.of(new RequestStateFactory(requestManager, appComponent.backgroundExecutor, appComponent.contextProvider, 1));
        ScopedProvider stateObserver = ScopedProvider.of(new StateObserverFactory(requestState, 1));
        this.preloadBridge = ScopedProvider.of(new PreloadBridgeFactory(appComponent.preloadManager, appComponent.applicationInstance, 3));
        BridgeListenerFactory preloadListener = new BridgeListenerFactory(this.preloadBridge, 6);
        RequestModuleBindingFactory requestModuleListener = new RequestModuleBindingFactory(2, requestModule);
        // The inspector reads the app's inspector settings together with configValues and
        // derivedConfig. It then backs inspectorListener, inspectorEvents and the public
        // inspectorAccessor.
        this.inspector = ScopedProvider.of(new InspectorFactory(appComponent.inspectorSettings, this.configValues, this.derivedConfig));
        ListenerAdapterFactory inspectorListener = new ListenerAdapterFactory(this.inspector, 4);
        ScopedProvider signalsStage = ScopedProvider.of(SignalsStageFactory.INSTANCE);
        StageHandlerFactory rendererStageFactory = RendererStage.INSTANCE;
        ScopedProvider rendererStage = ScopedProvider.of(rendererStageFactory);
        int mapCapacity = MapProvider.INITIAL_SIZE;
        // A LinkedHashMap keeps insertion order, so the stage providers iterate SIGNALS first and
        // RENDERER second. The capacity of 2 matches the two puts.
        LinkedHashMap stageMap = ProviderUtils.newLinkedHashMap(2);
        stageMap.put(StageKey.SIGNALS, signalsStage);
        stageMap.put(StageKey.RENDERER, rendererStage);
        MapProvider stageProviders = new MapProvider(stageMap);
        // stagePipeline pairs the session with the ordered stage map. stageEntries wraps it as a
        // collection provider for the request hooks set.
        PipelineFactory stagePipeline = new PipelineFactory(5, session, stageProviders);
        ScopedProvider stageEntries = ScopedProvider.of(new PipelineEntryFactory(2, stagePipeline));
        // The two builder arguments match the counts of addProvider and addCollectionProvider
        // calls that follow: here two and zero. Every SetProvider.builder call below keeps the
        // same correspondence, for example 42 and 2 for the signal set.
        SetProviderBuilder transformersBuilder = SetProvider.builder(2, 0);
        transformersBuilder.addProvider(PrimaryTransformerFactory.INSTANCE);
        transformersBuilder.addProvider(SecondaryTransformerFactory.INSTANCE);
        SetProvider transformers = transformersBuilder.build();
        // transformedRequests runs the request manager's requests through both transformers on the
        // lightweight executor. transformListener then exposes the result to the hooks set.
        ScopedProvider transformedRequests = ScopedProvider.of(new TransformingRequestFactory(requestManager, transformers, appComponent.lightweightExecutor));
        ScopedProvider transformListener = ScopedProvider.of(new BridgeListenerFactory(transformedRequests, 5));
        EntryListFactory preloadEntries = new EntryListFactory(2, this.preloadBridge);
        // retryPolicy is shared by retryingEvents, retryingPipeline and networkAdapter, so all
        // three retry under one policy provider.
        ScopedProvider retryPolicy = ScopedProvider.of(RetryPolicyFactory.INSTANCE);
        ContextEventFactory contextEvents = new ContextEventFactory(appComponent.contextProvider, 1);
        // The event chain is built inside out: context events are scheduled on the scheduled
        // executor, sent over the network client, and then wrapped with the retry policy.
        // scheduledEvents is reused later by retryingPipeline.
        ScheduledTaskFactory scheduledEvents = new ScheduledTaskFactory(2, contextEvents, appComponent.scheduledExecutor);
        NetworkTaskFactory networkEvents = new NetworkTaskFactory(1, scheduledEvents, appComponent.networkClient);
        RetryingTaskFactory retryingEvents = new RetryingTaskFactory(1, retryPolicy, networkEvents);
        ScopedProvider retryEntries = ScopedProvider.of(new PipelineEntryFactory(3, retryingEvents));
        // requestHooks mixes two collection providers, the stage entries and preload entries, with
        // two single providers, the transform listener and retry entries. This matches builder(2,
        // 2).
        SetProviderBuilder hooksBuilder = SetProvider.builder(2, 2);
        hooksBuilder.addCollectionProvider(stageEntries);
        hooksBuilder.addProvider(transformListener);
        hooksBuilder.addCollectionProvider(preloadEntries);
        hooksBuilder.addProvider(retryEntries);
        SetProvider requestHooks = hooksBuilder.build();
        HookDispatcherFactory hookDispatcher = new HookDispatcherFactory(requestHooks, 3);
        // hookRunner binds the hook dispatcher to the main executor. It is shared by hookPipeline,
        // the request pipeline, the RTB, third-party and custom renderers, the presenter and the
        // load coordinator.
        ScopedProvider hookRunner = ScopedProvider.of(new ExecutorBoundFactory(appComponent.mainExecutor, hookDispatcher, 3));
        // configContext pairs configModule with the context provider. hookPipeline, options
        // merging, session signals, the cookie setting, mediation, config storage and the
        // renderers all read this same provider.
        this.configContext = ScopedProvider.of(new ConfigContextFactory(configModule, appComponent.contextProvider));
        ScopedProvider hookPipeline = ScopedProvider.of(new PipelineFactory(6, hookRunner, this.configContext));
        // requestOptionsBinding wraps the constructor's requestOptions. It is reused by
        // optionsState, optionsMerger and recursiveRendererBanner.
        SettingsBindingFactory requestOptionsBinding = new SettingsBindingFactory(0, requestOptions);
        RequestStateFactory optionsState = new RequestStateFactory(appComponent.contextProvider, this.configValues, requestOptionsBinding, 2);
        ScheduledTaskFactory optionsTask = new ScheduledTaskFactory(0, optionsState, appComponent.mainExecutor);
        ConfigTaskFactory configTask = new ConfigTaskFactory(2, this.configValues);
        ExecutorTaskFactory configExecutorTask = new ExecutorTaskFactory(configTask, appComponent.mainExecutor, 0);
        SetProviderBuilder optionsBuilder = SetProvider.builder(1, 0);
        optionsBuilder.addProvider(defaultOptions);
        this.optionsSet = optionsBuilder.build();
        // The merger combines request options, configContext and optionsSet. Its handler runs on
        // the main executor, like most of the signal handlers that follow.
        OptionsMergerFactory optionsMerger = new OptionsMergerFactory(requestOptionsBinding, this.configContext, this.optionsSet);
        ExecutorHandlerFactory optionsHandler = new ExecutorHandlerFactory(0, appComponent.mainExecutor, optionsMerger);
        AppStateReaderFactory appStateReader = new AppStateReaderFactory(appComponent.appStateMonitor, this.configValues, appComponent.contextProvider, appComponent.storageProvider);
        RetryingTaskFactory appStateHandler = new RetryingTaskFactory(2, appStateReader, appComponent.mainExecutor);
        ParamsSourceFactory contextParams = new ParamsSourceFactory(appComponent.contextProvider, 1);
        ExecutorHandlerFactory contextParamsHandler = new ExecutorHandlerFactory(3, appComponent.mainExecutor, contextParams);
        LoggingFactory eventLogging = new LoggingFactory(appComponent.timerFactory, appComponent.eventLogger, appComponent.analyticsSink, 1);
        LoggingHandlerFactory eventLoggingHandler = new LoggingHandlerFactory(2, appComponent.mainExecutor, eventLogging);
        ContextSignalFactory contextSignal = new ContextSignalFactory(1, appComponent.contextProvider);
        SignalHandlerFactory contextSignalHandler = new SignalHandlerFactory(1, appComponent.mainExecutor, contextSignal);
        // The worker signal uses both the worker and io executors. cachedWorkerSignal adds the
        // app's signal cache and the shared signal timeout.
        WorkerSignalFactory workerSignal = new WorkerSignalFactory(appComponent.workerExecutor, appComponent.ioExecutor, appComponent.contextProvider);
        CachedSignalFactory cachedWorkerSignal = new CachedSignalFactory(workerSignal, appComponent.signalCache, appComponent.signalTimeout);
        LocationSignalFactory locationSignal = new LocationSignalFactory(appComponent.contextProvider);
        // The timed signal factories here and below each take their own source plus
        // appComponent.signalTimeout, and most also take the main executor, so one timeout value
        // applies to all of them.
        TimedSignalFactory timedLocationSignal = new TimedSignalFactory(locationSignal, appComponent.locationSignalSource, appComponent.signalTimeout, appComponent.mainExecutor);
        DeviceSignalFactory deviceSignal = new DeviceSignalFactory(appComponent.contextProvider, appComponent.clockProvider, appComponent.deviceInfo);
        TimedDeviceSignalFactory timedDeviceSignal = new TimedDeviceSignalFactory(deviceSignal, appComponent.deviceSignalSource, appComponent.signalTimeout, appComponent.mainExecutor);
        NetworkTaskFactory appStateTask = new NetworkTaskFactory(appComponent.appStateMonitor, appComponent.mainExecutor);
        AppSetIdSignalFactory appSetIdSignal = new AppSetIdSignalFactory(appComponent.contextProvider);
        TimedSourceFactory timedAppSetIdSignal = new TimedSourceFactory(appSetIdSignal, appComponent.appSetIdSource, appComponent.signalTimeout, appComponent.mainExecutor, 2);
        AdvertisingIdSignalFactory advertisingIdSignal = new AdvertisingIdSignalFactory(0, appComponent.mainExecutor, appComponent.advertisingIdSource);
        NetworkSignalFactory networkSignal = new NetworkSignalFactory(appComponent.networkSignalSource, appComponent.signalTimeout, appComponent.mainExecutor, 1);
        SourceAdapterFactory userAgentSignal = new SourceAdapterFactory(appComponent.userAgentSource, 1);
        ConfigReaderFactory userAgentHandler = new ConfigReaderFactory(userAgentSignal, appComponent.mainExecutor, 3);
        PermissionSignalFactory permissionSignal = new PermissionSignalFactory(2, appComponent.contextProvider, appComponent.permissionsProvider);
        CompositeFactory permissionHandler = new CompositeFactory(permissionSignal, appComponent.mainExecutor, 3);
        RequestModuleBindingFactory executorBinding = new RequestModuleBindingFactory(0, appComponent.mainExecutor);
        StateSourceFactory mediaState = new StateSourceFactory(appComponent.mediaStateProvider, 2);
        ExecutorTaskFactory mediaStateTask = new ExecutorTaskFactory(mediaState, appComponent.mainExecutor, 4);
        StorageSignalFactory storageSignal = new StorageSignalFactory(appComponent.storageProvider);
        TimedStorageSignalFactory timedStorageSignal = new TimedStorageSignalFactory(storageSignal, appComponent.storageSignalSource, appComponent.signalTimeout, appComponent.mainExecutor, 2);
        ContextSettingFactory contextSetting = new ContextSettingFactory(appComponent.contextProvider, 1);
        SettingTaskFactory contextSettingTask = new SettingTaskFactory(contextSetting, 3, appComponent.mainExecutor);
        // auxiliaryOptions may be null through ofNullable. Only auxiliarySetting reads the
        // resulting provider.
        InstanceProvider auxiliaryOptionsInstance = InstanceProvider.ofNullable(auxiliaryOptions);
        FlagSettingFactory auxiliarySetting = new FlagSettingFactory(auxiliaryOptionsInstance, 1);
        ComponentTaskFactory auxiliaryTask = new ComponentTaskFactory(1, appComponent.mainExecutor, auxiliarySetting);
        // webViewConfig reads the app's web view provider together with configValues and
        // defaultOptions, and runs as a main-executor task in the signal set.
        WebConfigFactory webViewConfig = new WebConfigFactory(appComponent.webViewProvider, this.configValues, defaultOptions);
        WebConfigTaskFactory webViewConfigTask = new WebConfigTaskFactory(webViewConfig, appComponent.mainExecutor);
        ExecutorSettingFactory executorEntries = new ExecutorSettingFactory(appComponent.mainExecutor, 1);
        InspectorSettingFactory inspectorSetting = new InspectorSettingFactory(appComponent.inspectorSettings, 2);
        SettingHandlerFactory inspectorSettingHandler = new SettingHandlerFactory(inspectorSetting, appComponent.mainExecutor, 2);
        // configEntry reads configValues and is bound to the main executor through
        // configEntryBridge before it joins the signal set.
        ConfigEntryFactory configEntry = new ConfigEntryFactory(2, this.configValues);
        PreloadBridgeFactory configEntryBridge = new PreloadBridgeFactory(configEntry, appComponent.mainExecutor, 4);
        ReportingFactory crashReporting = new ReportingFactory(1, this.configValues, appComponent.crashReporter);
        ReportingTaskFactory crashReportingTask = new ReportingTaskFactory(crashReporting, appComponent.mainExecutor, 3);
        BatterySignalFactory batterySignal = new BatterySignalFactory(appComponent.contextProvider);
        CachedSourceFactory cachedBatterySignal = new CachedSourceFactory(batterySignal, appComponent.batterySignalSource, appComponent.signalTimeout, 1);
        TransformingRequestFactory clockedConfig = new TransformingRequestFactory(appComponent.contextProvider, this.configValues, appComponent.clockProvider);
        AsyncTaskFactory clockedConfigTask = new AsyncTaskFactory(clockedConfig, appComponent.mainExecutor, 1);
        ClockSignalFactory clockSignal = new ClockSignalFactory(appComponent.clockProvider);
        TimedClockSignalFactory timedClockSignal = new TimedClockSignalFactory(clockSignal, appComponent.clockSignalSource, appComponent.signalTimeout, appComponent.mainExecutor);
        DisplaySignalFactory displaySignal = new DisplaySignalFactory(appComponent.contextProvider, 0);
        SignalSetFactory displaySignals = new SignalSetFactory(displaySignal, appComponent.contextProvider, 1);
        MetricsSignalFactory metricsSignal = new MetricsSignalFactory(appComponent.contextProvider, appComponent.displayMetrics);
        TimedMetricsSignalFactory timedMetricsSignal = new TimedMetricsSignalFactory(metricsSignal, appComponent.displaySignalSource, appComponent.signalTimeout, appComponent.mainExecutor);
        ModuleBindingFactory contextBinding = new ModuleBindingFactory(5, appComponent.contextProvider);
        BindingHandlerFactory contextBindingHandler = new BindingHandlerFactory(contextBinding, appComponent.mainExecutor, 2);
        // storeConfig and storeContext form the store chain on the lightweight executor.
        // storeContext is then shared by storeAccessor, storeEvents, storeListener and several
        // public bindings.
        ScopedProvider storeConfig = ScopedProvider.of(new WebConfigFactory(appComponent.lightweightExecutor, appComponent.configStore, this.configValues));
        ScopedProvider storeContext = ScopedProvider.of(new ConfigContextFactory(0, storeConfig, appComponent.lightweightExecutor));
        StoreAccessorFactory storeAccessor = new StoreAccessorFactory(storeContext, 3);
        // cacheLoader needs nine inputs, including the store accessor, request id generator, store
        // context, config reader and request manager, so it can only be built after all of them.
        CacheLoaderFactory cacheLoader = new CacheLoaderFactory(appComponent.contextProvider, storeAccessor, appComponent.requestIdGenerator, storeContext, configReader, this.configValues, requestManager, appComponent.adCache, appComponent.cacheConfig);
        // cacheEviction and cacheLoader both read appComponent.cacheConfig and configValues, and
        // both join the signal set.
        CacheEvictionFactory cacheEviction = new CacheEvictionFactory(appComponent.lightweightExecutor, this.configValues, appComponent.cacheConfig);
        OptionsSetFactory optionsEntries = new OptionsSetFactory(this.optionsSet, 0);
        ConfigDerivedFactory configModuleBinding = new ConfigDerivedFactory(1, configModule);
        ModuleEntryFactory configModuleEntry = new ModuleEntryFactory(2, configModuleBinding);
        SignalOptionsFactory signalOptionsEntry = new SignalOptionsFactory(signalOptionsInstance, 0);
        ExecutorBoundFactory configStoreEntry = new ExecutorBoundFactory(this.configValues, appComponent.configStore);
        // flagsCache combines flags, context, configValues and cache config. It is used only
        // through flagsCacheTask in the signal set.
        ScopedProvider flagsCache = ScopedProvider.of(new TimedSourceFactory(appComponent.flagsProvider, appComponent.contextProvider, this.configValues, appComponent.cacheConfig, 1));
        CacheTaskFactory flagsCacheTask = new CacheTaskFactory(1, flagsCache, appComponent.mainExecutor);
        // timer wraps the app's timer factory and is shared by sessionSignal and timerTask.
        ScopedProvider timer = ScopedProvider.of(new TimerWrapperFactory(appComponent.timerFactory, 0));
        SessionSignalFactory sessionSignal = new SessionSignalFactory(appComponent.mainExecutor, defaultOptions, appComponent.sessionProvider, this.configContext, this.configValues, timer, appComponent.timerFactory, appComponent.consentProvider);
        DerivedConfigEntryFactory derivedConfigEntry = new DerivedConfigEntryFactory(this.derivedConfig, 3);
        StorageTaskFactory storageTask = new StorageTaskFactory(appComponent.contextProvider, appComponent.storageProvider, appComponent.mainExecutor);
        // contextFlag is shared by networkRequest in the signal set and by the topics setting in
        // the advanced settings map.
        ContextFlagFactory contextFlag = new ContextFlagFactory(appComponent.contextProvider, 1);
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(appComponent.networkClient, appComponent.contextProvider, appComponent.mainExecutor, contextFlag, this.configValues, appComponent.clockProvider);
        // signalEntries gathers 42 single providers and 2 collection providers, executorEntries
        // and displaySignals. These are the signal and task factories declared above, and the
        // signal gatherer takes the finished set.
        SetProviderBuilder signalBuilder = SetProvider.builder(42, 2);
        signalBuilder.addProvider(optionsTask);
        signalBuilder.addProvider(configExecutorTask);
        signalBuilder.addProvider(optionsHandler);
        signalBuilder.addProvider(appStateHandler);
        signalBuilder.addProvider(contextParamsHandler);
        signalBuilder.addProvider(eventLoggingHandler);
        signalBuilder.addProvider(contextSignalHandler);
        signalBuilder.addProvider(cachedWorkerSignal);
        signalBuilder.addProvider(timedLocationSignal);
        signalBuilder.addProvider(timedDeviceSignal);
        signalBuilder.addProvider(appStateTask);
        signalBuilder.addProvider(timedAppSetIdSignal);
        signalBuilder.addProvider(advertisingIdSignal);
        signalBuilder.addProvider(networkSignal);
        signalBuilder.addProvider(userAgentHandler);
        signalBuilder.addProvider(permissionHandler);
        signalBuilder.addProvider(executorBinding);
        signalBuilder.addProvider(mediaStateTask);
        signalBuilder.addProvider(timedStorageSignal);
        signalBuilder.addProvider(contextSettingTask);
        signalBuilder.addProvider(auxiliaryTask);
        signalBuilder.addProvider(webViewConfigTask);
        signalBuilder.addCollectionProvider(executorEntries);
        signalBuilder.addProvider(inspectorSettingHandler);
        signalBuilder.addProvider(configEntryBridge);
        signalBuilder.addProvider(crashReportingTask);
        signalBuilder.addProvider(cachedBatterySignal);
        signalBuilder.addProvider(clockedConfigTask);
        signalBuilder.addProvider(timedClockSignal);
        signalBuilder.addCollectionProvider(displaySignals);
        signalBuilder.addProvider(timedMetricsSignal);
        signalBuilder.addProvider(contextBindingHandler);
        signalBuilder.addProvider(cacheLoader);
        signalBuilder.addProvider(cacheEviction);
        signalBuilder.addProvider(optionsEntries);
        signalBuilder.addProvider(configModuleEntry);
        signalBuilder.addProvider(signalOptionsEntry);
        signalBuilder.addProvider(configStoreEntry);
        signalBuilder.addProvider(flagsCacheTask);
        // The only entry in this set taken straight from the app component instead of being built
        // in this constructor.
        signalBuilder.addProvider(appComponent.sharedSignalEntry);
        signalBuilder.addProvider(sessionSignal);
        signalBuilder.addProvider(derivedConfigEntry);
        signalBuilder.addProvider(storageTask);
        signalBuilder.addProvider(networkRequest);
        SetProvider signalEntries = signalBuilder.build();
        // adLoader wraps the app's ping sender and has to exist before signalGatherer, which takes
        // it.
        this.adLoader = ScopedProvider.of(new LoaderFactory(3, appComponent.pingSender));
        SignalGathererFactory signalGatherer = new SignalGathererFactory(appComponent.contextProvider, signalEntries, this.adLoader, 1);
        // cacheReader is shared by cacheEntries, which feeds the request pipeline, and by the
        // public cacheAccessor.
        ScopedProvider cacheReader = ScopedProvider.of(new CacheReaderFactory(appComponent.lightweightExecutor, appComponent.adCache, this.configValues, this.derivedConfig));
        ScopedProvider cacheEntries = ScopedProvider.of(new CacheEntryFactory(cacheReader, 0));
        SetProviderBuilder cacheEntryBuilder = SetProvider.builder(0, 1);
        cacheEntryBuilder.addCollectionProvider(cacheEntries);
        SetProvider cacheEntrySet = cacheEntryBuilder.build();
        ScopedProvider cacheEntryProvider = ScopedProvider.of(new EntrySetFactory(1, cacheEntrySet));
        // requestPipeline is the core request path. It takes hookRunner, the clock, the worker and
        // io executors, the context service, hookPipeline, the network client, the sequence
        // provider, the signal gatherer, configValues and the cache entries. It stays a bare
        // factory and is passed both to retryingPipeline and straight to the load coordinator.
        RequestPipelineFactory requestPipeline = new RequestPipelineFactory(hookRunner, appComponent.clockProvider, appComponent.workerExecutor, contextService, appComponent.ioExecutor, hookPipeline, appComponent.networkClient, sequenceProvider, signalGatherer, this.configValues, cacheEntryProvider);
        // Retry wraps the pipeline with the shared retry policy and scheduled events.
        // asyncPipeline then wraps that, and its provider becomes both pipelineListener and the
        // public asyncPipelineEntries.
        RetryingPipelineFactory retryingPipeline = new RetryingPipelineFactory(appComponent.contextProvider, requestPipeline, retryPolicy, scheduledEvents, appComponent.networkClient);
        ScopedProvider asyncPipeline = ScopedProvider.of(new AsyncTaskFactory(retryingPipeline, appComponent.networkClient, 0));
        ScopedProvider pipelineListener = ScopedProvider.of(new ListenerAdapterFactory(asyncPipeline, 5));
        // requestListeners holds five single listeners and two collections, the preload listener
        // and request module listener, matching builder(5, 2).
        SetProviderBuilder listenersBuilder = SetProvider.builder(5, 2);
        listenersBuilder.addProvider(configListener);
        listenersBuilder.addProvider(collectorListener);
        listenersBuilder.addProvider(stateObserver);
        listenersBuilder.addCollectionProvider(preloadListener);
        listenersBuilder.addCollectionProvider(requestModuleListener);
        listenersBuilder.addProvider(inspectorListener);
        listenersBuilder.addProvider(pipelineListener);
        SetProvider requestListeners = listenersBuilder.build();
        // listenerDispatcher combines requestModule with the listener set. The presenter takes it,
        // so request listeners hear about presentation through this one provider.
        this.listenerDispatcher = ScopedProvider.of(new ReportingFactory(0, requestModule, requestListeners));
        EventForwarderFactory storeEvents = new EventForwarderFactory(storeContext, 1);
        ScopedProvider collectorEvents = ScopedProvider.of(new CollectorEventFactory(signalCollector, 2));
        ScopedProvider requestLogger = ScopedProvider.of(new RequestLoggerFactory(appComponent.contextProvider, this.configValues, appComponent.clockProvider, appComponent.networkClient, appComponent.eventLogger, appComponent.pingSender, appComponent.inspectorSettings));
        ScopedProvider loggerListener = ScopedProvider.of(new CollectorListenerFactory(requestLogger, 2));
        ScopedProvider inspectorToggleListener = ScopedProvider.of(new InspectorListenerFactory(3, appComponent.inspectorEnabled));
        ScopedProvider stateListener = ScopedProvider.of(new StateListenerFactory(requestState, 2));
        CollectorEventFactory preloadEvents = new CollectorEventFactory(this.preloadBridge, 3);
        ModuleEntryFactory requestModuleEntries = new ModuleEntryFactory(0, requestModule);
        EventForwarderFactory inspectorEvents = new EventForwarderFactory(this.inspector, 3);
        PermissionCheckFactory permissionCheck = new PermissionCheckFactory(appComponent.contextProvider, appComponent.permissionsProvider, 1);
        ScopedProvider permissionListener = ScopedProvider.of(new CheckListenerFactory(3, permissionCheck));
        this.cookieManager = ScopedProvider.of(new CookieManagerFactory(appComponent.contextProvider, appComponent.cookieStore, 1));
        ScopedProvider cookieListener = ScopedProvider.of(new CookieListenerFactory(this.cookieManager, 1));
        ScopedProvider registryListener = ScopedProvider.of(new RegistryListenerFactory(0, listenerRegistry));
        // Lifecycle listeners come from the store, collector, logger, inspector toggle, request
        // state, preload, request module, inspector, permission check, cookie manager and listener
        // registry. That gives nine single entries and two collections.
        SetProviderBuilder lifecycleBuilder = SetProvider.builder(9, 2);
        lifecycleBuilder.addProvider(storeEvents);
        lifecycleBuilder.addProvider(collectorEvents);
        lifecycleBuilder.addProvider(loggerListener);
        lifecycleBuilder.addProvider(inspectorToggleListener);
        lifecycleBuilder.addProvider(stateListener);
        lifecycleBuilder.addCollectionProvider(preloadEvents);
        lifecycleBuilder.addCollectionProvider(requestModuleEntries);
        lifecycleBuilder.addProvider(inspectorEvents);
        lifecycleBuilder.addProvider(permissionListener);
        lifecycleBuilder.addProvider(cookieListener);
        lifecycleBuilder.addProvider(registryListener);
        SetProvider lifecycleListeners = lifecycleBuilder.build();
        // lifecycleListenerSet is shared by loadSession and adapterListeners, so the load session
        // and the network adapter report to the same listener set.
        ListenerSetFactory lifecycleListenerSet = new ListenerSetFactory(lifecycleListeners, 1);
        // loadSession draws on the application instance, clock, configValues, adLoader,
        // requestManager, main executor, web view factory and lifecycle listeners. It is one of
        // the coordinator's inputs.
        LoadSessionFactory loadSession = new LoadSessionFactory(appComponent.applicationInstance, appComponent.contextProvider, appComponent.clockProvider, this.configValues, ProviderUtils.DEFAULT_OPTIONS, this.adLoader, requestManager, appComponent.mainExecutor, appComponent.webViewFactory, lifecycleListenerSet);
        NpaSettingFactory npaSetting = new NpaSettingFactory(appComponent.measurementBridge, 0);
        SourceAdapterFactory inspectorServerDataSetting = new SourceAdapterFactory(appComponent.inspectorSettings, 0);
        SettingBindingFactory deviceTierSetting = new SettingBindingFactory(0, appComponent.uiExecutor);
        // Basic settings are keyed by setting name. The capacity of 3 matches the three puts, and
        // settingsHandler later reads the map.
        MapProviderBuilder basicSettingsBuilder = MapProvider.builder(3);
        basicSettingsBuilder.put("setAppMeasurementNPA", npaSetting);
        basicSettingsBuilder.put("setInspectorServerData", inspectorServerDataSetting);
        basicSettingsBuilder.put("SetDeviceTier", deviceTierSetting);
        MapProvider basicSettings = basicSettingsBuilder.build();
        CookieSettingFactory cookieSetting = new CookieSettingFactory(this.configContext, 0);
        InspectorSettingFactory renderInBrowserSetting = new InspectorSettingFactory(appComponent.mediaStateProvider, 1);
        ScopedProvider contentUrlOptOut = ScopedProvider.of(new StateSourceFactory(appComponent.networkClient, 0));
        ContextFlagFactory contentVerticalOptOut = new ContextFlagFactory(appComponent.networkClient, 0);
        ContextSettingFactory measurementConsentSetting = new ContextSettingFactory(appComponent.contextProvider, 0);
        ExecutorSettingFactory inspectorGestureSetting = new ExecutorSettingFactory(appComponent.inspectorSettings, 0);
        FlagSettingFactory testModeSetting = new FlagSettingFactory(appComponent.inspectorSettings, 0);
        this.privacyConsentSetting = LazyProviders.of(PrivacyConsentSettingFactory.INSTANCE);
        SelectorFactory topicsSetting = new SelectorFactory(0, contextFlag);
        ContextServiceFactory inflightLimitSetting = new ContextServiceFactory(appComponent.networkClient, 0);
        QueueSettingFactory queueCapacitySetting = new QueueSettingFactory(appComponent.networkClient, 0);
        // Advanced settings hold eleven named entries, matching builder(11). contentUrlOptOut is
        // scoped, privacyConsentSetting is lazy, and the rest are bare factories.
        MapProviderBuilder advancedSettingsBuilder = MapProvider.builder(11);
        advancedSettingsBuilder.put("setCookie", cookieSetting);
        advancedSettingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        advancedSettingsBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        advancedSettingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        advancedSettingsBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetting);
        advancedSettingsBuilder.put("setInspectorGesture", inspectorGestureSetting);
        advancedSettingsBuilder.put("setTestMode", testModeSetting);
        advancedSettingsBuilder.put("setPrivacyPreservingApiConsent", this.privacyConsentSetting);
        advancedSettingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        advancedSettingsBuilder.put("setZenithTotalInflightAdLimit", inflightLimitSetting);
        advancedSettingsBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetting);
        MapProvider advancedSettings = advancedSettingsBuilder.build();
        // settingsHandler merges the basic and advanced maps into one handler that the load
        // coordinator takes.
        BindingHandlerFactory settingsHandler = new BindingHandlerFactory(basicSettings, advancedSettings, 0);
        // settingsCache is read only by servingManagerFactory. It combines the settings store, its
        // executor and the cookie store.
        CachedSourceFactory settingsCache = new CachedSourceFactory(appComponent.settingsStore, appComponent.settingsExecutor, appComponent.cookieStore, 0);
        // configPipeline combines configModule with derivedConfig. It is shared by servingManager,
        // recursiveRendererBanner, adPresenter and the load coordinator.
        this.configPipeline = ScopedProvider.of(new PipelineFactory(3, configModule, this.derivedConfig));
        ServingManagerFactory servingManagerFactory = new ServingManagerFactory(servingConfig, appComponent.lightweightExecutor, settingsCache, this.configPipeline, appComponent.webViewFactory);
        // servingManager is shared by responseHandler, recursiveRendererBanner, renderCoordinator
        // and adPresenter.
        ScopedProvider servingManager = ScopedProvider.of(servingManagerFactory);
        ConfigSnapshotFactory configSnapshot = new ConfigSnapshotFactory(0, configModule);
        ScopedProvider responseParser = ScopedProvider.of(ResponseParserFactory.INSTANCE);
        // responseHandler uses the same storeAccessor and request id generator as cacheLoader,
        // plus a config snapshot and a scoped response parser.
        this.responseHandler = ScopedProvider.of(new ResponseHandlerFactory(servingManager, appComponent.clockProvider, storeAccessor, appComponent.requestIdGenerator, appComponent.contextProvider, configSnapshot, responseParser, appComponent.lightweightExecutor, appComponent.flagsProvider));
        // componentInstance wraps this while the constructor is still running. Fields assigned
        // further down, such as renderTracker, rendererSelector and loadCoordinator, are still
        // unset at this point.
        InstanceProvider componentInstance = InstanceProvider.of(this);
        ComponentTaskFactory componentTask = new ComponentTaskFactory(0, componentInstance, this.configContext);
        SettingTaskFactory timerTask = new SettingTaskFactory(1, timer, appComponent.timerFactory);
        TimedSourceFactory rtbRendererBanner = new TimedSourceFactory(hookRunner, appComponent.rtbAdapterRegistry, componentTask, timerTask);
        this.renderTracker = ScopedProvider.of(new RenderTrackerFactory(appComponent.contextProvider, appComponent.mainExecutor, this.adLoader, 0));
        this.listenerRegistryBinding = new ListenerRegistryFactory(listenerRegistry);
        // mediationAdapter takes eleven inputs, among them the session, renderTracker and
        // listenerRegistryBinding, so it follows both of those. firstPartyRenderer is its only
        // consumer.
        ScopedProvider mediationAdapter = ScopedProvider.of(new MediationAdapterFactory(this.configContext, appComponent.flagsProvider, this.renderTracker, appComponent.clockProvider, appComponent.mediationRegistry, session, this.listenerRegistryBinding, appComponent.mediationConfig, appComponent.mediationExecutor, appComponent.cookieStore, appComponent.adapterInitializer));
        ScopedProvider configStorage = ScopedProvider.of(new StorageTaskFactory(0, this.configContext, appComponent.clockProvider, this.configValues));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(componentInstance, this.configContext, appComponent.gmsgRegistry, mediationAdapter, this.configValues, configStorage, requestManager);
        RendererBindingFactory firstPartyRendererBanner = new RendererBindingFactory(1, firstPartyRenderer);
        ModuleBindingFactory configBindingSource = new ModuleBindingFactory(2, configModule);
        OptionsBindingFactory rendererOptionsBinding = new OptionsBindingFactory(4, rendererOptions);
        RequestBindingFactory requestModuleBinding = new RequestBindingFactory(2, requestModule);
        OptionsBindingFactory formatOptionsBinding = new OptionsBindingFactory(3, formatOptions);
        ScopedProvider listenerRegistryProvider = ScopedProvider.of(new RegistryBindingFactory(1, listenerRegistry));
        // recursiveRendererBanner takes the config, renderer, request module, format, registry and
        // request option bindings, plus servingManager and configPipeline.
        RecursiveRendererFactory recursiveRendererBanner = new RecursiveRendererFactory(appComponent.applicationInstance, configBindingSource, rendererOptionsBinding, requestModuleBinding, formatOptionsBinding, this.listenerRegistryBinding, requestOptionsBinding, listenerRegistryProvider, servingManager, this.configPipeline);
        CacheEvictionFactory componentBinding = new CacheEvictionFactory(this.configContext, componentInstance, appComponent.gmsgRegistry);
        ThirdPartyRendererFactory thirdPartyRendererBanner = new ThirdPartyRendererFactory(hookRunner, appComponent.rtbAdapterRegistry, appComponent.thirdPartyRendererRegistry, componentBinding);
        // recursiveRendererBanner and thirdPartyRendererBanner each get their own key in the
        // renderer map and are also combined here, so the same factory objects back three of its
        // entries.
        CompositeFactory recursiveRendererSwitcher = new CompositeFactory(recursiveRendererBanner, thirdPartyRendererBanner, 1);
        CustomRendererOptionsFactory customRendererOptions = new CustomRendererOptionsFactory(1, rendererOptions);
        CustomRendererFactory customRenderer = new CustomRendererFactory(this.configContext, componentInstance, hookRunner, appComponent.rtbAdapterRegistry, customRendererOptions);
        // The renderer map has six named entries, matching builder(6). rendererSelector is built
        // over it, and both renderCoordinator and adPresenter take that selector.
        MapProviderBuilder renderersBuilder = MapProvider.builder(6);
        renderersBuilder.put("RtbRendererBanner", rtbRendererBanner);
        renderersBuilder.put("FirstPartyRendererBanner", firstPartyRendererBanner);
        renderersBuilder.put("RecursiveRendererSwitcher", recursiveRendererSwitcher);
        renderersBuilder.put("ThirdPartyRendererBanner", thirdPartyRendererBanner);
        renderersBuilder.put("CustomRenderer", customRenderer);
        renderersBuilder.put("RecursiveRendererBanner", recursiveRendererBanner);
        MapProvider renderers = renderersBuilder.build();
        this.rendererSelector = ScopedProvider.of(new SelectorFactory(1, renderers));
        RenderCoordinatorFactory renderCoordinator = new RenderCoordinatorFactory(appComponent.contextProvider, this.adLoader, appComponent.mainExecutor, this.rendererSelector, servingManager, this.responseHandler);
        // adPresenter gathers hookRunner, servingManager, listenerDispatcher, responseHandler,
        // rendererSelector, configPipeline, adLoader, renderCoordinator and requestManager. It is
        // the coordinator's presentation input.
        AdPresenterFactory adPresenter = new AdPresenterFactory(appComponent.contextProvider, hookRunner, servingManager, this.listenerDispatcher, this.responseHandler, appComponent.webViewFactory, this.rendererSelector, appComponent.mainExecutor, this.configPipeline, this.adLoader, renderCoordinator, requestManager);
        ListenerAdapterFactory storeListener = new ListenerAdapterFactory(storeContext, 1);
        ScopedProvider collectorBinding = ScopedProvider.of(new CollectorBindingFactory(signalCollector, 3));
        // presenterHooks holds the store listener and collector binding, matching builder(2, 0),
        // and is wrapped by presenterHookProvider for the coordinator.
        SetProviderBuilder presenterHooksBuilder = SetProvider.builder(2, 0);
        presenterHooksBuilder.addProvider(storeListener);
        presenterHooksBuilder.addProvider(collectorBinding);
        SetProvider presenterHooks = presenterHooksBuilder.build();
        ScopedProvider presenterHookProvider = ScopedProvider.of(new HookSetFactory(presenterHooks, 1));
        // absentInstance is always built from null, so the coordinator always receives an empty
        // instance provider in that argument.
        InstanceProvider absentInstance = InstanceProvider.ofNullable(null);
        ContextServiceFactory networkContext = new ContextServiceFactory(appComponent.contextProvider, 2);
        ParamsSourceFactory requestParams = new ParamsSourceFactory(appComponent.requestParamsSource, 0);
        // networkCall is shared by networkTask and configuredNetworkCall, so the coordinator's
        // network task and the network adapter use the same request factory.
        NetworkRequestFactory networkCall = new NetworkRequestFactory(appComponent.contextProvider, appComponent.networkRequestSource, requestParams, appComponent.networkStack, appComponent.pingSender, appComponent.userAgentProvider);
        ScheduledTaskFactory networkTask = new ScheduledTaskFactory(1, networkContext, networkCall);
        CookieSettingFactory configContextSetting = new CookieSettingFactory(this.configContext, 5);
        ConfigReaderFactory configuredNetworkCall = new ConfigReaderFactory(configContextSetting, networkCall, 2);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(appComponent.contextProvider, this.configValues, configuredNetworkCall, appComponent.mainExecutor, retryPolicy, this.adLoader);
        // The adapter map holds a single "Network" entry in a LinkedHashMap sized for one.
        LinkedHashMap adapterMap = ProviderUtils.newLinkedHashMap(1);
        adapterMap.put("Network", networkAdapter);
        AdapterMapProvider adapters = new AdapterMapProvider(adapterMap);
        // adapterListeners pairs the adapter map with the same lifecycleListenerSet that
        // loadSession uses.
        ExecutorBoundFactory adapterListeners = new ExecutorBoundFactory(adapters, lifecycleListenerSet, 1);
        this.loadCoordinator = ScopedProvider.of(new AdLoadCoordinatorFactory(loadSession, this.configValues, hookRunner, settingsHandler, adPresenter, presenterHookProvider, absentInstance, networkTask, requestPipeline, adapterListeners, this.configPipeline));
        // Members from here to the end are built after the coordinator because nothing in this
        // constructor reads them. They are only published as fields.
        this.preloadBinding = new CollectorBindingFactory(this.preloadBridge, 4);
        this.emptyBinding = new EmptyBindingFactory();
        this.storeBinding = new ClientBindingFactory(storeContext, 1);
        this.preloadObserver = new StateObserverFactory(this.preloadBridge, 2);
        this.requestLoader = new LoaderFactory(1, requestModule);
        this.configBinding = new ConfigBindingFactory(configModule);
        this.requestModuleSettings = new SettingsBindingFactory(2, requestModule);
        this.storeCollectorBinding = new CollectorBindingFactory(storeContext, 1);
        // collectorState and requestStateSnapshot use the same factory type over different
        // sources, signalCollector and requestState.
        this.collectorState = ScopedProvider.of(new CollectorStateFactory(signalCollector, 1));
        this.preloadEventForwarder = new EventForwarderFactory(this.preloadBridge, 2);
        this.requestSelector = new SelectorFactory(2, requestModule);
        this.storeEventBinding = new CollectorEventFactory(storeContext, 0);
        this.collectorListenerProvider = ScopedProvider.of(new BridgeListenerFactory(signalCollector, 4));
        this.preloadListenerAdapter = new ListenerAdapterFactory(this.preloadBridge, 3);
        this.requestPipelineEntries = new PipelineEntryFactory(0, requestModule);
        this.emptyEntries = new EmptyEntryFactory(0);
        this.noOpHandler = new NoOpHandlerFactory();
        this.requestHandler = new RequestHandlerFactory(1, requestModule);
        this.storeAccessorProvider = ScopedProvider.of(new AccessorFactory(storeContext, 1));
        this.cacheAccessor = ScopedProvider.of(new CacheAccessorFactory(cacheReader, 0));
        this.collectorClient = ScopedProvider.of(new ClientBindingFactory(signalCollector, 3));
        this.requestStateSnapshot = ScopedProvider.of(new CollectorStateFactory(requestState, 2));
        this.cookieAccessor = ScopedProvider.of(new CookieAccessorFactory(this.cookieManager, 2));
        this.asyncPipelineEntries = ScopedProvider.of(new EntryListFactory(3, asyncPipeline));
        this.requestRendererBinding = new RendererBindingFactory(2, requestModule);
        this.staticEntries = new StaticEntryFactory(1);
        AccessorFactory preloadAccessor = new AccessorFactory(this.preloadBridge, 2);
        SettingBindingFactory requestSetting = new SettingBindingFactory(3, requestModule);
        // accessorEntries joins two collection providers, the preload accessor and the request
        // setting, matching builder(0, 2). aggregatedEntries then wraps the set.
        SetProviderBuilder accessorEntriesBuilder = SetProvider.builder(0, 2);
        accessorEntriesBuilder.addCollectionProvider(preloadAccessor);
        accessorEntriesBuilder.addCollectionProvider(requestSetting);
        SetProvider accessorEntries = accessorEntriesBuilder.build();
        this.aggregatedEntries = ScopedProvider.of(new EntryAggregatorFactory(2, accessorEntries));
        this.requestValidator = new RequestValidatorFactory(3, requestModule);
        this.emptyHandler = new EmptyHandlerFactory();
        this.requestEntries = new EntryListFactory(4, requestModule);
        this.formatResolver = new FormatResolverFactory(formatOptions);
        // The only place clientInfo is used; it is paired with preloadBridge.
        this.clientInfoBinding = new ClientBindingFactory(clientInfo, this.preloadBridge);
        this.requestConfigEntry = new ConfigEntryFactory(0, requestModule);
        this.requestTracker = new RequestTrackerFactory(requestModule);
        this.requestDispatcher = new RequestDispatcherFactory(requestModule);
        this.requestAggregator = new EntryAggregatorFactory(3, requestModule);
        this.inspectorAccessor = new AccessorFactory(this.inspector, 3);
        this.formatValidator = new FormatValidatorFactory(formatOptions);
        // requestEntrySet holds a single collection provider built from requestModule and is
        // wrapped by requestEntryProvider.
        RequestEntryFactory requestEntry = new RequestEntryFactory(1, requestModule);
        SetProviderBuilder requestEntryBuilder = SetProvider.builder(0, 1);
        requestEntryBuilder.addCollectionProvider(requestEntry);
        SetProvider requestEntrySet = requestEntryBuilder.build();
        this.requestEntryProvider = ScopedProvider.of(new RegistryBindingFactory(2, requestEntrySet));
        this.emptyList = new EmptyListFactory(0);
        this.constantBinding = new ConstantFactory(1);
    }

    /**
     * Reads the shared adLoader provider and casts its value. The cast throws ClassCastException
     * if the provider returns another type.
     */
    @Override
    public final AdLoader getAdLoader() {
        return (AdLoader) adLoader.get();
    }

    /**
     * Builds a new AdRequestComponent on every call and hands it the app component and this graph
     * through self. The request and callback are not kept here.
     */
    @Override
    public final AdRequestComponent createRequestComponent(LoadRequest request, LoadCallback callback) {
        return new AdRequestComponent(appComponent, self, request, callback);
    }

    /**
     * Not an override, unlike the two methods above. It casts the load coordinator provider's
     * value to AdLoadCoordinator.
     */
    public final AdLoadCoordinator getLoadCoordinator() {
        return (AdLoadCoordinator) loadCoordinator.get();
    }
}
