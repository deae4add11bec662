/*
 * Supplies text constants (flag names, keys, MIME types, SQL fragments, format patterns and error
 * messages) through static, non-final fields, with no methods or instance state. Format patterns
 * need one argument per %s. The SQL fragments need further text appended before they form a
 * statement.
 */
package app.strings;

public class AppStrings {
    public static String xMarker = "x";
    public static String transitionToVisibleSuffix = " to VISIBLE";
    public static String adapterVersionKey = "adapter_version";
    /**
     * ISO 639-1 language code for Ukrainian, not a country code for the United Kingdom.
     */
    public static String ukLocale = "uk";
    public static String malformedSwitchMessage = "Malformed SWITCH statement, case statements are not a list";
    public static String consentWorkerPrefix = "Google consent worker #";
    public static String interstitialPath = "/Interstitial";
    public static String messageListKey = "MESSAGE_LIST";
    public static String signalAdaptersEnabledFlag = "gads:signal_adapters:enabled";
    public static String scheduleLabel = "Schedule";
    public static String attributionAllowlistFlag = "measurement.rb.attribution.app_allowlist";
    public static String admobAdapterClassName = "com.google.ads.mediation.admob.AdMobAdapter";
    public static String adUnitIdLabel = ", Ad Unit Id: ";
    public static String sessionUpdateExtra = "SessionUpdateExtra";
    public static String jsonConversionError = "Error converting response to JSONObject: ";
    public static String audioRawMimeType = "audio/raw";
    public static String googleAppIdKey = "google_app_id";
    public static String l183Tag = "L183";
    /**
     * Stops at the "+", so a count must be appended: appending 5 gives "...events_dropped_count +
     * 5", raising the stored count by five in each matching row.
     */
    public static String updateDroppedEventsSql = "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ";
    public static String boundingBoxError = "Unable to get native ad view bounding box";
    public static String adViewSignalKey = "ad_view_signal";
    public static String libraryNameSuffix = " libraryName";
    public static String inspectorMaxAdLifeCyclesFlag = "gads:inspector:max_ad_life_cycles";
    public static String eventKey = "event";
    public static String closeBracket = "]";
    /**
     * Two %s placeholders are filled in order, wakelock name first and then the WorkSpec:
     * formatting with "tag" and "id1" gives "Acquiring wakelock tag for WorkSpec id1".
     */
    public static String acquiringWakelockFormat = "Acquiring wakelock %s for WorkSpec %s";
    public static String bannerLoadFailureTag = "BannerAdLoader.onFailure";
    /**
     * Spaces on both sides keep SET apart from the table name before it and the assignments after
     * it.
     */
    public static String setClause = " SET ";
    public static String metricSpanRemovalError = "MetricAffectingSpan can not be removed from PrecomputedText.";
    /**
     * Both %s fill in argument order, the lower bound first: formatting with 5 and 2 gives
     * "valueFrom(5) must be smaller than valueTo(2)".
     */
    public static String valueRangeError = "valueFrom(%s) must be smaller than valueTo(%s)";
    public static String lessThanZeroSuffix = " < 0";
    public static String psychedelicGenre = "Psychadelic";
    public static String getAppInstanceIdMethod = "getAppInstanceId";
    public static String workUtilIdKey = "androidx.work.util.id";
    public static String addOnCompleteUnsupportedMessage = "addOnCompleteListener is not implemented";
    public static String rbTypeKey = "rb_type";
    public static String intentsKey = "intents";
    public static String sdkEnvironmentTimeoutFlag = "gads:sdk_environment_signal_timeout_duration_in_ms";
    public static String typeEntryColumns = "type,entry";
    public static String aesEaxKeyTypeUrl = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    public static String currentProcessDetailsKey = "currentProcessDetails";
    public static String trailingContentError = "Content found after the end of file";
    public static String versionControlInfoResource = "com.crashlytics.version-control-info";
    /**
     * Same text as MessageStrings.adapterInitFinishedKey; equals() between the two holds only
     * while neither field is reassigned.
     */
    public static String adapterInitFinishedEvent = "adapter_init_finished";
    public static String hevcMimeType = "video/hevc";
    public static String closeAngle = ">";
    public static String audioType = "audio";
    public static String floatType = "FLOAT";
    public static String remoteCallError = "#007 Could not call remote method.";
}
