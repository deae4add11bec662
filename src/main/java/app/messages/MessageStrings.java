/*
 * Gathers text constants (SQL fragments, keys, state names, genre labels and error messages) as
 * static, non-final fields with no methods. Several are fragments that only form a full statement
 * or message once more text is appended. Any reassignment changes the value for every reader.
 */
package app.messages;

public class MessageStrings {
    /**
     * Only the start of a statement: a trigger name and body must follow, and IF NOT EXISTS turns
     * a repeat with an existing name into a no-op instead of an error.
     */
    public static String createTempTriggerSql = "CREATE TEMP TRIGGER IF NOT EXISTS ";
    public static String getMethod = "GET";
    /**
     * Opens a parenthesis without closing it; the closing ")" is not part of the value, so it must
     * be appended along with the inner text.
     */
    public static String unknownPrefix = "Unknown(";
    public static String mixedTransitionsError = "Mixing framework transitions and AndroidX transitions is not allowed. Fragment ";
    public static String bufferedState = "BUFFERED";
    public static String notNullConstraint = "not null";
    public static String zzfTag = "zzf";
    public static String bytesSuffix = " bytes";
    public static String eventName = "event";
    public static String triggerMaxContentDelayKey = "trigger_max_content_delay";
    public static String opaqueValue = "ak2fg1uha7dkl43hlk3h55364";
    public static String licensingDisconnectError = "Unexpectedly disconnected from the licensing service.";
    /**
     * Two positional placeholders bind in order: the first ? to backend_name, the second to
     * priority.
     */
    public static String selectNextRequestSql = "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?";
    public static String fundingChoiceInternalFlag = "__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__";
    public static String ratingKey = "rating";
    public static String adapterInitFinishedKey = "adapter_init_finished";
    public static String spaceSeparator = " ";
    public static String intType = "INT";
    public static String unexpectedSessionEventError = "Received unexpected event from the SessionLifecycleClient: ";
    /**
     * Equal in text to MiscStrings.autoKeyword.
     */
    public static String autoValue = "auto";
    public static String getLatencyMethod = "getLatency";
    public static String userMetadataDeserializeError = "Error deserializing user metadata.";
    /**
     * The leading space lets it follow an appended value directly, as in "X to OutOfQuotaPolicy".
     */
    public static String outOfQuotaPolicySuffix = " to OutOfQuotaPolicy";
    public static String decoderInitFailedPrefix = "Decoder init failed: ";
    public static String contentFetchScoreFlag = "gads:content_fetch_enable_new_content_score";
    public static String garageRockGenre = "Garage Rock";
    public static String stateKey = "state";
    public static String emptyParamNameError = "null or empty param name in filter. event";
    public static String centerXName = "CENTER_X";
    public static String appLocalesServiceName = "androidx.appcompat.app.AppLocalesMetadataHolderService";
    public static String methodCollectionError = "Unable to collect necessary methods for class ";
    public static String emptyString = "";
    public static String closeBrace = "}";
    public static String doublePropertyFilterError = "No number filter for double property. property";
    public static String initializationCsiFlag = "gads:initialization_csi:enabled";
    /**
     * Two leading spaces and a trailing "=", so appending true gives "  mNeedMenuInvalidate=true".
     */
    public static String needMenuInvalidateLabel = "  mNeedMenuInvalidate=";
    public static String baselineProfileNotFoundResult = "RESULT_BASELINE_PROFILE_NOT_FOUND";
    public static String versionedParcelClassNotFoundError = "VersionedParcel encountered ClassNotFoundException";
    public static String requestStartTimeKey = "requestStartTime";
    public static String substringMethod = "substring";
    public static String nativeAmericanGenre = "Native American";
    public static String addressKey = "address";
    public static String releaseLockMessage = "release: Lock released";
    public static String emailExtraKey = "android.intent.extra.EMAIL";
    /**
     * Only a condition, with the statistic name quoted as an SQL string literal; it needs a WHERE
     * keyword or another clause before it to be valid SQL.
     */
    public static String lastSuccessfulRequestStatisticSql = "statistic_name = 'last_successful_request_time'";
    public static String blackOneXColor = "BLACK-1X";
    public static String activeViewJsError = "Failed to call video active view js";
    public static String id3DecoderName = "Id3Decoder";
}
