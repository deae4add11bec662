/*
 * Collects string values for views, threading, billing, workers and storage as public static,
 * non-final fields. The class has no methods. Callers read the fields directly, and some of the
 * values are templates that must be filled by String.format with arguments of the right count and
 * type. Any code can reassign a field, and that affects all readers.
 */
package app.view.strings;

public class ViewConstants {

    public static String viewSignalsTimeoutError = "Exception getting view signals with timeout. ";

    public static String exoPlayerRenderingIntervalKey = "exoPlayerRenderingIntervalMs";

    public static String utf16WarningMessage = "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!";

    public static String customClickGestureTrace = "FirstPartyNativeAdCore.performCustomClickGesture";

    public static String monthlyPeriod = "MONTHLY";

    /**
     * Same text as AnalyticsConstants.mainThreadError008, but it is a separate field. Changing one
     * leaves the other as it was.
     */
    public static String mainThreadError = "#008 Must be called on the main UI thread.";

    public static String shTag = "sh";

    /**
     * Used as a regular expression, the bar makes this an alternation that matches either "value"
     * or "currency". Used as plain text, it is compared literally.
     */
    public static String valueCurrencyPattern = "value|currency";

    public static String underscore = "_";

    /**
     * Needs two string arguments and then an integer, because %3$d rejects non-integral values
     * with IllegalFormatConversionException. For example, String.format(pawPostMessageScript, "a",
     * "b", 5) gives window.postMessage({'paw_id': 'a', 'error': 'b', 'sdk_ttl_ms': 5}, '*');
     */
    public static String pawPostMessageScript = "window.postMessage({'paw_id': '%1$s', 'error': '%2$s', 'sdk_ttl_ms': %3$d}, '*');";

    public static String abstractFutureClass = "com.google.common.util.concurrent.AbstractFuture";

    public static String crashlyticsName = "FirebaseCrashlytics";

    public static String subscriptionsError = "Client does not support subscriptions.";

    public static String engineLockMessage = "getEngine (NO_UPDATE): Lock released";

    public static String panelDTag = "panell_d";

    public static String designedForFamiliesKey = "is_designed_for_families";

    public static String billingClientName = "BillingClient";

    public static String zzfName = "zzf";

    public static String runInForegroundKey = "run_in_foreground";

    /**
     * Takes one argument through %s. For example, String.format(workerNotFoundFormat, "w1") gives
     * "WorkerWrapper could not be found for w1".
     */
    public static String workerNotFoundFormat = "WorkerWrapper could not be found for %s";

    public static String gwTag = "GW";

    public static String phenotypeLoadError = "PhenotypeFlag unable to load ContentProvider, using default values";

    /**
     * A charset name rather than a Charset object. Passing it to String.getBytes(String) forces
     * handling of the checked UnsupportedEncodingException, which StandardCharsets.UTF_8 avoids.
     */
    public static String utf8Charset = "UTF-8";

    public static String startKey = "start";

    /**
     * IF NOT EXISTS lets the statement run again without failing when the index already exists.
     * The backticks quote the table, index and column identifiers.
     */
    public static String dependencyIndexSql = "CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)";

    public static String bannerType = "BANNER";

    public static String colorStandardName = "color-standard";

    public static String remoteCallError = "#007 Could not call remote method.";

    public static String activityName = "activity";

    public static String flagSupplierProxyName = "com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy";

    /**
     * Holds the same text as activityName and as Context.ACTIVITY_SERVICE, so it can be passed to
     * getSystemService.
     */
    public static String activityServiceName = "activity";

    public static String hmacFipsError = "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.";

    public static String constraintLayoutError = "Parent not a ConstraintLayout";

    public static String multiAutoCompleteName = "MultiAutoCompleteTextView";

    public static String unspecifiedString = "unspecified";

    public static String otherName = "other";

    public static String startMsKey = "startMs";

    public static String hbsHrvName = "hbs-hrv";

    public static String foregroundServiceTypeKey = "KEY_FOREGROUND_SERVICE_TYPE";

    public static String lastBundledTimestampKey = "last_bundled_timestamp";

    /**
     * Kept as text so it can be concatenated or compared without converting a number.
     */
    public static String zeroString = "0";

    public static String emptyString = "";

    public static String groupType = "GROUP";

    public static String unbindMessage = "Unbind from service.";

    public static String networkRequestPrefix = "network_request_";

    public static String firstPartyName = "FirstParty";

    public static String bodyKey = "body";
}
