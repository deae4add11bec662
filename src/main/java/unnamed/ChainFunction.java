/*
 * Acts as one asynchronous step in a future chain, with its behavior picked by a variant fixed at
 * construction. The target and argument are cast to the types that variant expects, and the
 * incoming value o is used only by variants 0, 1 and 2. Variant 3 and the default start a signal
 * load and register it with a tracker under different codes. Variant 2 sends ad JSON through the
 * engine for preprocessing, variant 1 hands a render context to a pipeline, and variant 0 returns
 * its state at once.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChainFunction implements FutureTransform {
    public final int variant;
    public final Object target;
    public final Object argument;

    public ChainFunction(final Object target, final int variant, final Object argument) {
        super();
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final PendingResult apply(final Object o) throws JSONException {
        // A mismatch between the variant and the constructor's objects shows up as a
        // ClassCastException at the cast, not at construction.
        final int variant = this.variant;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (variant) {
            case 3: {
                final SignalCollector collector = (SignalCollector)target;
                final SignalRequest request = (SignalRequest)argument;
                final SettableResult result = collector.loader.load(request);
                collector.tracker.track(15303, result);
                return result;
            }
            case 2: {
                final NativeAdPreprocessor preprocessor = (NativeAdPreprocessor)target;
                final AdResponse response = (AdResponse)argument;
                final JsEngine engine = (JsEngine)o;
                final FlagRegistry registry = FlagRegistry.INSTANCE;
                // Timing is logged only while this flag is on and does not change the result.
                if ((Boolean) registry.values.get(Flags.PREPROCESS_LOGGING)) {
                    final EventTimer timer = preprocessor.timer;
                    Logger2.logTiming(TimingSource.DEFAULT, timer, "rendering-native-ads-preprocess-start");
                }
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("isNonagon", true);
                // skipDeepLinkValidation is sent only when both the flag and the platform check
                // pass; otherwise the key is absent rather than false.
                if ((Boolean) registry.values.get(Flags.SKIP_DEEP_LINK_VALIDATION) && PlatformVersion.isRecentPlatform()) {
                    jsonObject.put("skipDeepLinkValidation", true);
                }
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("response", response.body.json);
                jsonObject2.put("sdk_params", jsonObject);
                // The engine's result is post-processed by PreprocessCallback, which runs on the
                // preprocessor's executor.
                return FutureUtils.transform(engine.invoke("google.afma.nativeAds.preProcessJson", jsonObject2), new PreprocessCallback(preprocessor, 1, engine), preprocessor.executor);
            }
            case 1: {
                final AdRenderer renderer = (AdRenderer)target;
                final RenderConfig config = (RenderConfig)argument;
                final AdRenderContext renderContext = (AdRenderContext)o;
                // The config is stored on the context before the pipeline runs, so every pipeline
                // stage sees it.
                renderContext.config = config;
                final RenderPipeline pipeline = renderer.pipeline;
                final ContextCallback callback = new ContextCallback(1, renderContext);
                final RenderSource source = pipeline.source;
                return pipeline.run(renderContext, new SourceTask(7, source), new PipelineTask(8, pipeline), callback);
            }
            case 0: {
                final AdRequestState state = (AdRequestState)o;
                // Attaching changes the incoming state, which is then returned as an
                // already-completed result.
                state.attach((String)target, (AdPayload)argument);
                return FutureUtils.immediate(state);
            }
            // Any variant other than 0 to 3 lands here. It mirrors variant 3 but uses a different
            // fetcher type and tracking code.
            default: {
                final SignalFetcher fetcher = (SignalFetcher)target;
                final SignalRequest request = (SignalRequest)argument;
                final SettableResult result = fetcher.loader.load(request);
                fetcher.tracker.track(20303, result);
                return result;
            }
        }
    }
}
