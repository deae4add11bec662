/*
 * Groups unrelated string values as public static, non-final fields: flag names, bundle keys,
 * interface names, key type URLs, and message fragments. There is no behaviour here. Each value is
 * read wherever a caller names the field. Because nothing is final, a reassignment at run time
 * changes the value for every reader, and the compiler cannot inline any of them.
 */
package app.signals.strings;

public class SignalConstants {

    public static String zzpName = "zzp";

    public static String gtSymbol = ">";

    public static String heavyMetalName = "Heavy Metal";

    public static String avcCodec = "V_MPEG4/ISO/AVC";

    public static String creativeFormatKey = "utm_creative_format";

    public static String triggerEventKey = "trigger_event_name";

    public static String emptyStringPrimary = "";

    /**
     * Opens a bracket that the caller closes after the value. For example, taskPrefix + "x" +
     * AnalyticsConstants.closeBracket gives "task=[x]".
     */
    public static String taskPrefix = "task=[";

    public static String zzuName = "zzu";

    /**
     * Begins with a period and a space so it can follow a finished sentence. It ends with a colon
     * and a space so a number can be appended.
     */
    public static String zipEndOffsetMessage = ". ZIP End of Central Directory offset: ";

    public static String bSuffix = "B";

    public static String txName = "tx";

    public static String signalGeneratorInterface = "com.google.android.gms.ads.internal.signals.ISignalGenerator";

    public static String videoCodecKey = "videoCodec";

    public static String roomName = "ROOM";

    public static String immutableMessageError = "Mutating immutable message: ";

    /**
     * Kept as text so that the leading zero survives; Integer.parseInt(twoString) would give 2.
     */
    public static String twoString = "02";

    public static String ivSuffix = "-byte IV, and ";

    public static String nullInterfaceError = "Null interface";

    public static String downloadTimeoutKey = "downloadTimeout";

    public static String shutdownError = "Shutting down is not allowed.";

    /**
     * Ends with a colon and a space so the length that did not fit can be appended directly.
     */
    public static String utf8LengthError = "UTF-8 length does not fit in int: ";

    public static String expiredSessionPropertiesFlag = "measurement.client.sessions.remove_expired_session_properties_enabled";

    public static String gmsPackage = "com.google.android.gms";

    public static String variantSerializeError = "Unable to serialize variant: ";

    public static String refreshEventCountFlag = "measurement.audience.refresh_event_count_filters_timestamp";

    public static String customClickError = "Custom click reporting failed. enableCustomClickGesture is not set.";

    public static String signalTimeoutFlag = "gads:service_signal_timeout:millis";

    public static String zzeName = "zze";

    /**
     * Like the other separators, it starts with a comma and a space and ends with "=", ready for
     * an appended value.
     */
    public static String logSourceSeparator = ", logSource=";

    public static String lsTag = "LS";

    public static String webViewUnsupportedMessage = "This method is not supported by the current version of the framework and the current WebView APK";

    public static String fragmentPrefix = "Fragment ";

    public static String aesGcmSivKeyType = "type.googleapis.com/google.crypto.tink.AesGcmSivKey";

    public static String sonataName = "Sonata";

    public static String emptyStringSecondary = "";
}
