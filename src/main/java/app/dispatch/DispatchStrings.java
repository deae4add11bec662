/*
 * Groups keys, message texts, type names, MIME types, an SQL-free format pattern and separators as
 * public static String fields. There are no methods, so code only reads or assigns fields and no
 * call order applies.
 */
package app.dispatch;

/**
 * Fields are static and non-final, so any class can reassign them. Fields with equal literal text,
 * such as emptyPlaceholder and blankString, start out as the same interned object. Assigning a new
 * value to one of them still leaves the other unchanged.
 */
public class DispatchStrings {
    public static String threeZeroOneOneCode = "3011";
    public static String nameKey = "name";
    public static String deviceManufacturerKey = "deviceManufacturer";
    public static String expiredEventNameKey = "expired_event_name";
    public static String bundleDeliveryIndexKey = "bundle_delivery_index";
    public static String equalsSign = "=";
    public static String nullTypeMessage = "Null type";
    /**
     * The text starts with a comma and space and ends with '=', so it sits between concatenated
     * parts: "x" + backendNameKey + "y" gives "x, backendName=y".
     */
    public static String backendNameKey = ", backendName=";
    public static String defaultProcessSuffix = " defaultProcess";
    public static String opaqueToken = "ngqbGKXcQCvq0ft27xRzOzNoEVN+ei+Vq2+CNx9QQMc=";
    public static String purchaseSubsType = "purchase_subs";
    public static String dispatcherKey = "dispatcher";
    public static String alertIndicatorDataStreamName = "alertIndicatorDataStream";
    public static String intervalDurationKey = "interval_duration";
    public static String noCachedCursorMessage = "No cached result cursor holder";
    public static String closeParen = ")";
    public static String inAppType = "inapp";
    public static String dispatchersMainName = "Dispatchers.Main";
    public static String accessibilityKey = "accessibility";
    /**
     * The three %d slots need integral arguments. String.format(posLimitLenFormat, 2, 10, 4) gives
     * "Pos: 2, limit: 10, len: 4". Passing a String for any slot throws
     * IllegalFormatConversionException.
     */
    public static String posLimitLenFormat = "Pos: %d, limit: %d, len: %d";
    public static String productDetailsNullMessage = "ProductDetailsParams cannot be null.";
    public static String slotNameKey = "slotname";
    public static String certDataInterface = "com.google.android.gms.common.internal.ICertData";
    public static String rotationDegreesKey = "rotation-degrees";
    public static String dodgerBlueColor = "dodgerblue";
    public static String emptyPlaceholder = "";
    public static String precacheAbortMessage = "Programmatic precache abort.";
    public static String updatingUrlDisabledMessage = "The updating URL feature is not enabled.";
    public static String asrdFlag = "asrd=1";
    public static String blankString = "";
    public static String generateSignalsSuccessTag = "SignalGeneratorImpl.generateSignals.onSuccess";
    public static String falseString = "false";
    /**
     * The text opens with a closing parenthesis, so it completes an expression whose "(" and value
     * were appended before it.
     */
    public static String stopParsingSuffix = "). Stop parsing!";
    public static String toIndexRangeMessage = "toIndex < fromIndex";
    public static String breadCrumbTitleResPrefix = "mBreadCrumbShortTitleRes=#";
    public static String fourSpaces = "    ";
    public static String remoteCallErrorMessage = "#007 Could not call remote method.";
    public static String hevcLevelMessage = "Unknown HEVC level string: ";
    public static String zzjTag = "zzj";
    public static String cameraMotionMimeType = "application/x-camera-motion";
    public static String sfixed32Type = "SFIXED32";
    public static String pngMimeType = "image/png";
    public static String comma = ",";
    public static String errorsKey = "errors";
    public static String dot = ".";
    /**
     * Like backendNameKey, this separator ends with '=' and goes between a preceding part and the
     * appended event code value.
     */
    public static String eventCodePrefix = ", eventCode=";
    public static String remainingPartitionSpaceKey = "remaining_data_partition_space";
    public static String sphericalVideoRendererName = "SphericalVideoRenderer";
    public static String payloadEncodingKey = "payload_encoding";
    public static String lastFireTimestampKey = "last_fire_timestamp";
    public static String retainMajorOsVersionFlag = "measurement.redaction.retain_major_os_version";
    public static String notifyManagerName = "notify_manager";
    public static String aspectRatioErrorMessage = "Remote exception getting video controller aspect ratio.";
}
