/*
 * Bundles string values used around billing, media, flags, storage and intents as public static,
 * non-final fields. There are no methods, so each value takes effect only where a caller reads it.
 * Several values are format templates or regular expressions, and their syntax matters at the
 * point of use. Any code can reassign a field, and that changes it for every later reader.
 */
package billing.strings;

public class BillingConstants {

    public static String localPurchasesAction = "LOCAL_PURCHASES_UPDATED_ACTION";

    public static String lruName = "lru";

    /**
     * Takes one argument. For example, String.format(enqueuedStatusFormat, "id7") gives "Setting
     * status to enqueued for id7".
     */
    public static String enqueuedStatusFormat = "Setting status to enqueued for %s";

    public static String flagSupplierProxyInterface = "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy";

    public static String audio3gppMimeType = "audio/3gpp";

    public static String toIndexError = "toIndex < fromIndex";

    public static String closeParen = ")";

    /**
     * A comma-separated list with no spaces. Splitting on "," yields exactly five names.
     */
    public static String filterColumns = "app_id,audience_id,filter_id,property_name,data";

    public static String unexpectedValueMessage = "Unexpected value: ";

    public static String emptyKeysetError = "empty keyset";

    public static String attributionParamsKey = "measurement.rb.attribution.query_parameters_to_remove";

    /**
     * Needs three arguments. The last two are joined with nothing between them, so arguments "x",
     * "y", "z" give "...APIs: x, yz".
     */
    public static String firebaseOptionsFormat = "Firebase options used while communicating with Firebase server APIs: %s, %s%s";

    /**
     * The leading space separates the suffix from the number placed before it.
     */
    public static String windowWidthSuffix = " windowWidthPx";

    public static String locationHeader = "Location";

    public static String zzaXName = "zzaX";

    public static String stalledAudioMessage = "Resetting stalled audio track";

    public static String retryCountFlag = "gads:video_exo_player:min_retry_count";

    public static String stringType = "string";

    public static String heightKey = "height";

    public static String microVideoOffsetKey = "GCamera:MicroVideoOffset";

    public static String screenOnAction = "android.intent.action.SCREEN_ON";

    public static String zzhName = "zzh";

    /**
     * The escaped dot matches only a literal period. "a.b".split(dotRegex) gives ["a", "b"]. An
     * unescaped "." matches every character, so the split would return an empty array.
     */
    public static String dotRegex = "\\.";

    public static String purchaseSubsKey = "purchase_subs";

    public static String registrationStatusSuffix = " registrationStatus";

    public static String reporterInterruptedMessage = "CsiReporter:reporter interrupted";

    public static String adapterVersionsFlag = "gads:adapter_versions_in_every_ad_request:enabled";

    public static String nullSdkVersionError = "Null sdkVersion";

    public static String writeValue = "write";

    public static String waitTimeoutFlag = "gads:video_exo_player:wait_timeout_ms";

    /**
     * Includes the colon, so a startsWith check needs no separate colon test.
     */
    public static String smsScheme = "sms:";

    public static String packageNameKey = "packageName";

    public static String productIdKey = "productId";

    public static String priceChangeError = "Client does not support price change confirmation.";

    public static String privateMethodsError = "Unable to collect necessary private methods.Fallback to legacy implementation.";

    public static String simulatorName = "simulator";

    public static String userAttributesKey = "user_attributes";

    public static String retainedFragmentsMessage = "Updating retained Fragments: Removed ";

    public static String httpUrlPingerName = "HttpUrlPinger";

    /**
     * Starts with a colon and a space so it can follow an appended identifier.
     */
    public static String negativeTimestampError = ": Invalid negative current timestamp. Updating PAID failed";

    public static String forOfConstName = "FOR_OF_CONST";

    public static String httpScheme = "http";

    public static String previewModeMessage = "Preview Mode was enabled. Using the sgtmPreviewKey: ";

    public static String currentMonthKey = "CURRENT_MONTH_KEY";

    public static String intentKey = "intent";

    public static String messageKey = "MESSAGE";

    public static String dbOpenError = "Error opening database";

    public static String onBackStartedName = "onBackStarted";

    public static String blackName = "black";

    public static String zzJName = "zzJ";

    public static String osBuildName = "os-uild";

    public static String connectingError = "Client is already in the process of connecting to billing service.";
}
