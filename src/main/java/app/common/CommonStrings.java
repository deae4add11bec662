/*
 * Gathers text values as public static String fields and has no methods, so other code reads them
 * straight off the class, as in CommonStrings.utf8Charset. None of the fields is final, so none is
 * a compile-time constant. Readers load each field at run time and get whatever value was last
 * assigned, and an assignment made anywhere changes the value for every later reader. The values
 * mix message prefixes that expect a value appended, lookup keys and flag names, MIME types and
 * class names.
 */
package app.common;

public class CommonStrings{
    /**
     * A lone "%" is an incomplete conversion, so passing this field by itself as a String.format
     * pattern throws UnknownFormatConversionException. It works as plain text joined to other
     * strings.
     */
    public static String percentSign = "%";
    public static String appStoreName = "app_store";
    public static String resumeTokenKey = "RESUME_TOKEN";
    /**
     * Ends with ": " so that a value can be appended, e.g. lengthTooLargeMessage + 4096 gives
     * "Length too large: 4096".
     */
    public static String lengthTooLargeMessage = "Length too large: ";
    public static String contextClickableLabel = "; contextClickable: ";
    public static String protoName = "proto";
    public static String optionalSignalTimeoutFlag = "gads:optional_signal_timeout_micros:enabled";
    public static String deferredSuffix = "$deferred";
    public static String aeSuffix = ".ae";
    public static String animationName = "animation";
    public static String versionConstantsError = "Failed putting version constants.";
    public static String chaCha20ParseError = "Parsing ChaCha20Poly1305Parameters failed: ";
    public static String onResumeName = "onResume";
    public static String forceName = "force";
    public static String oneDayName = "oneday";
    /**
     * Opens a bracketed list and leaves it unclosed, so the group entries and the closing
     * characters have to be appended after it.
     */
    public static String adPlaybackStateText = "AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[";
    public static String descriptionName = "description";
    public static String refreshIntervalKey = "refresh_interval";
    public static String orientationError = "Error setting app open orientation; no targeting orientation available.";
    public static String resumeMainThreadError = "resume must be called on the main UI thread.";
    public static String subsName = "subs";
    public static String unsupportedMessageError = "Unsupported message type: ";
    public static String blockingServiceMainThreadError = "BlockingServiceConnection.getServiceWithTimeout() called on main thread";
    public static String downloadTimeoutKey = "downloadTimeout";
    public static String recordClickGestureError = "Ad should be associated with an ad view before calling recordCustomClickGesture()";
    public static String zziTag = "zzi";
    public static String doubleName = "double";
    public static String defaultEventParamsError = "Failed to retrieve default event parameters. appId";
    public static String remoteConfigFetchError = "Error failing to fetch the remote configs: ";
    public static String timeToLiveKey = "time_to_live";
    public static String readOnlyCollectionError = "Operation is not supported for read-only collection";
    public static String touchMoveName = "touchMove";
    /**
     * Starts with ", " so it can sit between earlier fields of a longer description, followed by
     * the encoding value.
     */
    public static String encodingLabel = ", encoding=";
    public static String stopName = "stop";
    public static String tblrName = "tblr";
    public static String receivedLogMessage = "Received log message: ";
    public static String dataName = "Data";
    public static String pgsMimeType = "application/pgs";
    public static String xiaomiName = "Xiaomi";
    public static String rttName = "RTT";
    public static String blockAutoclicksExperimentKey = "gads:block_autoclicks_experiment_id";
    public static String precacheSourceError = "Precache must specify a source.";
    /**
     * Spelled like the TimeUnit constant, so TimeUnit.valueOf(microsecondsUnit) returns
     * TimeUnit.MICROSECONDS; any other spelling would make valueOf throw IllegalArgumentException.
     */
    public static String microsecondsUnit = "MICROSECONDS";
    public static String curStateLabel = "  mCurState=";
    public static String ac3MimeType = "audio/ac3";
    public static String decoderInitError = "Failed to initialize decoder: ";
    public static String unbindLogMessage = "onUnbind called for intent. action";
    public static String nativeTemplateSignalError = "Could not log native template signal to JSON";
    public static String commaSpace = ", ";
    /**
     * A fully qualified class name in the form Class.forName accepts.
     */
    public static String firebaseRegistrarClassName = "com.google.firebase.components.ComponentRegistrar";
    public static String convertToPlainTextFlag = "FLAG_CONVERT_TO_PLAIN_TEXT";
    /**
     * A standard charset name that Charset.forName resolves on every Java platform.
     */
    public static String utf8Charset = "UTF-8";
    public static String confirmButtonTag = "CONFIRM_BUTTON_TAG";
    public static String emptyCoroutineContextName = "EmptyCoroutineContext";
    public static String platformName = "platform";
    public static String adBoxName = "adBox";
    public static String omidLibName = "OMIDLIB";
    public static String zzcTag = "zzc";
    public static String aacMimeType = "audio/mp4a-latm";
}
