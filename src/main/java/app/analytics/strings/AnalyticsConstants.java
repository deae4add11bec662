/*
 * Holds shared text as public static fields of a class with no methods: log and exception
 * messages, preference keys, key type URLs, tags, and fragments meant for concatenation. Callers
 * reach each value through the class name. The fields are not final, so they are not compile-time
 * constants. Every reference reads the field at run time, and an assignment anywhere changes the
 * value for all later readers.
 */
package app.analytics.strings;

public class AnalyticsConstants {

    /**
     * Ends in a space so that an identifier appended with + reads as a separate word.
     */
    public static String appSetIdStoreError = "Failed to store app set ID creation time for App ";

    public static String measurementPrefsName = "com.google.android.gms.measurement.prefs";

    public static String rebaseMethodError = "Failed to retrieve rebase() method";

    /**
     * The leading space keeps the suffix apart from what precedes it, so 512 + pssSuffix gives
     * "512 pss".
     */
    public static String pssSuffix = " pss";

    public static String invalidAdUnitId = "INVALID_AD_UNIT_ID";

    public static String msgKey = "msg";

    public static String importanceKey = "importance";

    public static String firebaseTokenSeparator = ", firebaseAuthenticationToken=";

    public static String precacheCanceled = "precacheCanceled";

    public static String videoOptionsError = "setVideoOptions must be called on the main UI thread.";

    public static String stateListError = "State should have list: ";

    public static String aesCmacKeyType = "type.googleapis.com/google.crypto.tink.AesCmacKey";

    public static String mainThreadError008 = "#008 Must be called on the main UI thread.";

    public static String vttMimeType = "text/vtt";

    public static String latmTag = "LATMTD";

    public static String highWaterMarkKey = "range_http_data_source_high_water_mark";

    public static String mainLooperError = "The main looper is not available";

    public static String rubidiumAttributionFlag = "gads:rubidium_attribution_reporting:enabled";

    public static String lastSampledEventIdKey = "last_sampled_complex_event_id";

    public static String noPrimaryError = "no primary in primitive set";

    public static String piiKey = "pii";

    public static String maTag = "MA";

    public static String resultCanceled = "RESULT_CANCELED";

    public static String outputPrefixTypeError = "Unable to parse OutputPrefixType: ";

    /**
     * Starts with a comma and a space and ends with "=", so it joins key=value pairs. For example,
     * "a" + largeCountSeparator + 3 gives "a, largeCount=3".
     */
    public static String largeCountSeparator = ", largeCount=";

    public static String manufacturerKey = "manufacturer";

    public static String dynamiteLoaderV2Message = "IDynamite loader version = 2, no high precision latency measurement.";

    public static String cdSuffix = "_cd";

    public static String base64ParseError = "Error while parsing Base64 encoded string: ";

    public static String hTag = "H";

    /**
     * The value is kept as text. At thirteen digits it is beyond the int range, so
     * Integer.parseInt throws NumberFormatException and Long.parseLong is needed to read it.
     */
    public static String timestampValue = "1708042440713";

    public static String zzkTag = "zzk";

    public static String userKey = "user";

    public static String closeBracket = "]";
}
