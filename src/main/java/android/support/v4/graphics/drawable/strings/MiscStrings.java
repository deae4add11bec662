/*
 * Holds a pool of text constants (log tags, keys, flag names, MIME types, SQL and message
 * fragments) as fields that other code reads by name. There are no methods and no instance state.
 * Every field is static and not final, so an assignment from anywhere replaces the value for every
 * reader in the process. Several values are prefixes that only read as a full message once a name
 * or number is appended.
 */
package android.support.v4.graphics.drawable.strings;

public class MiscStrings {
    public static String onAdInspectorClosedListenerClassName = "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener";
    public static String f3113Tag = "F3113";
    public static String offlineNotificationClickedEvent = "offline_notification_clicked";
    public static String unknownParamValueError = "Unknown value for param. event, param";
    public static String zzmTag = "zzm";
    public static String opaqueData = "6JHAw9/xzu8LcH4q9f7Udi9sTntehS9dfukXhX8DEHhp54WYBhd6ZhWkqnOAMGmY";
    /**
     * Same literal as MessageStrings.autoValue; Java interns both, so they start as one String
     * instance, but either field can be reassigned on its own.
     */
    public static String autoKeyword = "auto";
    public static String keyName = "key";
    public static String pidKey = "pid";
    public static String sizeExceededReason = "sizeExceeded";
    public static String ttmlMimeType = "application/ttml+xml";
    public static String oneString = "1";
    public static String scarTag = "scar";
    public static String noDoubleParamFilterError = "No number filter for double param. event, param";
    public static String dotSeparator = ".";
    public static String gotmtIdentifier = "gotmt_i";
    /**
     * The trailing space lets an appended identifier follow the prefix directly.
     */
    public static String onBackPressedCallbackPrefix = "OnBackPressedCallback for FragmentManager ";
    public static String emptyStringValue = "";
    public static String parameterValueKey = "parameterValue";
    public static String expiredEventName = "expired_event";
    /**
     * Ends with "Field length: ", so concatenating a length such as 12 gives "...Field length:
     * 12".
     */
    public static String lengthPrefixedOverflowError = "Length-prefixed field longer than remaining buffer. Field length: ";
    public static String fixed32Type = "FIXED32";
    public static String googleHost = "www.google.com";
    public static String nonPositiveSampleRateError = "Sample rate must be positive. event, rate";
    public static String orDescendantSuffix = " (or a descendant).";
    public static String quicktimeTx3gMimeType = "application/x-quicktime-tx3g";
    public static String mStateLabel = "mState=";
    public static String postNotificationsPermission = "android.permission.POST_NOTIFICATIONS";
    public static String maxRealtimeEventsPerDayFlag = "measurement.upload.max_realtime_events_per_day";
    public static String cancelAuthFailedError = "Unable to cancel authentication. BiometricFragment not found.";
    public static String zeroStepError = "Step is zero.";
    public static String aesCmacKeyTypeUrl = "type.googleapis.com/google.crypto.tink.AesCmacKey";
    /**
     * IF EXISTS makes the statement a harmless no-op when the WorkProgress table is absent,
     * instead of an SQL error.
     */
    public static String dropWorkProgressSql = "DROP TABLE IF EXISTS `WorkProgress`";
    public static String serviceHostedKey = "service_HOSTED";
    public static String malformedVp9CodecMessage = "Ignoring malformed VP9 codec string: ";
    public static String newlineChar = "\n";
    public static String onAdImpressionEvent = "onAdImpression";
    public static String versionKey = "version";
    public static String mapToJsonError = "Could not convert map to JSON: ";
    public static String filterAlreadyEvaluatedError = "Filter already evaluated. audience ID, filter ID";
    public static String directorySuffix = ":Directory";
    public static String technoGenre = "Techno";
    public static String cacheConnectionTimeoutFlag = "gads:cache:connection_timeout";
    public static String fetchAppSettingsAction = "google.afma.config.fetchAppSettings";
    public static String armArchitecture = "arm";
    public static String sequenceNumKey = "sequence_num";
    /**
     * "X.509" is the standard certificate type name that
     * java.security.cert.CertificateFactory.getInstance accepts.
     */
    public static String x509Type = "X.509";
}
