/*
 * Provides constant texts for the SDK layer: binder descriptors, package and class names, an SQL
 * query, measurement keys, feature-flag names, codec identifiers and log or error messages. All
 * are public static non-final String fields read by class name. There are no methods, so the class
 * only holds shared values, and a reassignment by any code is seen by every later reader.
 */
package core.sdk;

public class SdkStrings {
    /**
     * Binder interface descriptor text; when interface tokens are checked across processes it is
     * compared exactly, so any change breaks the match.
     */
    public static String updateUrlsCallbackDescriptor = "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback";
    public static String deferredDeepLinkEnabledFlag = "google_analytics_deferred_deep_link_enabled";
    public static String flacMimeType = "audio/flac";
    public static String breakKey = "break";
    public static String permissionGrantResultsExtra = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    public static String appMutedKey = "appMuted";
    public static String adMobAdapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";
    public static String nameKey = "name";
    public static String aacHeaderInsufficientMessage = "AAC header insufficient data";
    public static String sessionConfigFetcherTag = "SessionConfigFetcher";
    /**
     * Ends with a colon and no space, so each name appended afterwards needs its own leading
     * separator to stay readable.
     */
    public static String missingPropertiesMessage = "Missing required properties:";
    public static String responseInfoExtrasFlag = "gads:response_info_extras:enabled";
    public static String zzaqKey = "zzaq";
    public static String triggerEventNameKey = "trigger_event_name";
    public static String nullArchMessage = "Null arch";
    public static String undefinedValue = "undefined";
    public static String gmsPackageName = "com.google.android.gms";
    public static String gmsMeasurementPackageName = "com.google.android.gms.measurement";
    /**
     * Ends with a colon and space so the received request code can follow, giving for example
     * "...wrong requestCode: 7".
     */
    public static String wrongRequestCodeMessage = "Got onActivityResult with wrong requestCode: ";
    public static String remoteCallErrorMessage = "#007 Could not call remote method.";
    /**
     * Template with two %s slots filled in order. Calling String.format with "a.b" and "Foo" gives
     * "a.b.BlazeGeneratedFooLoader".
     */
    public static String blazeLoaderNameFormat = "%s.BlazeGenerated%sLoader";
    /**
     * Parameterised SQL whose two ? placeholders bind in order: the backend name first, then the
     * priority. It reads only the next_request_ms column and returns no row when no transport
     * context matches both values.
     */
    public static String nextRequestMsQuery = "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?";
    public static String motionPhotoMetadataLabel = "Motion photo metadata: photoStartPosition=";
    public static String gbraidCampaignServiceKey = "measurement.id.gbraid_campaign.service";
    public static String adapterResponseInfoForwardError = "Could not forward getAdapterResponseInfo to ResponseInfo.";
    /**
     * Starts with a line break and ends with an opening brace and a line break. Content appended
     * after it and closed with blockClose forms a balanced event_filter block.
     */
    public static String eventFilterBlockOpen = "\nevent_filter {\n";
    public static String codeKey = "code";
    public static String adSizeSetOnceMessage = "The ad size can only be set once on AdView.";
    public static String emptyLiteral = "";
    public static String msaIncapiExperimentFlag = "gads:msa:experiments:incapi:enabled";
    public static String contentFetchServeOnceFlag = "gads:content_fetch_enable_serve_once";
    public static String iconHeightPxKey = "iconHeightPx";
    public static String zzcAltKey = "zzC";
    public static String l93Code = "L93";
    public static String omxRawDecoderName = "OMX.google.raw.decoder";
    public static String archKey = "arch";
    public static String offlineBufferedPingsKey = "offline_buffered_pings";
    public static String tcfUpdateLogMessage = "Handle tcf update.";
    public static String potentialSizeCallWarning = "potentially expensive size() call";
    public static String noAppDataMessage = "No app data available; dropping event";
    /**
     * The leading line break puts the closing brace on its own line after appended content.
     */
    public static String blockClose = "\n}";
    public static String integerType = "INTEGER";
    public static String encodedLiteralValue = "j65kl7j756k6l6756j";
    public static String mapEntryEvaluationError = "Failed to evaluate map entry";
    public static String javascriptMimeType = "application/javascript";
    public static String userAgentHeader = "User-Agent";
    public static String gaErrorLengthKey = "ga_error_length";
    public static String sClassLoaderKey = "sClassLoader";
    /**
     * Starts with a space so it can follow a name directly, giving for example "task is
     * cancelling".
     */
    public static String isCancellingSuffix = " is cancelling";
    public static String uiStorageKey = "uiStorage";
    public static String ramKey = "ram";
    public static String vorbisCodecId = "A_VORBIS";
    public static String appSetIdLastUsedTimeKey = "app_set_id_last_used_time";

}
